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

import d.b.a;

/**
 * Fills the activity's bound fields from the inflated root view. Each id and view class here must
 * match the layout and the field's declared type, and the quoted name identifies the field being
 * bound.
 */
public class AudioMusicSpeedChangerActivity_ViewBinding implements Unbinder {
    public AudioMusicSpeedChangerActivity_ViewBinding(AudioMusicSpeedChangerActivity audioMusicSpeedChangerActivity, View view) {
        audioMusicSpeedChangerActivity.sb_speed = a.b(view, R.id.sb_speed, "field 'sb_speed'", IndicatorSeekBar.class);
        audioMusicSpeedChangerActivity.sb_tempo = a.b(view, R.id.sb_tempo, "field 'sb_tempo'", IndicatorSeekBar.class);
        // Looked up but not kept on the activity.
        LinearLayout customMusicLayout = a.b(view, R.id.ll_custommusicediting, "field 'll_custommusic'", LinearLayout.class);
        audioMusicSpeedChangerActivity.btn_play = a.b(view, R.id.btn_play, "field 'btn_play'", ImageView.class);
        audioMusicSpeedChangerActivity.tv_start = a.b(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        audioMusicSpeedChangerActivity.tv_end = a.b(view, R.id.tv_end, "field 'tv_end'", TextView.class);
        audioMusicSpeedChangerActivity.sb_progress = a.b(view, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
        audioMusicSpeedChangerActivity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        audioMusicSpeedChangerActivity.tv_speed = a.b(view, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        audioMusicSpeedChangerActivity.tv_pitch = a.b(view, R.id.tv_pitch, "field 'tv_pitch'", TextView.class);
        audioMusicSpeedChangerActivity.iv_musicthumb = a.b(view, R.id.iv_musicthumb, "field 'iv_musicthumb'", ImageView.class);
    }
}
