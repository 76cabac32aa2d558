/*
 * Groups the widgets and the dialog of a ringtone dialog as public fields that other code can fill
 * and read.
 */
package app.editor.ringtone;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/*
* Holds the views of a ringtone dialog
* */

public class RingtoneDialogViews {

    public TextView titleView;
    public TextView subtitleView;
    public EditText filenameEdit;
    public Spinner typeSpinner;
    public Spinner sizeSpinner;
    public Dialog dialog;
    public Context context;


    /**
     * Only the context is stored, so every view and dialog field starts as null.
     */
    public RingtoneDialogViews(Context context, boolean progressMode)
    {
        this.context = context;
    }
}
