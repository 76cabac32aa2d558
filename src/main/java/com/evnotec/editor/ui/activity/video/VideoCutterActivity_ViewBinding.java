package com.evnotec.editor.ui.activity.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

public class VideoCutterActivity_ViewBinding implements Unbinder {
  public VideoCutterActivity_ViewBinding(VideoCutterActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.trimmerview = Utils.findRequiredViewAsType(source, R.id.tv_cutter, "field 'trimmerview'", VideoTrimmerViewVideo.class);
  }
}
