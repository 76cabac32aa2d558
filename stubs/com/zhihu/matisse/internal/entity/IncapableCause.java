/** Stand-in for Matisse's IncapableCause (not served by any registry): why a pick was refused, and how to tell the user. */
package com.zhihu.matisse.internal.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    public final int form;
    public final String title;
    public final String message;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        this.form = form;
        this.title = null;
        this.message = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null) {
            return;
        }
        // Form values other than DIALOG and TOAST show nothing in this stub, whereas Matisse falls
        // back to a toast for them.
        if (cause.form == DIALOG) {
            new AlertDialog.Builder(context).setTitle(cause.title).setMessage(cause.message)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (cause.form == TOAST) {
            Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
        }
    }
}
