package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

/**
 * Hands the video duration back through slot 0 of a shared array, cast from the metadata value
 * to int.
 */
public final class DurationCapture implements Runnable {
    public final GlitchArtVideoPhoto_MainActivity activity;
    public final int[] durationHolder;
  public DurationCapture(GlitchArtVideoPhoto_MainActivity activity, int[] durationHolder){
   this.activity=activity;
   this.durationHolder=durationHolder;
  }
    @Override
    public final void run() {
        GlitchArtVideoPhoto_MainActivity mainActivity = this.activity;
        durationHolder[0] = (int) mainActivity.videoDuration;
    }
}
