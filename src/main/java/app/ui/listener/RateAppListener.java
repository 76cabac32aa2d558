/*
 * Rate button handler. It opens the app's store page through a market: link, falls back to the web
 * store URL if no activity handles that, and then dismisses the rating dialog.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnotec.editor.ui.activity.MainActivity;

import app.util.AdUtils;

public class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAppListener(MainActivity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            // The market: link is launched directly so the system lets the user pick the app that
            // opens the store page.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));

        } catch (ActivityNotFoundException e) {
            // Reached only when nothing resolves the market: scheme, so the store page opens as a
            // web address instead.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));

        }
        dialog.dismiss();
    }
}
