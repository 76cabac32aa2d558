/*
 * Removes itself from the view's tree observer on the first global layout pass, so each
 * registration reacts only once and does nothing else.
 */
package app.video.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

public class CompressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final View view;

  public void onGlobalLayout() {
    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  public CompressLayoutListener(VideoCompreessActivity activity, View view) {
    this.view = view;
  }
}
