/*
 * Assigns the trimmer view with id R.id.videotrimmer to the fragment when ButterKnife.bind runs; a
 * missing or mistyped view throws instead of leaving the field null.
 */
package com.evnotec.editor.ui.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import butterknife.internal.Utils;

public class VideoToMp3Fragment_ViewBinding implements Unbinder {
    public VideoToMp3Fragment_ViewBinding(VideoToMp3Fragment videoTomp3Fragment, View view) {
        videoTomp3Fragment.videotrimmer = Utils.findRequiredViewAsType(view, R.id.videotrimmer, "field 'videotrimmer'", VideoTrimmerViewVideo.class);
    }

    @Override
    public void unbind() {
    }
}
