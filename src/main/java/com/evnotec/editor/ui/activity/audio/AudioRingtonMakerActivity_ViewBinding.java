/*
 * Assigns the activity's @BindView fields from views found under a root view, and clears them
 * again, following ButterKnife's Unbinder contract. ButterKnife.bind in the activity finds this
 * class by its name and calls the constructor with the activity and its decor view. The
 * constructor and unbind cover the same ten fields, so a field added in one must be added in the
 * other.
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

public class AudioRingtonMakerActivity_ViewBinding implements Unbinder {
    private AudioRingtonMakerActivity target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is missing under the root
     * view or the view has another type. The description string names the field in that error.
     */
    public AudioRingtonMakerActivity_ViewBinding(AudioRingtonMakerActivity audioRingtonMakerActivity, View view) {
        this.target = audioRingtonMakerActivity;
        audioRingtonMakerActivity.image_screen = Utils.findRequiredViewAsType(view, R.id.image_screen, "field 'image_screen'", ImageView.class);
        audioRingtonMakerActivity.tv_current = Utils.findRequiredViewAsType(view, R.id.tv_current, "field 'tv_current'", TextView.class);
        audioRingtonMakerActivity.tv_end = Utils.findRequiredViewAsType(view, R.id.tv_end, "field 'tv_end'", TextView.class);
        audioRingtonMakerActivity.tv_leftpointer = Utils.findRequiredViewAsType(view, R.id.left_pointer, "field 'tv_leftpointer'", TextView.class);
        audioRingtonMakerActivity.tv_rightpointer = Utils.findRequiredViewAsType(view, R.id.right_pointer, "field 'tv_rightpointer'", TextView.class);
        audioRingtonMakerActivity.sb_mp3cutter = Utils.findRequiredViewAsType(view, R.id.sb_mp3cutter, "field 'sb_mp3cutter'", VideoSliceSeekBar.class);
        audioRingtonMakerActivity.image_playpause = Utils.findRequiredViewAsType(view, R.id.image_playpause, "field 'image_playpause'", ImageView.class);
        audioRingtonMakerActivity.tv_cutterduration = Utils.findRequiredViewAsType(view, R.id.tv_cutterduration, "field 'tv_cutterduration'", TextView.class);
        audioRingtonMakerActivity.tv_musicName = Utils.findRequiredViewAsType(view, R.id.tv_mp3name, "field 'tv_musicName'", TextView.class);
        audioRingtonMakerActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Works only once: the target is cleared first, so a second call finds null and throws. Every
     * bound field is then set to null so the activity no longer holds the views.
     */
    @Override
    public void unbind() {
        AudioRingtonMakerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_screen = null;
        target.tv_current = null;
        target.tv_end = null;
        target.tv_leftpointer = null;
        target.tv_rightpointer = null;
        target.sb_mp3cutter = null;
        target.image_playpause = null;
        target.tv_cutterduration = null;
        target.tv_musicName = null;
        target.toolbar = null;
    }
}
