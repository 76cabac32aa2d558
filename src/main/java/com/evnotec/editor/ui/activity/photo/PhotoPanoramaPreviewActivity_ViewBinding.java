/*
 * Connects the eight view fields of PhotoPanoramaPreviewActivity to the views in its layout, and
 * disconnects them later. The constructor looks up each id under source and casts it to the
 * field's type; the quoted field description is used in the error when a required view is missing
 * or has the wrong type. unbind sets the same eight fields back to null.
 */
package com.evnotec.editor.ui.activity.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotec.editor.R;

public class PhotoPanoramaPreviewActivity_ViewBinding implements Unbinder {
    private PhotoPanoramaPreviewActivity target;

    /**
     * source is the view tree searched; the activity passes its window's decor view.
     */
    public PhotoPanoramaPreviewActivity_ViewBinding(PhotoPanoramaPreviewActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.save_image = Utils.findRequiredViewAsType(source, R.id.save_images, "field 'save_image'", TextView.class);
        target.share_post = Utils.findRequiredViewAsType(source, R.id.share_post, "field 'share_post'", LinearLayout.class);
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
        target.image_layout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", LinearLayout.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PhotoPanoramaPreviewActivity target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.save_image = null;
        target.share_post = null;
        target.layoutDots = null;
        target.image_layout = null;
        target.count = null;
        target.ll_count = null;
        target.toolbar = null;
    }
}
