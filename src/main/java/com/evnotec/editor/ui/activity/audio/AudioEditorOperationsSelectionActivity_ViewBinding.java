package com.evnotec.editor.ui.activity.audio;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

/**
 * Fills the toolbar and the operations RecyclerView from the given root view. Both fields are null
 * until ButterKnife runs this in onCreate.
 */
public class AudioEditorOperationsSelectionActivity_ViewBinding implements Unbinder {
    public AudioEditorOperationsSelectionActivity_ViewBinding(AudioEditorOperationsSelectionActivity audioEditorOperationsSelectionActivity, View view) {
        audioEditorOperationsSelectionActivity.rv_videooperations = a.b(view, R.id.rv_videooperation, "field 'rv_videooperations'", RecyclerView.class);
        audioEditorOperationsSelectionActivity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
