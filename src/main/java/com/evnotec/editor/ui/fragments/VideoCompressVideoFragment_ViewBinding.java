/*
 * Assigns VideoCompressVideoFragment's five view fields from the given root view. Each lookup
 * throws IllegalStateException when its id is missing or holds another view type, so onCreateView
 * can use the fields directly.
 */
package com.evnotec.editor.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class VideoCompressVideoFragment_ViewBinding implements Unbinder {
  public VideoCompressVideoFragment_ViewBinding(VideoCompressVideoFragment target, View source) {
    // Layout id video_view_fragment_multiple fills the field video_view_fragment; the quoted name
    // only appears in the error message.
    target.video_view_fragment = Utils.findRequiredViewAsType(source, R.id.video_view_fragment_multiple, "field 'video_view_fragment'", VideoView.class);
    target.iv_play_icon_fragment_multiple = Utils.findRequiredViewAsType(source, R.id.iv_play_icon_fragment_multiple, "field 'iv_play_icon_fragment_multiple'", ImageView.class);
    target.startime_fragmultiple = Utils.findRequiredViewAsType(source, R.id.startime_fragmultiple, "field 'startime_fragmultiple'", TextView.class);
    target.endtime_fragmultiple = Utils.findRequiredViewAsType(source, R.id.endtime_fragmultiple, "field 'endtime_fragmultiple'", TextView.class);
    target.seekbar_preview_fragmultiple = Utils.findRequiredViewAsType(source, R.id.seekbar_preview_fragmultiple, "field 'seekbar_preview_fragmultiple'", SeekBar.class);
  }

  /**
   * Does nothing, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
