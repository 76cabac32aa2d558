package app.photo.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;

/**
 * Creates a new banner, stores it in activity.adView and sends a load request for it.
 */
public final class StitchImageCreatorAdSetup implements Runnable {
    public final PhotoStitchImageCreatorActivity activity;

    public StitchImageCreatorAdSetup(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public final void run() {
        (activity.adView = new AdView(activity)).setAdUnitId(activity.getString(R.string.banner_id));
        // Clearing first keeps a single ad view in the container when this runs more than once.
        activity.adContainerView.removeAllViews();
        activity.adContainerView.addView(activity.adView);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // Before layout the container has no width yet, so the screen width is used instead.
        float width = activity.adContainerView.getWidth();
        // Width is passed as pixels over density, truncated: 1080 px at density 2.75 gives 392.
        e.m.b.b.a.g_2 adSize = e.m.b.b.a.g_2.a(activity, (int) ((width == 0.0F ? metrics.widthPixels : width) / density));
        activity.adView.setAdSize(adSize);
        e.m.b.b.a.f_2 adRequest = new e.m.b.b.a.f_2(new e.m.b.b.a.f_2.a());
        activity.adView.a(adRequest);
    }
}
