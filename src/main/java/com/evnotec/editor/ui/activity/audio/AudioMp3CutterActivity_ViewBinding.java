/*
 * Fills the activity's bound view fields from a root view and clears them again. The constructor
 * finds each required view by id, casts it to the field's type and stores it straight into the
 * activity's public field. unbind sets those same eight fields to null and may be called only
 * once.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoSliceSeekBar;

import butterknife.internal.Utils;

public class AudioMp3CutterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a null here marks a repeated call.
     */
    private AudioMp3CutterActivity target;

    public AudioMp3CutterActivity_ViewBinding(AudioMp3CutterActivity audioMp3CutterActivity, View view) {
        this.target = audioMp3CutterActivity;
        // findRequiredViewAsType throws, naming the field, when the id is missing or has another
        // type, so a layout mismatch shows up at bind time.
        audioMp3CutterActivity.start = (TextView) Utils.findRequiredViewAsType(view, R.id.start, "field 'start'", TextView.class);
        audioMp3CutterActivity.stop = (TextView) Utils.findRequiredViewAsType(view, R.id.end, "field 'stop'", TextView.class);
        audioMp3CutterActivity.trim_name = (TextView) Utils.findRequiredViewAsType(view, R.id.trim_name, "field 'trim_name'", TextView.class);
        audioMp3CutterActivity.rangeSeekBar = (VideoSliceSeekBar) Utils.findRequiredViewAsType(view, R.id.rangeSeekbar5, "field 'rangeSeekBar'", VideoSliceSeekBar.class);
        audioMp3CutterActivity.playpausebutton = (ImageView) Utils.findRequiredViewAsType(view, R.id.playpause, "field 'playpausebutton'", ImageView.class);
        audioMp3CutterActivity.imageView = (ImageView) Utils.findRequiredViewAsType(view, R.id.trim_image, "field 'imageView'", ImageView.class);
        audioMp3CutterActivity.trimTimeRangeTextView_center = (TextView) Utils.findRequiredViewAsType(view, R.id.trimTimeRangeTextView_center, "field 'trimTimeRangeTextView_center'", TextView.class);
        audioMp3CutterActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AudioMp3CutterActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.start = null;
        target.stop = null;
        target.trim_name = null;
        target.rangeSeekBar = null;
        target.playpausebutton = null;
        target.imageView = null;
        target.trimTimeRangeTextView_center = null;
        target.toolbar = null;
    }
}
