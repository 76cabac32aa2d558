package com.evnotec.editor.ui.activity.photo;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

public class PhotoEditorOperationSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Binds the operations list and the toolbar by id. Each string names its target field for lookup
   * errors.
   */
  public PhotoEditorOperationSelectionActivity_ViewBinding(PhotoEditorOperationSelectionActivity target, View source) {
    target.rv_photooperation = a.b(source, R.id.rv_photooperation, "field 'rv_photooperation'", RecyclerView.class);
    target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }


}
