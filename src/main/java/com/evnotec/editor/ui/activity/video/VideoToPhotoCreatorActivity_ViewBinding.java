/*
 * Fills the view fields of VideoToPhotoCreatorActivity from a root view, one lookup per field, in
 * the form ButterKnife.bind finds by class-name convention and calls with the target and source
 * view. Each single field is found by its layout ID and checked against the field's type; the two
 * array fields are built from two lookups each, in the same order as the activity's annotations.
 * unbind leaves every field as it was.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;

/*
======================================================================
  VIEW BINDING CLASS
======================================================================
*/
public class VideoToPhotoCreatorActivity_ViewBinding
        implements Unbinder
{
    /**
     * Each findRequiredViewAsType throws if the ID is missing under source or the view has another
     * type; the quoted text names the field in that error.
     */
    public VideoToPhotoCreatorActivity_ViewBinding(
            VideoToPhotoCreatorActivity target,
            View source)
    {
        super();
        target.baseVideoPlayer =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.baseplayerview,
                        "field 'baseVideoPlayer'",
                        VideoView.class
                );
        target.tv_framecount =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tv_frame,
                        "field 'tv_framecount'",
                        TextView.class
                );
        target.sb_fps =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.sb_fps,
                        "field 'sb_fps'",
                        SeekBar.class
                );
        target.tv_currentIndex =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tv_currentindex,
                        "field 'tv_currentIndex'",
                        TextView.class
                );
        target.sb_index =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.sb_index,
                        "field 'sb_index'",
                        SeekBar.class
                );
        target.iv_framepreview =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.iv_framepreview,
                        "field 'iv_framepreview'",
                        ImageView.class
                );
        target.btn_videocapture =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.btn_videocapture,
                        "field 'btn_videocapture'",
                        TextView.class
                );
        target.toolbar =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.toolbar,
                        "field 'toolbar'",
                        Toolbar.class
                );
        target.sw_currentvideoframe =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.sw_currentvideoframe,
                        "field 'sw_currentvideoframe'",
                        SwitchCompat.class
                );
        target.ll_currentvideoframe =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.ll_currentvideoframe,
                        "field 'll_currentvideoframe'",
                        LinearLayout.class
                );
        target.iv_playpause =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.iv_playpause,
                        "field 'iv_playpause'",
                        ImageView.class
                );
        target.tl =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tl,
                        "field 'tl'",
                        VideoTimeLineView.class
                );
        // The range bar is bound from R.id.sb, a different name from the field.
        target.sb_range =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.sb,
                        "field 'sb_range'",
                        RangeSeekBar.class
                );
        // Despite the field name, the view under R.id.tv_capture is looked up as a TextView.
        target.iv_capture =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tv_capture,
                        "field 'iv_capture'",
                        TextView.class
                );
        // Range first, single second, so ll_edit[0] is the range panel and ll_edit[1] the single
        // panel; required lookups throw rather than return null, so the array has both entries.
        target.ll_edit =
                Utils.arrayFilteringNull(
                        Utils.findRequiredViewAsType(
                                source,
                                R.id.ll_edit_range,
                                "field 'll_edit'",
                                LinearLayout.class
                        ),
                        Utils.findRequiredViewAsType(
                                source,
                                R.id.ll_edit_single,
                                "field 'll_edit'",
                                LinearLayout.class
                        ));
        // The same order as the annotation, so rb_operation[0] is the range button and matches
        // listener index 0 in the activity.
        target.rb_operation =
                Utils.arrayFilteringNull(
                        Utils.findRequiredViewAsType(
                                source,
                                R.id.rb_range,
                                "field 'rb_operation'",
                                RadioButton.class
                        ),
                        Utils.findRequiredViewAsType(
                                source,
                                R.id.rb_single,
                                "field 'rb_operation'",
                                RadioButton.class
                        ));
    }

    @Override
    public void unbind()
    {
        // The bound views are not released here.
    }
}
