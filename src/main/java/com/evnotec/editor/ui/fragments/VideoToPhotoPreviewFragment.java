/*
 * Displays one image whose path arrives in the arguments under MediaUtils.pathIntentKey, loading
 * it into an ImageView with Glide once the view exists.
 */
package com.evnotec.editor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.Fragment;

import com.evnotec.editor.R;

import com.bumptech.glide.Glide;
import app.media.codec.MediaUtils;

public class VideoToPhotoPreviewFragment extends Fragment {
    @BindView(R.id.iv_preview)
    public ImageView iv_preview;

    public VideoToPhotoPreviewFragment() {
        getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video_to_photo_preview, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Loading waits for onViewCreated so that iv_preview is already bound; getArguments() must
        // not be null here.
        Glide.with(getActivity()).load(getArguments().getString(MediaUtils.pathIntentKey)).into(this.iv_preview);
    }
}
