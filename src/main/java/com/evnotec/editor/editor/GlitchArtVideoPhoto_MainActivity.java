/*
 * Edits the video whose path comes in the "uri" extra: ExoPlayer plays it into a GL view with a
 * GlitchFilter while the user records glitch effect ranges, places timed image and text stickers,
 * adds music clips, picks an output ratio and trims. A single-thread executor posts a message
 * every 10 ms to PlaybackHandler, which keeps the timelines, stickers, music clips and filter in
 * step with the playhead. Saving writes each sticker to a PNG in turn and then starts Mp4Composer;
 * runFfmpegCommand ends the save once isExportPending is set. Stickers and clips live in static
 * lists that onCreate clears.
 */
package com.evnotec.editor.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.Rotation;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.evnotec.editor.GlitchArtVideoPhotoPlayerActivityAfterSave;
import com.evnotec.editor.R;
import com.evnotec.editor.editor.customview.DefaultTimeline.Default_TimelineView;
import com.evnotec.editor.editor.customview.EffectTimeline.GlitchArtVideoPhoto_Editor_EffectTimelineView;
import com.evnotec.editor.editor.customview.MusicTimeline.GlitchArtVideoPhoto_Editor_MusicTimelineView;
import com.evnotec.editor.editor.customview.StickerTimeline.GlitchArtVideoPhoto_Editor_TimelineView;
import com.evnotec.editor.editor.customview.TrimmerTimeline.GlitchArtVideoPhoto_Editor_TrimmerTimelineView;
import com.evnotec.editor.editor.player.GlitchArtVideoPhoto_Editor_GPUPlayerView;

import app.ui.textinput.ImageStickerView;
import app.ui.textinput.InputDialog;
import app.ui.textinput.TextStickerView;
import app.sticker.adapter.StickerAdapter;
import app.sticker.adapter.StickerCategoryAdapter;
import app.editor.export.AdDismissCallback;
import app.editor.export.AdLoadListener;
import app.editor.export.DismissDialogListener;
import app.editor.export.DurationCapture;
import app.editor.export.EffectTimelineTouchListener;
import app.editor.export.ExitClickListener;
import app.editor.export.FfmpegExportTask;
import app.editor.export.MusicTimelineTouchListener;
import app.editor.export.StickerTimelineTouchListener;
import app.editor.export.TrimmerTimelineTouchListener;
import editor.filter.ui.FilterAdapter;
import editor.filter.ui.FontAdapter;
import editor.filter.ui.RatioAdapter;
import app.audio.trim.TrimAdapter;
import app.audio.trim.TrimFragment;
import editor.aspect.AspectRatio;
import editor.aspect.TimeSegment;
import editor.aspect.VideoThumbnailLoader;
import editor.timeline.shared.EditorActivityBinder;
import editor.timeline.start.TimelineStartController;
import editor.timeline.start.TimelineStartListener;
import editor.timeline.middle.TimelineMiddleController;
import editor.timeline.middle.TimelineMiddleListener;
import editor.timeline.end.TimelineEndController;
import editor.timeline.end.TimelineEndListener;
import editor.timeline.preview.TimelinePreviewController;
import editor.timeline.preview.TimelinePreviewListener;
import editor.timeline.export.TimelineExportController;
import editor.timeline.export.TimelineExportListener;
import app.effects.ui.EffectCallback;
import app.effects.ui.EffectChangeListener;
import app.effects.ui.EffectScrollListener;
import app.effects.ui.EffectTapListener;
import app.effects.ui.EffectsPanel;
import app.media.codec.MediaUtils;
import app.media.model.SegmentRegistry;
import app.media.model.SharedLists;
import app.media.model.Track;
import app.media.model.VideoSegment;
import editor.glitch.filter.ColorPalette;
import editor.glitch.filter.GlitchFilter;
import editor.glitch.filter.GlitchPatterns;
import editor.util.EffectSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GlitchArtVideoPhoto_MainActivity extends AppCompatActivity implements EffectCallback, EffectChangeListener, EffectTapListener, TrimFragment.TrimListener {

    /**
     * The message PlaybackTicker sends by default, which PlaybackHandler treats as a playback sync
     * tick. The only other code in use, 3, makes the handler show save progress instead.
     */
    private static final int MSG_PROGRESS_UPDATE_MAIN = 1;

    /**
     * The sticker currently in edit mode, or null. Code that reads it casts to ImageStickerView
     * when it is one and to TextStickerView otherwise, so only those two kinds may be stored here.
     * Being static it outlives this activity instance, which is why onCreate resets it.
     */
    public static View selectedSticker;
    /**
     * Reset to 0 in onCreate and copied into the export filter's filterIndex when the composer is
     * set up.
     */
    public static int activeStickerIndex;
    /**
     * Set to 1 each time onCreate applies the 1:1 output ratio.
     */
    public static int displayMode = 1;
    /**
     * The music clip the volume panel and the delete buttons act on. The clip volume seek bar
     * listener uses it directly, so it has to be set whenever that seek bar can change;
     * onAudioPicked sets it to each newly added clip.
     */
    public static VideoSegment selectedMusic;
    /**
     * Static handles to the clip volume panel and its controls, bound in onCreate. Being static,
     * they point at the views of the most recently created instance.
     */
    public static ConstraintLayout musicVolumeOption;
    public static SeekBar musicVolumeOptionSeek;
    public static ImageView deleteMusicButton;
    public static TextView musicVolumeText;
    /**
     * While true, finishEffectRange returns at once, so no range is stored and the recording flags
     * and temp range stay as they were.
     */
    public static boolean isEffectDisabled = false;

    public ImageView filterDoneButton;
    public ImageView deleteAudioButton;
    public GlitchArtVideoPhoto_Editor_MusicTimelineView musicTimeline;
    public ImageView ratioDoneButton;
    public Button stickerOkButton;
    public TimelineEndController musicTimelineController;
    public ImageView stickerListDone;
    public Button stickerCancelButton;
    public GlitchArtVideoPhoto_Editor_TrimmerTimelineView trimmerTimeline;
    public TextView videoVolumeText;
    public Button optionButton;
    public TimelineExportController trimmerTimelineController;
    public Random random;
    public LinearLayout textStickerStyle;
    public Default_TimelineView defaultTimeline;
    public RecyclerView fontStyleList;
    public ImageView textStickerColorButton;
    public TimelineStartController defaultTimelineController;
    public RecyclerView stickerCategoryList;
    public Button textStickerCancelButton;
    public RecyclerView stickerList;
    public LinearLayout horizontalLL;
    public StickerAdapter stickerAdapter;
    public TextView endTimeText;
    public PlaybackTicker playbackTicker;
    public StickerCategoryAdapter stickerCategoryAdapter;
    public TextView totalTimeText;
    /**
     * File path taken from the "uri" extra. It is used as a plain path for the audio track check
     * and wrapped in a FileProvider URI for the metadata retriever and the composer.
     */
    public String inputPath;
    public TextView currentTimeText;
    public int sourceWidth;
    public TextView musicVolumeValueText;
    public VideoThumbnailLoader mediaItem;
    public Button musicVolumeOkButton;
    public ConstraintLayout stickerAddOptions;
    public Button musicVolumeCancelButton;
    public ImageView addStickerDone;
    public RangeSeekBar stickerTimeRangeBar;
    public ImageView addStickerButton;
    /**
     * Source length in milliseconds, parsed from the retriever's duration metadata. It sets the
     * range bar maximum, every timeline's duration and the initial trim end.
     */
    public long videoDuration;
    public ImageView addTextButton;
    public Uri videoUri;
    /**
     * Path set from outside through setTempFilePath; it is deleted when the pending export's
     * FFmpeg run succeeds.
     */
    public String tempFilePath;
    public ConstraintLayout musicAddPanel;
    /**
     * Main-thread handler created in onCreate; it drives progressUpdater.
     */
    public Handler uiHandler;
    public ImageView addMusicDone;
    /**
     * Updates the current-time label every 100 ms for as long as the label and the video player
     * exist.
     */
    public Runnable progressUpdater;
    public InputDialog textInputDialog;
    public ImageView addMusicButton;
    public InterstitialAd interstitialAd;
    public ConstraintLayout trimPanel;
    public TextStickerView currentTextSticker;
    public ImageView trimDoneButton;
    public Uri outputUri;
    public MediaPlayer mediaPlayer;
    public String outputPath;
    /**
     * Recorded effect ranges in recording order. The same list object is handed to all five
     * timelines, so an append here shows on each of them after a redraw. applyEffectAtTime
     * searches it from the end, so the newest overlapping range wins.
     */
    public List<TimeSegment> effectRanges;
    /**
     * The range drawn while an effect is being recorded. All five timelines share this one object;
     * PlaybackHandler moves its endMs with the playhead during recording, and finishEffectRange
     * resets it to index 0 with both times -1.
     */
    public TimeSegment tempEffectRange;
    /**
     * Preview filter set on videoView. PlaybackHandler rewrites its effect fields on every tick
     * while the video plays.
     */
    public GlitchFilter glitchFilter;
    public RelativeLayout stickerContainer;
    public int sourceHeight;
    public Mp4Composer exportTask;
    public TextView progressText;
    public ImageView vfxButton;
    /**
     * True from the moment the composer is started until a pending FFmpeg run finishes. While set,
     * PlaybackHandler skips playback sync and shows save progress, and the back button does
     * nothing.
     */
    public boolean isSaving;
    public ImageView changeMusicButton;
    public boolean isCustomPanelOpen;
    public ImageView filterButton;
    public LinearLayout topLayout;
    public ImageView resolutionButton;
    public Handler playbackHandler;
    public ImageView trimButton;
    public SimpleExoPlayer videoPlayer;
    public ImageView volumeButton;
    public SimpleExoPlayer musicPlayer;
    public ImageView audioButton;
    public SimpleExoPlayer overlayPlayer;
    public SeekBar savingProgressBar;
    /**
     * Executor that runs playbackTicker every 10 ms. startTicker refuses to create a second one
     * while this is non-null, so onResume shuts it down and clears it first.
     */
    public ScheduledExecutorService tickerExecutor;
    public Dialog savingDialog;
    /**
     * Measured size of the top layout, kept current by a global layout listener. The width is the
     * side length given to resizePreview.
     */
    public int topLayoutHeight;
    public LinearLayout musicButton;
    public int topLayoutWidth;
    /**
     * Output width divided by output height, set by applyOutputRatio and used by resizePreview to
     * derive the preview's other side.
     */
    public double aspectRatio;
    public ImageView muteButton;
    public GlitchArtVideoPhoto_Editor_GPUPlayerView videoView;
    public FontAdapter fontAdapter;
    public ImageView removeAudioButton;
    public HorizontalScrollView editOptions;
    public LinearLayout pressHoldText;
    /**
     * Horizontal scale given to the preview and export filters. applyOutputRatio sets it together
     * with displayScaleY so that at least one of the two is 1.
     */
    public float displayScaleX;
    public LinearLayout timesLayout;
    public LinearLayout musicAddedOptions;
    public float displayScaleY;
    public ConstraintLayout videoVolumePanel;
    public Bitmap firstFrame;
    public ConstraintLayout effectOptionsPanel;
    public ConstraintLayout filterOptionsPanel;
    public GlitchArtVideoPhoto_Editor_TimelineView stickerTimeline;
    public ConstraintLayout ratioOptionsPanel;
    public SeekBar musicVolumeSeek;
    public TimelinePreviewController stickerTimelineController;
    public ImageView videoVolumeCloseButton;
    public SeekBar videoVolumeSeek;
    public GlitchArtVideoPhoto_Editor_EffectTimelineView effectTimeline;
    public ImageView effectDoneButton;
    public LinearLayout musicOptionLayout;
    public TimelineMiddleController effectTimelineController;
    public ArrayList<String> stickerAssetPaths;
    public ArrayList<String> stickerCategories;
    public int stickerStart;
    public int stickerEnd;
    /**
     * Indexes into SegmentRegistry.segments whose players PlaybackHandler has started for the
     * current pass through their window. pausePlayback clears it, so each clip is sought and
     * started afresh on the next play.
     */
    public ArrayList<Integer> activeAudioIndexes;
    /**
     * Gate for the save loop: false while one sticker's PNG is being written, set back to true by
     * saveBitmap.
     */
    public boolean readyForNextSticker;
    /**
     * How many stickers the save loop has written. saveBitmap advances it and a failed pending
     * export resets it to 0.
     */
    public int savedStickerCount;
    public boolean muted;
    public ArrayList<Integer> effectDrawables;
    public List<VideoThumbnailLoader> mediaItems;
    public int currentIndex;
    public Context activityContext;
    /**
     * Playhead position at which the last effect recording ended.
     */
    public long lastPosition;
    /**
     * True while an effect is being recorded. PlaybackHandler then applies currentEffectType
     * directly and extends tempEffectRange, and the player listener does not stop playback at the
     * trim end.
     */
    public boolean isEffectRecording;
    /**
     * When set, finishEffectRange pauses playback after storing the range.
     */
    public boolean pauseOnEffectEnd;
    /**
     * Save progress in percent, 0 to 100. The sticker loop and the FFmpeg statistics callback
     * write it; PlaybackHandler and the save loop show it.
     */
    public int exportProgress;
    /**
     * Playhead time at which the current recording began; it becomes the new range's start.
     */
    public long effectStartTime;
    /**
     * Output frame size in pixels. 720 by 720 matches the 1:1 ratio applied at the end of
     * onCreate. Both are raised to even values before export.
     */
    public int outputHeight;
    public int outputWidth;
    /**
     * Effect type being recorded, as understood by applyEffectOfType. finishEffectRange sets it to
     * 0, which has no effect branch.
     */
    public int currentEffectType;
    /**
     * Video track volume from 0 to 1, passed straight to the player.
     */
    public float videoVolume;
    /**
     * Volume to restore on unmute. Only user moves of the video volume bar change it, so muting
     * never overwrites it with 0.
     */
    public float savedVideoVolume;
    public float musicVolume;
    /**
     * Export pass shown as n of 2 in the save dialog, starting at 1. incrementSavePass advances it
     * and a failed pending export puts it back to 1.
     */
    public int savePassIndex;
    /**
     * Set through setExportPending. When true, the next FFmpeg result ends the save: success opens
     * the result screen, failure clears the save state.
     */
    public boolean isExportPending;
    /**
     * True while the music picker fragment is shown, so the back button closes the picker instead
     * of leaving.
     */
    public boolean isAudioPickerOpen;
    /**
     * Color chosen for text stickers, black until the user confirms another one in the picker;
     * read through getSelectedTextColor.
     */
    public int selectedTextColor;
    public int stickerCount;

    static {
        new Vector<>();
    }

    public GlitchArtVideoPhoto_MainActivity() {
        new ArrayList<>();
        stickerAssetPaths = new ArrayList<>();
        stickerCategories = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new EditorActivityBinder(this);
        new ArrayList<>();
        new ArrayList<>();
        stickerStart = 0;
        stickerEnd = 0;
        activeAudioIndexes = new ArrayList<>();
        readyForNextSticker = true;
        savedStickerCount = 0;
        muted = false;
        effectDrawables = new ArrayList<>();
        mediaItems = new ArrayList<>();
        currentIndex = 0;
        activityContext = this;
        lastPosition = 0L;
        isEffectRecording = false;
        pauseOnEffectEnd = false;
        exportProgress = 0;
        effectStartTime = 0L;
        outputHeight = 720;
        outputWidth = 720;
        currentEffectType = 1;
        videoVolume = 1.0F;
        savedVideoVolume = 1.0F;
        musicVolume = 1.0F;
        savePassIndex = 1;
        isExportPending = false;
        isAudioPickerOpen = false;
        selectedTextColor = Color.BLACK;
        new ArrayList<>();
    }

    /**
     * Runs one FFmpeg command asynchronously. The statistics and log callbacks are set on the
     * library's global Config, so they replace any set before, and onDestroy clears the statistics
     * one. Only a run that finishes while isExportPending is set ends the save; other runs just
     * log their outcome.
     */
    public void runFfmpegCommand(String[] commands) {
        // Clears the library's last statistics so values from an earlier run are not carried into
        // this one.
        Config.resetStatistics();
        Log.d("TestFileLogCheckFFMPEG", "apply: " + commands);
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                Log.d("TAG", "apply: " + statistics);
                GlitchArtVideoPhoto_MainActivity activity = GlitchArtVideoPhoto_MainActivity.this;
                // The statistics time is the processed media time in milliseconds, and
                // DurationCapture fills duration[0] with the total it is compared against.
                // Example: 4500 against 9000 gives 50 percent.
                int frames = statistics.getTime();
                int[] duration = {0};
                new DurationCapture(activity, duration).run();
                // The float division keeps fractions. Any result of 100 or more is held at 100;
                // with a positive time and a zero duration the quotient is infinite, its int cast
                // is the largest int, and that too ends as 100.
                int progress = (int) ((float) frames / duration[0] * 100.0F);
                activity.exportProgress = progress >= 100 ? 100 : progress;
            }
        });
        FFmpeg.executeAsync(commands, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                // A zero return code is acted on below. A failed final run only clears the saving
                // state.
                if (returnCode == 0) {
                    // The final pass succeeded: the temp file is removed, the save flags are
                    // cleared and the result screen opens with outputPath, after which this
                    // activity finishes.
                    if (isExportPending) {
                        new File(tempFilePath).delete();
                        isSaving = false;
                        isExportPending = false;
                        Intent intent = new Intent(GlitchArtVideoPhoto_MainActivity.this,
                                GlitchArtVideoPhotoPlayerActivityAfterSave.class);
                        intent.putExtra("videourl", outputPath);
                        intent.putExtra("isfrommain", "exit");
                        // CLEAR_TOP closes activities above an existing copy of the result screen,
                        // and NO_HISTORY keeps it out of the back stack once the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        finish();
                        Log.d("AASSAVE", "complete save");
                        GlitchArtVideoPhoto_MainActivity activity = GlitchArtVideoPhoto_MainActivity.this;
                        // The interstitial is shown only if one finished loading. Its dismiss
                        // callback is attached before show so it is in place when the ad closes.
                        InterstitialAd ad = activity.interstitialAd;
                        if (ad != null) {
                            ad.setFullScreenContentCallback(new AdDismissCallback(activity));
                            activity.interstitialAd.show(activity);
                        }
                    } else {
                        Log.d("TestVideoSuccess", "success");
                    }
                } else if (isExportPending) {
                    // A failed final run undoes what the save changed, so the next save starts
                    // again at pass 1 and sticker 0; the dialog closes and the ticker goes back to
                    // playback sync.
                    isSaving = false;
                    isExportPending = false;
                    savePassIndex = 1;
                    savedStickerCount = 0;
                    savingDialog.dismiss();
                    if (playbackTicker != null) {
                        playbackTicker.messageCode = MSG_PROGRESS_UPDATE_MAIN;
                    }
                }
            }
        });
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                Log.d("TestMusicTest_ffpmeg", message.getText());
            }
        });
    }

    /**
     * Wraps a bitmap in a new ImageStickerView with a random palette color, gives it a time window
     * starting at the playhead, appends it to SharedLists.views and makes it the selected sticker.
     * It needs mediaItems to hold the source item, whose endTime is the trim end.
     */
    public void addStickerView(Bitmap bitmap) {
        // A one-element array so the anonymous listener can change it. Once the sticker is deleted
        // it stays true and later select events for it are ignored.
        boolean[] isOutSideTouched = {false};
        final ImageStickerView sticker = new ImageStickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setStickerBitmap(bitmap);
        sticker.setColor(randomStickerColor());
        sticker.setOperationListener(new ImageStickerView.OperationListener() {
            @Override
            public void onSelect(ImageStickerView imageStickerView) {
                // Selecting this sticker first takes the current text sticker and the previous
                // selection, text or image, out of edit mode, so only one sticker is in edit mode
                // at a time.
                if (!isOutSideTouched[0]) {
                    isOutSideTouched[0] = false;
                    TextStickerView textSticker = currentTextSticker;
                    if (textSticker != null) {
                        textSticker.setInEdit(false);
                    }
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof ImageStickerView) {
                            ((ImageStickerView) selectedSticker).setInEdit(false);
                        } else {
                            ((TextStickerView) selectedSticker).setInEdit(false);
                        }
                    }
                    selectedSticker = imageStickerView;
                    imageStickerView.setInEdit(true);
                }
            }

            @Override
            public void onDelete() {
                // Deletion takes the sticker out of both the list that drives saving and
                // visibility and the container that draws it, and clears the selection.
                isOutSideTouched[0] = true;
                selectedSticker = null;
                SharedLists.views.remove(sticker);
                stickerContainer.removeView(sticker);
            }

            @Override
            public void onBringToFront(ImageStickerView imageStickerView) {
                // Moves the sticker to the end of SharedLists.views, the order used by the save
                // loop and the visibility pass; only the list is reordered here. A sticker that is
                // already last is left alone.
                int currentIndex = SharedLists.views.indexOf(imageStickerView);
                if (currentIndex == SharedLists.views.size() - 1) {
                    return;
                }
                ImageStickerView moved = (ImageStickerView) SharedLists.views.remove(currentIndex);
                ArrayList<View> views = SharedLists.views;
                views.add(views.size(), moved);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Every sticker view is added at the full size of the container.
        stickerContainer.addView(sticker, layoutParams);
        // A new sticker gets a 4000 ms window from the current position when that fits before the
        // trim end. At 3000 ms with end 10000 the window is 3000 to 7000. In both cases the range
        // bar is moved to match.
        if ((int) videoPlayer.getCurrentPosition() + 4000 < mediaItems.get(0).endTime) {
            stickerStart = (int) videoPlayer.getCurrentPosition();
            stickerEnd = (int) videoPlayer.getCurrentPosition() + 4000;
            stickerTimeRangeBar.setProgress((int) videoPlayer.getCurrentPosition(), (int) videoPlayer.getCurrentPosition() + 4000);
        } else {
            // Otherwise the window ends at the trim end. A playhead inside the last second is
            // pulled back so the window is at least 1000 ms long: with end 10000, a playhead at
            // 9500 gives 9000 to 10000, while one at 7000 gives 7000 to 10000.
            VideoThumbnailLoader item;
            if (videoPlayer.getCurrentPosition() > mediaItems.get(0).endTime - 1000L) {
                stickerStart = (int) mediaItems.get(0).endTime - 1000;
                item = mediaItems.get(0);
            } else {
                stickerStart = (int) videoPlayer.getCurrentPosition();
                item = mediaItems.get(0);
            }
            stickerEnd = (int) item.endTime;
            stickerTimeRangeBar.setProgress(stickerStart, stickerEnd);
        }
        // The window stored on the sticker is what PlaybackHandler checks on every tick to show or
        // hide it.
        sticker.setmStartDuration(stickerStart);
        sticker.setmEndDuration(stickerEnd);
        SharedLists.views.add(sticker);
        selectSticker(sticker);
    }

    /**
     * Sets the output frame size for the chosen ratio, works out how the source fits in that
     * frame, and pushes the scales to the preview filter and both sizes to the GL view. Ratios not
     * in the switch fall to a 1 by 1 size.
     */
    public final void applyOutputRatio(AspectRatio ratio) {
        // The original ratio keeps the output 720 high and scales the width by the source aspect:
        // a 1920 by 1080 source gives an aspect of about 1.78 and a width of 1280; a portrait 1080
        // by 1920 source gives 405, which the save step raises to 406.
        if (ratio.equals(AspectRatio.r_ori)) {
            int width = sourceWidth;
            int height = sourceHeight;
            outputHeight = 720;
            outputWidth = (int) ((aspectRatio = (double) width / height) * 720.0);
        } else {
            Size size;
            switch (ratio) {
                case r_1_1:
                    size = new Size(720, 720);
                    break;
                case r_16_9:
                    size = new Size(1280, 720);
                    break;
                case r_9_16:
                    size = new Size(720, 1280);
                    break;
                case r_4_3:
                    size = new Size(960, 720);
                    break;
                case r_3_4:
                    size = new Size(720, 960);
                    break;
                case r_4_5:
                    size = new Size(720, 900);
                    break;
                default:
                    size = new Size(1, 1);
                    break;
            }
            outputWidth = size.getWidth();
            int height = outputHeight = size.getHeight();
            aspectRatio = (double) outputWidth / height;
        }
        // The axis on which the source is relatively longer keeps scale 1 and the other shrinks by
        // the ratio of the two aspects. Example: a 1920 by 1080 source in a 1:1 frame has source
        // aspect 1.78 against output aspect 1, so scaleX stays 1 and scaleY becomes 0.5625. Equal
        // aspects leave both at 1.
        Size sourceSize = new Size(sourceWidth, sourceHeight);
        Size outputSize = new Size(outputWidth, outputHeight);
        displayScaleX = 1.0F;
        displayScaleY = 1.0F;
        double outputAspect = (double) outputSize.getWidth() / outputSize.getHeight();
        double sourceAspect = (double) sourceSize.getWidth() / sourceSize.getHeight();
        if (sourceAspect > outputAspect) {
            displayScaleX = 1.0F;
            displayScaleY = (float) (outputAspect / sourceAspect);
        }
        if (outputAspect > sourceAspect) {
            displayScaleY = 1.0F;
            displayScaleX = (float) (sourceAspect / outputAspect);
        }
        GlitchFilter filter = glitchFilter;
        filter.scaleX = displayScaleX;
        filter.scaleY = displayScaleY;
        GlitchArtVideoPhoto_Editor_GPUPlayerView playerView = this.videoView;
        playerView.videoSize = new Size(sourceWidth, sourceHeight);
        playerView.outputSize = new Size(outputWidth, outputHeight);
        // Before the first layout topLayoutWidth is still 0; onCreate repeats this call 500 ms
        // later with the measured width.
        int width = this.topLayoutWidth;
        if (width >= 0) {
            resizePreview(width);
        }
        // The sticker layer takes the preview's layout so its area matches the video's.
        stickerContainer.setLayoutParams(this.videoView.getLayoutParams());
    }

    /**
     * Closes an effect recording: the range from effectStartTime to the current playhead is
     * appended with the type being recorded, playback pauses if pauseOnEffectEnd is set, and the
     * shared temp range is cleared so the timelines stop drawing it.
     */
    public void finishEffectRange(int index, float position) {
        if (!isEffectDisabled) {
            // lastPosition and the range end share one playhead reading.
            long endTime = lastPosition = videoPlayer.getCurrentPosition();
            effectRanges.add(new TimeSegment(currentEffectType, effectStartTime, endTime));
            if (pauseOnEffectEnd) {
                pausePlayback();
            }
            currentEffectType = 0;
            isEffectRecording = false;
            TimeSegment temp = tempEffectRange;
            temp.index = 0;
            temp.startMs = -1L;
            temp.endMs = -1L;
        }
    }

    public final void showExitDialog() {
        // Pauses first so nothing keeps playing behind the confirmation dialog.
        pausePlayback();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dailog);
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.findViewById(R.id.exit_btn).setOnClickListener(new ExitClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Stops the video, the music player and every music clip. Clearing activeAudioIndexes lets
     * PlaybackHandler seek and restart each clip on the next play instead of treating it as
     * already started.
     */
    public void pausePlayback() {
        ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_play_main);
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
        }
        if (musicPlayer != null) {
            musicPlayer.setPlayWhenReady(false);
        }
        activeAudioIndexes.clear();
        for (int i = 0; i < SegmentRegistry.segments.size(); i++) {
            SegmentRegistry.segments.get(i).player.pause();
        }
    }

    /**
     * Jumps the preview to a time in the current window and leaves it paused, then moves the
     * playhead of all five timelines there, since PlaybackHandler only moves them while the video
     * plays.
     */
    public void seekToTime(long seekTimeMs) {
        videoPlayer.seekTo(videoPlayer.getCurrentWindowIndex(), seekTimeMs);
        videoPlayer.setPlayWhenReady(false);
        ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_play_main);
        Log.d("ViewTouchedCheck", "SeekingTimelineCheck");
        stickerTimeline.setCurrentTime(seekTimeMs);
        effectTimeline.setCurrentTime(seekTimeMs);
        musicTimeline.setCurrentTime(seekTimeMs);
        trimmerTimeline.setCurrentTime(seekTimeMs);
        defaultTimeline.setCurrentTime(seekTimeMs);
    }

    /**
     * Resets the filter to mode 0 and applies the newest stored range that contains time, with
     * both bounds exclusive. With ranges type 2 over 1000 to 3000 and type 5 over 2000 to 4000
     * added in that order, time 2500 uses type 5, time 1500 uses type 2, and time 1000 or 4000
     * uses none.
     */
    public final void applyEffectAtTime(GlitchFilter filter, long time) {
        filter.effectMode = 0;
        int index = effectRanges.size();
        while (--index >= 0) {
            TimeSegment range = effectRanges.get(index);
            if (time > range.startMs && time < range.endMs) {
                applyEffectOfType(filter, range.index, time);
                break;
            }
        }
    }

    // Each bar takes six values: left, right, top, bottom, strength and phase.
    public final void applyEffectOfType(GlitchFilter filter, int type, long time) {
        // Both progress values start at zero, so a branch that sets neither leaves them zero.
        // Types with no branch, such as 0, return with only this reset, leaving effectMode as the
        // caller set it.
        filter.progress = 0.0F;
        filter.secondaryProgress = 0.0F;
        // Type 1 swaps in preset random bars only during the first 10 ms of each 20 ms; between
        // swaps the previous bars stay in the filter.
        if (type == 1) {
            filter.effectMode = 1;
            if (time % 20L < 10L) {
                filter.barData = GlitchPatterns.randomBars();
            }
            return;
        }
        float value;
        if (type == 2) {
            filter.effectMode = 1;
            // Type 2 rebuilds its bars during the first 10 ms of each 50 ms. Rows step by 10 plus
            // the bar height times 90: a bar 0.2 high moves y on by 18, the loop adds 10, so the
            // next row starts 28 further down. Within a row each chosen cell adds a bar 0.3 to 0.5
            // wide and skips past most of it.
            if (time % 50L < 10L) {
                // Room for 20 bars of six floats; slots left unfilled stay zero.
                float[] bars = new float[120];
                int idx = 0;
                for (int y = 0; y < 100; y += 10) {
                    if (Math.random() > 0.5) {
                        float top = y / 100.0F;
                        float height = (float) EffectSupport.randomInRange(0.1, 0.3);
                        float bottom = top + height;
                        y += (int) (height * 90.0F);
                        for (int x = 0; x < 100; x += 10) {
                            if (Math.random() > 0.5) {
                                float column = x;
                                float left = column / 100.0F;
                                float width = (float) EffectSupport.randomInRange(0.3, 0.5);
                                bars[idx++] = left;
                                bars[idx++] = left + width;
                                bars[idx++] = top;
                                bars[idx++] = bottom;
                                float phase = (float) EffectSupport.randomInRange(0.0, 3.0);
                                bars[idx++] = (float) EffectSupport.randomInRange(0.05, 0.2);
                                bars[idx++] = phase;
                                x = (int) (width * 90.0F + column);
                            }
                            // Stops once all 120 floats are used so idx never runs past the array;
                            // the outer check below ends the row loop too.
                            if (idx >= 120) {
                                break;
                            }
                        }
                    }
                    if (idx >= 120) {
                        break;
                    }
                }
                filter.barData = bars;
            }
            // Progress ramps from 0 to just under 1 every second: time 2350 gives 0.35.
            value = time % 1000L / 1000.0F;
        } else if (type == 3) {
            // Type 3 builds new full-width strips on every call, for about nine rows in ten, each
            // 0.01 to 0.04 high. Its progress only reaches 0.0999: time 2350 gives 350 / 10000 =
            // 0.035.
            filter.effectMode = 3;
            float[] bars = new float[120];
            int idx = 0;
            for (int y = 0; y < 100; y++) {
                if (Math.random() > 0.1) {
                    float top = y / 100.0F;
                    float height = (float) EffectSupport.randomInRange(0.01, 0.04);
                    y += (int) (height * 200.0F);
                    bars[idx++] = 0.0F;
                    bars[idx++] = 1.0F;
                    bars[idx++] = top;
                    bars[idx++] = top + height;
                    float phase = (float) EffectSupport.randomInRange(0.0, 3.0);
                    bars[idx++] = (float) EffectSupport.randomInRange(0.01, 0.03);
                    bars[idx++] = phase;
                    if (idx >= 120) {
                        break;
                    }
                }
                if (idx >= 120) {
                    break;
                }
            }
            filter.barData = bars;
            value = (float) (time % 1000L) / 10000.0F;
        } else if (type == 4) {
            // Type 4 only uses rows whose tops are below 0.30, so its strips gather near the top
            // of the frame. Progress repeats every 3 s and the secondary value every 0.5 s: time
            // 3250 gives 250 / 3000, about 0.083, and 250 / 500 = 0.5.
            filter.effectMode = 4;
            float[] bars = new float[120];
            int idx = 0;
            for (int y = 0; y < 30; y++) {
                if (Math.random() > 0.3) {
                    float top = y / 100.0F;
                    float height = (float) EffectSupport.randomInRange(0.01, 0.02);
                    y += (int) (height * 110.0F);
                    bars[idx++] = 0.0F;
                    bars[idx++] = 1.0F;
                    bars[idx++] = top;
                    bars[idx++] = top + height;
                    float phase = (float) EffectSupport.randomInRange(0.0, 3.0);
                    bars[idx++] = (float) EffectSupport.randomInRange(0.2, 0.4);
                    bars[idx++] = phase;
                    if (idx >= 120) {
                        break;
                    }
                }
                if (idx >= 120) {
                    break;
                }
            }
            filter.barData = bars;
            float secondary = time % 500L / 500.0F;
            filter.progress = time % 3000L / 3000.0F;
            filter.secondaryProgress = secondary;
            return;
        } else if (type == 5) {
            // Type 5 sets no bars and only ramps progress over 3 s: time 4500 gives 1500 / 3000 =
            // 0.5.
            filter.effectMode = 5;
            value = (float) (time % 3000L) / 3000.0F;
        } else if (type == 6) {
            // Type 6 uses mode 5 with the same 3 s ramp but switches to mode 100 during the first
            // 30 ms of every 60 ms, alternating the two modes.
            filter.effectMode = 5;
            filter.progress = time % 3000L / 3000.0F;
            if (time % 60L < 30L) {
                filter.effectMode = 100;
            }
            return;
        } else if (type == 7) {
            // Type 7: the ratio rises from 0 to 1 over 500 ms, taking progress from 1 to 1.5 and
            // the secondary value from 0.25 down to 0. At time 250 the ratio is 0.5, progress 1.25
            // and secondary 0.125.
            filter.effectMode = 7;
            float ratio = time % 500L / 500.0F;
            float secondary = (1.0F - ratio) / 4.0F;
            filter.progress = ratio / 2.0F + 1.0F;
            filter.secondaryProgress = secondary;
            return;
        } else if (type == 8) {
            // Type 8 uses a triangle wave whose ratio falls from 0.5 to 0 and back over each 500
            // ms. At time 0 progress is 1.05 and secondary 1.0; at time 250 progress is 1.0 and
            // secondary 1.05.
            filter.effectMode = 8;
            float ratio = Math.abs(250L - time % 500L) / 500.0F;
            float secondary = Math.abs(0.5F - ratio) / 10.0F + 1.0F;
            filter.progress = ratio / 10.0F + 1.0F;
            filter.secondaryProgress = secondary;
            return;
        } else if (type == 9) {
            // Type 9 shares mode 8 over a 1000 ms cycle. Below 250 the ratio is |125 - cycle| /
            // 125, from 1 down to 0 and back near 1; above 250 and below 500 it is the negative of
            // that, reaching almost -3; at 250 and from 500 on it is 0. Cycle 100 gives 0.2 and
            // progress 1.02; cycle 400 gives -2.2, progress 0.78 and secondary 1.27.
            filter.effectMode = 8;
            long cycle = time % 1000L;
            int sign;
            if (cycle > 250L) {
                sign = 1;
            } else if (cycle == 250L) {
                sign = 0;
            } else {
                sign = -1;
            }
            float ratio = (sign < 0 ? Math.abs(125L - cycle) : sign > 0 && cycle < 500L ? -Math.abs(125L - cycle) : 0L)
                    / 125.0F;
            float secondary = Math.abs(0.5F - ratio) / 10.0F + 1.0F;
            filter.progress = ratio / 10.0F + 1.0F;
            filter.secondaryProgress = secondary;
            return;
        } else if (type == 10 || type == 11) {
            // Types 10 and 11 differ only in strip height, 0.1 to 0.3 or 0.3 to 0.6. Each bar
            // starts at its column and is 1.0 wide, and the column then jumps on by 90, so a row
            // holds at most two bars. Both progress values ramp together over one second.
            filter.effectMode = type;
            double minHeight = type == 10 ? 0.1 : 0.3;
            double maxHeight = type == 10 ? 0.3 : 0.6;
            float[] bars = new float[120];
            int idx = 0;
            for (int y = 0; y < 100; y++) {
                if (Math.random() > 0.5) {
                    float top = y / 100.0F;
                    float height = (float) EffectSupport.randomInRange(minHeight, maxHeight);
                    float bottom = top + height;
                    y += (int) (height * 90.0F);
                    for (int x = 0; x < 100; x++) {
                        if (Math.random() > 0.5) {
                            float column = x;
                            float left = column / 100.0F;
                            bars[idx++] = left;
                            bars[idx++] = left + 1.0F;
                            bars[idx++] = top;
                            bars[idx++] = bottom;
                            float phase = (float) EffectSupport.randomInRange(0.0, 1.0);
                            bars[idx++] = (float) EffectSupport.randomInRange(0.01, 0.05);
                            bars[idx++] = phase;
                            x = (int) (column + 90.0F);
                        }
                        if (idx >= 120) {
                            break;
                        }
                    }
                }
                if (idx >= 120) {
                    break;
                }
            }
            filter.barData = bars;
            float cycle = time % 1000L / 1000.0F;
            filter.progress = cycle;
            filter.secondaryProgress = cycle;
            return;
        } else if (type == 12 || type == 13) {
            // Types 12 and 13 take preset random bars, a 1 s progress ramp, a fixed 0.1 secondary
            // value and a random offset from 0 up to 1.
            filter.effectMode = type;
            filter.barData = GlitchPatterns.randomBars();
            filter.progress = time % 1000L / 1000.0F;
            filter.secondaryProgress = 0.1F;
            filter.randomOffset = (float) Math.random();
            return;
        } else if (type >= 14 && type <= 17) {
            // Types 14 to 17 match 12 and 13 except that the random offset lies between -0.1 and
            // 0.1.
            filter.effectMode = type;
            filter.barData = GlitchPatterns.randomBars();
            filter.progress = time % 1000L / 1000.0F;
            filter.secondaryProgress = 0.1F;
            filter.randomOffset = (float) Math.random() * 0.2F - 0.1F;
            return;
        } else if (type == 18 || type == 19) {
            // Types 18 and 19 use a 4 s triangle: progress climbs from 0 to 1 over 2 s and falls
            // back. Time 5000 gives cycle 1000 and 0.5; time 7000 gives cycle 3000, folded to
            // 1000, and also 0.5.
            filter.effectMode = type;
            long cycle = time % 4000L;
            float half = cycle < 2000L ? (float) cycle : 4000L - cycle;
            value = half / 2000.0F;
        } else if (type == 20 || type == 21) {
            // Types 20 and 21 draw a random whole number below time and divide it by 10, so the
            // upper bound of progress grows with how far into the video the range lies.
            filter.effectMode = type;
            long cycle = time % 4000L;
            Random generator = new Random();
            value = generator.nextInt((int) time) / 10.0F;
        } else {
            return;
        }
        // Reached only by types 2, 3, 5 and 18 to 21, which leave their result in value.
        filter.progress = value;
    }

    /**
     * Back closes the music picker when it is open and pauses any clip its list was previewing;
     * with a custom panel open it falls through to the default behavior; otherwise it asks before
     * leaving. While a save runs, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (isAudioPickerOpen) {
            closeMusicFragment();
            MediaPlayer player = TrimAdapter.player;
            if (player != null) {
                player.pause();
                RecyclerView.Adapter adapter = TrimFragment.sharedAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            isAudioPickerOpen = false;
        } else if (isCustomPanelOpen) {
            super.onBackPressed();
        } else if (!isSaving) {
            showExitDialog();
        }
    }

    /**
     * Builds the editor: clears the static session lists, wires the sticker, text, clip volume and
     * video volume controls and, when extras are present, loads the video, sets up the players,
     * timelines, save loop and panel buttons. It ends by applying the 1:1 output ratio twice, now
     * and after layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; the full-screen flag hides
        // the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_editor);
        // Starts loading the interstitial shown after a successful save and fills the banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new AdLoadListener(this));
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        System.gc();
        Log.d("DensityCheckDevice", "" + getResources().getDisplayMetrics().density);
        random = new Random();
        // Stickers and music clips are held in static lists that outlive any one activity
        // instance, so anything left from an earlier editor session is dropped here, along with
        // the static selection.
        SegmentRegistry.segments.clear();
        SharedLists.items.clear();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle extras = getIntent().getExtras();
        ArrayList<View> stickerViews = SharedLists.views;
        if (stickerViews != null) {
            stickerViews.clear();
        }
        ArrayList<VideoSegment> audioSegments = SegmentRegistry.segments;
        if (audioSegments != null) {
            audioSegments.clear();
        }
        selectedSticker = null;
        activeStickerIndex = 0;

        stickerCategoryList = findViewById(R.id.category_sticker_rv);
        stickerList = findViewById(R.id.stciker_list_rv);
        stickerListDone = findViewById(R.id.sticker_list_done);
        stickerCategoryList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        stickerCategories.clear();
        // Fills stickerCategories with the folders under assets/stickers; each category's
        // thumbnail is the 1.png inside it.
        collectStickerCategories("stickers");
        for (int i = 0; i < stickerCategories.size(); i++) {
            stickerAssetPaths.add("file:///android_asset/stickers/" + stickerCategories.get(i) + "/1.png");
        }
        stickerCategoryAdapter = new StickerCategoryAdapter(this, stickerAssetPaths, stickerCategories, stickerList);
        // The grid starts on the first category, so at least one category folder must exist. Of
        // its entries only names containing a dot, taken as files, become sticker paths.
        String selectedCategory = stickerCategories.get(0);
        ArrayList<String> stickerPaths = new ArrayList<>();
        try {
            String[] stickerFiles = getAssets().list("stickers/" + selectedCategory);
            if (stickerFiles.length > 0) {
                for (String fileName : stickerFiles) {
                    if (fileName.indexOf(".") >= 0) {
                        stickerPaths.add("stickers/" + selectedCategory + "/" + fileName);
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        stickerAdapter = new StickerAdapter(stickerPaths);
        stickerCategoryList.setAdapter(stickerCategoryAdapter);
        stickerList.setLayoutManager(new GridLayoutManager(this, 4));
        stickerList.setAdapter(stickerAdapter);
        stickerListDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.stickeLists).setVisibility(View.GONE);
            }
        });
        stickerList = findViewById(R.id.stciker_list_rv);
        stickerList.setLayoutManager(new GridLayoutManager(this, 4));
        stickerList.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
        ArrayList<String> fontList = listFontPaths();
        fontAdapter = new FontAdapter(getApplicationContext(), fontList);
        // Picking a sticker in the grid decodes the asset and adds it at the playhead.
        stickerAdapter.listener = new StickerAdapter.OnStickerSelectListener() {
            @Override
            public void onSelect(String stickerPath) {
                addStickerFromAsset(stickerPath);
            }
        };
        // Font styles apply to text stickers only, so the font list opens only when the selected
        // sticker is one; otherwise a toast asks for a text selection.
        findViewById(R.id.text_sticker_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View sticker = selectedSticker;
                if (sticker != null && sticker instanceof TextStickerView) {
                    stickerTimeline.setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.GONE);
                    fontAdapter.notifyDataSetChanged();
                    fontStyleList.setVisibility(View.VISIBLE);
                    findViewById(R.id.text_font_style).setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(activityContext, "please select text first", Toast.LENGTH_SHORT).show();
            }
        });
        // Created on the main thread, so the runnables posted to it run there.
        uiHandler = new Handler();
        textInputDialog = new InputDialog(this);
        textInputDialog.inputCallback = new InputDialogCallback(this);
        fontStyleList = findViewById(R.id.fontStyleList);
        fontStyleList.setLayoutManager(new GridLayoutManager(activityContext, 2));
        fontStyleList.setAdapter(fontAdapter);
        // Checks its views on every run and reschedules itself only while both exist, so it stops
        // by itself once onDestroy clears videoPlayer; onDestroy also removes any pending run.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                TextView timeText = currentTimeText;
                if (timeText != null) {
                    SimpleExoPlayer player = videoPlayer;
                    if (player != null) {
                        timeText.setText(formatTime(player.getCurrentPosition()));
                        uiHandler.postDelayed(this, 100L);
                    }
                }
            }
        };
        stickerTimeRangeBar = findViewById(R.id.stickerTimeRange);
        stickerContainer = findViewById(R.id.new_main_sticker_view);
        LinearLayout pleaseWaitLayout = findViewById(R.id.pleasewait);
        TextView startTimeText = findViewById(R.id.startTime);
        totalTimeText = findViewById(R.id.totaltime);
        currentTimeText = findViewById(R.id.currentTime);
        endTimeText = findViewById(R.id.endtTime);
        LinearLayout stickerTimeOption = findViewById(R.id.stickerTimeOption);
        stickerOkButton = findViewById(R.id.stickerOK);
        stickerCancelButton = findViewById(R.id.stickerCancel);
        optionButton = findViewById(R.id.option);
        textStickerCancelButton = findViewById(R.id.textStickerCancel);
        textStickerStyle = findViewById(R.id.textStickerStyle);
        textStickerColorButton = findViewById(R.id.textStickerColor);
        musicVolumeOptionSeek = findViewById(R.id.musicVolumeSeek);
        deleteMusicButton = findViewById(R.id.delete_music);
        musicVolumeOption = findViewById(R.id.musicVolumeOption);
        musicVolumeValueText = findViewById(R.id.musicVolumetxt);
        musicVolumeText = findViewById(R.id.musicVolumetv);
        musicVolumeOkButton = findViewById(R.id.musicVolumeOk);
        musicVolumeCancelButton = findViewById(R.id.musicVolumeCancel);
        deleteAudioButton = findViewById(R.id.deleteAudio);
        // Pauses the selected clip and removes it from the registry, so PlaybackHandler no longer
        // sees it, then hides the clip volume panel.
        deleteAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMusic.player.pause();
                SegmentRegistry.segments.remove(selectedMusic);
                musicVolumeOption.setVisibility(View.GONE);
            }
        });
        musicVolumeOptionSeek.setMax(100);
        musicVolumeCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicVolumeOption.setVisibility(View.GONE);
            }
        });
        musicVolumeOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicVolumeOption.setVisibility(View.GONE);
            }
        });
        deleteMusicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This delete checks that a clip is selected, clears the selection afterwards and
                // redraws the timelines so the removed clip disappears from them.
                if (SegmentRegistry.segments != null && selectedMusic != null) {
                    selectedMusic.player.pause();
                    SegmentRegistry.segments.remove(selectedMusic);
                    selectedMusic = null;
                    Toast.makeText(getApplicationContext(), "Music Removed", Toast.LENGTH_SHORT).show();
                    invalidateTimelines();
                    musicVolumeOption.setVisibility(View.GONE);
                }
            }
        });
        // The bar runs 0 to 100. The value is stored on the clip and applied at once as a fraction
        // on both channels: 40 gives 0.4. PlaybackHandler reapplies the stored percent on every
        // tick, so the stored number is what lasts.
        musicVolumeOptionSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                musicVolumeValueText.setText("" + seekBar.getProgress());
                musicVolumeText.setText(seekBar.getProgress() + " %");
                selectedMusic.volume = seekBar.getProgress();
                selectedMusic.player.setVolume(seekBar.getProgress() / 100.0F, seekBar.getProgress() / 100.0F);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Closing the text sticker options returns the window to immersive mode.
        textStickerCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textStickerOption).setVisibility(View.GONE);
                hideSystemUi();
            }
        });
        textStickerStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the font list in place of the sticker timeline and the sticker options.
                stickerTimeline.setVisibility(View.GONE);
                stickerAddOptions.setVisibility(View.GONE);
                listFontPaths();
                fontAdapter.notifyDataSetChanged();
                fontStyleList.setVisibility(View.VISIBLE);
                findViewById(R.id.text_font_style).setVisibility(View.VISIBLE);
            }
        });
        // Leaves font styling and returns to the sticker options with the sticker timeline in
        // EFFECT mode, hiding the effect container.
        findViewById(R.id.text_style_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editOptions.setVisibility(View.GONE);
                stickerAddOptions.setVisibility(View.VISIBLE);
                stickerTimeline.setMode(GlitchArtVideoPhoto_Editor_TimelineView.TimelineMode.EFFECT);
                hideTimelines();
                stickerTimeline.setVisibility(View.VISIBLE);
                findViewById(R.id.buttonEffectContainer).setVisibility(View.GONE);
                fontStyleList.setVisibility(View.GONE);
                findViewById(R.id.text_font_style).setVisibility(View.GONE);
            }
        });
        // Only OK stores the picked color. Live changes are ignored and cancel leaves
        // selectedTextColor as it was, only restoring immersive mode.
        textStickerColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder.with(activityContext)
                        .setTitle("Choose color")
                        .initialColor(Color.BLACK)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int color) {
                            }
                        })
                        .setPositiveButton("OK", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                                selectedTextColor = selectedColor;
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                hideSystemUi();
                            }
                        })
                        .build()
                        .show();
            }
        });
        stickerCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSystemUi();
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
            }
        });
        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textStickerOption).setVisibility(View.VISIBLE);
            }
        });
        stickerOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < SharedLists.items.size(); i++) {
                }
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
            }
        });
        // Drawables for the effect strip built further down in onCreate.
        effectDrawables.add(R.drawable.love1);
        effectDrawables.add(R.drawable.love2);
        effectDrawables.add(R.drawable.love3);
        effectDrawables.add(R.drawable.love4);
        effectDrawables.add(R.drawable.love5);
        effectDrawables.add(R.drawable.love6);
        effectDrawables.add(R.drawable.love7);
        musicOptionLayout = findViewById(R.id.music_option);
        horizontalLL = findViewById(R.id.horizontal_View_effects);
        musicVolumeSeek = findViewById(R.id.music_volume);
        musicButton = findViewById(R.id.music_button);
        pressHoldText = findViewById(R.id.press_hold_text);
        changeMusicButton = findViewById(R.id.change_music_button);
        muteButton = findViewById(R.id.mute_option);
        removeAudioButton = findViewById(R.id.remove_audio);
        musicAddedOptions = findViewById(R.id.music_added_option);
        musicVolumeSeek.setProgress((int) (musicVolume * 100.0F));
        // Muting sets the volume to 0 and keeps savedVideoVolume; unmuting restores it. The bar is
        // moved to match, but its listener ignores changes not made by the user, so
        // savedVideoVolume is not overwritten with 0.
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (muted) {
                    videoVolume = savedVideoVolume;
                    muteButton.setImageResource(R.drawable.ic_unmute_btn);
                } else {
                    videoVolume = 0.0F;
                    muteButton.setImageResource(R.drawable.ic_mute_btn);
                }
                muted = !muted;
                videoPlayer.setVolume(videoVolume);
                videoVolumeSeek.setProgress((int) (videoVolume * 100.0F));
            }
        });
        musicVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                musicVolume = progress / 100.0F;
                // this seek bar is hidden in onCreate, so it is not changed in practice
                throw null;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        videoVolumeSeek = findViewById(R.id.video_volume);
        videoVolumeSeek.setProgress((int) (videoVolume * 100.0F));
        // User moves clear the mute flag, set the player volume and become the volume the next
        // unmute restores. Example: progress 35 sets 0.35 and shows 35 %. The mute icon follows,
        // showing muted only at 0.
        videoVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    muteButton.setImageResource(progress == 0 ? R.drawable.ic_mute_btn : R.drawable.ic_unmute_btn);
                    muted = false;
                    videoVolume = progress / 100.0F;
                    videoPlayer.setVolume(videoVolume);
                    savedVideoVolume = videoVolume;
                    videoVolumeText.setText((int) (videoVolume * 100.0F) + " %");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // All setup that needs the video runs only when extras are present.
        if (extras != null) {
            inputPath = extras.getString("uri");
            // A source without an audio track starts muted, with its volume bar at 0 and disabled.
            if (!checkAudioTrack(inputPath)) {
                videoVolume = 0.0F;
                muteButton.setImageResource(R.drawable.ic_mute_btn);
                muted = true;
                videoVolumeSeek.setProgress((int) (videoVolume * 100.0F));
                videoVolumeSeek.setEnabled(false);
            }
            // The retriever gives the first frame, whose size is taken as the source size, and the
            // duration in milliseconds, and is then released.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this,
                    videoUri = FileProvider.getUriForFile(activityContext, "com.evnotec.editor.fileprovider", new File(inputPath)));
            firstFrame = retriever.getFrameAtTime();
            sourceWidth = firstFrame.getWidth();
            sourceHeight = firstFrame.getHeight();
            glitchFilter = new GlitchFilter(this);
            videoView = findViewById(R.id.videoPreview);
            // Before layout these sizes are still 0; the container is resized when
            // applyOutputRatio runs at the end of onCreate.
            int previewWidth = videoView.getWidth();
            int previewHeight = videoView.getHeight();
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            stickerContainer.setLayoutParams(containerParams);
            videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            MediaUtils.releaseRetriever(retriever);
            endTimeText.setText(formatTime(videoDuration));
            totalTimeText.setText("" + formatTime(videoDuration));
            final GlitchArtVideoPhoto_Editor_TimelineView stickerTimelineView = findViewById(R.id.stickerTimelineView);
            trimmerTimeline = findViewById(R.id.trimmerTimelineView);
            musicTimeline = findViewById(R.id.musicTimelineView);
            effectTimeline = findViewById(R.id.effectTimelineView);
            defaultTimeline = findViewById(R.id.default_timeline);
            stickerTimeline = stickerTimelineView;
            // One thumbnail item spans the whole video. Its startTime and endTime act as the trim
            // range everywhere: playback sync, sticker windows and the composer's trim all read
            // mediaItems.get(0).
            VideoThumbnailLoader item = new VideoThumbnailLoader(activityContext, UUID.randomUUID().toString());
            item.videoUri = videoUri;
            item.frameInterval = 0L;
            item.startTime = 0L;
            item.duration = item.endTime = videoDuration;
            Bitmap frame = firstFrame;
            int width = frame.getWidth();
            int height = frame.getHeight();
            float frameWidth = width;
            float frameHeight = height;
            Matrix matrix = new Matrix();
            // Scales the first frame to a 50 px high cover that keeps the aspect: 1920 by 1080
            // gives a width of (int)(1.78 × 50) = 88, so the cover is 88 by 50. The full frame is
            // recycled once the copy exists.
            matrix.postScale((int) (frameWidth / frameHeight * 50.0F) / frameWidth, 50.0F / frameHeight);
            Bitmap resizedBitmap = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, false);
            frame.recycle();
            Log.d("MainActivity_TimeLine", "" + resizedBitmap);
            item.coverBitmap = resizedBitmap;
            try {
                item.task.execute(new Context[]{item.context});
            } catch (Exception ignored) {
            }
            mediaItem = item;
            // onCreate runs on the main thread, where runOnUiThread runs the action at once, so
            // the item is already in the list when the timelines receive it below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mediaItems.add(mediaItem);
                }
            });
            firstFrame.recycle();
            effectRanges = new ArrayList<>();
            new ArrayList<>();
            tempEffectRange = new TimeSegment(0, 0L, 0L);
            // Three players are built but only videoPlayer gets media here; the other two are only
            // paused, and all three are released in onDestroy.
            videoPlayer = new SimpleExoPlayer.Builder(this).build();
            musicPlayer = new SimpleExoPlayer.Builder(this).build();
            overlayPlayer = new SimpleExoPlayer.Builder(this).build();
            Context playerContext = activityContext;
            SimpleExoPlayer player = videoPlayer;
            String userAgent = Util.getUserAgent(playerContext, "com.evnotec.editor");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(playerContext, userAgent);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            Uri mp4VideoUri = videoUri;
            MediaItem exoMediaItem = MediaItem.fromUri(mp4VideoUri);
            // The source is read as a plain progressive stream through the default data source and
            // extractors.
            player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(exoMediaItem));
            player.prepare();
            // Playback begins as soon as the player is ready.
            startPlayback();
            Log.d("VideoPlayerDuration", "" + videoPlayer.getDuration());
            RangeSeekBar rangeBar = stickerTimeRangeBar;
            // The range bar works in milliseconds over the whole source.
            rangeBar.setRange(0.0F, (int) videoDuration, rangeBar.getMinInterval());
            stickerTimeRangeBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar rangeSeekBar, float left, float right, boolean isFromUser) {
                    // Only user drags update the sticker window fields and seek the preview to the
                    // new start.
                    if (isFromUser) {
                        stickerStart = (int) left;
                        stickerEnd = (int) right;
                        Log.d("Log_to_TestValues", "Start_" + stickerStart + "__End_" + stickerEnd);
                        videoPlayer.seekTo(stickerStart);
                    }
                }
            });
            // All five timelines share the media list, duration, effect list and temp range, so
            // changes to those objects show on each. Each gets a controller tied to the end time
            // label, then a listener that pauses on scrub start and seeks on scrub end.
            stickerTimeline.setGlitchCamEditorMediaList(mediaItems);
            stickerTimeline.setDurationTime(videoDuration);
            stickerTimeline.setGlitchCamEditorFilterUsedList(effectRanges);
            stickerTimeline.setGlitchCamEditorFilterUsedTemp(tempEffectRange);
            SimpleExoPlayer player1 = videoPlayer;
            stickerTimelineController = new TimelinePreviewController(player1, null);
            stickerTimelineController.timeText = endTimeText;
            stickerTimeline.setCallback(stickerTimelineController);
            GlitchArtVideoPhoto_Editor_TimelineView.TimelineMode stickerMode = GlitchArtVideoPhoto_Editor_TimelineView.TimelineMode.EFFECT;
            stickerTimeline.setMode(stickerMode);
            stickerTimeline.setCallback(new TimelinePreviewListener() {
                @Override
                public void onScrubStart(long timeMs) {
                    pausePlayback();
                    Log.d("ViewTouchedCheck", "Started");
                }

                @Override
                public void onScrubEnd(long timeMs) {
                    seekToTime(timeMs);
                    Log.d("ViewTouchedCheck", "Ended");
                }

                @Override
                public void onScrubUpdate(long timeMs, long durationMs) {
                }
            });
            effectTimeline.setGlitchCamEditorMediaList(mediaItems);
            effectTimeline.setDurationTime(videoDuration);
            effectTimeline.setGlitchCamEditorFilterUsedList(effectRanges);
            effectTimeline.setGlitchCamEditorFilterUsedTemp(tempEffectRange);
            SimpleExoPlayer player2 = videoPlayer;
            effectTimelineController = new TimelineMiddleController(player2, null);
            effectTimelineController.timeText = endTimeText;
            effectTimeline.setCallback(effectTimelineController);
            effectTimeline.setMode(GlitchArtVideoPhoto_Editor_EffectTimelineView.ViewMode.EFFECT);
            effectTimeline.setCallback(new TimelineMiddleListener() {
                @Override
                public void onScrubStart(long timeMs) {
                    pausePlayback();
                    Log.d("ViewTouchedCheck", "Started");
                }

                @Override
                public void onScrubEnd(long timeMs) {
                    seekToTime(timeMs);
                    Log.d("ViewTouchedCheck", "Ended");
                }

                @Override
                public void onScrubUpdate(long timeMs, long durationMs) {
                }
            });
            defaultTimeline.setGlitchCamEditorMediaList(mediaItems);
            defaultTimeline.setDurationTime(videoDuration);
            defaultTimeline.setGlitchCamEditorFilterUsedList(effectRanges);
            defaultTimeline.setGlitchCamEditorFilterUsedTemp(tempEffectRange);
            SimpleExoPlayer player3 = videoPlayer;
            defaultTimelineController = new TimelineStartController(player3, null);
            defaultTimelineController.timeText = endTimeText;
            defaultTimeline.setCallback(defaultTimelineController);
            defaultTimeline.setMode(Default_TimelineView.TimelineMode.EFFECT);
            defaultTimeline.setCallback(new TimelineStartListener() {
                @Override
                public void onScrubStart(long timeMs) {
                    pausePlayback();
                    Log.d("ViewTouchedCheck", "Started");
                }

                @Override
                public void onScrubEnd(long timeMs) {
                    seekToTime(timeMs);
                    Log.d("ViewTouchedCheck", "Ended");
                }

                @Override
                public void onScrubUpdate(long timeMs, long durationMs) {
                }
            });
            musicTimeline.setGlitchCamEditorMediaList(mediaItems);
            musicTimeline.setDurationTime(videoDuration);
            musicTimeline.setGlitchCamEditorFilterUsedList(effectRanges);
            musicTimeline.setGlitchCamEditorFilterUsedTemp(tempEffectRange);
            SimpleExoPlayer player4 = videoPlayer;
            musicTimelineController = new TimelineEndController(player4, null);
            musicTimelineController.timeText = endTimeText;
            musicTimeline.setCallback(musicTimelineController);
            musicTimeline.setMode(GlitchArtVideoPhoto_Editor_MusicTimelineView.Mode.EFFECT);
            musicTimeline.setCallback(new TimelineEndListener() {
                @Override
                public void onScrubStart(long timeMs) {
                    pausePlayback();
                    Log.d("ViewTouchedCheck", "Started");
                }

                @Override
                public void onScrubEnd(long timeMs) {
                    seekToTime(timeMs);
                    Log.d("ViewTouchedCheck", "Ended");
                }

                @Override
                public void onScrubUpdate(long timeMs, long durationMs) {
                }
            });
            trimmerTimeline.setGlitchCamEditorMediaList(mediaItems);
            trimmerTimeline.setDurationTime(videoDuration);
            trimmerTimeline.setGlitchCamEditorFilterUsedList(effectRanges);
            trimmerTimeline.setGlitchCamEditorFilterUsedTemp(tempEffectRange);
            SimpleExoPlayer player5 = videoPlayer;
            trimmerTimelineController = new TimelineExportController(player5, null);
            trimmerTimelineController.timeText = endTimeText;
            trimmerTimeline.setCallback(trimmerTimelineController);
            trimmerTimeline.setMode(GlitchArtVideoPhoto_Editor_TrimmerTimelineView.EditorMode.TRIM);
            trimmerTimeline.setCallback(new TimelineExportListener() {
                @Override
                public void onScrubStart(long timeMs) {
                    pausePlayback();
                    Log.d("ViewTouchedCheck", "Started");
                }

                @Override
                public void onScrubEnd(long timeMs) {
                    seekToTime(timeMs);
                    Log.d("ViewTouchedCheck", "Ended");
                }

                @Override
                public void onScrubUpdate(long timeMs, long durationMs) {
                    // the length label shows the trimmed length, as the replaced controller did
                    trimmerTimelineController.onScrubUpdate(timeMs, durationMs);
                }
            });
            // The preview starts with preset bars and no effect.
            glitchFilter.barData = GlitchPatterns.randomBars();
            glitchFilter.effectMode = 0;
            glitchFilter.filterIndex = 0;
            GlitchArtVideoPhoto_Editor_GPUPlayerView previewView = videoView;
            SimpleExoPlayer previewPlayer = videoPlayer;
            // Attaches videoPlayer to the GL view: any player it held is released first, then the
            // view receives the player's video events and its renderer draws from the new player.
            SimpleExoPlayer oldPlayer = previewView.player;
            if (oldPlayer != null) {
                oldPlayer.release();
                previewView.player = null;
            }
            previewView.player = previewPlayer;
            previewPlayer.addVideoListener(previewView);
            previewView.renderer.player = previewPlayer;
            videoView.setGlFilter(glitchFilter);
            topLayout = findViewById(R.id.topvert);
            // Runs on every layout pass and is never removed, so the stored size follows later
            // layout changes.
            topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    topLayoutWidth = topLayout.getMeasuredWidth();
                    topLayoutHeight = topLayout.getMeasuredHeight();
                }
            });
            findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is not shown when the activity is already finishing.
                    if (!isFinishing()) {
                        savingDialog.show();
                    }
                    // The save runs as a loop on the main thread: this runnable reposts itself
                    // every 10 ms, writing one sticker per turn, and once all are written starts
                    // the composer instead.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GlitchArtVideoPhoto_MainActivity activity = GlitchArtVideoPhoto_MainActivity.this;
                            // savedStickerCount and readyForNextSticker are advanced only by
                            // saveBitmap. A sticker therefore counts as done only after its PNG
                            // was written or failed to, and the next one is not started before that.
                            if (savedStickerCount < SharedLists.views.size()) {
                                if (readyForNextSticker) {
                                    readyForNextSticker = false;
                                    Log.d("TstFilePathCreated--", "true isCreaeted");
                                    // Hides every sticker and then shows only the current one. On
                                    // the main thread runOnUiThread runs at once, so drawing the
                                    // container next captures this sticker alone on a transparent
                                    // bitmap the size of the container.
                                    hideAllStickers();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SharedLists.views.get(savedStickerCount).setVisibility(View.VISIBLE);
                                        }
                                    });
                                    View container = stickerContainer;
                                    View sticker = SharedLists.views.get(savedStickerCount);
                                    File stickerDir = new File(getFilesDir() + "/stickers");
                                    stickerDir.mkdirs();
                                    // Named by the current millisecond; the path is stored on the
                                    // sticker itself.
                                    File stickerFile = new File(stickerDir, System.currentTimeMillis() + ".png");
                                    String stickerPath = stickerFile.getAbsolutePath();
                                    Log.d("TstFilePathCreated", "" + stickerPath);
                                    if (sticker instanceof ImageStickerView) {
                                        ((ImageStickerView) sticker).setStickerPath(stickerPath);
                                    } else {
                                        ((TextStickerView) sticker).setStickerPath(stickerPath);
                                    }
                                    Bitmap stickerBitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    container.draw(new Canvas(stickerBitmap));
                                    saveBitmap(stickerBitmap, stickerFile);
                                }
                                handler.postDelayed(this, 10L);
                                // Progress counts finished stickers: one of four gives 25 and the
                                // text "25% (1/2)". The list is not empty in this branch, so the
                                // divisor is never zero.
                                exportProgress = savedStickerCount * 100 / SharedLists.views.size();
                                String text = exportProgress + "% (" + savePassIndex + "/2)";
                                progressText.setText(text);
                                savingProgressBar.setProgress(exportProgress);
                            } else {
                                Log.d("TstFilePathCreated--", "savevideoCalled");
                                // Every sticker is written, or there were none: playback stops,
                                // isSaving is set and the ticker switches to code 3 so
                                // PlaybackHandler shows save progress instead of syncing playback.
                                pausePlayback();
                                isSaving = true;
                                playbackTicker.messageCode = 3;
                                File outputDir = null;
                                // Up to Android 9 (API 28) output goes to a folder on shared
                                // external storage named by the folder_name string. Later versions
                                // use the first app media directory on primary storage, else the
                                // package's folder there, under VideoEditors.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                    outputDir = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                                            + getResources().getString(R.string.folder_name) + "/VideoEditors/");
                                } else {
                                    Context applicationContext = getApplicationContext();
                                    outputDir = new File("/storage/emulated/0/Android/media/" + getPackageName(), "VideoEditors");
                                    int i = 0;
                                    try {
                                        // getExternalMediaDirs can list several volumes. The loop
                                        // picks the one on the primary emulated storage, and when
                                        // none matches i ends equal to the length and the package's
                                        // folder set above stays.
                                        while (i < applicationContext.getExternalMediaDirs().length
                                                && !applicationContext.getExternalMediaDirs()[i].getAbsolutePath()
                                                .contains("/storage/emulated/0/Android/media/")) {
                                            i++;
                                        }
                                        if (i != applicationContext.getExternalMediaDirs().length) {
                                            outputDir = new File(applicationContext.getExternalMediaDirs()[i], "VideoEditors");
                                            try {
                                                if (!outputDir.exists()) {
                                                    outputDir.mkdirs();
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                Log.e("Error ", "Saving file");
                                // Makes sure the folder exists. Any failure is only logged and the
                                // composer is started regardless.
                                try {
                                    if (!outputDir.exists()) {
                                        Log.e("Error ", "Saving file dir create" + outputDir.mkdirs());
                                    }
                                    Log.e("Error ", "Saving file dir exist");
                                } catch (Exception ex) {
                                    Log.e("Error ", "Saving file" + ex.getMessage());
                                }
                                Log.e("Error ", "Saving file");
                                File outputFile = new File(outputDir, createOutputFileName());
                                outputPath = outputFile.getAbsolutePath();
                                // The export gets its own filter with the preview's scales, so the
                                // preview filter is left untouched; applyEffectAtTime then gives
                                // it the effect state for time 0.
                                GlitchFilter effectFilter = new GlitchFilter(activity);
                                effectFilter.scaleX = displayScaleX;
                                effectFilter.scaleY = displayScaleY;
                                effectFilter.effectMode = 1;
                                effectFilter.filterIndex = activeStickerIndex;
                                applyEffectAtTime(effectFilter, 0L);
                                stickerTimeline.setGlitchCamEditorOnViewTouchedListener(new StickerTimelineTouchListener(activity));
                                effectTimeline.setGlitchCamEditorOnViewTouchedListener(new EffectTimelineTouchListener(activity));
                                musicTimeline.setGlitchCamEditorOnViewTouchedListener(new MusicTimelineTouchListener(activity));
                                trimmerTimeline.setGlitchCamEditorOnViewTouchedListener(new TrimmerTimelineTouchListener(activity));
                                // Odd sizes are raised by one, since 4:2:0 video encoding
                                // generally needs an even width and height: 405 becomes 406.
                                if (outputWidth % 2 != 0) {
                                    outputWidth = outputWidth + 1;
                                }
                                if (outputHeight % 2 != 0) {
                                    outputHeight = outputHeight + 1;
                                }
                                // The composer reads the source through the same FileProvider URI
                                // form as the retriever, writes outputPath, keeps frames unscaled
                                // at 4 Mbit/s and trims to the item's start and end in
                                // milliseconds.
                                Mp4Composer composer = new Mp4Composer(FileProvider.getUriForFile(activityContext,
                                        "com.evnotec.editor.fileprovider", new File(inputPath)),
                                        outputFile.getAbsolutePath(), activity, outputUri);
                                composer.size(outputWidth, outputHeight);
                                composer.fillMode(FillMode.NOSCALE);
                                composer.rotation(Rotation.NORMAL);
                                composer.videoBitrate(4000000);
                                composer.filter(effectFilter);
                                long startTimeInVideoMs = mediaItems.get(0).startTime;
                                long endTimeInVideoMs = mediaItems.get(0).endTime;
                                composer.trim(startTimeInVideoMs, endTimeInVideoMs);
                                // The listener receives the activity, the export filter and the
                                // output folder; the rest of the export continues from its
                                // callbacks.
                                composer.listener(new FfmpegExportTask(activity, effectFilter, outputDir));
                                exportTask = composer;
                                composer.start();
                                // This branch does not repost, so the loop ends here; the removal
                                // drops any copy still queued.
                                handler.removeCallbacks(this);
                            }
                        }
                    }, 5L);
                    new Bundle().putString("item_name", "saveVideo");
                }
            });
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the video takes every sticker out of edit mode, clears the selection
                    // and toggles playback.
                    selectedSticker = null;
                    for (View sticker : SharedLists.views) {
                        if (sticker instanceof ImageStickerView) {
                            ((ImageStickerView) sticker).setInEdit(false);
                            continue;
                        }
                        ((TextStickerView) sticker).setInEdit(false);
                    }
                    if (videoPlayer.isPlaying()) {
                        pausePlayback();
                        ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_play_main);
                    } else {
                        startPlayback();
                        ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_pause_main);
                    }
                }
            });
            videoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // State 4 is ExoPlayer's ended state. When the video ends, or a state change
                    // finds the playhead past the trim end, playback stops and returns to the trim
                    // start, except while an effect is being recorded.
                    if (playbackState == 4 || videoPlayer.getCurrentPosition() > mediaItems.get(0).endTime) {
                        if (!isEffectRecording) {
                            pausePlayback();
                            videoPlayer.seekTo(mediaItems.get(0).startTime);
                            ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_play_main);
                        }
                    }
                }

                // The remaining overrides only forward to the interface defaults.
                @Override
                public void onStaticMetadataChanged(List list) {
                    Player.EventListener.super.onStaticMetadataChanged(list);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onRepeatModeChanged(int value) {
                    Player.EventListener.super.onRepeatModeChanged(value);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Player.EventListener.super.onPlayerError(error);
                }

                @Override
                public void onIsLoadingChanged(boolean enabled) {
                    Player.EventListener.super.onIsLoadingChanged(enabled);
                }

                @Override
                public void onMediaItemTransition(MediaItem item, int reason) {
                    Player.EventListener.super.onMediaItemTransition(item, reason);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onPlaybackStateChanged(int value) {
                    Player.EventListener.super.onPlaybackStateChanged(value);
                }

                @Override
                public void onPlayWhenReadyChanged(boolean enabled, int reason) {
                    Player.EventListener.super.onPlayWhenReadyChanged(enabled, reason);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean enabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(enabled);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(parameters);
                }

                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                @Override
                public void onEvents(Player eventPlayer, Player.Events events) {
                    Player.EventListener.super.onEvents(eventPlayer, events);
                }

                public void onExperimentalOffloadSchedulingEnabledChanged(boolean enabled) {
                    // not a callback of ExoPlayer 2.14's listener
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int value) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(value);
                }

                public void onExperimentalSleepingForOffloadChanged(boolean enabled) {
                    // not a callback of ExoPlayer 2.14's listener
                }

                @Override
                public void onLoadingChanged(boolean enabled) {
                    Player.EventListener.super.onLoadingChanged(enabled);
                }

                @Override
                public void onIsPlayingChanged(boolean enabled) {
                    Player.EventListener.super.onIsPlayingChanged(enabled);
                }

                @Override
                public void onPositionDiscontinuity(int value) {
                    Player.EventListener.super.onPositionDiscontinuity(value);
                }
            });
            findViewById(R.id.play_pause_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoPlayer.isPlaying()) {
                        pausePlayback();
                        ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_play_main);
                    } else {
                        startPlayback();
                        ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_pause_main);
                    }
                }
            });
            findViewById(R.id.hideDownloadInBackground).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.downloadAudioLoadingView).setVisibility(View.GONE);
                }
            });
            // The effect strip lists effectDrawables horizontally, laid out from its end, and
            // replaces whatever the effect container held.
            RecyclerView effectList = new RecyclerView(this, null);
            effectList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            effectList.setLayoutManager(new LinearLayoutManager(GlitchArtVideoPhoto_MainActivity.this, LinearLayoutManager.HORIZONTAL, true));
            effectList.setAdapter(new editor.filter.ui.StickerAdapter(this, effectDrawables));
            LinearLayout effectContainer = findViewById(R.id.buttonEffectContainer);
            findViewById(R.id.horizontal_View_effects).setVisibility(View.VISIBLE);
            effectContainer.setVisibility(View.VISIBLE);
            effectContainer.removeAllViews();
            effectContainer.addView(effectList);
            stickerTimeline.setMode(stickerMode);
            EffectsPanel.showEffects(this, this);
            vfxButton = findViewById(R.id.btn_vfx);
            filterButton = findViewById(R.id.btn_filter);
            resolutionButton = findViewById(R.id.btn_Resolution);
            trimButton = findViewById(R.id.btn_trim);
            volumeButton = findViewById(R.id.btn_volume);
            editOptions = findViewById(R.id.editOptions);
            videoVolumePanel = findViewById(R.id.videoVolumeOptions);
            effectOptionsPanel = findViewById(R.id.effect_options);
            filterOptionsPanel = findViewById(R.id.filter_options);
            ratioOptionsPanel = findViewById(R.id.ratio_options);
            effectDoneButton = findViewById(R.id.effect_done);
            filterDoneButton = findViewById(R.id.filter_done);
            ratioDoneButton = findViewById(R.id.ratio_done);
            videoVolumeCloseButton = findViewById(R.id.videoVolumeOptionClode);
            ImageView editorAll = findViewById(R.id.videoEditorAll);
            videoVolumeText = findViewById(R.id.videovolumetv);
            stickerAddOptions = findViewById(R.id.sticker_add_options);
            addTextButton = findViewById(R.id.add_new_text);
            addStickerButton = findViewById(R.id.add_new_sticker);
            addStickerDone = findViewById(R.id.add_sticker_done);
            trimDoneButton = findViewById(R.id.trim_done);
            trimPanel = findViewById(R.id.trim_video_options);
            musicAddPanel = findViewById(R.id.music_add_options);
            addMusicDone = findViewById(R.id.add_music_done);
            addMusicButton = findViewById(R.id.add_new_music);
            timesLayout = findViewById(R.id.times_tv_layout);
            audioButton = findViewById(R.id.btn_audio);
            // The saving dialog cannot be cancelled, and its progress bar is disabled so it only
            // shows progress.
            savingDialog = new Dialog(this);
            savingDialog.setContentView(R.layout.saving_dailog);
            savingDialog.setCancelable(false);
            savingProgressBar = savingDialog.findViewById(R.id.progress_Seek);
            savingProgressBar.setEnabled(false);
            progressText = savingDialog.findViewById(R.id.progress_text);
            findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog();
                }
            });
            addStickerDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each done button resets the screen to the main edit state: all option panels
                    // hidden, the edit bar, time labels and default timeline shown, the hint text
                    // emptied and the effect container hidden.
                    hideSystemUi();
                    clearEditButtonSelection();
                    hideTimelines();
                    editOptions.setVisibility(View.VISIBLE);
                    videoVolumePanel.setVisibility(View.GONE);
                    findViewById(R.id.textStickerOption).setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.GONE);
                    effectOptionsPanel.setVisibility(View.GONE);
                    filterOptionsPanel.setVisibility(View.GONE);
                    ratioOptionsPanel.setVisibility(View.GONE);
                    musicAddPanel.setVisibility(View.GONE);
                    trimPanel.setVisibility(View.GONE);
                    timesLayout.setVisibility(View.VISIBLE);
                    effectTimeline.setVisibility(View.GONE);
                    defaultTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    findViewById(R.id.buttonEffectContainer).setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.GONE);
                    EffectsPanel.showEffects(GlitchArtVideoPhoto_MainActivity.this, GlitchArtVideoPhoto_MainActivity.this);
                }
            });
            trimDoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same reset as the sticker done button, for the trim panel.
                    hideSystemUi();
                    clearEditButtonSelection();
                    hideTimelines();
                    editOptions.setVisibility(View.VISIBLE);
                    videoVolumePanel.setVisibility(View.GONE);
                    findViewById(R.id.textStickerOption).setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.GONE);
                    effectOptionsPanel.setVisibility(View.GONE);
                    filterOptionsPanel.setVisibility(View.GONE);
                    ratioOptionsPanel.setVisibility(View.GONE);
                    musicAddPanel.setVisibility(View.GONE);
                    trimPanel.setVisibility(View.GONE);
                    timesLayout.setVisibility(View.VISIBLE);
                    effectTimeline.setVisibility(View.GONE);
                    defaultTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    findViewById(R.id.buttonEffectContainer).setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.GONE);
                    EffectsPanel.showEffects(GlitchArtVideoPhoto_MainActivity.this, GlitchArtVideoPhoto_MainActivity.this);
                }
            });
            effectDoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same reset, for the effect panel.
                    hideSystemUi();
                    clearEditButtonSelection();
                    hideTimelines();
                    editOptions.setVisibility(View.VISIBLE);
                    videoVolumePanel.setVisibility(View.GONE);
                    findViewById(R.id.textStickerOption).setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.GONE);
                    effectOptionsPanel.setVisibility(View.GONE);
                    filterOptionsPanel.setVisibility(View.GONE);
                    ratioOptionsPanel.setVisibility(View.GONE);
                    musicAddPanel.setVisibility(View.GONE);
                    trimPanel.setVisibility(View.GONE);
                    timesLayout.setVisibility(View.VISIBLE);
                    effectTimeline.setVisibility(View.GONE);
                    defaultTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    findViewById(R.id.buttonEffectContainer).setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.GONE);
                    EffectsPanel.showEffects(GlitchArtVideoPhoto_MainActivity.this, GlitchArtVideoPhoto_MainActivity.this);
                }
            });
            addMusicDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same reset, for the music panel.
                    hideSystemUi();
                    clearEditButtonSelection();
                    hideTimelines();
                    editOptions.setVisibility(View.VISIBLE);
                    videoVolumePanel.setVisibility(View.GONE);
                    findViewById(R.id.textStickerOption).setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.GONE);
                    effectOptionsPanel.setVisibility(View.GONE);
                    filterOptionsPanel.setVisibility(View.GONE);
                    ratioOptionsPanel.setVisibility(View.GONE);
                    musicAddPanel.setVisibility(View.GONE);
                    trimPanel.setVisibility(View.GONE);
                    timesLayout.setVisibility(View.VISIBLE);
                    effectTimeline.setVisibility(View.GONE);
                    defaultTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    findViewById(R.id.buttonEffectContainer).setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.GONE);
                    EffectsPanel.showEffects(GlitchArtVideoPhoto_MainActivity.this, GlitchArtVideoPhoto_MainActivity.this);
                }
            });
            filterDoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same reset, for the filter panel.
                    hideSystemUi();
                    clearEditButtonSelection();
                    hideTimelines();
                    editOptions.setVisibility(View.VISIBLE);
                    videoVolumePanel.setVisibility(View.GONE);
                    findViewById(R.id.textStickerOption).setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.GONE);
                    effectOptionsPanel.setVisibility(View.GONE);
                    filterOptionsPanel.setVisibility(View.GONE);
                    ratioOptionsPanel.setVisibility(View.GONE);
                    musicAddPanel.setVisibility(View.GONE);
                    trimPanel.setVisibility(View.GONE);
                    timesLayout.setVisibility(View.VISIBLE);
                    effectTimeline.setVisibility(View.GONE);
                    defaultTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    findViewById(R.id.buttonEffectContainer).setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.GONE);
                    EffectsPanel.showEffects(GlitchArtVideoPhoto_MainActivity.this, GlitchArtVideoPhoto_MainActivity.this);
                }
            });
            ratioDoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same reset, for the ratio panel.
                    hideSystemUi();
                    clearEditButtonSelection();
                    hideTimelines();
                    editOptions.setVisibility(View.VISIBLE);
                    videoVolumePanel.setVisibility(View.GONE);
                    findViewById(R.id.textStickerOption).setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.GONE);
                    effectOptionsPanel.setVisibility(View.GONE);
                    filterOptionsPanel.setVisibility(View.GONE);
                    ratioOptionsPanel.setVisibility(View.GONE);
                    musicAddPanel.setVisibility(View.GONE);
                    trimPanel.setVisibility(View.GONE);
                    timesLayout.setVisibility(View.VISIBLE);
                    effectTimeline.setVisibility(View.GONE);
                    defaultTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    findViewById(R.id.buttonEffectContainer).setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.GONE);
                    EffectsPanel.showEffects(GlitchArtVideoPhoto_MainActivity.this, GlitchArtVideoPhoto_MainActivity.this);
                }
            });
            videoVolumeCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the volume panel restores the default timeline and labels without
                    // the full reset, so other panels keep their state.
                    clearEditButtonSelection();
                    videoVolumePanel.setVisibility(View.GONE);
                    timesLayout.setVisibility(View.VISIBLE);
                    defaultTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    EffectsPanel.showEffects(GlitchArtVideoPhoto_MainActivity.this, GlitchArtVideoPhoto_MainActivity.this);
                }
            });
            volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The volume panel takes the place of the time labels and timelines, and the
                    // effect container is emptied.
                    hideTimelines();
                    timesLayout.setVisibility(View.GONE);
                    videoVolumePanel.setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.buttonEffectContainer)).removeAllViews();
                }
            });
            vfxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Effects are recorded on the effect timeline in EFFECT mode, with the
                    // long-press hint and the effect options panel shown.
                    clearEditButtonSelection();
                    view.setSelected(true);
                    findViewById(R.id.vfx_bg).setBackgroundResource(R.drawable.dot_selected);
                    musicOptionLayout.setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.VISIBLE);
                    pressHoldText.setVisibility(View.GONE);
                    EffectsPanel.showEffects(GlitchArtVideoPhoto_MainActivity.this, GlitchArtVideoPhoto_MainActivity.this);
                    effectTimeline.setMode(GlitchArtVideoPhoto_Editor_EffectTimelineView.ViewMode.EFFECT);
                    hideTimelines();
                    effectTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("Long press to apply effect");
                    findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
                    findViewById(R.id.textView2).setVisibility(View.VISIBLE);
                    effectOptionsPanel.setVisibility(View.VISIBLE);
                    editOptions.setVisibility(View.GONE);
                    updateTracks();
                }
            });
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearEditButtonSelection();
                    view.setSelected(true);
                    findViewById(R.id.filter_bg).setBackgroundResource(R.drawable.dot_selected);
                    musicOptionLayout.setVisibility(View.GONE);
                    pressHoldText.setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.VISIBLE);
                    GlitchArtVideoPhoto_MainActivity activity = GlitchArtVideoPhoto_MainActivity.this;
                    LinearLayout container = findViewById(R.id.buttonEffectContainer);
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    // A fresh list is built on each tap and kept in EffectSupport.filterRecycler,
                    // replacing the previous one. It lists ColorPalette.filterNames with this
                    // activity as the listener, and the effect timeline switches to FILTER mode.
                    EffectSupport.filterRecycler = new RecyclerView(new ContextThemeWrapper(activity,
                            R.style.ScrollbarRecyclerView_horizontal), null);
                    EffectSupport.filterRecycler.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    EffectSupport.filterRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    Log.d("CheckForNamesTesting", "" + String.valueOf(Arrays.asList(ColorPalette.names)));
                    FilterAdapter filterAdapter = new FilterAdapter(activity, ColorPalette.filterNames, activity);
                    EffectSupport.filterRecycler.setAdapter(filterAdapter);
                    EffectSupport.filterRecycler.setBackgroundColor(Color.parseColor("#12181C"));
                    EffectSupport.filterRecycler.addOnScrollListener(new EffectScrollListener());
                    container.addView(EffectSupport.filterRecycler);
                    effectTimeline.setMode(GlitchArtVideoPhoto_Editor_EffectTimelineView.ViewMode.FILTER);
                    hideTimelines();
                    effectTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    filterOptionsPanel.setVisibility(View.VISIBLE);
                    editOptions.setVisibility(View.GONE);
                    findViewById(R.id.textView2).setVisibility(View.GONE);
                    updateTracks();
                }
            });
            resolutionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearEditButtonSelection();
                    view.setSelected(true);
                    findViewById(R.id.resolution_bg).setBackgroundResource(R.drawable.dot_selected);
                    musicOptionLayout.setVisibility(View.GONE);
                    pressHoldText.setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.long_press_effect)).setText("");
                    ((TextView) findViewById(R.id.long_press_effect)).setVisibility(View.VISIBLE);
                    GlitchArtVideoPhoto_MainActivity activity = GlitchArtVideoPhoto_MainActivity.this;
                    // The three arrays are parallel: position 2 gives the name 16:9, its icon and
                    // r_16_9, which applyOutputRatio turns into a 1280 by 720 output.
                    String[] ratioNames = {"ORIGINAL", "1:1", "16:9", "9:16", "4:3", "3:4", "4:5"};
                    int[] ratioIcons = {
                            R.drawable.ic_aspect_ratio,
                            R.drawable.one_one_btn,
                            R.drawable.sixteen_nine_btn,
                            R.drawable.nine_sixteen_btn,
                            R.drawable.four_three_btn,
                            R.drawable.three_four_btn,
                            R.drawable.four_five_btn
                    };
                    AspectRatio[] ratioTypes = {
                            AspectRatio.r_ori,
                            AspectRatio.r_1_1,
                            AspectRatio.r_16_9,
                            AspectRatio.r_9_16,
                            AspectRatio.r_4_3,
                            AspectRatio.r_3_4,
                            AspectRatio.r_4_5
                    };
                    LinearLayout container = findViewById(R.id.buttonEffectContainer);
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    EffectSupport.ratioRecycler = new RecyclerView(new ContextThemeWrapper(activity,
                            R.style.ScrollbarRecyclerView_horizontal), null);
                    EffectSupport.ratioRecycler.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    EffectSupport.ratioRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    EffectSupport.ratioRecycler.setBackgroundColor(Color.parseColor("#12181C"));
                    RatioAdapter ratioAdapter = new RatioAdapter(activity, ratioNames, ratioIcons, ratioTypes, activity);
                    EffectSupport.ratioRecycler.setAdapter(ratioAdapter);
                    container.addView(EffectSupport.ratioRecycler);
                    ratioOptionsPanel.setVisibility(View.VISIBLE);
                    editOptions.setVisibility(View.GONE);
                    findViewById(R.id.textView2).setVisibility(View.GONE);
                    updateTracks();
                }
            });
            trimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trim shows the trimmer timeline and its layout in TRIM mode and empties the
                    // effect container.
                    editOptions.setVisibility(View.GONE);
                    trimPanel.setVisibility(View.VISIBLE);
                    clearEditButtonSelection();
                    view.setSelected(true);
                    findViewById(R.id.trim_bg).setBackgroundResource(R.drawable.dot_selected);
                    musicOptionLayout.setVisibility(View.GONE);
                    pressHoldText.setVisibility(View.GONE);
                    horizontalLL.setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.buttonEffectContainer)).removeAllViews();
                    trimmerTimeline.setMode(GlitchArtVideoPhoto_Editor_TrimmerTimelineView.EditorMode.TRIM);
                    hideTimelines();
                    trimmerTimeline.setVisibility(View.VISIBLE);
                    findViewById(R.id.trimmer_ui_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.textView2).setVisibility(View.GONE);
                    updateTracks();
                }
            });
            findViewById(R.id.btn_sticker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sticker list opens by itself only when no stickers exist yet; otherwise
                    // the sticker timeline and options appear for the stickers already added.
                    if (SharedLists.views.size() == 0) {
                        pausePlayback();
                        findViewById(R.id.stickeLists).setVisibility(View.VISIBLE);
                        StickerCategoryAdapter.selectedPosition = 0;
                    }
                    editOptions.setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.VISIBLE);
                    stickerTimelineView.setMode(GlitchArtVideoPhoto_Editor_TimelineView.TimelineMode.EFFECT);
                    hideTimelines();
                    stickerTimelineView.setVisibility(View.VISIBLE);
                }
            });
            addStickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Always opens the sticker list on the first category, pausing playback first.
                    pausePlayback();
                    findViewById(R.id.stickeLists).setVisibility(View.VISIBLE);
                    StickerCategoryAdapter.selectedPosition = 0;
                    findViewById(R.id.textStickerOption).setVisibility(View.GONE);
                    editOptions.setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.VISIBLE);
                    stickerTimelineView.setMode(GlitchArtVideoPhoto_Editor_TimelineView.TimelineMode.EFFECT);
                    hideTimelines();
                    stickerTimelineView.setVisibility(View.VISIBLE);
                }
            });
            addTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The input is cleared so a new text sticker does not start with the previous
                    // text.
                    EditText inputField = textInputDialog.inputField;
                    if (inputField != null) {
                        inputField.setText("");
                    }
                    textInputDialog.show();
                }
            });
            findViewById(R.id.btn_textSticker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pausePlayback();
                    // The text dialog opens by itself only when no stickers of any kind exist.
                    if (SharedLists.views.size() == 0) {
                        EditText inputField = textInputDialog.inputField;
                        if (inputField != null) {
                            inputField.setText("");
                        }
                        textInputDialog.show();
                    }
                    editOptions.setVisibility(View.GONE);
                    stickerAddOptions.setVisibility(View.VISIBLE);
                    stickerTimelineView.setMode(GlitchArtVideoPhoto_Editor_TimelineView.TimelineMode.EFFECT);
                    hideTimelines();
                    stickerTimelineView.setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonEffectContainer).setVisibility(View.GONE);
                }
            });
            addMusicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMusicPicker();
                }
            });
            audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no clips yet the picker opens straight away; otherwise the music panel
                    // and music timeline are shown.
                    if (SegmentRegistry.segments.size() == 0) {
                        openMusicPicker();
                    } else {
                        musicAddPanel.setVisibility(View.VISIBLE);
                        editOptions.setVisibility(View.GONE);
                        clearEditButtonSelection();
                        view.setSelected(true);
                        pressHoldText.setVisibility(View.GONE);
                        horizontalLL.setVisibility(View.GONE);
                        musicTimeline.setMode(GlitchArtVideoPhoto_Editor_MusicTimelineView.Mode.EFFECT);
                        hideTimelines();
                        musicTimeline.setVisibility(View.VISIBLE);
                        updateTracks();
                        findViewById(R.id.textView2).setVisibility(View.GONE);
                    }
                }
            });
            changeMusicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMusicPicker();
                }
            });
            musicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMusicPicker();
                }
            });
            removeAudioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ProgressBar downloadProgressBar = findViewById(R.id.progressBarDownload);
            TextView downloadProgressText = findViewById(R.id.progressTextDownload);
            // The handler is created on the main thread so the ticker thread's messages are
            // handled there. onResume replaces the handler and the executor right after.
            playbackHandler = new PlaybackHandler();
            startTicker();
        }
        // Reached with or without extras: the clip volume bar stays hidden and the time label
        // updater starts after 100 ms.
        musicVolumeSeek.setVisibility(View.GONE);
        pressHoldText.setVisibility(View.GONE);
        clearEditButtonSelection();
        uiHandler.postDelayed(progressUpdater, 100L);
        ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_pause_main);
        hideTimelines();
        findViewById(R.id.effect_ui_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.long_press_effect).setVisibility(View.VISIBLE);
        findViewById(R.id.horizontal_View_effects).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.long_press_effect)).setText("");
        defaultTimeline.setVisibility(View.VISIBLE);
        hideSystemUi();
        // The 1:1 ratio is applied now and again 500 ms later, when the top layout has a measured
        // size to scale the preview to.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                topLayoutWidth = topLayout.getMeasuredWidth();
                topLayoutHeight = topLayout.getMeasuredHeight();
                applyOutputRatio(AspectRatio.r_1_1);
                displayMode = 1;
            }
        }, 500L);
        applyOutputRatio(AspectRatio.r_1_1);
        displayMode = 1;
    }

    /**
     * Clears the library-wide statistics callback so it stops pointing at this activity, stops the
     * thumbnail task, removes the time label updater, then releases every player, each clip's
     * included, and empties the registry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Config.enableStatisticsCallback(null);
        VideoThumbnailLoader item = mediaItem;
        if (item != null) {
            item.active = false;
            item.task.cancel(true);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(progressUpdater);
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (overlayPlayer != null) {
            overlayPlayer.release();
            overlayPlayer = null;
        }
        for (VideoSegment segment : SegmentRegistry.segments) {
            if (segment.player != null) {
                segment.player.release();
            }
        }
        SegmentRegistry.segments.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The GL view pauses with the activity. Shutting the executor down stops further ticks,
        // and the message code is set to 3 before the ticker is dropped.
        videoView.onPause();
        ScheduledExecutorService executor = this.tickerExecutor;
        if (executor != null) {
            executor.shutdown();
            playbackTicker.messageCode = 3;
        }
        pausePlayback();
        MediaPlayer player = TrimAdapter.player;
        if (player != null) {
            player.pause();
            RecyclerView.Adapter adapter = TrimFragment.sharedAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Both are rebuilt in onResume.
        playbackHandler = null;
        playbackTicker = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.onResume();
        // Any executor left from onCreate or an earlier resume is shut down and cleared, since
        // startTicker returns without starting a new one while one is set.
        if (tickerExecutor != null) {
            tickerExecutor.shutdown();
        }
        tickerExecutor = null;
        playbackTicker = null;
        playbackHandler = new PlaybackHandler();
        hideSystemUi();
        startTicker();
    }

    public void openMusicPicker() {
        // Shows a new TrimFragment in the audio container. setClickable makes the container take
        // touches, so they do not reach the views under it.
        pausePlayback();
        isAudioPickerOpen = true;
        TrimFragment trimFragment = new TrimFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentAudio, trimFragment).commit();
        findViewById(R.id.fragmentAudio).setVisibility(View.VISIBLE);
        findViewById(R.id.fragmentAudio).setClickable(true);
    }

    @Override
    public void onAudioPicked(Uri audioUri) {
        // Adds the picked audio as a music clip starting at the playhead, selects it and opens the
        // music panel with its timeline. The clip's color is drawn first and stored in its index.
        int color = randomStickerColor();
        try {
            Context context = activityContext;
            Cursor cursor = null;
            try {
                String[] projection = {"_data"};
                cursor = context.getContentResolver().query(audioUri, projection, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                cursor.getString(columnIndex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception ignored) {
        }
        overlayPlayer.setPlayWhenReady(false);
        musicPlayer.setPlayWhenReady(false);
        closeMusicFragment();
        VideoSegment segment = new VideoSegment();
        MediaPlayer player = MediaPlayer.create(activityContext, audioUri);
        segment.player = player;
        segment.name = audioUri.getPath();
        // The segment starts at the playhead, which is already in source time: trimming does not
        // clip the player's media.
        segment.startTime = (int) videoPlayer.getCurrentPosition();
        int defaultTime = (int) segment.startTime;
        // The clip ends one media length after its start: picked at 5000 ms, a 30000 ms file
        // covers 5000 to 35000.
        segment.endTime = player.getDuration() + defaultTime;
        // Volume is a percent, 100 being full; PlaybackHandler divides it by 100 on every tick.
        segment.volume = 100;
        segment.index = color;
        SegmentRegistry.segments.add(segment);
        Handler handler = playbackHandler;
        if (handler != null) {
            PlaybackTicker ticker = playbackTicker;
            if (ticker != null) {
                handler.removeCallbacks(ticker);
            }
        }
        player.start();
        player.pause();
        selectedMusic = segment;
        musicAddPanel.setVisibility(View.VISIBLE);
        editOptions.setVisibility(View.GONE);
        clearEditButtonSelection();
        pressHoldText.setVisibility(View.GONE);
        horizontalLL.setVisibility(View.GONE);
        musicTimeline.setMode(GlitchArtVideoPhoto_Editor_MusicTimelineView.Mode.EFFECT);
        hideTimelines();
        musicTimeline.setVisibility(View.VISIBLE);
        updateTracks();
        findViewById(R.id.textView2).setVisibility(View.GONE);
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void onTextStickerAdded() {
        // Shows the sticker options and the sticker timeline once a text sticker has been added.
        editOptions.setVisibility(View.GONE);
        stickerAddOptions.setVisibility(View.VISIBLE);
        stickerTimeline.setMode(GlitchArtVideoPhoto_Editor_TimelineView.TimelineMode.EFFECT);
        hideTimelines();
        stickerTimeline.setVisibility(View.VISIBLE);
    }

    /**
     * The text input dialog's callback: it hands the dialog this activity.
     */
    public static class InputDialogCallback implements InputDialog.InputCallback {
        public final GlitchArtVideoPhoto_MainActivity activity;

        public InputDialogCallback(GlitchArtVideoPhoto_MainActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Static accessors through which other classes read and write this activity's state.
     */
    public static Context getActivityContext(GlitchArtVideoPhoto_MainActivity activity) {
        return activity.activityContext;
    }

    public static float getVideoVolume(GlitchArtVideoPhoto_MainActivity activity) {
        return activity.videoVolume;
    }

    /**
     * Post-increment: returns the pass it was on and moves to the next, so from 1 it returns 1 and
     * leaves 2.
     */
    public static int incrementSavePass(GlitchArtVideoPhoto_MainActivity activity) {
        return activity.savePassIndex++;
    }

    public static boolean setExportPending(GlitchArtVideoPhoto_MainActivity activity, boolean pending) {
        // Returns the value it stored; the two path setters below do the same.
        activity.isExportPending = pending;
        return pending;
    }

    public static String getOutputFileName() {
        return createOutputFileName();
    }

    public static String getInputPath(GlitchArtVideoPhoto_MainActivity activity) {
        return activity.inputPath;
    }

    public static boolean hasAudioTrack(GlitchArtVideoPhoto_MainActivity activity, String path) {
        return activity.checkAudioTrack(path);
    }

    public static String setTempFilePath(GlitchArtVideoPhoto_MainActivity activity, String path) {
        activity.tempFilePath = path;
        return path;
    }

    public static String getOutputPath(GlitchArtVideoPhoto_MainActivity activity) {
        return activity.outputPath;
    }

    public static String setOutputPath(GlitchArtVideoPhoto_MainActivity activity, String path) {
        activity.outputPath = path;
        return path;
    }

    public static String formatTime(long duration) {
        // Formats milliseconds as minutes and seconds with two digits each, without wrapping
        // minutes into hours: 125000 gives 02:05 and 3725000 gives 62:05.
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    public static String createOutputFileName() {
        // The name has millisecond resolution, so the second pass, named when the first ends,
        // does not get the first pass's name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sdf.format(new Date());
        return "" + timestamp + ".mp4";
    }

    public void addStickerFromAsset(String stickerPath) {
        try (InputStream istr = getAssets().open(stickerPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            addStickerView(bitmap);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The sticker list closes whether or not the asset could be read.
        findViewById(R.id.stickeLists).setVisibility(View.GONE);
    }

    public void updateTracks() {
        for (Track track : SharedLists.items) {
        }
    }

    public ArrayList<String> listFontPaths() {
        // Collects the absolute path of every file in the fonts folder under the app's files
        // directory; listFiles returns null when the folder is missing, which gives an empty list.
        ArrayList<String> fontPaths = new ArrayList<>();
        String directoryPath = getFilesDir().getAbsolutePath();
        File[] fonts = new File(directoryPath + "/.veResources/fonts").listFiles();
        if (fonts != null) {
            for (int i = 0; i < fonts.length; i++) {
                fontPaths.add(fonts[i].getAbsolutePath());
            }
        }
        return fontPaths;
    }

    public int randomStickerColor() {
        String[] colors = ColorPalette.colors;
        // Palette index 0 is never picked: nextInt(length - 1) + 1 spans 1 to length - 1, so with
        // five colors one of indexes 1 to 4 is chosen. The palette needs at least two entries.
        return Color.parseColor(colors[random.nextInt(colors.length - 1) + 1]);
    }

    public void hideAllStickers() {
        // Hides every sticker and takes it out of edit mode; the save loop calls it before showing
        // the one sticker being captured.
        for (View sticker : SharedLists.views) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sticker.setVisibility(View.GONE);
                }
            });
            if (sticker instanceof ImageStickerView) {
                ((ImageStickerView) sticker).setInEdit(false);
                continue;
            }
            ((TextStickerView) sticker).setInEdit(false);
        }
    }

    public void hideTimelines() {
        // Hides all five timelines and their overlay layouts, brings the save button back and
        // redraws; panel handlers call it before showing the one timeline they need.
        stickerTimeline.setVisibility(View.GONE);
        effectTimeline.setVisibility(View.GONE);
        musicTimeline.setVisibility(View.GONE);
        trimmerTimeline.setVisibility(View.GONE);
        defaultTimeline.setVisibility(View.GONE);
        findViewById(R.id.trimmer_ui_layout).setVisibility(View.GONE);
        findViewById(R.id.effect_ui_layout).setVisibility(View.GONE);
        findViewById(R.id.long_press_effect).setVisibility(View.GONE);
        findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
        invalidateTimelines();
    }

    public void closeMusicFragment() {
        // Pauses the video, clips and overlay player and hides the picker container;
        // isAudioPickerOpen is left for the caller to clear.
        pausePlayback();
        overlayPlayer.setPlayWhenReady(false);
        findViewById(R.id.fragmentAudio).setVisibility(View.GONE);
    }

    public void hideSystemUi() {
        // Hides the status and navigation bars in sticky immersive mode and lets content lay out
        // behind them; listeners call it again after dialogs and panels close.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void invalidateTimelines() {
        stickerTimeline.invalidate();
        effectTimeline.invalidate();
        musicTimeline.invalidate();
        trimmerTimeline.invalidate();
        defaultTimeline.invalidate();
    }

    public final boolean checkAudioTrack(String audioPath) {
        // Reads the has-audio metadata from a plain file path, and only the value "yes" counts.
        // The retriever is released even when setDataSource throws, and the exception still
        // reaches the caller.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audioPath);
            String hasAudioTrack = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            return hasAudioTrack != null && hasAudioTrack.equals("yes");
        } finally {
            MediaUtils.releaseRetriever(retriever);
        }
    }

    public void collectStickerCategories(String subdirectory) {
        // Walks asset folders depth first; names with a dot are treated as files and only logged.
        // Under a non-empty path each folder is searched first and then added by its own name, so
        // assets/stickers/animals/cats adds cats before animals.
        try {
            String[] entries = getAssets().list(subdirectory);
            if (entries.length > 0) {
                for (String directory : entries) {
                    if (directory.indexOf(".") < 0) {
                        if (subdirectory.equals("")) {
                            collectStickerCategories(directory);
                        } else {
                            collectStickerCategories(subdirectory + "/" + directory);
                            stickerCategories.add(directory);
                        }
                    } else {
                        Log.d("subdirectory_3", "This is a file = " + subdirectory + "/" + directory);
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void startPlayback() {
        // Only the video resumes here; PlaybackHandler starts music clips on its next tick once
        // the playhead is inside their windows.
        videoPlayer.setPlayWhenReady(true);
        ((ImageView) findViewById(R.id.play_pause_main)).setImageResource(R.drawable.ic_pause_main);
    }

    @Override
    public void onCloseMusicList() {
        // The picker's close path clears the open flag before hiding it.
        isAudioPickerOpen = false;
        closeMusicFragment();
    }

    public final void selectSticker(ImageStickerView sticker) {
        // Takes the previous selection and the current text sticker out of edit mode before
        // putting the given sticker in edit mode and selecting it.
        View current = selectedSticker;
        if (current != null) {
            if (current instanceof ImageStickerView) {
                ((ImageStickerView) current).setInEdit(false);
            } else {
                ((TextStickerView) current).setInEdit(false);
            }
        }
        TextStickerView textSticker = currentTextSticker;
        if (textSticker != null) {
            textSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    public void loadBitmapFromView(View view) {
        // Writes a PNG of the given view once per sticker, with only that sticker visible, all in
        // one call rather than through the polled save loop. saveBitmap still advances
        // savedStickerCount and resets the gate for each one.
        for (View sticker : SharedLists.views) {
            hideAllStickers();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sticker.setVisibility(View.VISIBLE);
                }
            });
            File file = new File(getFilesDir() + "/stickers");
            file.mkdirs();
            File saveFile = new File(file, System.currentTimeMillis() + ".png");
            String filePath = saveFile.getAbsolutePath();
            Log.d("TstFilePathCreated", "" + filePath);
            if (sticker instanceof ImageStickerView) {
                ((ImageStickerView) sticker).setStickerPath(filePath);
            } else {
                ((TextStickerView) sticker).setStickerPath(filePath);
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            saveBitmap(bitmap, saveFile);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public final void resizePreview(Integer size) {
        // Sizes the preview from one side length. For portrait output the height is size and the
        // width follows from aspectRatio; otherwise the width is size. With size 1080: 9:16 gives
        // 607 by 1080, 16:9 gives 1080 by 607 and 1:1 gives 1080 by 1080. The sticker layer gets
        // the same params object.
        GLSurfaceView view = (GlitchArtVideoPhoto_Editor_GPUPlayerView) findViewById(R.id.videoPreview);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (outputWidth < outputHeight) {
            layoutParams.width = (int) (aspectRatio * size.intValue());
            layoutParams.height = size;
        } else {
            layoutParams.height = (int) (size.intValue() / aspectRatio);
            layoutParams.width = size;
        }
        view.setLayoutParams(layoutParams);
        stickerContainer.setLayoutParams(layoutParams);
    }

    public final void startTicker() {
        // Starts the tick on one background thread, first after 10 ms and then every 10 ms. An
        // existing playbackTicker is reused so its current message code carries over; a new one
        // starts at the sync code.
        if (tickerExecutor != null) {
            Log.e(getClass().getSimpleName(), "Another executor is still active");
            return;
        }
        ScheduledExecutorService service = tickerExecutor = Executors.newSingleThreadScheduledExecutor();
        if (playbackTicker == null) {
            playbackTicker = new PlaybackTicker(MSG_PROGRESS_UPDATE_MAIN);
        }
        service.scheduleAtFixedRate(playbackTicker, 10L, 10L, TimeUnit.MILLISECONDS);
    }

    public final void saveBitmap(Bitmap bitmap, File stickerFile) {
        try (FileOutputStream fos = new FileOutputStream(stickerFile)) {
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
        } catch (IOException ignored) {
        }
        // These two updates are what let the save loop move to the next sticker. They also
        // happen when writing fails, so the loop always ends.
        readyForNextSticker = true;
        savedStickerCount++;
    }

    public void clearEditButtonSelection() {
        // Removes the selected state and the highlight from the five edit buttons and their four
        // dot backgrounds; the button handlers call it before marking the tapped one.
        vfxButton.setSelected(false);
        filterButton.setSelected(false);
        resolutionButton.setSelected(false);
        trimButton.setSelected(false);
        audioButton.setSelected(false);
        vfxButton.setBackgroundColor(0);
        filterButton.setBackgroundColor(0);
        resolutionButton.setBackgroundColor(0);
        trimButton.setBackgroundColor(0);
        audioButton.setBackgroundColor(0);
        findViewById(R.id.trim_bg).setBackgroundColor(0);
        findViewById(R.id.vfx_bg).setBackgroundColor(0);
        findViewById(R.id.filter_bg).setBackgroundColor(0);
        findViewById(R.id.resolution_bg).setBackgroundColor(0);
    }

    /**
     * Runs on the executor thread and only sends a message, so all view and player work happens on
     * the main thread in PlaybackHandler. Other code switches messageCode between 1 and 3 to
     * change what the handler does.
     */
    public class PlaybackTicker implements Runnable {
        public int messageCode = MSG_PROGRESS_UPDATE_MAIN;

        @Override
        public void run() {
            playbackHandler.sendEmptyMessage(messageCode);
        }

        public PlaybackTicker(int msgCode) {
            messageCode = msgCode;
        }
    }

    /**
     * Created on the main thread, so it handles messages on the main looper. Code 1 syncs the
     * preview, stickers and clips with the playhead; code 3 tracks save progress.
     */
    public class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            ExoPlayer player = videoPlayer;
            // Playback sync runs only while the video plays and no save is in progress. A playhead
            // before the trim start jumps to it, and one past the trim end pauses everything.
            if (player != null && what == MSG_PROGRESS_UPDATE_MAIN && !isSaving && player.isPlaying()) {
                if (videoPlayer.getCurrentPosition() < mediaItems.get(0).startTime) {
                    videoPlayer.seekTo(mediaItems.get(0).startTime);
                }
                if (videoPlayer.getCurrentPosition() > mediaItems.get(0).endTime) {
                    pausePlayback();
                }
                // The five timelines follow the playhead here, since nothing else moves them
                // during playback.
                stickerTimeline.setCurrentTime(videoPlayer.getCurrentPosition());
                effectTimeline.setCurrentTime(videoPlayer.getCurrentPosition());
                trimmerTimeline.setCurrentTime(videoPlayer.getCurrentPosition());
                musicTimeline.setCurrentTime(videoPlayer.getCurrentPosition());
                defaultTimeline.setCurrentTime(videoPlayer.getCurrentPosition());
                Log.d("musicSeekPlaying--**>0", "" + (int) videoPlayer.getCurrentPosition());
                // While recording, the chosen effect is applied live and the temp range's end
                // follows the playhead; otherwise the stored ranges decide.
                if (isEffectRecording) {
                    applyEffectOfType(glitchFilter, currentEffectType, videoPlayer.getCurrentPosition());
                    tempEffectRange.endMs = videoPlayer.getCurrentPosition();
                } else {
                    applyEffectAtTime(glitchFilter, videoPlayer.getCurrentPosition());
                }
            }
            if (msg.what == 3) {
                // Once the save is over, the loading view is hidden and the ticker goes back to
                // syncing; while saving, the dialog shows the percent and the pass.
                if (!isSaving && findViewById(R.id.saveLoadingView).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.saveLoadingView).setVisibility(View.GONE);
                    playbackTicker.messageCode = 1;
                }
                if (isSaving) {
                    int value = exportProgress;
                    String text = value + "% (" + savePassIndex + "/2)";
                    progressText.setText(text);
                    savingProgressBar.setProgress(exportProgress);
                }
            }
            if (msg.what == MSG_PROGRESS_UPDATE_MAIN && videoPlayer != null) {
                // Stickers show only inside their windows, both ends included: with a window of
                // 3000 to 7000, a playhead at 7000 shows the sticker and one at 7001 hides it.
                // This runs on every sync tick, even while paused.
                for (int i = 0; i < SharedLists.views.size(); i++) {
                    boolean visible;
                    if (SharedLists.views.get(i) instanceof ImageStickerView) {
                        visible = videoPlayer.getCurrentPosition() >= ((ImageStickerView) SharedLists.views.get(i)).getmStartDuration()
                                && videoPlayer.getCurrentPosition() <= ((ImageStickerView) SharedLists.views.get(i)).getmEndDuration();
                    } else {
                        visible = videoPlayer.getCurrentPosition() >= ((TextStickerView) SharedLists.views.get(i)).getmStartDuration()
                                && videoPlayer.getCurrentPosition() <= ((TextStickerView) SharedLists.views.get(i)).getmEndDuration();
                    }
                    if (visible) {
                        SharedLists.views.get(i).setVisibility(View.VISIBLE);
                    } else {
                        SharedLists.views.get(i).setVisibility(View.GONE);
                    }
                }
                for (int i = 0; i < SegmentRegistry.segments.size(); i++) {
                    // Each clip's stored percent is reapplied on every tick.
                    float adjustedVol = SegmentRegistry.segments.get(i).volume / 100.0F;
                    SegmentRegistry.segments.get(i).player.setVolume(adjustedVol, adjustedVol);
                    if (videoPlayer.getCurrentPosition() >= SegmentRegistry.segments.get(i).startTime
                            && videoPlayer.getCurrentPosition() <= SegmentRegistry.segments.get(i).endTime) {
                        // A clip in its window starts once per pass: it must not already be
                        // playing, the video must be playing, and its index must not be in
                        // activeAudioIndexes, which also keeps a clip whose media has ended from
                        // restarting. It is sought to the playhead's offset: a clip placed at 5000
                        // with the playhead at 8000 starts 3000 ms in.
                        if (!SegmentRegistry.segments.get(i).player.isPlaying() && videoPlayer.isPlaying()
                                && !activeAudioIndexes.contains(i)) {
                            SegmentRegistry.segments.get(i).player
                                    .seekTo((int) (videoPlayer.getCurrentPosition() - SegmentRegistry.segments.get(i).startTime));
                            SegmentRegistry.segments.get(i).player.start();
                            activeAudioIndexes.add(Integer.valueOf(i));
                        }
                    } else {
                        if (activeAudioIndexes.size() != 0 && activeAudioIndexes.contains(i)) {
                            // Integer.valueOf makes this remove the value i rather than the
                            // element at position i.
                            activeAudioIndexes.remove(Integer.valueOf(i));
                        }
                        // Outside its window every clip is paused on every tick, so leaving the
                        // window by seeking or playing stops it.
                        SegmentRegistry.segments.get(i).player.pause();
                    }
                }
            }
        }
    }
}
