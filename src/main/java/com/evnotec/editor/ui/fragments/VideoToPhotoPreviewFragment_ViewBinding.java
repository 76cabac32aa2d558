/*
 * Binds the photo preview fragment's single ImageView; ButterKnife.bind finds this class by name
 * and calls its constructor.
 */
package com.evnotec.editor.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class VideoToPhotoPreviewFragment_ViewBinding implements Unbinder {
    public VideoToPhotoPreviewFragment_ViewBinding(VideoToPhotoPreviewFragment videoVideoToPhotoPreviewFragment, View view) {
        // Throws if R.id.iv_preview is missing or is not an ImageView.
        videoVideoToPhotoPreviewFragment.iv_preview = Utils.findRequiredViewAsType(view, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
