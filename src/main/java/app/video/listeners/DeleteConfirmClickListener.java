/*
 * Opens a Delete confirmation dialog on the preview screen. It captures the first entry of the
 * activity's paths, then lays out the dialog with its card sized to 80% of the screen width. The
 * No button is wired to CancelDialogClickListener, and the Yes button to
 * PreviewDeleteClickListener with that path and the dialog.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import app.util.AdUtils;

import java.util.Objects;

// Delete confirmation listener
public class DeleteConfirmClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public DeleteConfirmClickListener(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        VideoPreviewActivity videoPreviewActivity = this.activity;
        // Read before the dialog is built; an empty paths list throws IndexOutOfBoundsException
        // here and no dialog appears.
        String str = videoPreviewActivity.paths.get(0);

        Objects.requireNonNull(videoPreviewActivity);
        final Dialog dialog = new Dialog(videoPreviewActivity);
        dialog.setContentView(R.layout.dialog_delete_all);
              CardView cardView = (CardView) AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(dialog, -2, -2), dialog, android.R.color.transparent, R.id.cv_base);
                TextView dialogHeader = (TextView) dialog.findViewById(R.id.header_dialog);
                TextView description = (TextView) dialog.findViewById(R.id.txt_desc);
                TextView textOk = (TextView) dialog.findViewById(R.id.txt_ok);
                TextView textCancel = (TextView) dialog.findViewById(R.id.txt_cancel);


                // Example: on a 1080-pixel-wide screen the card width passed is (int) (1080 * 0.8)
                // = 864.
                AdUtils.setupDialogTitle((int) (videoPreviewActivity.getResources().getDisplayMetrics().widthPixels * 0.8d), -2, cardView, dialogHeader, "Delete");
                description.setText("Do you want to delete this video?");

                textCancel.setText("No");
                textOk.setText("Yes");

                textCancel.setOnClickListener(new CancelDialogClickListener(videoPreviewActivity, dialog));
                // The delete listener receives the captured path and the dialog, so the Yes action
                // works on that path, not on whatever paths holds later.
                textOk.setOnClickListener(new PreviewDeleteClickListener(videoPreviewActivity, str, dialog));
                dialog.show();




    }
}
