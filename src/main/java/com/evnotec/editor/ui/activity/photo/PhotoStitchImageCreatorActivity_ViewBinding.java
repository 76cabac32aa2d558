/*
 * Looks up each required view by id in the source view and stores it in the matching field of the
 * stitch creator; a missing view or one of the wrong type fails at that point. unbind clears the
 * same fields and may run only once per binding.
 */
package com.evnotec.editor.ui.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotec.editor.R;

/**
 * Binds the stitch creator's views by the ids of its @BindView fields; rl_orinent holds the
 * vertical panel first and the horizontal one second.
 */
public class PhotoStitchImageCreatorActivity_ViewBinding implements Unbinder {
    private PhotoStitchImageCreatorActivity target;

    public PhotoStitchImageCreatorActivity_ViewBinding(PhotoStitchImageCreatorActivity target, View source) {
        this.target = target;
        // The quoted text names the field in the error raised when the view cannot be found or
        // cast.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.arrangeimages = Utils.findRequiredViewAsType(source, R.id.arrangeimages, "field 'arrangeimages'", RelativeLayout.class);
        target.oriantation = Utils.findRequiredViewAsType(source, R.id.oriantation, "field 'oriantation'", RelativeLayout.class);
        target.addimages = Utils.findRequiredViewAsType(source, R.id.addimages, "field 'addimages'", ImageView.class);
        target.iv_vertical = Utils.findRequiredViewAsType(source, R.id.iv_vertical, "field 'iv_vertical'", ImageView.class);
        target.iv_horizontal = Utils.findRequiredViewAsType(source, R.id.iv_horizontal, "field 'iv_horizontal'", ImageView.class);
        target.rl_orinent = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.rl_vertical, "field 'rl_orinent'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_horizontal, "field 'rl_orinent'", RelativeLayout.class));
    }

    @Override
    public void unbind() {
        PhotoStitchImageCreatorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its target before the fields are cleared, so a second call finds null
        // and throws at the check above.
        this.target = null;
        target.toolbar = null;
        target.arrangeimages = null;
        target.oriantation = null;
        target.addimages = null;
        target.iv_vertical = null;
        target.iv_horizontal = null;
        target.rl_orinent = null;
    }
}
