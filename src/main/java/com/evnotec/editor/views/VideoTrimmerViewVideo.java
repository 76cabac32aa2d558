package com.evnotec.editor.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnotec.editor.R;

import app.editor.media.BaseVideoView;
import app.media.codec.MediaUtils;

/**
 * The video trimmer of the video and audio screens: plays the video, shows its thumbnails under a
 * two-thumb range bar, reports the chosen range to its VideoPlayerCallback, and can show a crop
 * rectangle over the video.
 */
public class VideoTrimmerViewVideo extends BaseVideoView {

    public boolean isMusicAdded;

    public VideoTrimmerViewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTrimmerViewVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_video_trimmer, this, true);
    }

    @Override
    public VideoRangeSeekBarView getRangeSeekBarView() {
        return findViewById(R.id.handlerTop);
    }

    @Override
    public View getVideoViewContainer() {
        return findViewById(R.id.layout_surface_view);
    }

    @Override
    public VideoView getVideoView() {
        return findViewById(R.id.video_loader);
    }

    @Override
    public ImageView getPlayView() {
        return findViewById(R.id.icon_video_play);
    }

    @Override
    public View getTimeInfoContainer() {
        return findViewById(R.id.timeText);
    }

    @Override
    public VideoTimeLineView getTimeLineView() {
        return findViewById(R.id.timeLineView);
    }

    @Override
    public VideoCropperImageView getCropper() {
        return findViewById(R.id.cropper);
    }

    @Override
    public void onFileSizeKnown(long fileSize) {
        ((TextView) findViewById(R.id.textSize)).setText(MediaUtils.formatFileSize(fileSize));
    }

    @Override
    public void onProgressChanged(int time) {
        ((TextView) findViewById(R.id.textTimeSelection)).setText(MediaUtils.formatDuration(time));
    }

    @Override
    public void onTrimRangeChanged(int start, int end) {
        ((TextView) findViewById(R.id.trimTimeRangeTextView)).setText(MediaUtils.formatDuration(start) + " - " + MediaUtils.formatDuration(end));
    }

    /**
     * Starts over on the video just set: the whole range up to the maximum duration is selected
     * and playback starts from the range start.
     */
    public void initialize() {
        startPosition = 0;
        endPosition = getMaxDurationInMs();
        selectedLength = endPosition;
        seekToStart = true;
        playView.setImageResource(R.drawable.ic_play_editor_video);
        onTrimRangeChanged(startPosition, endPosition);
        onProgressChanged(0);
    }

    public void setCropEnabled(boolean enabled) {
        cropper.cropOverlay.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCropRatio(boolean fixedAspect, int aspectX, int aspectY) {
        cropper.cropOverlay.setAspect(fixedAspect, aspectX, aspectY);
    }

    /**
     * The crop rectangle in the video's own pixels, as {width, height, y, x}: the cropper shows
     * the video at its laid-out size layW x layH, the video is ovW x ovH.
     */
    public int[] getCropRectangle() {
        RectF rect = cropper.getActualCropRect();
        float scaleX = (float) ovW / layW;
        float scaleY = (float) ovH / layH;
        return new int[]{Math.round(rect.width() * scaleX), Math.round(rect.height() * scaleY),
                Math.round(rect.top * scaleY), Math.round(rect.left * scaleX)};
    }
}
