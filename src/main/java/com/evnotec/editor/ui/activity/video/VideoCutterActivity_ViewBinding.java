/*
 * Connects VideoCutterActivity to its layout: the constructor looks up toolbar and trimmerview in
 * the given root view and stores them in the activity, and unbind clears them again.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

public class VideoCutterActivity_ViewBinding implements Unbinder {
  private VideoCutterActivity target;

  public VideoCutterActivity_ViewBinding(VideoCutterActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.trimmerview = Utils.findRequiredViewAsType(source, R.id.tv_cutter, "field 'trimmerview'", VideoTrimmerViewVideo.class);
  }

  @Override
  public void unbind() {
    VideoCutterActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.trimmerview = null;
  }
}
