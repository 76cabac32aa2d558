/*
 * Runs once the video has loaded. It fits the video view to its container while keeping the aspect
 * ratio, picks an initial trim window, seeks to it and syncs the range seek bar. It then applies
 * the optional cropper, rotation, trimmer-only and audio-mix settings. The MediaPlayer and both
 * the source and laid-out sizes are stored on the editor, and the music player, if any, is rewound
 * last.
 */
package app.editor.media;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoRangeSeekBarView;

import app.media.codec.MediaUtils;

import com.google.android.exoplayer2.ExoPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final BaseVideoView editor;

    public PreparedListener(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        //here video is loaded , duration have been updated , mediaPLayer is updated
        BaseVideoView editor = this.editor;
        editor.videoMediaPlayer = mediaPlayer;
        float videoRatio = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        float i = (float) editor.videoViewContainer.getWidth() / editor.videoViewContainer.getHeight();
        ViewGroup.LayoutParams lle = editor.videoView.getLayoutParams();
        // Letterbox fit: a 1920x1080 video (ratio 1.78) in a 1080x1920 container (0.56) is
        // relatively wider, so it gets width 1080 and height 1080/1.78 = 607.
        if (videoRatio > i) {
            lle.width = editor.videoViewContainer.getWidth();
            lle.height = (int) (editor.videoViewContainer.getWidth() / videoRatio);
        } else {
            lle.width = (int) (videoRatio * editor.videoViewContainer.getHeight());
            lle.height = editor.videoViewContainer.getHeight();
        }
        editor.videoView.setLayoutParams(lle);

        editor.playView.setImageResource(R.drawable.ic_play_editor_video);

        editor.videoDuration = editor.videoView.getDuration();

        //make selected portion of video according to maximum duration
        if (editor.videoDuration >= editor.getMaxDurationInMs()) {
            editor.startPosition = (editor.videoDuration / 2) - (editor.getMaxDurationInMs() / 2);
            editor.endPosition = (editor.videoDuration / 2) + (editor.getMaxDurationInMs() / 2);
            MediaUtils.logDebug("TAG", "endingpos:" + ((float) editor.endPosition * 100) / editor.videoDuration);
            editor.rangeSeekBarView.setThumbValue(0, editor.startPosition * 100.0F / editor.videoDuration);
            editor.rangeSeekBarView.setThumbValue(1, editor.endPosition * 100.0F / editor.videoDuration);

        } else {
            // Shorter videos select the whole clip and leave the seek bar thumbs where they are.
            editor.startPosition = 0;
            editor.endPosition = editor.videoDuration;
        }

        if (editor.muteVideo) {
            editor.videoView.seekTo(0);
        } else {
            editor.videoView.seekTo(editor.startPosition);
        }

        // selectedLength starts as the full duration, not the length of the window.
        editor.selectedLength = editor.videoDuration;
        VideoRangeSeekBarView videoRangeSeekBarView = editor.rangeSeekBarView;
        // The current thumb spacing becomes the bar's minGap, and then both thumbs are reported
        // again through notifyDragEnd with their present values.
        videoRangeSeekBarView.minGap = videoRangeSeekBarView.thumbs[1].position - videoRangeSeekBarView.thumbs[0].position;

        videoRangeSeekBarView.notifyDragEnd(videoRangeSeekBarView, 0, videoRangeSeekBarView.thumbs[0].value);
        videoRangeSeekBarView.notifyDragEnd(videoRangeSeekBarView, 1, videoRangeSeekBarView.thumbs[1].value);
        // ovW/ovH keep the source pixel size and layW/layH keep the fitted on-screen size.
        editor.ovW = mediaPlayer.getVideoWidth();
        editor.ovH = mediaPlayer.getVideoHeight();
        editor.layW = lle.width;
        editor.layH = lle.height;
        MediaUtils.logDebug("TAG", "videodetails:onprep:w:" + mediaPlayer.getVideoWidth());
        MediaUtils.logDebug("TAG", "videodetails:onprep:h:" + mediaPlayer.getVideoHeight());

        editor.onTrimRangeChanged(editor.startPosition, editor.endPosition);
        editor.onProgressChanged(0);
        if (editor.onVideoTrimmer != null) {
            editor.onVideoTrimmer.onPlay();
        }
        if (editor.showCropper) {
            int width = lle.width;
            int height = lle.height;

            editor.cropper.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER;
            editor.cropper.setLayoutParams(params);


            // The cropper gets a blank ARGB bitmap matching the fitted video size and is centred
            // in the container like the video.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            editor.cropper.setImageBitmap(bitmap);
        }
        if (editor.rotationEnable) {
            editor.extractFrame(100);

            editor.rotateView.setVisibility(View.VISIBLE);

        }
        if (editor.shoOnlyTrimmer) {
            editor.videoViewContainer.setVisibility(View.GONE);
        }

        if (editor.audioVideoMixer) {
            MediaPlayer videoMediaPlayer = editor.videoMediaPlayer;
            // videoMediaPlayer was set at the top of this method; videoMute picks volume 0 or 1
            // for both channels.
            if (videoMediaPlayer != null) {
                videoMediaPlayer.setVolume(editor.videoMute ? 0f : 1f, editor.videoMute ? 0f : 1f);
            }
        }
        ExoPlayer musicPlayer = editor.musicPlayer;
        if (editor.musicPlayer != null) {
            musicPlayer.seekTo(0L);
        }
    }
}
