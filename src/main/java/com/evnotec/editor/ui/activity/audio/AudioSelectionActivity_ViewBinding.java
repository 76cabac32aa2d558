/*
 * Assigns AudioSelectionActivity's annotated view fields from a given root view and later clears
 * them; ButterKnife.bind uses this class for that activity. All lookups happen in the constructor,
 * and unbind may be called once afterward.
 */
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

import butterknife.internal.Utils;

public class AudioSelectionActivity_ViewBinding implements Unbinder {
    private AudioSelectionActivity target;

    public AudioSelectionActivity_ViewBinding(AudioSelectionActivity target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, when its id is missing or the view has another
        // type, so the layout must contain every id used here.
        target.list = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.search = (EditText) Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_count = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.ll_selection = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_selection, "field 'll_selection'", LinearLayout.class);
        target.ll_next = (CardView) Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'll_next'", CardView.class);
        // The array holds ll_empty at index 0 and ll_music at index 1, the order the activity's
        // visibility code relies on.
        target.ll_data = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_data'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'll_data'", LinearLayout.class));
    }

    @Override
    public void unbind() {
        AudioSelectionActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.search = null;
        target.toolbar = null;
        target.tv_count = null;
        target.ll_selection = null;
        target.ll_next = null;
        target.ll_data = null;
    }
}
