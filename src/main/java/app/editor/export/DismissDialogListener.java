/*
 * A click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package app.editor.export;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(GlitchArtVideoPhoto_MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }


}
