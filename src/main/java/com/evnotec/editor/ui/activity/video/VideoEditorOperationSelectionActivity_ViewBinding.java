/*
 * Connects VideoEditorOperationSelectionActivity to its layout: the constructor finds the
 * operation RecyclerView and the toolbar in the root view and writes them into the activity's
 * fields, keeping no reference to the activity afterwards.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotec.editor.R;

public class VideoEditorOperationSelectionActivity_ViewBinding implements Unbinder {
  public VideoEditorOperationSelectionActivity_ViewBinding(
      VideoEditorOperationSelectionActivity target, View source) {
    target.rv_videooperations = Utils.findRequiredViewAsType(source, R.id.rv_videooperation, "field 'rv_videooperations'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

    @Override
    public void unbind() {
    }
}
