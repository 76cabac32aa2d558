/*
 * Asks for confirmation before removing one image from the stitch arrange screen. It builds a
 * dialog from dialog_delete_all with fixed texts and sizes its card to 80% of the screen width. It
 * hands the OK button to StitchImageDeleteListener, with the activity, the index and the dialog,
 * and the cancel button to StitchArrangeDismissListener. Removal happens only when OK is tapped;
 * this method returns as soon as the dialog is shown.
 */
package app.mycreation.list;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.photo.listeners.StitchArrangeDismissListener;
import app.photo.listeners.StitchImageDeleteListener;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImagesArrangeImagesActivity;

public class DeletePhotoClickListener implements View.OnClickListener {

    public final StitchImagesAdapter adapter;
    public final int position;

    public DeletePhotoClickListener(StitchImagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The adapter must have been created with PhotoStitchImagesArrangeImagesActivity as its
        // context, or this cast throws.
        PhotoStitchImagesArrangeImagesActivity context = ((PhotoStitchImagesArrangeImagesActivity)adapter.context);

        // The index is the bind-time position; it is used later, when OK is tapped.
        int indexToRemove = position;

        // ask before removing the image at this position
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete_all);
        Window window = dialog.getWindow();
        window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
        // A transparent window background leaves only the card's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        CardView baseView = (CardView) dialog.findViewById(R.id.cv_base);

        TextView headerView = dialog.findViewById(R.id.header_dialog);
        TextView bodyView = dialog.findViewById(R.id.txt_desc);
        TextView okButton = dialog.findViewById(R.id.txt_ok);
        TextView cancelButton = dialog.findViewById(R.id.txt_cancel);

        // The width is truncated to whole pixels; e.g. widthPixels 1080 gives (int)(864.0) = 864.
        baseView.setLayoutParams(new FrameLayout.LayoutParams(
                (int)(context.getResources().getDisplayMetrics().widthPixels*0.8), WRAP_CONTENT));
        headerView.setText("Remove");
        bodyView.setText("Are you sure to remove this image ?");
        cancelButton.setText("CANCEL");
        okButton.setText("OK");

        okButton.setOnClickListener(new StitchImageDeleteListener(context,indexToRemove, dialog));
        cancelButton.setOnClickListener(new StitchArrangeDismissListener(context,dialog));

        dialog.show();
        // This refresh runs right after show, before the user has answered the dialog.
        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeChanged(position,adapter.items.size());
    }
}
