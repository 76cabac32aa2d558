package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

/**
 * Fills the activity's bound fields from the inflated view tree.
 */
public class AudioSelectionActivity_ViewBinding implements Unbinder {
    public AudioSelectionActivity_ViewBinding(AudioSelectionActivity target, View source) {
        target.list = (RecyclerView) a.b(source, R.id.list, "field 'list'", RecyclerView.class);
        target.search = (EditText) a.b(source, R.id.search, "field 'search'", EditText.class);
        target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_count = (TextView) a.b(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.ll_selection = (LinearLayout) a.b(source, R.id.ll_selection, "field 'll_selection'", LinearLayout.class);
        target.ll_next = (CardView) a.b(source, R.id.ll_next, "field 'll_next'", CardView.class);
        // ll_empty goes first and ll_music second. The activity's show/hide code depends on this
        // order for indexes 0 and 1.
        target.ll_data = a.a(a.b(source, R.id.ll_empty, "field 'll_data'", LinearLayout.class), a.b(source, R.id.ll_music, "field 'll_data'", LinearLayout.class));
    }
}
