/*
 * Binds the nine views of the compressed-preview screen from the given root view into the
 * activity's public fields by resource id. Each lookup fails with an exception naming the field if
 * the view is missing or has the wrong type. unbind has an empty body, so the fields keep their
 * views.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class VideoCompressedPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Called with the activity and its decor view; every field is assigned before the constructor
     * returns.
     */
    public VideoCompressedPreviewActivity_ViewBinding(VideoCompressedPreviewActivity activity, View view) {
        // The layout id fl_videoontainer is stored into the field fl_videocontainer.
        activity.fl_videocontainer = Utils.findRequiredViewAsType(view, R.id.fl_videoontainer, "field 'fl_videocontainer'", FrameLayout.class);
        activity.rv_compressed_multiple_videos = Utils.findRequiredViewAsType(view, R.id.rv_compressed_multiple_videos, "field 'rv_compressed_multiple_videos'", RecyclerView.class);
        activity.iv_playpause = Utils.findRequiredViewAsType(view, R.id.iv_play_pause_multiple_preview, "field 'iv_playpause'", ImageView.class);
        activity.iv_close_video_view = Utils.findRequiredViewAsType(view, R.id.iv_close_video_view, "field 'iv_close_video_view'", ImageView.class);
        activity.fl_video_view = Utils.findRequiredViewAsType(view, R.id.fl_video_view, "field 'fl_video_view'", FrameLayout.class);
        activity.tv_videostarttime = Utils.findRequiredViewAsType(view, R.id.start_time_multiple_preview, "field 'tv_videostarttime'", TextView.class);
        activity.tv_videoendtime = Utils.findRequiredViewAsType(view, R.id.end_time_multiple_preview, "field 'tv_videoendtime'", TextView.class);
        activity.videoseekbar = Utils.findRequiredViewAsType(view, R.id.video_seekbar_multiple_preview, "field 'videoseekbar'", SeekBar.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * The body is empty, so the bound fields are never set back to null.
     */
    @Override
    public void unbind() {
    }
}
