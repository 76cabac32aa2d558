/*
 * Fills VideoTrimmerActivity's videoTrimmer and toolbar fields from the given root view. Each
 * lookup throws IllegalStateException when its id is missing or has another view type, and unbind
 * changes nothing.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import butterknife.internal.Utils;

public class VideoTrimmerActivity_ViewBinding implements Unbinder {
  public VideoTrimmerActivity_ViewBinding(VideoTrimmerActivity target, View source) {
    target.videoTrimmer = Utils.findRequiredViewAsType(source, R.id.videoTrimmerView, "field 'videoTrimmer'", VideoTrimmerViewVideo.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
