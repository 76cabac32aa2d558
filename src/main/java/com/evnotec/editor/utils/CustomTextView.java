/*
 * A TextView that, when built with an attribute set as in XML inflation, loads its typeface from
 * the app asset named by the first attribute of its CustomTextView styleable.
 */
package com.evnotec.editor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.evnotec.editor.R;

public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        Typeface typeface = null;
        // Index 0 is the styleable's first attribute, read as the asset path.
        String string = obtainStyledAttributes.getString(0);
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), string);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            obtainStyledAttributes.recycle();
            return;
        }
        setTypeface(typeface);
        obtainStyledAttributes.recycle();
    }
}
