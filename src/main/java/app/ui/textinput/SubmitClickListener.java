/*
 * Done-button listener: submits when the text has any non-whitespace character, otherwise shows a
 * short toast and leaves the dialog open.
 */
package app.ui.textinput;

import android.view.View;
import android.widget.Toast;

public class SubmitClickListener implements View.OnClickListener {
    public final InputDialog dialog;

    @Override
    public void onClick(View v) {
        if (this.dialog.inputField.getText().toString().trim().length() != 0) {
            InputDialog.submit(this.dialog);
        } else {
            Toast.makeText(this.dialog.context, "please enter text.", Toast.LENGTH_SHORT).show();
        }
    }

    public SubmitClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }
}
