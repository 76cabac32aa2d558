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

import d.b.a;

public class VideoReverseVideoActivity_ViewBinding implements Unbinder {
    public VideoReverseVideoActivity_ViewBinding(VideoReverseVideoActivity videoReverseVideoActivity, View view) {
        videoReverseVideoActivity.tv_addmusic = a.b(view, R.id.tv_addmusic, "field 'tv_addmusic'", TextView.class);
        videoReverseVideoActivity.iv_removesong = a.b(view, R.id.iv_removesong, "field 'iv_removesong'", ImageView.class);
        videoReverseVideoActivity.vt_reverse = a.b(view, R.id.vt_reverse, "field 'vt_reverse'", VideoTrimmerViewVideo.class);
        videoReverseVideoActivity.sp_reverseorder = a.b(view, R.id.sp_reverseorder, "field 'sp_reverseorder'", Spinner.class);
        videoReverseVideoActivity.sw_movieaudio = a.b(view, R.id.sw_movieaudio, "field 'sw_movieaudio'", SwitchCompat.class);
        videoReverseVideoActivity.tv_songname = a.b(view, R.id.tv_songname, "field 'tv_songname'", TextView.class);
        videoReverseVideoActivity.iv_changesong = a.b(view, R.id.iv_changesong, "field 'iv_changesong'", ImageView.class);
        videoReverseVideoActivity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        videoReverseVideoActivity.ll_music = a.a(new LinearLayout[]{a.b(view, R.id.ll_addmusic, "field 'll_music'", LinearLayout.class), a.b(view, R.id.ll_songdetails, "field 'll_music'", LinearLayout.class)});
    }

    /**
     * Fields are not cleared, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }

}
