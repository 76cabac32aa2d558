package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;

public class VideoToPhotoShareClickListener implements View.OnClickListener {

    public final VideoToPhotoPreviewActivity activity;

    public VideoToPhotoShareClickListener(VideoToPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Share swaps the single-image preview for the photo list and keeps the share button only in
     * multiple mode.
     */
    @Override
    public void onClick(View view) {
        this.activity.iv_share.setVisibility(this.activity.isMultiple ? View.VISIBLE : View.GONE);
        this.activity.ll_singleImagePreview.setVisibility(View.GONE);
        this.activity.rv_photolist.setVisibility(View.VISIBLE);
    }
}
