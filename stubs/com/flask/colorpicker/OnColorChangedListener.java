/** Stand-in for colorpicker's OnColorChangedListener (QuadFlask; not served by any registry). */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
