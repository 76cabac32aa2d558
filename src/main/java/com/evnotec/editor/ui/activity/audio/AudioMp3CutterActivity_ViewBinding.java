package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoSliceSeekBar;

import d.b.a;

public class AudioMp3CutterActivity_ViewBinding implements Unbinder {
    public AudioMp3CutterActivity_ViewBinding(AudioMp3CutterActivity audioMp3CutterActivity, View view) {
        audioMp3CutterActivity.start = (TextView) a.b(view, R.id.start, "field 'start'", TextView.class);
        // The stop field shows the end time, and its view id is end, not stop.
        audioMp3CutterActivity.stop = (TextView) a.b(view, R.id.end, "field 'stop'", TextView.class);
        audioMp3CutterActivity.trim_name = (TextView) a.b(view, R.id.trim_name, "field 'trim_name'", TextView.class);
        audioMp3CutterActivity.rangeSeekBar = (VideoSliceSeekBar) a.b(view, R.id.rangeSeekbar5, "field 'rangeSeekBar'", VideoSliceSeekBar.class);
        audioMp3CutterActivity.playpausebutton = (ImageView) a.b(view, R.id.playpause, "field 'playpausebutton'", ImageView.class);
        audioMp3CutterActivity.imageView = (ImageView) a.b(view, R.id.trim_image, "field 'imageView'", ImageView.class);
        audioMp3CutterActivity.trimTimeRangeTextView_center = (TextView) a.b(view, R.id.trimTimeRangeTextView_center, "field 'trimTimeRangeTextView_center'", TextView.class);
        audioMp3CutterActivity.toolbar = (Toolbar) a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
