/*
 * Fills the toolbar, resolution spinner and trimmer view fields of VideoResizerActivity by
 * resource id; unbind nulls them again and throws if it is called a second time.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import butterknife.internal.Utils;

public class VideoResizerActivity_ViewBinding implements Unbinder {
    private VideoResizerActivity target;

    /**
     * Each lookup fails at once if its view is missing or of the wrong type.
     */
    public VideoResizerActivity_ViewBinding(VideoResizerActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sp_resolution = Utils.findRequiredViewAsType(source, R.id.sp_resolution, "field 'sp_resolution'", Spinner.class);
        target.vt_resizevideo = Utils.findRequiredViewAsType(source, R.id.vt_resizevideo, "field 'vt_resizevideo'", VideoTrimmerViewVideo.class);
    }

    @Override
    public void unbind() {
        VideoResizerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.sp_resolution = null;
        target.vt_resizevideo = null;
    }
}
