/**
 * Stand-in for colorpicker's ColorPickerDialogBuilder (QuadFlask; not served by any registry): an AlertDialog with a
 * ColorPickerView and lightness and alpha sliders; the positive button hands the picked colour to its listener.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final LinearLayout pickerContainer;
    private final ColorPickerView colorPickerView;
    private boolean isLightnessSliderEnabled = true;
    private boolean isAlphaSliderEnabled = true;
    private int initialColor = 0xFFFFFFFF;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        colorPickerView.setWheelType(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        colorPickerView.addOnColorChangedListener(listener);
        return this;
    }

    /**
     * Here allColors always holds a single entry, the selected colour, whereas the library passes
     * the picker's whole array of colour slots, which can hold more entries than the one selected.
     */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, (dialog, which) -> onClickListener.onClick(dialog,
                colorPickerView.getSelectedColor(), new Integer[]{colorPickerView.getSelectedColor()}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showLightnessSlider(boolean show) {
        isLightnessSliderEnabled = show;
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        isAlphaSliderEnabled = show;
        return this;
    }

    public ColorPickerDialogBuilder noSliders() {
        isLightnessSliderEnabled = false;
        isAlphaSliderEnabled = false;
        return this;
    }

    /**
     * Plain SeekBars running from 0 to 255 take the place of the library's LightnessSlider and
     * AlphaSlider views, which draw a gradient of the current colour behind their handle.
     */
    private SeekBar slider(int progress, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar bar = new SeekBar(pickerContainer.getContext());
        bar.setMax(255);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(listener);
        pickerContainer.addView(bar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public AlertDialog build() {
        colorPickerView.setColor(initialColor, true);
        if (isLightnessSliderEnabled) {
            slider(Math.round(colorPickerView.getLightness() * 255), new Slider() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        colorPickerView.setLightness(progress / 255f);
                    }
                }
            });
        }
        if (isAlphaSliderEnabled) {
            slider((initialColor >>> 24), new Slider() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        colorPickerView.setAlphaValue(progress / 255f);
                    }
                }
            });
        }
        return builder.create();
    }

    private abstract static class Slider implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
