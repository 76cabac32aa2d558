/*
 * Binds AudioMusicSpeedChangerActivity's view fields by looking up each id in the given root view.
 * A missing id or a wrong view type makes the constructor throw, with the field description in the
 * message. unbind clears the target reference and the fields that were assigned.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.warkiz.widget.IndicatorSeekBar;

import butterknife.internal.Utils;

public class AudioMusicSpeedChangerActivity_ViewBinding implements Unbinder {
    private AudioMusicSpeedChangerActivity target;

    public AudioMusicSpeedChangerActivity_ViewBinding(AudioMusicSpeedChangerActivity audioMusicSpeedChangerActivity, View view) {
        this.target = audioMusicSpeedChangerActivity;
        audioMusicSpeedChangerActivity.sb_speed = Utils.findRequiredViewAsType(view, R.id.sb_speed, "field 'sb_speed'", IndicatorSeekBar.class);
        audioMusicSpeedChangerActivity.sb_tempo = Utils.findRequiredViewAsType(view, R.id.sb_tempo, "field 'sb_tempo'", IndicatorSeekBar.class);
        // Looked up but not kept on the activity.
        LinearLayout customMusicLayout = Utils.findRequiredViewAsType(view, R.id.ll_custommusicediting, "field 'll_custommusic'", LinearLayout.class);
        audioMusicSpeedChangerActivity.btn_play = Utils.findRequiredViewAsType(view, R.id.btn_play, "field 'btn_play'", ImageView.class);
        audioMusicSpeedChangerActivity.tv_start = Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        audioMusicSpeedChangerActivity.tv_end = Utils.findRequiredViewAsType(view, R.id.tv_end, "field 'tv_end'", TextView.class);
        audioMusicSpeedChangerActivity.sb_progress = Utils.findRequiredViewAsType(view, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
        audioMusicSpeedChangerActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        audioMusicSpeedChangerActivity.tv_speed = Utils.findRequiredViewAsType(view, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        audioMusicSpeedChangerActivity.tv_pitch = Utils.findRequiredViewAsType(view, R.id.tv_pitch, "field 'tv_pitch'", TextView.class);
        audioMusicSpeedChangerActivity.iv_musicthumb = Utils.findRequiredViewAsType(view, R.id.iv_musicthumb, "field 'iv_musicthumb'", ImageView.class);
    }

    @Override
    public void unbind() {
        AudioMusicSpeedChangerActivity target = this.target;
        // Guards against double unbinding: the first call sets target to null, so any later call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views. These fields stay null until the activity
        // is bound again.
        target.sb_speed = null;
        target.sb_tempo = null;
        target.btn_play = null;
        target.tv_start = null;
        target.tv_end = null;
        target.sb_progress = null;
        target.toolbar = null;
        target.tv_speed = null;
        target.tv_pitch = null;
        target.iv_musicthumb = null;
    }
}
