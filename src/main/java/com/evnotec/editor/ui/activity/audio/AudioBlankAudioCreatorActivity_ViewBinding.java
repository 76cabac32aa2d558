/*
 * Connects the file name field, the three spinners, the time label and the toolbar of an
 * AudioBlankAudioCreatorActivity to its fields, and nulls them in unbind. Each lookup throws if
 * its id is absent or the view has another type. The field names keep their own spelling
 * (et_filaname, sp_aidiochannel) and differ from their ids, and the quoted strings are what the
 * error names when a view is missing.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class AudioBlankAudioCreatorActivity_ViewBinding implements Unbinder {
      private AudioBlankAudioCreatorActivity target;

public AudioBlankAudioCreatorActivity_ViewBinding(AudioBlankAudioCreatorActivity target,
      View source) {
        this.target = target;
    target.et_filaname = Utils.findRequiredViewAsType(source, R.id.et_filename, "field 'et_filaname'", EditText.class);
    target.sp_aidiochannel = Utils.findRequiredViewAsType(source, R.id.sp_audiochannel, "field 'sp_aidiochannel'", Spinner.class);
    target.sp_format = Utils.findRequiredViewAsType(source, R.id.sp_format, "field 'sp_format'", Spinner.class);
    target.sp_samplerate = Utils.findRequiredViewAsType(source, R.id.sp_samplerate, "field 'sp_samplerate'", Spinner.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

    @Override
    public void unbind() {
        AudioBlankAudioCreatorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind call throw instead of
        // nulling the fields again.
        this.target = null;

        target.et_filaname = null;
        target.sp_aidiochannel = null;
        target.sp_format = null;
        target.sp_samplerate = null;
        target.tv_time = null;
        target.toolbar = null;
    }
}
