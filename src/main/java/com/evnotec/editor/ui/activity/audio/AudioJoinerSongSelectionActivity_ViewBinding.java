/*
 * ButterKnife binder for AudioJoinerSongSelectionActivity. It assigns toolbar and the two-element
 * ll_data array from the root view, and unbind nulls both and drops the target; a second unbind
 * throws.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class AudioJoinerSongSelectionActivity_ViewBinding implements Unbinder {
    private AudioJoinerSongSelectionActivity target;

    public AudioJoinerSongSelectionActivity_ViewBinding(AudioJoinerSongSelectionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        // The argument order fixes the indices, ll_data at 0 and ll_empty at 1, and onPostExecute
        // depends on them.
        target.ll_data = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ll_data, "field \'ll_data\'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_empty, "field \'ll_data\'", LinearLayout.class));
    }

    @Override
    public void unbind() {
        AudioJoinerSongSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ll_data = null;
    }
}
