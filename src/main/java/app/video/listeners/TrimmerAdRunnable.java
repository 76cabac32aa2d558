package app.video.listeners;

import android.util.DisplayMetrics;

import app.util.AdUtils;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoTrimmerActivity;

public final class TrimmerAdRunnable implements Runnable {
    public final VideoTrimmerActivity trimmerActivity;

    public TrimmerAdRunnable(VideoTrimmerActivity mainActivity) {
        trimmerActivity = mainActivity;
    }

    @Override
    public final void run() {
        VideoTrimmerActivity activity = trimmerActivity;
        (activity.adView = new AdView(activity)).setAdUnitId(activity.getString(R.string.banner_id));
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        // Banner width in dp: the container width, or the screen width before layout
        DisplayMetrics metrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = metrics.density;
        float containerWidth = activity.adContainer.getWidth();
        e.m.b.b.a.g_2 adSize = e.m.b.b.a.g_2.a(activity,
                (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density));
        e.m.b.b.a.f_2.a requestBuilder = AdUtils.newAdRequestBuilder(activity.adView, adSize);
        e.m.b.b.a.f_2 adRequest = new e.m.b.b.a.f_2(requestBuilder);
        activity.adView.a(adRequest);
    }
}
