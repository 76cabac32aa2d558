/*
 * Binds the list, search box, toolbar and the two-element data/empty layout array of an
 * AudioConverterActivity to views under the given root, and clears those fields on unbind.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class AudioConverterActivity_ViewBinding implements Unbinder {
    private AudioConverterActivity target;

    public AudioConverterActivity_ViewBinding(AudioConverterActivity audioConverterActivity, View view) {
        this.target = audioConverterActivity;
        // findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout
        // change fails here rather than later.
        audioConverterActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        audioConverterActivity.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", EditText.class);
        audioConverterActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The array order must stay ll_data then ll_empty, because the activity reads index 0 as
        // the list layout and index 1 as the empty layout.
        audioConverterActivity.ll_data = Utils.arrayFilteringNull(new LinearLayout[]{
                Utils.findRequiredViewAsType(view, R.id.ll_data, "field 'll_data'", LinearLayout.class),
                Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'll_data'", LinearLayout.class)});
    }

    @Override
    public void unbind() {
        AudioConverterActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.search = null;
        target.toolbar = null;
        target.ll_data = null;
    }
}
