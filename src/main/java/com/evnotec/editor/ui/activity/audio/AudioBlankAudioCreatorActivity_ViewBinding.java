package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

public class AudioBlankAudioCreatorActivity_ViewBinding implements Unbinder {
  public AudioBlankAudioCreatorActivity_ViewBinding(AudioBlankAudioCreatorActivity target,
      View source) {
    target.et_filaname = a.b(source, R.id.et_filename, "field 'et_filaname'", EditText.class);
    target.sp_aidiochannel = a.b(source, R.id.sp_audiochannel, "field 'sp_aidiochannel'", Spinner.class);
    target.sp_format = a.b(source, R.id.sp_format, "field 'sp_format'", Spinner.class);
    target.sp_samplerate = a.b(source, R.id.sp_samplerate, "field 'sp_samplerate'", Spinner.class);
    target.tv_time = a.b(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
