package app.editor.audio.listeners;

import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;

import java.util.List;

import app.media.codec.MediaUtils;

public class SpeedPlayerListener implements e.m.b.a.k1.a {
    public final AudioMusicSpeedChangerActivity activity;

    public SpeedPlayerListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks not handled here either forward to the matching static j1 helper with this
     * listener, or are left empty.
     */
    @Override
    public void B(List metadataList) {
        e.m.b.a.j1.r(this, metadataList);
    }

    @Override
    public void D(e.m.b.a.v1 timeline, Object manifest, int reason) {

    }

    @Override
    public void H(int state) {

    }

    @Override
    public void J(e.m.b.a.o0 error) {

    }

    @Override
    public void L(boolean isLoading) {
        e.m.b.a.j1.d(this, isLoading);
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
    public void U(int repeatMode) {
        e.m.b.a.j1.j(this, repeatMode);
    }

    @Override
    public void V(boolean playWhenReady, int reason) {
        e.m.b.a.j1.h(this, playWhenReady, reason);
    }

    @Override
    public void X(e.m.b.a.h2.s0 trackGroups, e.m.b.a.j2.l_2 trackSelections) {

    }

    @Override
    public void Z(boolean isLoading) {

    }

    @Override
    public void a0(e.m.b.a.h1 mediaMetadata) {

    }

    @Override
    public void c() {

    }

    @Override
    public void d0(e.m.b.a.k1 player, e.m.b.a.k1.b_2 events) {
        e.m.b.a.j1.a(this, player, events);
    }

    @Override
    public void h0(boolean isPlaying) {
        e.m.b.a.j1.b(this, isPlaying);
    }

    @Override
    public void k(int reason) {
        e.m.b.a.j1.k(this, reason);
    }

    @Override
    public void m(boolean playWhenReady, int playbackState) {
        // 3: ready
        if(playbackState==3){
            // Runs on every callback that reports state 3, not only the first one. Each time it
            // resets the seek bar range, the end label and endPosition to the full totalDuration,
            // which discards any endPosition set earlier.
            activity.sb_progress.setMax(activity.totalDuration);
            activity.tv_end.setText(MediaUtils.formatDuration(activity.totalDuration));
            activity.endPosition=activity.totalDuration;

        }
        // 4: ended, rewind to the start
        if(playbackState==4){
            // A seek to 0 is all that happens here; this branch does not change whether playback
            // continues.
            activity.player.a(0L);
        }
    }

    @Override
    public void n0(boolean isPlaying) {
        e.m.b.a.j1.c(this, isPlaying);
    }

    @Override
    public void q(boolean isSkipSilenceEnabled) {

    }

    @Override
    public void q0(boolean shuffleModeEnabled) {
        e.m.b.a.j1.e(this, shuffleModeEnabled);
    }

    @Override
    public void v(int reason) {

    }
}
