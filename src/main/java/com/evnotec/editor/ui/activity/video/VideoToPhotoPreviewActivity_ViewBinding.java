/*
 * Holds the view lookups that ButterKnife.bind runs for VideoToPhotoPreviewActivity. ButterKnife
 * finds this class by the target's class name plus the _ViewBinding suffix. Each found view is
 * stored straight into the activity's public fields. Every lookup is required: a missing id, or a
 * view of another type, throws IllegalStateException naming the field from the quoted string.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class VideoToPhotoPreviewActivity_ViewBinding implements Unbinder {
  public VideoToPhotoPreviewActivity_ViewBinding(VideoToPhotoPreviewActivity target, View source) {
    target.rv_photolist = Utils.findRequiredViewAsType(source, R.id.rv_photolist, "field 'rv_photolist'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_singleImagePreview = Utils.findRequiredViewAsType(source, R.id.ll_singlepreview, "field 'll_singleImagePreview'", FrameLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.vp_preview = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'vp_preview'", ViewPager2.class);
    // tv_current and tv_total become one array, with current at index 0 and total at index 1. Both
    // lookups are required, so the null filtering never removes either one.
    target.tv_page = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_page'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_page'", TextView.class));
  }

  @Override
  public void unbind() {
  }
}
