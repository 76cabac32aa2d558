/*
 * Click listener that closes the given InputDialog without submitting its text, keeping no other
 * state.
 */
package app.ui.textinput;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final InputDialog dialog;

    public DismissClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
