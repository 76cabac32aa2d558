package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

import java.util.List;

/**
 * Player listener for the split screen. Only the playback-state callback does work; the rest are
 * empty or forward to j1.
 */
public class PlayerEventListener implements e.m.b.a.k1.a {
    public final VideoSplitActivity activity;

    public PlayerEventListener(VideoSplitActivity activity) {
        this.activity = activity;
    }

    /**
     * playWhenReady is ignored; only playbackState is checked.
     */
    @Override
    public void m(boolean playWhenReady, int playbackState) {
        // 4: playback ended
        if (playbackState == 4) {
            // On end, playback is paused, the splitter is scrolled back to 0 and player.a is
            // called with 0, so the screen starts over from the beginning.
            activity.pausePlayback();
            activity.vspliter.scrollToPlayPosition(0L);
            activity.player.a(0L);
        }
    }

    @Override
    public void B(List list) {
        e.m.b.a.j1.r(this, list);
    }

    @Override
    public void D(e.m.b.a.v1 timeline, Object manifest, int reason) {
    }

    @Override
    public void H(int value) {
    }

    @Override
    public void J(e.m.b.a.o0 error) {
    }

    @Override
    public void L(boolean flag) {
        e.m.b.a.j1.d(this, flag);
    }

    @Override
    public void M(e.m.b.a.y0 mediaItem, int reason) {
        e.m.b.a.j1.g(this, mediaItem, reason);
    }

    @Override
    public void S(e.m.b.a.v1 timeline, int reason) {
        e.m.b.a.j1.s(this, timeline, reason);
    }

    @Override
    public void U(int value) {
        e.m.b.a.j1.j(this, value);
    }

    @Override
    public void V(boolean flag, int reason) {
        e.m.b.a.j1.h(this, flag, reason);
    }

    @Override
    public void X(e.m.b.a.h2.s0 trackGroups, e.m.b.a.j2.l_2 trackSelections) {
    }

    @Override
    public void Z(boolean flag) {
    }

    @Override
    public void a0(e.m.b.a.h1 parameters) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d0(e.m.b.a.k1 player, e.m.b.a.k1.b_2 events) {
        e.m.b.a.j1.a(this, player, events);
    }

    @Override
    public void h0(boolean flag) {
        e.m.b.a.j1.b(this, flag);
    }

    @Override
    public void k(int value) {
        e.m.b.a.j1.k(this, value);
    }

    @Override
    public void n0(boolean flag) {
        e.m.b.a.j1.c(this, flag);
    }

    @Override
    public void q(boolean flag) {
    }

    @Override
    public void q0(boolean flag) {
        e.m.b.a.j1.e(this, flag);
    }

    @Override
    public void v(int value) {
    }
}
