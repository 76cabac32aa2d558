package com.evnotec.editor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.n.b.m_2;

import com.evnotec.editor.R;

import e.d.a.b_2;
import app.media.codec.MediaUtils;

public class VideoToPhotoPreviewFragment extends m_2 {
    @BindView
    public ImageView iv_preview;

    public VideoToPhotoPreviewFragment() {
        getClass().getSimpleName();
    }

    @Override
    public View P(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video_to_photo_preview, viewGroup, false);
        ButterKnife.a(this, inflate);
        return inflate;
    }

    @Override
    public void i0(View view, Bundle bundle) {
        // The image path comes from the same argument key that VideoPreviewFragment reads.
        // iv_preview must already be bound when this line runs.
        b_2.e(c()).o(j.getString(MediaUtils.pathIntentKey)).A(this.iv_preview);
    }
}
