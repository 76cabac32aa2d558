package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoSliceSeekBar;

import d.b.a;

public class AudioRingtonMakerActivity_ViewBinding implements Unbinder {
    public AudioRingtonMakerActivity_ViewBinding(AudioRingtonMakerActivity audioRingtonMakerActivity, View view) {
        audioRingtonMakerActivity.image_screen = a.b(view, R.id.image_screen, "field 'image_screen'", ImageView.class);
        audioRingtonMakerActivity.tv_current = a.b(view, R.id.tv_current, "field 'tv_current'", TextView.class);
        audioRingtonMakerActivity.tv_end = a.b(view, R.id.tv_end, "field 'tv_end'", TextView.class);
        audioRingtonMakerActivity.tv_leftpointer = a.b(view, R.id.left_pointer, "field 'tv_leftpointer'", TextView.class);
        audioRingtonMakerActivity.tv_rightpointer = a.b(view, R.id.right_pointer, "field 'tv_rightpointer'", TextView.class);
        audioRingtonMakerActivity.sb_mp3cutter = a.b(view, R.id.sb_mp3cutter, "field 'sb_mp3cutter'", VideoSliceSeekBar.class);
        audioRingtonMakerActivity.image_playpause = a.b(view, R.id.image_playpause, "field 'image_playpause'", ImageView.class);
        audioRingtonMakerActivity.tv_cutterduration = a.b(view, R.id.tv_cutterduration, "field 'tv_cutterduration'", TextView.class);
        audioRingtonMakerActivity.tv_musicName = a.b(view, R.id.tv_mp3name, "field 'tv_musicName'", TextView.class);
        audioRingtonMakerActivity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
