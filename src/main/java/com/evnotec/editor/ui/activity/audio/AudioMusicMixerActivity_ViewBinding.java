/*
 * Connects AudioMusicMixerActivity's public view fields to its layout: the constructor finds each
 * view by id, checks its type and assigns it, and unbind clears the same fields. The activity's
 * ButterKnife.bind call passes the decor view as the root. Every lookup is required, so a missing
 * or wrongly typed view fails at binding time with the field's name in the message.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoSliceSeekBar;

import butterknife.internal.Utils;

public class AudioMusicMixerActivity_ViewBinding
  implements Unbinder
{
  /**
   * Kept only so unbind can reach the activity; it is null after unbinding.
   */
  private AudioMusicMixerActivity target;

  public AudioMusicMixerActivity_ViewBinding(AudioMusicMixerActivity paramAudioMusicMixerActivity, View paramView)
  {
    this.target = paramAudioMusicMixerActivity;
    paramAudioMusicMixerActivity.tv_music1 = Utils.findRequiredViewAsType(paramView, R.id.tv_music1, "field 'tv_music1'", TextView.class);
    paramAudioMusicMixerActivity.vs_music1 = Utils.findRequiredViewAsType(paramView, R.id.vs_music1, "field 'vs_music1'", VideoSliceSeekBar.class);
    paramAudioMusicMixerActivity.sb_music1_speed = Utils.findRequiredViewAsType(paramView, R.id.sb_music1, "field 'sb_music1_speed'", SeekBar.class);
    paramAudioMusicMixerActivity.tv_music2 = Utils.findRequiredViewAsType(paramView, R.id.tv_music2, "field 'tv_music2'", TextView.class);
    paramAudioMusicMixerActivity.vs_music2 = Utils.findRequiredViewAsType(paramView, R.id.vs_music2, "field 'vs_music2'", VideoSliceSeekBar.class);
    paramAudioMusicMixerActivity.sb_music2_speed = Utils.findRequiredViewAsType(paramView, R.id.sb_music2, "field 'sb_music2_speed'", SeekBar.class);
    paramAudioMusicMixerActivity.iv_musicthumb = Utils.findRequiredViewAsType(paramView, R.id.iv_musicthumb, "field 'iv_musicthumb'", ImageView.class);
    paramAudioMusicMixerActivity.btn_playpause = Utils.findRequiredViewAsType(paramView, R.id.btn_playpause, "field 'btn_playpause'", ImageView.class);
    paramAudioMusicMixerActivity.toolbar = Utils.findRequiredViewAsType(paramView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each array holds the left label, then the right one, so index 0 is the start time and index
    // 1 the end time that updateTimeLabels writes; these two-element arrays replace the activity's
    // initial ones.
    paramAudioMusicMixerActivity.tv_ms1 = Utils.arrayFilteringNull(new TextView[] { Utils.findRequiredViewAsType(paramView, R.id.tv_left_ms1, "field 'tv_ms1'", TextView.class), Utils.findRequiredViewAsType(paramView, R.id.tv_right_ms1, "field 'tv_ms1'", TextView.class) });
    paramAudioMusicMixerActivity.tv_ms2 = Utils.arrayFilteringNull(new TextView[] { Utils.findRequiredViewAsType(paramView, R.id.tv_left_ms2, "field 'tv_ms2'", TextView.class), Utils.findRequiredViewAsType(paramView, R.id.tv_right_ms2, "field 'tv_ms2'", TextView.class) });
    paramAudioMusicMixerActivity.rb_duration = Utils.arrayFilteringNull(new RadioButton[] { Utils.findRequiredViewAsType(paramView, R.id.rb_shortesr, "field 'rb_duration'", RadioButton.class), Utils.findRequiredViewAsType(paramView, R.id.rb_longest, "field 'rb_duration'", RadioButton.class) });
    paramAudioMusicMixerActivity.tv_volume = Utils.arrayFilteringNull(new TextView[] { Utils.findRequiredViewAsType(paramView, R.id.tv_volume1, "field 'tv_volume'", TextView.class), Utils.findRequiredViewAsType(paramView, R.id.tv_volume2, "field 'tv_volume'", TextView.class) });
  }

    /**
     * Works once: a second call finds target null and throws. Each bound field is set back to null
     * so the activity no longer holds the views.
     */
    @Override
    public void unbind() {
        AudioMusicMixerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_music1 = null;
        target.vs_music1 = null;
        target.sb_music1_speed = null;
        target.tv_music2 = null;
        target.vs_music2 = null;
        target.sb_music2_speed = null;
        target.iv_musicthumb = null;
        target.btn_playpause = null;
        target.toolbar = null;
        target.tv_ms1 = null;
        target.tv_ms2 = null;
        target.rb_duration = null;
        target.tv_volume = null;
    }
}
