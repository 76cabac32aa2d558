package app.video.listeners;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

import app.util.AdUtils;

public class AddWatermarkImageLoadListener implements e.d.a.q.e_2 {

    public final VideoAddWatermarkActivity activity;

    public AddWatermarkImageLoadListener(VideoAddWatermarkActivity activity) {
        this.activity= activity;
    }

    @Override
    public boolean b(e.d.a.m.u.r e, Object model, e.d.a.q.j.h_2 target, boolean isFirstResource) {
        // Returns false; nothing is done when the load fails.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, e.d.a.q.j.h_2 target, e.d.a.m.a dataSource, boolean isFirstResource) {
        // resource must be a Drawable, or the cast throws. A drawable with no intrinsic size
        // reports -1, which LayoutParams reads as MATCH_PARENT.
        activity.watermarkSize[0] = ((Drawable) resource).getIntrinsicWidth();
        activity.watermarkSize[1] = ((Drawable) resource).getIntrinsicHeight();
        AdUtils.appendAndLog(AdUtils.newStringBuilder("width:w:").append(activity.watermarkSize[0]).append(":h:"), activity.watermarkSize[1], activity.tag);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.watermarkSize[0], activity.watermarkSize[1]);
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16), which centres the view
        // in its frame.
        params.gravity = 17;
        activity.sv.setLayoutParams(params);
        return false;
    }
}
