/*
 * Connects PhotoEditorOperationSelectionActivity to its layout. The constructor looks up the
 * operations RecyclerView and the toolbar by id under the given root, each required and of the
 * stated type, and stores them in the activity's fields; unbind nulls them again.
 */
package com.evnotec.editor.ui.activity.photo;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class PhotoEditorOperationSelectionActivity_ViewBinding implements Unbinder {
  private PhotoEditorOperationSelectionActivity target;

  public PhotoEditorOperationSelectionActivity_ViewBinding(PhotoEditorOperationSelectionActivity target, View source) {
    this.target = target;
    target.rv_photooperation = Utils.findRequiredViewAsType(source, R.id.rv_photooperation, "field 'rv_photooperation'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PhotoEditorOperationSelectionActivity target = this.target;
    // Calling unbind twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rv_photooperation = null;
    target.toolbar = null;
  }
}
