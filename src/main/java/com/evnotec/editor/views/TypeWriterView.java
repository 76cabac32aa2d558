/*
 * Keeps typing state on a text view: a per-character delay, a character index, a typing flag, and
 * a Handler bound to the constructing thread's looper with a runnable that advances charIndex
 * while isTyping is set.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriterView extends AppCompatTextView  {
    public long delayMillis = 35; // Default speed
    public int charIndex;
    public boolean isTyping = false;
    public Handler handler = new Handler();

    public int unusedCounter = 0;

    public Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTyping) {
                charIndex++;
                throw null;
            }
        }
    };

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWithMusic(boolean withMusic) {
    }



    /**
     * Values outside 20 to 150 inclusive are ignored and the previous delay, 35 by default, is
     * kept. For example, 10 changes nothing and 150 is accepted.
     */
    public void setDelay(int delay) {
        if (delay >= 20 && delay <= 150) {
            this.delayMillis = delay;
        }
    }
}
