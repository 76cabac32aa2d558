/*
 * Binds views of the compression screen onto fields of VideoCompreessActivity, with one required
 * lookup per id in the source view. Each lookup throws IllegalStateException naming the quoted
 * field when the id is absent or the view is not of the given class, so the layout must hold every
 * listed id with a matching type. The quoted names serve only those error messages. The views fall
 * into groups: the custom resolution area, the name-dialog views, two seek bars with percentage
 * labels, four option rows with titles, texts and images, labels for size, bitrate, width and
 * height, a pager and two handle views.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotec.editor.R;

public class VideoCompreessActivity_ViewBinding implements Unbinder {
    /**
     * Lookups run in this order, so when several ids are missing, the exception reports the
     * earliest one in this list.
     */
    public VideoCompreessActivity_ViewBinding(VideoCompreessActivity target, View source) {
        target.ll_custom_resolution = Utils.findRequiredViewAsType(source, R.id.ll_custom_resolution, "field 'll_custom_resolution'", LinearLayout.class);
        // Five name-dialog views: three LinearLayouts, an EditText and a CheckBox.
        target.ll_name_dialog_view = Utils.findRequiredViewAsType(source, R.id.ll_name_dialog_view, "field 'll_name_dialog_view'", LinearLayout.class);
        target.ll_cancel_namedialog = Utils.findRequiredViewAsType(source, R.id.ll_cancel_namedialog, "field 'll_cancel_namedialog'", LinearLayout.class);
        target.ll_save_title_dilaog = Utils.findRequiredViewAsType(source, R.id.ll_save_title_dilaog, "field 'll_save_title_dilaog'", LinearLayout.class);
        target.et_video_name_multiple = Utils.findRequiredViewAsType(source, R.id.et_video_name_multiple, "field 'et_video_name_multiple'", EditText.class);
        target.cb_set_default_name = Utils.findRequiredViewAsType(source, R.id.cb_set_default_name, "field 'cb_set_default_name'", CheckBox.class);
        target.rl_videochanger = Utils.findRequiredViewAsType(source, R.id.rl_videochanger, "field 'rl_videochanger'", RelativeLayout.class);
        // Two seek bars, each paired with one of the percentage TextViews bound right after them.
        target.custom_seekbar_multiple = Utils.findRequiredViewAsType(source, R.id.custom_seekbar_multiple, "field 'custom_seekbar_multiple'", SeekBar.class);
        target.bitrate_seekbar_custom = Utils.findRequiredViewAsType(source, R.id.bitrate_seekbar_custom, "field 'bitrate_seekbar_custom'", SeekBar.class);
        target.customseekbar_percentage = Utils.findRequiredViewAsType(source, R.id.customseekbar_percentage, "field 'customseekbar_percentage'", TextView.class);
        target.custom_bitrate_percentage = Utils.findRequiredViewAsType(source, R.id.custom_bitrate_percentage, "field 'custom_bitrate_percentage'", TextView.class);
        // Four option rows, small, medium, high and custom, each a LinearLayout; their titles and
        // texts follow, and no text view is bound for the custom row.
        target.ll_small_file_multiple = Utils.findRequiredViewAsType(source, R.id.ll_small_file_multiple, "field 'll_small_file_multiple'", LinearLayout.class);
        target.ll_medium_file_compress_multiple = Utils.findRequiredViewAsType(source, R.id.ll_medium_file_compress_multiple, "field 'll_medium_file_compress_multiple'", LinearLayout.class);
        target.ll_high_compress_multiple = Utils.findRequiredViewAsType(source, R.id.ll_high_compress_multiple, "field 'll_high_compress_multiple'", LinearLayout.class);
        target.ll_custom_compress_multiple = Utils.findRequiredViewAsType(source, R.id.ll_custom_compress_multiple, "field 'll_custom_compress_multiple'", LinearLayout.class);
        target.small_file_text_multiple = Utils.findRequiredViewAsType(source, R.id.small_file_text_multiple, "field 'small_file_text_multiple'", TextView.class);
        target.small_file_title_multiple = Utils.findRequiredViewAsType(source, R.id.small_file_title_multiple, "field 'small_file_title_multiple'", TextView.class);
        target.medium_file_text_multiple = Utils.findRequiredViewAsType(source, R.id.medium_file_text_multiple, "field 'medium_file_text_multiple'", TextView.class);
        target.medium_file_title_multiple = Utils.findRequiredViewAsType(source, R.id.medium_file_title_multiple, "field 'medium_file_title_multiple'", TextView.class);
        target.large_file_title_multiple = Utils.findRequiredViewAsType(source, R.id.large_file_title_multiple, "field 'large_file_title_multiple'", TextView.class);
        target.large_file_text_multiple = Utils.findRequiredViewAsType(source, R.id.large_file_text_multiple, "field 'large_file_text_multiple'", TextView.class);
        target.custom_file_title_multiple = Utils.findRequiredViewAsType(source, R.id.custom_file_title_multiple, "field 'custom_file_title_multiple'", TextView.class);
        // One ImageView per option row, in the same small-to-custom order; the ids carry rbn, but
        // they are looked up as ImageView.
        target.rbn_low_compress_multiple = Utils.findRequiredViewAsType(source, R.id.rbn_low_compress_multiple, "field 'rbn_low_compress_multiple'", ImageView.class);
        target.rbn_medium_compress_multiple = Utils.findRequiredViewAsType(source, R.id.rbn_medium_compress_multiple, "field 'rbn_medium_compress_multiple'", ImageView.class);
        target.rbn_high_compress_multiple = Utils.findRequiredViewAsType(source, R.id.rbn_high_compress_multiple, "field 'rbn_high_compress_multiple'", ImageView.class);
        target.rbn_custom_compress_multiple = Utils.findRequiredViewAsType(source, R.id.rbn_custom_compress_multiple, "field 'rbn_custom_compress_multiple'", ImageView.class);
        // Four TextViews for size, bitrate, width and height.
        target.video_size_multiple = Utils.findRequiredViewAsType(source, R.id.video_size_multiple, "field 'video_size_multiple'", TextView.class);
        target.video_bitrate_multiple = Utils.findRequiredViewAsType(source, R.id.video_bitrate_multiple, "field 'video_bitrate_multiple'", TextView.class);
        target.video_width_multiple = Utils.findRequiredViewAsType(source, R.id.video_width_multiple, "field 'video_width_multiple'", TextView.class);
        target.videoheight_multiple = Utils.findRequiredViewAsType(source, R.id.videoheight_multiple, "field 'videoheight_multiple'", TextView.class);
        target.compress_multiple = Utils.findRequiredViewAsType(source, R.id.compress_multiple, "field 'compress_multiple'", LinearLayout.class);
        // The id is spelled Viewpager while the field is viewPager; the lookup goes by id.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.Viewpager, "field 'viewPager'", ViewPager2.class);
        // Held only in a local, yet the lookup still throws if the id is missing, so the layout
        // must keep this view.
        NestedScrollView nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview_multiple, "field 'nestedscrollview_multiple'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Both lookups are required, so iv_handle always holds two LinearLayouts: index 0 from
        // iv_previous and index 1 from iv_next.
        target.iv_handle = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_previous, "field 'iv_handle'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_handle'", LinearLayout.class));
    }

    @Override
    public void unbind() {
    }
}
