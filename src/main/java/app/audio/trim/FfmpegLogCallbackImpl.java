package app.audio.trim;

import e.c.a.k_2;
import e.c.a.l_2;

/**
 * Receives ffmpeg log messages and drops them. Nothing is stored.
 */
public class FfmpegLogCallbackImpl implements l_2 {

    public FfmpegLogCallbackImpl(TrimFragment trimFragment) {

    }

    @Override
    public void a(k_2 message) {

    }
}
