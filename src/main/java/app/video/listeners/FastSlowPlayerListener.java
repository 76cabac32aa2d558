package app.video.listeners;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

import java.util.List;

/**
 * Player listener for the fast/slow-motion screen. Only the playback-state callback does work; the
 * rest are empty or forward to j1.
 */
public class FastSlowPlayerListener implements e.m.b.a.k1.a {
    public final VideoFastSlowMotionCreatorActivity activity;
    public FastSlowPlayerListener(VideoFastSlowMotionCreatorActivity activity) {
        this.activity = activity;
    }

    /**
     * On ready, the video surface is mirrored horizontally by a scale of -1; this is set again
     * each time the ready state is reported.
     */
    @Override
    public void m(boolean playWhenReady, int playbackState) {
        // 3: ready
        if (playbackState == 3)
            activity.baseVideoPlayer.getVideoSurfaceView().setScaleX(-1);
        // 4: ended
        if (playbackState == 4) {
            activity.rsb_video.b();
            activity.exoPlayer.g(false);
            // On end, the icon goes back to play, and a separate music player, when one exists, is
            // paused so its audio does not run past the video.
            activity.iv_playpause.setImageResource(R.drawable.ic_play_editor_video);

            // Only musicPlayer is null-checked; the other fields are assumed to be set.
            if (activity.musicPlayer != null)
                activity.musicPlayer.pause();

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
