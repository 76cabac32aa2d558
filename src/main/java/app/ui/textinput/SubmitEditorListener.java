/*
 * Keyboard action listener for the input field: only the Done action is consumed, returning true,
 * and it either toasts for blank text or submits; every other action returns false so default
 * handling continues.
 */
package app.ui.textinput;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

public class SubmitEditorListener implements TextView.OnEditorActionListener {
    public final InputDialog dialog;

    public SubmitEditorListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handled = true;
            if (v.getText().toString().trim().isEmpty()) {
                Toast.makeText(dialog.context, "please enter text.", Toast.LENGTH_SHORT).show();
                return handled;
            }
            InputDialog.submit(dialog);
        }
        return handled;
    }
}
