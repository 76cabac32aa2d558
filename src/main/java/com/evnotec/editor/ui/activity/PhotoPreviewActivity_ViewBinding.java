package com.evnotec.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_preview = a.b(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.iv_share = a.b(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_delete = a.b(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }
}
