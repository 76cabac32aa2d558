/*
 * ButterKnife binder for AudioJoinerActivity. The constructor looks up recyclerView, imageView and
 * toolbar in the given root view and assigns them to the target, and unbind nulls them and drops
 * the target.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class AudioJoinerActivity_ViewBinding implements Unbinder {
    private AudioJoinerActivity target;

    public AudioJoinerActivity_ViewBinding(AudioJoinerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field \'recyclerView\'", RecyclerView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_merge, "field \'imageView\'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AudioJoinerActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.imageView = null;
        target.toolbar = null;
    }
}
