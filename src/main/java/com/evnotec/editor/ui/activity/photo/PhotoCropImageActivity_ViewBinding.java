/*
 * Connects PhotoCropImageActivity to its layout. The constructor finds the crop view and toolbar
 * by id under the given root, each required and type-checked, and stores them in the activity's
 * fields; unbind clears those fields and drops the target.
 */
package com.evnotec.editor.ui.activity.photo;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.mycropper.MyCropImageView;

import butterknife.internal.Utils;

public class PhotoCropImageActivity_ViewBinding implements Unbinder {
  private PhotoCropImageActivity target;

  public PhotoCropImageActivity_ViewBinding(PhotoCropImageActivity target, View source) {
    this.target = target;
    target.mMyCropImageView = Utils.findRequiredViewAsType(source, R.id.myCropImageView, "field 'mMyCropImageView'", MyCropImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PhotoCropImageActivity target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mMyCropImageView = null;
    target.toolbar = null;
  }
}
