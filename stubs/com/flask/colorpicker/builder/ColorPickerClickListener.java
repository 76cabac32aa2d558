/** Stand-in for colorpicker's ColorPickerClickListener (QuadFlask; not served by any registry): the positive button's callback with the picked colour. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
