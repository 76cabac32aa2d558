package app.video.listeners;

import app.util.AdUtils;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

public final class VideoPreviewAdLoader implements Runnable {
  public final VideoPreviewActivity activity;

  public VideoPreviewAdLoader(VideoPreviewActivity _activity) {
    activity = _activity;
  }

  @Override
  public final void run() {
    VideoPreviewActivity activity = this.activity;
    activity.adView = new AdView(activity);
    AdView adView = activity.adView;
    adView.setAdUnitId(activity.getString(R.string.banner_id));
    activity.adContainer.removeAllViews();
    activity.adContainer.addView(activity.adView);
    DisplayMetrics displayMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
    float widthPixels = (float) displayMetrics.widthPixels;
    float density = displayMetrics.density;
    float adWidthPixels = (float) activity.adContainer.getWidth();
    if (adWidthPixels == 0.0f) {
      adWidthPixels = widthPixels;
    }
    e.m.b.b.a.g_2 adSize = e.m.b.b.a.g_2.a(activity, (int) (adWidthPixels / density));
    e.m.b.b.a.f_2.a adRequestBuilder = AdUtils.newAdRequestBuilder(activity.adView, adSize);
    e.m.b.b.a.f_2 adRequest = new e.m.b.b.a.f_2(adRequestBuilder);
    activity.adView.a(adRequest);
  }
}
