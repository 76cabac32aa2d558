/*
 * Opens a confirmation dialog when the delete button on the preview screen is clicked. Its "Yes"
 * and "No" buttons are wired to PreviewDeleteListener and PreviewDeleteCancelClickListener.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

import app.util.AdUtils;

public class PreviewDeleteClickListener implements View.OnClickListener {
    public final AudioPreviewActivity activity;

    public PreviewDeleteClickListener(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the first entry of musicPaths is used, and it is read at click time; an empty list
        // would throw before the dialog is built.
        String fpath = activity.musicPaths.get(0);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_delete_all);
        CardView cardView = (CardView) AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(dialog, -2, -2), dialog, android.R.color.transparent, R.id.cv_base);
        TextView title = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView desc = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView okButton = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.txt_cancel);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The card is sized to 80% of the screen width;
        // for example, 1080 px gives 864 px.
        AdUtils.setupDialogTitle((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8), -2, cardView, title, "Delete");
        desc.setText("Do you want to delete this audio?");
        cancelButton.setText("No");
        okButton.setText("Yes");
        cancelButton.setOnClickListener(new PreviewDeleteCancelClickListener(activity, dialog));

        // The "Yes" button gets the path captured above along with the dialog, so
        // PreviewDeleteListener can act on that file and close the dialog.
        okButton.setOnClickListener(new PreviewDeleteListener(activity, fpath, dialog));
        dialog.show();
    }
}
