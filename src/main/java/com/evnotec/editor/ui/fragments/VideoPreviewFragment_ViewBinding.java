/*
 * Wires the preview fragment's player, seek bar, play button and two time labels to views in the
 * inflated layout; ButterKnife.bind finds this class by the fragment's name plus _ViewBinding and
 * runs its constructor.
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

public class VideoPreviewFragment_ViewBinding implements Unbinder {
    public VideoPreviewFragment_ViewBinding(VideoPreviewFragment videoPreviewFragment, View view) {
        // Each lookup throws, naming the field in its message, when the id is missing or the view
        // has the wrong type, so the fragment never receives null here.
        videoPreviewFragment.baseVideoPlayer = Utils.findRequiredViewAsType(view, R.id.baseplayerview, "field 'baseVideoPlayer'", VideoView.class);
        videoPreviewFragment.sb = Utils.findRequiredViewAsType(view, R.id.sb, "field 'sb'", SeekBar.class);
        videoPreviewFragment.iv_preview = Utils.findRequiredViewAsType(view, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
        // tv_start stays at index 0 and tv_end at index 1, the order the fragment relies on.
        videoPreviewFragment.tv_time = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tv_time'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_end, "field 'tv_time'", TextView.class)});
    }

    @Override
    public void unbind() {
    }
}
