package com.evnotec.editor.editor.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;

import com.daasuu.mp4compose.filter.GlFilter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * Stand-in for the editor's GL preview (a GLSurfaceView that draws the player's video through the
 * glitch filter): it holds the player, the filter and the sizes the editor gives it, but starts no
 * GL renderer thread and draws nothing, because the GL drawing cannot run under Robolectric.
 */
public class GlitchArtVideoPhoto_Editor_GPUPlayerView extends GLSurfaceView implements VideoListener {

    /** What the renderer draws from: the player's frames and the current filter. */
    public static class PlayerRenderer {
        public SimpleExoPlayer player;
        public GlFilter filter;
    }

    public SimpleExoPlayer player;
    public final PlayerRenderer renderer = new PlayerRenderer();
    public Size videoSize;
    public Size outputSize;

    public GlitchArtVideoPhoto_Editor_GPUPlayerView(Context context) {
        this(context, null);
    }

    public GlitchArtVideoPhoto_Editor_GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGlFilter(GlFilter filter) {
        renderer.filter = filter;
    }

    /** With no renderer thread there is nothing to resume. */
    @Override
    public void onResume() {
    }

    /** With no renderer thread there is nothing to pause. */
    @Override
    public void onPause() {
    }
}
