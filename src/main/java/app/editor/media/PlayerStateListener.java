package app.editor.media;

import app.media.codec.MediaUtils;

import e.m.b.a.f0;
import e.m.b.a.h1;
import e.m.b.a.h2.s0;
import e.m.b.a.j1;
import e.m.b.a.k1;
import e.m.b.a.o0;
import e.m.b.a.t1;
import e.m.b.a.v1;
import e.m.b.a.y0;

import java.util.List;

/**
 * Acts only on play-state changes in m. Every other callback hands itself and its arguments to the
 * matching j1 helper unchanged.
 */
public final class PlayerStateListener implements k1.a {
    public final BaseVideoView editor;

    public PlayerStateListener(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public void m(boolean playWhenReady, int playbackState) {
        // Only states 3 and 4 are handled. Any other state is ignored.
        switch (playbackState) {
            case 3: // ready
                MediaUtils.logDebug(editor.getTAG(), "Ready:");
                break;
            case 4: // ended
                MediaUtils.logDebug(editor.getTAG(), "State Ended:");
                //This method will automatically executed when the player finishes playing the video
                f0 musicPlayer = editor.getMusicPlayer();
                // This is the same a(0L) call that CompletionListener uses to rewind the music
                // player. Here it runs when the player reaches state 4.
                musicPlayer.a(0L);
                // getMusicPlayer is called again, and the result is used through its t1 type for
                // g(true).
                t1 player = editor.getMusicPlayer();
                player.g(true);

                break;
        }
    }

    @Override
    public void B(List metadata) {
        // The other callbacks below follow the same pattern and keep no state of their own.
        j1.r(this, metadata);
    }

    @Override
    public void D(v1 v, Object obj, int i) {
        j1.t(this, v, obj, i);
    }

    @Override
    public void H(int i) {
        j1.o(this, i);
    }

    @Override
    public void J(o0 exoPlaybackException) {
        j1.l(this, exoPlaybackException);
    }

    @Override
    public void L(boolean z) {
        j1.d(this, z);
    }

    @Override
    public void M(y0 mediaItem, int i) {
        j1.g(this, mediaItem, i);
    }

    @Override
    public void S(v1 v, int i) {
        j1.s(this, v, i);
    }

    @Override
    public void U(int i) {
        j1.j(this, i);
    }

    @Override
    public void V(boolean z, int i) {
        j1.h(this, z, i);
    }

    @Override
    public void X(s0 s, e.m.b.a.j2.l_2 l) {
        j1.u(this, s, l);
    }

    @Override
    public void Z(boolean z) {
        j1.q(this, z);
    }

    @Override
    public void a0(h1 h) {
        j1.i(this, h);
    }

    @Override
    public void c() {
        j1.p(this);
    }

    @Override
    public void d0(k1 player, k1.b_2 events) {
        j1.a(this, player, events);
    }

    @Override
    public void h0(boolean z) {
        j1.b(this, z);
    }

    @Override
    public void k(int playbackState) {
        j1.k(this, playbackState);
    }

    @Override
    public void n0(boolean z) {
        j1.c(this, z);
    }

    @Override
    public void q(boolean z) {
        j1.f(this, z);
    }

    @Override
    public void q0(boolean z) {
        j1.e(this, z);
    }

    @Override
    public void v(int i) {
        j1.n(this, i);
    }

}
