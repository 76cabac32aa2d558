/*
 * Binds the operations grid and toolbar of an AudioEditorOperationsSelectionActivity to views
 * under the given root, and nulls both on unbind.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class AudioEditorOperationsSelectionActivity_ViewBinding implements Unbinder {
    private AudioEditorOperationsSelectionActivity target;

    public AudioEditorOperationsSelectionActivity_ViewBinding(AudioEditorOperationsSelectionActivity audioEditorOperationsSelectionActivity, View view) {
        this.target = audioEditorOperationsSelectionActivity;
        // Throws if rv_videooperation is missing or is not a RecyclerView, so a layout change
        // fails at bind time.
        audioEditorOperationsSelectionActivity.rv_videooperations = Utils.findRequiredViewAsType(view, R.id.rv_videooperation, "field 'rv_videooperations'", RecyclerView.class);
        audioEditorOperationsSelectionActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AudioEditorOperationsSelectionActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_videooperations = null;
        target.toolbar = null;
    }
}
