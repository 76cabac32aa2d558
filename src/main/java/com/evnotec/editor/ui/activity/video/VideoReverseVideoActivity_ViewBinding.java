/*
 * Connects the activity's view fields to the views under a layout root; ButterKnife.bind locates
 * this class by the target name plus the ViewBinding suffix and calls its constructor.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import butterknife.internal.Utils;

public class VideoReverseVideoActivity_ViewBinding implements Unbinder {
    public VideoReverseVideoActivity_ViewBinding(VideoReverseVideoActivity videoReverseVideoActivity, View view) {
        // Each lookup finds the id under view, casts the view to the given type and assigns it.
        // findRequiredViewAsType throws when the id is absent, naming the quoted field in the
        // message.
        videoReverseVideoActivity.tv_addmusic = Utils.findRequiredViewAsType(view, R.id.tv_addmusic, "field 'tv_addmusic'", TextView.class);
        videoReverseVideoActivity.iv_removesong = Utils.findRequiredViewAsType(view, R.id.iv_removesong, "field 'iv_removesong'", ImageView.class);
        videoReverseVideoActivity.vt_reverse = Utils.findRequiredViewAsType(view, R.id.vt_reverse, "field 'vt_reverse'", VideoTrimmerViewVideo.class);
        videoReverseVideoActivity.sp_reverseorder = Utils.findRequiredViewAsType(view, R.id.sp_reverseorder, "field 'sp_reverseorder'", Spinner.class);
        videoReverseVideoActivity.sw_movieaudio = Utils.findRequiredViewAsType(view, R.id.sw_movieaudio, "field 'sw_movieaudio'", SwitchCompat.class);
        videoReverseVideoActivity.tv_songname = Utils.findRequiredViewAsType(view, R.id.tv_songname, "field 'tv_songname'", TextView.class);
        videoReverseVideoActivity.iv_changesong = Utils.findRequiredViewAsType(view, R.id.iv_changesong, "field 'iv_changesong'", ImageView.class);
        videoReverseVideoActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The array follows the id order, add-music row first and song-details row second, which
        // is the order onActivityResult relies on when it toggles indices 0 and 1.
        // arrayFilteringNull drops null entries.
        videoReverseVideoActivity.ll_music = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(view, R.id.ll_addmusic, "field 'll_music'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_songdetails, "field 'll_music'", LinearLayout.class)});
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }

}
