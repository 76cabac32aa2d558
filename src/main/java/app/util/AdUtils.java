/*
 * Static helpers for building and logging strings, reading a display's metrics, preparing a banner
 * ad request, and sizing and styling dialog windows. Each helper makes one or two calls on the
 * objects it is given and returns the result or nothing. The class has no fields, so no state
 * carries over between calls. Builders, windows and views are owned by the caller and passed in.
 */
package app.util;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The snippets that the minifier had outlined from many screens into one helper class: string
 * builders and logging, display metrics, banner requests and dialog window setup.
 */
public final class AdUtils {

    /**
     * The private constructor stops instances from being made outside the class, so only the
     * static methods are used.
     */
    private AdUtils() {
    }

    public static StringBuilder newStringBuilder(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    /**
     * The value is appended to the caller's builder, so the builder keeps the added text after the
     * call; the whole buffer is then logged at debug level.
     */
    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    public static void logConcat(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * The banner's size is set here, so it is already in place when the caller builds and loads
     * the request from the returned empty builder.
     */
    public static AdRequest.Builder newAdRequestBuilder(AdView adView, AdSize adSize) {
        adView.setAdSize(adSize);
        return new AdRequest.Builder();
    }

    public static Window setDialogLayout(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }

    /**
     * The first call sets a colour background and the second sets a resource background on the
     * dialog's window; if both are the same window, the resource replaces the colour. Returns null
     * when viewId is not found.
     */
    public static View setupDialogCard(int color, Window window, Dialog dialog, int backgroundRes, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
        return dialog.findViewById(viewId);
    }

    public static void setupDialogTitle(int width, int height, View card, TextView title, String text) {
        card.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        title.setText(text);
    }

    // Shows time as a whole percentage of total, e.g. 1500 of 6000 gives "25%" with suffix "%"
    public static void setPercentText(long time, float total, StringBuilder sb, String suffix, TextView view) {
        // The division runs in float before scaling, so a long time is not truncated by integer
        // division; the cast then drops the fraction, so 1999 of 6000 gives 33.
        sb.append((int) ((time / total) * 100.0f));
        sb.append(suffix);
        view.setText(sb.toString());
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Parts are appended in order, so a null part shows as "null" and no parts gives an empty
     * string.
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }
}
