/*
 * Binds the cropper screen's toolbar, trimmer view and crop list by id into the activity's fields,
 * and keeps the activity so unbind can clear them. A second unbind throws because the stored
 * target is nulled on the first call.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import butterknife.internal.Utils;

public class VideoCropperActivity_ViewBinding implements Unbinder {
    private VideoCropperActivity target;

    /**
     * Each lookup throws, naming the field, if the id is absent or the view has a different type.
     */
    public VideoCropperActivity_ViewBinding(VideoCropperActivity activity, View view) {
        this.target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.trimmerview = Utils.findRequiredViewAsType(view, R.id.tv_cutter, "field 'trimmerview'", VideoTrimmerViewVideo.class);
        activity.rv_crop = Utils.findRequiredViewAsType(view, R.id.rv_crop, "field 'rv_crop'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoCropperActivity target = this.target;
        // The stored target is null only after a previous unbind, so a repeated call fails here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.trimmerview = null;
        target.rv_crop = null;
    }
}
