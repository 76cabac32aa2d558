package com.evnotec.editor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * The rate-us dialog shown when the user leaves a result screen. Once the user has rated or said
 * never, it is not shown again.
 */
public final class RateUsHelper {
    public static final String PREFS = "rate_us";
    public static final String KEY_DONE = "done";

    private RateUsHelper() {
    }

    /**
     * Shows the dialog from layoutRes unless the user is done with it, and returns whether it did
     * (the caller then keeps the back press). Never: done, and the screen closes. Later: the
     * screen closes. Rate now: done, and the store page opens.
     */
    public static boolean showRateDialog(final Activity activity, int layoutRes, int neverId, int laterId, int rateNowId) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONE, false)) {
            return false;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutRes);
        dialog.findViewById(neverId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putBoolean(KEY_DONE, true).apply();
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.findViewById(laterId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.findViewById(rateNowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putBoolean(KEY_DONE, true).apply();
                dialog.dismiss();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
        dialog.show();
        return true;
    }
}
