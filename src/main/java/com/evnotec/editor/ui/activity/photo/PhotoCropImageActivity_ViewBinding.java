package com.evnotec.editor.ui.activity.photo;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.mycropper.MyCropImageView;

import d.b.a;

public class PhotoCropImageActivity_ViewBinding implements Unbinder {
  /**
   * Binds the crop view and the toolbar by id. Each string names its target field for lookup
   * errors.
   */
  public PhotoCropImageActivity_ViewBinding(PhotoCropImageActivity target, View source) {
    target.mMyCropImageView = a.b(source, R.id.myCropImageView, "field 'mMyCropImageView'", MyCropImageView.class);
    target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }


}
