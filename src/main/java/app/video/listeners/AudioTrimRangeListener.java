/*
 * Handles drags on the audio mixer's music trim range bar. Starting a drag pauses playback and
 * rewinds both players. Each value change stores the left and right bounds in milliseconds. They
 * go into the activity's musicTrimRange array, its two trim labels and the mixer's musicStartTime
 * and musicEndTime. A media item clipped to those bounds is then loaded into musicPlayer.
 */
package app.video.listeners;

import android.net.Uri;

import app.media.codec.MediaUtils;
import com.google.android.exoplayer2.MediaItem;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;
import app.util.AdUtils;

public class AudioTrimRangeListener implements RangeSeekBar.SeekBarChangeListener{


    private final VideoAudioMixerActivity activity;

    public AudioTrimRangeListener(VideoAudioMixerActivity activity){
        this.activity = activity;
    }


    @Override
    public void onStartedSeeking() {

        // Playback pauses and the video returns to startPosition; musicPlayer is used only when
        // it is non-null.
        activity.vt_audiovideomixer.pausePlayback();
        activity.vt_audiovideomixer.videoView.seekTo(activity.vt_audiovideomixer.startPosition);
        if (activity.vt_audiovideomixer.musicPlayer != null) {
            // Position 0 of a clipped item is the clip start, so music restarts at the trim start.
            activity.vt_audiovideomixer.musicPlayer.seekTo(0L);
        }

    }

    @Override
    public void onValueChanged(int left, int right) {
        AdUtils.logConcat("left:",left, activity.logTag);
        AdUtils.logConcat("right:",right, activity.logTag);

        activity.vt_audiovideomixer.pausePlayback();
        activity.musicTrimRange[0] = left;
        activity.musicTrimRange[1] = right;
        activity.tv_audio_trim[0].setText(MediaUtils.formatDuration(left));
        activity.tv_audio_trim[1].setText(MediaUtils.formatDuration(right));

        // These mirror musicTrimRange, so the mixer and the labels always show the same bounds.
        activity.vt_audiovideomixer.musicStartTime = left;
        activity.vt_audiovideomixer.musicEndTime = right;

        // Any exception here is printed and swallowed, including one from a null musicPlayer or an
        // unparseable audioPath, so the drag handling itself goes on.
        try {
            MediaItem mediaItem =
                    new MediaItem.Builder()
                            .setUri(Uri.parse(activity.vt_audiovideomixer.audioPath))
                            .setClipStartPositionMs(left)
                            .setClipEndPositionMs(right)
                            .build();
            activity.vt_audiovideomixer.musicPlayer.setMediaItem(mediaItem);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onStoppedSeeking() {

    }
}
