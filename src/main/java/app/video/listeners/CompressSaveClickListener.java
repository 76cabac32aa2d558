/*
 * Saves the values chosen on the compress settings dialog when the button is clicked. spareIntI,
 * set by the bitrate seek listener, and spareIntJ, set by the scale seek listener, are copied into
 * the activity's static custom percent fields. Both values are then logged and the dialog is
 * closed.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import app.util.AdUtils;
import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

public class CompressSaveClickListener implements View.OnClickListener {
    public final VideoCompreessActivity compressActivity;
    public final Dialog dialog;

    public CompressSaveClickListener(VideoCompreessActivity compreessVideo, Dialog save) {
        compressActivity = compreessVideo;
        dialog = save;
    }

    @Override
    public void onClick(View v) {
        // These targets are static, so the saved percents stay after this activity instance is
        // gone; if a bar never moved, whatever the spare field already held is copied.
        VideoCompreessActivity.customBitratePercent = compressActivity.spareIntI;
        VideoCompreessActivity.customResolutionPercent = compressActivity.spareIntJ;
        String tag = compressActivity.logTag;
        AdUtils.appendAndLog(AdUtils.newStringBuilder("saved:b:"),  compressActivity.spareIntI, tag);
        AdUtils.appendAndLog(AdUtils.newStringBuilder("saved:r:"), compressActivity.spareIntJ, compressActivity.logTag);
        dialog.dismiss();
    }
}
