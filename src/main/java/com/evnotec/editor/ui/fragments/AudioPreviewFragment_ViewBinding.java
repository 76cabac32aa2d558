/*
 * Assigns every view field of AudioPreviewFragment from the given root view, so the fragment's
 * controls are non-null once ButterKnife.bind returns. A missing id, or a view of another type,
 * throws IllegalStateException naming the field; unbind leaves the fields set.
 */
package com.evnotec.editor.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class AudioPreviewFragment_ViewBinding implements Unbinder {
  public AudioPreviewFragment_ViewBinding(AudioPreviewFragment target, View source) {
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.btn_playpause = Utils.findRequiredViewAsType(source, R.id.btn_playpause, "field 'btn_playpause'", ImageView.class);
    target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
    target.iv_musicthumb = Utils.findRequiredViewAsType(source, R.id.iv_musicthumb, "field 'iv_musicthumb'", ImageView.class);
    target.ll_createring = Utils.findRequiredViewAsType(source, R.id.ll_createring, "field 'll_createring'", LinearLayout.class);
    target.button_make_default = Utils.findRequiredViewAsType(source, R.id.button_make_default, "field 'button_make_default'", Button.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    // tv_original and tv_compressed become a new two-item array in that order, replacing the array
    // the fragment created. Both are required, so neither is filtered out as null.
    target.tv_compresseddata = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_compresseddata'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_compressed, "field 'tv_compresseddata'", TextView.class));
  }

  @Override
  public void unbind() {
  }
}
