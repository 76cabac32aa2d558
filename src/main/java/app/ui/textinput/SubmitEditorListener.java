package app.ui.textinput;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SubmitEditorListener implements TextView.OnEditorActionListener {
    public final InputDialog dialog;

    public SubmitEditorListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's Done action submits. Returning false for other actions lets the
        // system handle them.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handled = true;
            InputDialog.submit(dialog);
        }
        return handled;
    }
}
