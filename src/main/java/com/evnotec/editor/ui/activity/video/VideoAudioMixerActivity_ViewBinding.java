/*
 * Binds the mixer screen's views by id onto the activity's fields, and fails at once if any id is
 * missing or its view has another class. The two array fields are built in a fixed order, and the
 * activity addresses their entries by index.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

public class VideoAudioMixerActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException naming the quoted field when its view is absent or
     * of the wrong class.
     */
    public VideoAudioMixerActivity_ViewBinding(VideoAudioMixerActivity target, View source) {
        target.vs_audioTrim = Utils.findRequiredViewAsType(source, R.id.vs_audiotrim, "field 'vs_audioTrim'", RangeSeekBar.class);
        target.sb_musicvolume = Utils.findRequiredViewAsType(source, R.id.sb_musicvolume, "field 'sb_musicvolume'", SeekBar.class);
        target.sw_withvideomusic = Utils.findRequiredViewAsType(source, R.id.sw_withvideomusic, "field 'sw_withvideomusic'", SwitchCompat.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vt_audiovideomixer = Utils.findRequiredViewAsType(source, R.id.vt_audiovideomixer, "field 'vt_audiovideomixer'", VideoTrimmerViewVideo.class);
        // Both lookups are required and never return null, so each array always holds two entries:
        // start then end here, add-music then music-options below.
        target.tv_audio_trim = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_aud_trimstart, "field 'tv_audio_trim'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_aud_trimend, "field 'tv_audio_trim'", TextView.class));
        target.ll_musicoptions = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ll_addmusic, "field 'll_musicoptions'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_musicoptions, "field 'll_musicoptions'", LinearLayout.class));
    }

    @Override
    public void unbind() {
    }
}
