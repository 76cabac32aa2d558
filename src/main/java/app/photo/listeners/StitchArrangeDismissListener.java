/*
 * Click handler that only dismisses the dialog passed in, leaving the arrange images activity and
 * its image list untouched.
 */
package app.photo.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.photo.PhotoStitchImagesArrangeImagesActivity;

public class StitchArrangeDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public StitchArrangeDismissListener(PhotoStitchImagesArrangeImagesActivity photoStichImagesArrangeImagesActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
