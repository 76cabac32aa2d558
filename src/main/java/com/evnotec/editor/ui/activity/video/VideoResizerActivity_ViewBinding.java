package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import d.b.a;

/**
 * Assigns the three bound fields from their view ids in the given source view.
 */
public class VideoResizerActivity_ViewBinding implements Unbinder {
    public VideoResizerActivity_ViewBinding(VideoResizerActivity target, View source) {
        target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sp_resolution = a.b(source, R.id.sp_resolution, "field 'sp_resolution'", Spinner.class);
        target.vt_resizevideo = a.b(source, R.id.vt_resizevideo, "field 'vt_resizevideo'", VideoTrimmerViewVideo.class);
    }
}
