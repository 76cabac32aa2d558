/*
 * Click listener that closes the dialog it was given. The activity argument is accepted but not
 * stored.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.MyCreationActivity;

public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(MyCreationActivity activity, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
