/*
 * Asks for a file name and a type before saving, then reports the choice through a Message
 * supplied by the caller. The constructor sizes the window to 80% of the screen width and fills
 * the type spinner with the music and ringtone labels. It then preselects ringtone and writes a
 * default name made of the base name plus that label. Changing the type rewrites the name only
 * while it still equals the previous default, so names the user typed are kept. Save sends the
 * text and the spinner index, then closes the dialog.
 */
package app.editor.ringtone;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.evnotec.editor.R;

import java.util.ArrayList;

/*
* The dialog that's displayed to get info from user when they need to save file
*
* */

public class RingtoneSaveDialog extends Dialog
{

    public EditText filenameEdit;
    public AppCompatSpinner typeSpinner;

    public ArrayList<String> typeNames;
    public String baseName;

    /**
     * Index of the type whose default name was last written into the field; updateFilename
     * compares the field against that default before replacing it.
     */
    public int selectedType;

    /**
     * Assigned at the end of the constructor; a save sends it once and then dismisses the dialog.
     */
    public Message resultMessage;

    /**
     * Sends the entered file name and the selected type to the result message
     */

    public View.OnClickListener onSaveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // An empty name shows a toast and keeps the dialog open, so nothing is sent.
            if (filenameEdit.getText().toString().isEmpty()) {
                Toast.makeText(getContext(), "Enter the file name !", Toast.LENGTH_LONG).show();
                return;
            }
            else {
                // obj holds the field's Editable itself rather than a String. arg1 is the list
                // position, 0 for music and 1 for ringtone, following the order in which typeNames
                // is filled.
                resultMessage.obj = filenameEdit.getText();
                resultMessage.arg1 = typeSpinner.getSelectedItemPosition();
                resultMessage.sendToTarget();
                dismiss();
            }
        }
    };

    public View.OnClickListener onCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public RingtoneSaveDialog(Context context, Resources resources, String baseName, Message resultMessage)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_audio_ringtonemaker_save);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        // On a screen 1080 pixels wide this gives 864 pixels.
        int adjustWidth = (int) (width*0.80);
        // set the updated width
        getWindow().setLayout(adjustWidth, WindowManager.LayoutParams.WRAP_CONTENT); // 80% of the screen width, wrapped height


        TextView textView = findViewById(R.id.txt_display_title);
        textView.setText(R.string.file_save_title);

        // Set up the file type choices

        typeNames = new ArrayList<String>();
        // The order of the list fixes the indexes that the spinner, selectedType and arg1 all use:
        // music is 0 and ringtone is 1.
        typeNames.add(resources.getString(R.string.type_music));
        typeNames.add(resources.getString(R.string.type_ringtone));


        filenameEdit = (EditText) findViewById(R.id.filename);
        filenameEdit.requestFocus();
        filenameEdit.selectAll();
        // The text is selected on every focus change, losing focus as well as gaining it, and each
        // gain also turns on select-all-on-focus.
        filenameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    ((EditText) view).setSelectAllOnFocus(true);
                }
                ((EditText) view).selectAll();
            }
        });


        this.baseName = baseName;



        // Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.layout_dropdown_simple_spinner_item_2,
                typeNames);
        adapter.setDropDownViewResource(R.layout.layout_dropdown_simple_spinner_item);

        typeSpinner = (AppCompatSpinner) findViewById(R.id.ringtone_type);
        typeSpinner.setAdapter(adapter);
        // Preselecting index 1 and setting selectedType to match makes the call below write the
        // base name, a space and the ringtone label.
        typeSpinner.setSelection(1);


        // set this as default selected
        selectedType = 1;
        // Passing false skips the comparison, since the field holds no default name yet.
        updateFilename(false);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // If the spinner reports the preselected item when laid out, the field still
                // matches the ringtone default, so it is rewritten unchanged.
                updateFilename(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });


        Button saveButton = (Button) findViewById(R.id.save);
        saveButton.setOnClickListener(onSaveClickListener);

        TextView cancelButton = (TextView)findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onCancelClickListener);

        this.resultMessage  = resultMessage;
    }


    /**
     * With keepOldName set, compares the field to the base name plus a space plus the label at
     * selectedType. On a mismatch the user's text stays and selectedType does not move, so later
     * changes keep comparing against that older default. Otherwise it writes the default for the
     * current spinner position and records that position. For example, with base "song" and labels
     * "Music" and "Ringtone", the field "song Music" becomes "song Ringtone", while "my tone" is
     * left alone.
     */
    public final void updateFilename(boolean keepOldName) {
        if (keepOldName) {
            // Only replace the name if it is still the default one for the earlier type
            Editable ed = filenameEdit.getText();
            String earlierTypeName = typeNames.get(selectedType);
            String oldName = baseName + " " + earlierTypeName;
            if (!oldName.contentEquals(ed)) {
                return;
            }
        }
        int typeIndex = typeSpinner.getSelectedItemPosition();
        String filename = typeNames.get(typeIndex);
        String newName = baseName + " " + filename;

        filenameEdit.setText(newName);

        selectedType = typeSpinner.getSelectedItemPosition();
    }

}
