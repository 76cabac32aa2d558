package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

/**
 * Fills the activity fields from the given root view. The ll_data array order matters: index 0 is
 * R.id.ll_data and index 1 is R.id.ll_empty, and AudioConverterActivity relies on that order.
 */
public class AudioConverterActivity_ViewBinding implements Unbinder {
    public AudioConverterActivity_ViewBinding(AudioConverterActivity audioConverterActivity, View view) {
        audioConverterActivity.list = a.b(view, R.id.list, "field 'list'", RecyclerView.class);
        audioConverterActivity.search = a.b(view, R.id.search, "field 'search'", EditText.class);
        audioConverterActivity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        audioConverterActivity.ll_data = a.a(new LinearLayout[]{
                a.b(view, R.id.ll_data, "field 'll_data'", LinearLayout.class),
                a.b(view, R.id.ll_empty, "field 'll_data'", LinearLayout.class)});
    }
}
