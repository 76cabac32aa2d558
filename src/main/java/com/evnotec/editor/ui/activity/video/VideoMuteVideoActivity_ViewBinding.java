/*
 * Assigns the toolbar and trimmer fields of VideoMuteVideoActivity from the root view when
 * ButterKnife builds this binding. Both views are required, so a missing or mistyped view throws
 * with the quoted field text, and unbind leaves both set.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import butterknife.internal.Utils;

public class VideoMuteVideoActivity_ViewBinding implements Unbinder {
    public VideoMuteVideoActivity_ViewBinding(VideoMuteVideoActivity videoMuteVideoActivity, View root) {
        videoMuteVideoActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        videoMuteVideoActivity.vt_mutevideo = (VideoTrimmerViewVideo) Utils.findRequiredViewAsType(root, R.id.vt_mutevideo, "field 'vt_mutevideo'", VideoTrimmerViewVideo.class);

    }

    @Override
    public void unbind() {

    }
}
