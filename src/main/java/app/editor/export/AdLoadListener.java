package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

/**
 * Keeps the activity's rewardedAd in step with the last load: set on success, null on failure.
 */
public class AdLoadListener extends e.m.b.b.a.a0.b_2 {

    public final GlitchArtVideoPhoto_MainActivity activity;

    public AdLoadListener(GlitchArtVideoPhoto_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.m.b.b.a.l_2 loadAdError) {
        activity.rewardedAd = null;
    }

    @Override
    public void b(Object o) {
        // An object of any other type throws here.
        e.m.b.b.a.a0.a ad = (e.m.b.b.a.a0.a) o;
        activity.rewardedAd = ad;
    }
}
