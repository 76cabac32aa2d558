package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

public class AdDismissCallback extends e.m.b.b.a.k_2 {

    public final GlitchArtVideoPhoto_MainActivity activity;

    public AdDismissCallback(GlitchArtVideoPhoto_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(e.m.b.b.a.a s) {

    }

    @Override
    public void a() {

    }

    /**
     * Clears the stored ad so the null check in ExitClickListener skips it afterwards; the other
     * callbacks do nothing.
     */
    @Override
    public void d() {
        activity.rewardedAd = null;
    }
}
