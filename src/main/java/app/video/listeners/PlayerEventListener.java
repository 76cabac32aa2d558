/*
 * Keeps the split screen restartable when playback ends. The activity pauses, the splitter view
 * scrolls to position 0 and the player seeks to 0, so the next play starts from the beginning.
 * Every other override here either has an empty body or calls the Player.EventListener default of
 * the same name, so none of them changes screen state.
 */
package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

/**
 * Player listener for the split screen. Only the playback-state callback does work; the rest are
 * empty or forward to the interface defaults.
 */
public class PlayerEventListener implements Player.EventListener {
    public final VideoSplitActivity activity;

    public PlayerEventListener(VideoSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4: playback ended
        if (playbackState == 4) {
            // Both the drawn splitter position and the player position go back to 0, so what the
            // user sees matches where playback resumes.
            activity.pausePlayback();
            activity.vspliter.scrollToPlayPosition(0L);
            activity.player.seekTo(0L);
        }
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        // Calling the interface default keeps its behaviour while the method is still declared
        // here.
        Player.EventListener.super.onStaticMetadataChanged(list);
    }

    /**
     * An empty body ignores this timeline callback; the two-argument version below forwards to the
     * default instead.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onRepeatModeChanged(int value) {
    }

    /**
     * Playback errors get no handling here, so a failed playback leaves the split screen as it
     * was.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {
        Player.EventListener.super.onIsLoadingChanged(flag);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    /**
     * This state callback only forwards to the default, so the end-of-playback reset happens
     * solely in onPlayerStateChanged.
     */
    @Override
    public void onPlaybackStateChanged(int value) {
        Player.EventListener.super.onPlaybackStateChanged(value);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean flag, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(flag, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }

    // Not a listener method in the served ExoPlayer 2.14; kept as a plain method.
    public void onExperimentalOffloadSchedulingEnabledChanged(boolean flag) {
        
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(value);
    }

    // Not a listener method in the served ExoPlayer 2.14; kept as a plain method.
    public void onExperimentalSleepingForOffloadChanged(boolean flag) {
        
    }

    /**
     * An empty body ignores loading changes; onIsLoadingChanged above forwards to the default
     * instead.
     */
    @Override
    public void onLoadingChanged(boolean flag) {
    }

    @Override
    public void onIsPlayingChanged(boolean flag) {
        Player.EventListener.super.onIsPlayingChanged(flag);
    }

    /**
     * Position jumps are ignored, so the splitter is only moved back to 0 at the end of playback.
     */
    @Override
    public void onPositionDiscontinuity(int value) {
    }
}
