/*
 * Click listener that only dismisses its dialog; the MainActivity argument is not kept.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.MainActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(MainActivity activity,Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
