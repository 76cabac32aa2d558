package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class PhotoPositionClickListener implements View.OnClickListener {

    public final VideoToPhotoCreatorActivity activity;

    public PhotoPositionClickListener(VideoToPhotoCreatorActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        // The product is formed in float. Position 2500 of duration 10000 with 40 frames gives
        // frame 10.
        activity.currentFrameIndex = (int) (((float) activity.baseVideoPlayer.getCurrentPosition() * activity.frameCount) / activity.videoDuration);
    }
}
