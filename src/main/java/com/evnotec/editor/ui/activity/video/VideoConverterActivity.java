/*
 * Lets the user choose an output container, codecs, resolution, frame rate, quality, compression
 * and audio or subtitle tracks for a clip, then runs an FFmpeg conversion of the trimmed range.
 * onCreate reads the clip path and trim bounds from the intent and probes the file with
 * MediaMetadataRetriever and FFprobe. It uses the results to fill the defaults and option lists,
 * then wires spinners whose listeners write back into this activity's public fields. Done opens a
 * progress dialog and starts ConversionTask, which turns those fields into one FFmpeg command line
 * and launches it asynchronously. ProgressHandler polls the preview VideoView and pauses it once
 * it reaches endTimeMs. The public fields are mutable state shared by onCreate, the spinner
 * listeners, the setters at the bottom and the background task.
 */
package com.evnotec.editor.ui.activity.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.evnotec.editor.R;
import app.mycreation.list.ResolutionSpinnerAdapter;
import app.model.ExportItem;
import app.model.NameHolder;
import app.model.NamePair;
import app.model.PathHolder;
import app.model.TextHolder;
import app.model.TitleHolder;
import app.media.codec.Codec;
import app.media.codec.CodecMapper;
import app.media.codec.ContainerFormat;
import app.media.codec.MediaUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import app.video.listeners.ConversionProgressListener;
import app.video.listeners.ConverterAdListener;
import app.video.listeners.ConverterBannerRunnable;
import app.video.listeners.ConverterBitrateListener;
import app.video.listeners.ConverterCancelClickListener;
import app.video.listeners.ConverterCompletionListener;
import app.video.listeners.ConverterDialogDismissListener;
import app.video.listeners.ConverterErrorListener;
import app.video.listeners.ConverterExitClickListener;
import app.video.listeners.ConverterFinishedListener;
import app.video.listeners.ConverterLogCallback;
import app.video.listeners.ConverterPlayClickListener;
import app.video.listeners.ConverterPreparedListener;
import app.video.listeners.ConverterProgressCallback;
import app.video.listeners.ConverterResolutionListener;
import app.video.listeners.ConverterSpinnerListener;
import app.video.listeners.QualityTouchListener;
import app.video.listeners.VideoConverterAudioTrackListener;
import app.video.listeners.VideoConverterFirstTrackListener;
import app.video.listeners.VideoConverterItemSelectListener;
import app.video.listeners.VideoConverterItemSelectedListener;
import app.video.listeners.VideoConverterQualitySelectedListener;

import java.io.File;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements Player.EventListener only by forwarding each callback to the interface defaults; the
 * preview itself plays in a VideoView.
 */
public class VideoConverterActivity extends androidx.appcompat.app.AppCompatActivity implements Player.EventListener {


    /**
     * Static, so these values outlive this instance. onCreate sets outputFormat from the source
     * extension, and onFormatSelected replaces it with the user's choice.
     */
    public static String outputFormat = null;
    public static String videoFileName = null;
    /**
     * Per-type stream numbers used in -map 0:a:N and -map 0:s:N. They stay null until the first
     * conversion builds them from the selected track items; a list that is already non-null is
     * used as it stands.
     */
    public ArrayList<Integer> selectedAudioTrackIndices, selectedSubtitleTrackIndices;
    @BindView(R.id.sp_audcodec)
    public Spinner sp_audcodec;
    /**
     * Source frame size as decimal strings, taken from a decoded frame. ConversionTask parses
     * them, so onCreate must have read a frame before Done runs.
     */
    public String sourceWidth, sourceHeight;
    @BindView(R.id.iv_advance)
    public ImageView img_advance;
    /**
     * probedFrameRate receives the overall bitrate read in onCreate, from FFprobe or the
     * retriever. audioBitrate is copied from audioSampleRate.
     */
    public int audioBitrate, probedFrameRate;
    public int audioSampleRate;
    @BindView(R.id.btnPlay)
    public ImageView btnPlay;
    /**
     * Set to seventy percent of probedFrameRate, so 4,000,000 gives 2,800,000. It is passed as
     * -b:v only when compression is on.
     */
    public int videoBitrate;
    public CodecMapper formatHelper;
    /**
     * Spinner backing lists hold model objects: PathHolder for formats, TextHolder for
     * resolutions, NameHolder for frame rates, and NamePair for codecs (first is video, second is
     * audio). Tracks use ExportItem and quality uses Integer.
     */
    public ArrayList<Object> formatItems;
    public ArrayList<Object> resolutionItems;
    @BindView(R.id.sp_framerate)
    public Spinner sp_framerate;
    public ArrayList<Object> frameRateItems;
    public ArrayList<Object> qualityItems;
    public ArrayList<Object> videoCodecItems;
    public ArrayList<Object> audioCodecItems;
    /**
     * Codec names that CodecMapper allows for the current container; onFormatSelected replaces
     * both arrays.
     */
    public String[] videoCodecNames, audioCodecNames;
    @BindView(R.id.sp_audiotrack)
    public Spinner sp_audiotrack;
    @BindView(R.id.sp_subtitle)
    public Spinner sp_subtitle;
    public ArrayList<Object> audioTrackItems, subtitleTrackItems;
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.sp_vidcoded)
    public Spinner sp_vidcoded;
    @BindView(R.id.sp_format)
    public Spinner sp_format;
    @BindView(R.id.sp_resolution)
    public Spinner sp_resolution;
    @BindView(R.id.txt_quality)
    public TextView txt_quality;
    public String tag = getClass().getSimpleName();
    @BindView(R.id.checkBox_compress_active)
    public SwitchCompat checkBox_compress_active;
    @BindView(R.id.ll_advance_settings)
    public LinearLayout ll_advance_settings;
    @BindView(R.id.sp_quality)
    public Spinner sp_quality;
    //ads
    public AdView adView;
    //Toolbar
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txt_video_codec)
    public TextView txt_video_codec;
    @BindView(R.id.txt_audio_codec)
    public TextView txt_audio_codec;
    @BindView(R.id.txt_audio_tracks)
    public TextView txt_audio_tracks;
    @BindView(R.id.txt_format)
    public TextView txt_format;
    @BindView(R.id.txt_subtitle)
    public TextView txt_subtitle;
    @BindView(R.id.txt_resolution)
    public TextView txt_resolution;

    public int duration = 0;
    public String outputPath = null;

    /**
     * Holds the source path in title. It is replaced by the retained instance from
     * getLastNonConfigurationInstance, so a configuration change keeps the same clip.
     */
    public TitleHolder activityState = new TitleHolder();

    /**
     * selectedResolution is the target length of the shorter side in pixels, kept as a string such
     * as "720".
     */
    public String selectedResolution = null, selectedAudioTrack = null, selectedSubtitleTrack = null;
    public int selectedFrameRate = 30;
    /**
     * Fixed container choices. A source extension missing from this list still becomes
     * outputFormat but matches no spinner row.
     */
    public String[] formatNames = new String[]{"AVI", "3GP", "FLV", "MKV", "MOV", "MP4", "MPEG", "MPG", "WMV",
            "F4V", "M4V", "MTS", "VOB", "WEBM"};

    /**
     * Standard short-side lengths offered; a source value outside them is inserted as the first
     * row.
     */
    public String[] resolutionNames = new String[]{"1080", "960", "720", "640", "480", "360", "320", "240"};
    public String[] frameRateNames = new String[]{"21", "24", "30", "40", "50", "60"};


    /**
     * Set when probing found no streams of that type, so ConversionTask adds no -map for it.
     */
    public boolean audioTracksUnavailable = false;
    public boolean subtitleTracksUnavailable = false;
    @BindView(R.id.txt_formats)
    public TextView txt_formats;
    @BindView(R.id.txt_resolutions)
    public TextView txt_resolutions;
    @BindView(R.id.txt_frame_rates)
    public TextView txt_frame_rates;
    @BindView(R.id.txt_frame_rate)
    public TextView txt_frame_rate;

    /**
     * Defaults kept when probing fails; otherwise they are replaced by the source codec names.
     */
    public String videoCodec = "h264";
    public String audioCodec = "aac";
    /**
     * 1 means high, 2 medium and any other value low. ConversionTask maps these to -qscale:v 2, 4
     * or 6.
     */
    public int quality = 2;
    public boolean compressEnabled = false;

    public String originalFormat = "";
    public String originalResolution = "";
    public double originalFrameRate = 30;

    /**
     * Source codec names from the probe, or the literal "copy" when none was found.
     * onFormatSelected keeps them when the new container supports them.
     */
    public String copyVideoCodec = "copy";
    public String copyAudioCodec = "copy";
    /**
     * Trim bounds in milliseconds from the intent. The conversion covers startTimeMs to endTimeMs,
     * and preview playback is stopped at endTimeMs.
     */
    public int endTimeMs = 0;
    public int startTimeMs = 0;

    public ProgressHandler progressHandler = new ProgressHandler();

    public Dialog progressDialog;
    public FrameLayout adContainer;
    public TextView loadingTextView;
    /**
     * False during the first onCreate pass, so the quality check before the spinner wiring is
     * skipped; it is set true at the end of onCreate.
     */
    public boolean initialized = false;
    public InterstitialAd interstitialAd;

    /**
     * Builds the FFmpeg argument string from the activity's current fields and hands it to
     * FFmpeg.executeAsync. The task finishes as soon as the run is queued, so completion reaches
     * ConverterFinishedListener through the execute callback rather than onPostExecute.
     */
    @SuppressLint("NewApi")
    public class ConversionTask extends AsyncTask<Void, Void, Integer> {
        public final VideoConverterActivity activity = VideoConverterActivity.this;
        public String outputPath = "";
        public int durationMs;
        public String inputPath;

        /**
         * Registers progress and log callbacks on the process-wide mobile-ffmpeg Config before the
         * command starts; a later registration replaces these.
         */
        public ConversionTask(String outputp) {
            Config.enableStatisticsCallback(new ConverterProgressCallback(VideoConverterActivity.this));
            Config.enableLogCallback(new ConverterLogCallback(VideoConverterActivity.this));

            outputPath = outputp;
        }

        @Override
        public Integer doInBackground(Void[] params) {
            durationMs = endTimeMs - startTimeMs;

            // Start offset and length in seconds, as float strings: startTimeMs 1500 and endTimeMs
            // 6500 give -ss 1.5 and -t 5.0.
            String st = startTimeMs / 1000.0f + "";
            String et = (endTimeMs / 1000.0f - startTimeMs / 1000.0f) + "";
            inputPath = activityState.title;

            // Throws NumberFormatException if onCreate could not read a frame and left these null.
            int sw = Integer.parseInt(sourceWidth);
            int sh = Integer.parseInt(sourceHeight);

            String audiocodex = audioCodec.equalsIgnoreCase(copyAudioCodec) ? " -acodec " + copyAudioCodec : " -acodec " + audioCodec;
            String videocodex = videoCodec.equalsIgnoreCase(copyVideoCodec) ? " -vcodec " + copyVideoCodec : " -vcodec " + videoCodec;

            // Maps quality to an FFmpeg -qscale:v value, where lower means better quality: 1
            // becomes 2, 2 becomes 4 and any other value becomes 6.
            int crf = quality;
            switch (quality) {
                case 1: //high
                    crf = 2;
                    break;
                case 2: //medium
                    crf = 4;
                    break;
                default: //low
                    crf = 6;
                    break;
            }
            String compress = "";
            // Scales the shorter side to selectedResolution and lets FFmpeg pick an even length
            // for the other side that keeps the aspect ratio. A 1920x1080 source with "720" gives
            // scale=-2:720, about 1280x720, and a 1080x1920 source gives scale=720:-2. Square
            // sources take the second form.
            String resolution = sw > sh ? " -vf scale=-2:" + selectedResolution + " " : " -vf scale=" + selectedResolution + ":-2 ";
            String preset;
            // Compression sets fixed -b:v and -b:a targets with the medium preset. Without it,
            // codecs other than h264 get the -qscale:v value and h264 gets no rate or quality
            // flag; both cases use the ultrafast preset.
            if (!videoCodec.equals("h264")) {
                if (compressEnabled) {
                    compress = "-b:v " + videoBitrate + " -b:a " + audioBitrate + " ";
                    preset = " -preset medium ";
                } else {
                    compress = "-qscale:v " + crf + " ";
                    preset = " -preset ultrafast ";
                }
            } else {

                if (compressEnabled) {
                    compress = "-b:v " + videoBitrate + " -b:a " + audioBitrate + " ";
                    preset = " -preset medium ";
                } else {
                    preset = " -preset ultrafast ";
                }
            }

            StringBuilder stringBuilder = new StringBuilder();


            // Once any -map is given, FFmpeg writes only the mapped streams, so every kept audio
            // track must be listed. The numbers count within the audio type, so 0:a:1 is the
            // second audio stream.
            if (!audioTracksUnavailable) {
                // First conversion: collect the ids of the selected ExportItems. If none is
                // selected the list stays empty and no audio is mapped.
                if (selectedAudioTrackIndices == null) {
                    selectedAudioTrackIndices = new ArrayList<>();
                    if (getSelectedAudioTracks().size() > 0) {
                        for (int i = 0; i < getSelectedAudioTracks().size(); i++) {
                            selectedAudioTrackIndices.add(getSelectedAudioTracks().get(i).id);

                        }
                        for (int i = 0; i < selectedAudioTrackIndices.size(); i++) {
                            stringBuilder.append(" -map 0:a:" + selectedAudioTrackIndices.get(i) + " ");
                        }
                        Log.e("hello_audio_tracks", "IFFF  " + selectedAudioTrackIndices.size());
                    } else {
                        Log.e("hello_audio_tracks", "ELSEEE  " + selectedAudioTrackIndices.size());
                    }

                } else {

                    // A list set earlier is mapped as it is, without rereading the selected flags.
                    for (int i = 0; i < selectedAudioTrackIndices.size(); i++) {
                        stringBuilder.append(" -map 0:a:" + selectedAudioTrackIndices.get(i) + " ");
                    }
                }
            } else {
                stringBuilder.append("");
            }

            StringBuilder stringBuilderSubtitle = new StringBuilder();
            // Subtitles follow the same scheme, using 0:s:N.
            if (!subtitleTracksUnavailable) {
                if (selectedSubtitleTrackIndices == null) {
                    selectedSubtitleTrackIndices = new ArrayList<>();
                    if (getSelectedSubtitleTracks().size() > 0) {
                        for (int i = 0; i < getSelectedSubtitleTracks().size(); i++) {
                            selectedSubtitleTrackIndices.add(getSelectedSubtitleTracks().get(i).id);
                        }
                        for (int i = 0; i < selectedSubtitleTrackIndices.size(); i++) {
                            stringBuilderSubtitle.append(" -map 0:s:" + selectedSubtitleTrackIndices.get(i) + " ");
                        }
                    }
                } else {

                    for (int i = 0; i < selectedSubtitleTrackIndices.size(); i++) {
                        stringBuilderSubtitle.append(" -map 0:s:" + selectedSubtitleTrackIndices.get(i) + " ");
                    }
                }
            } else {
                stringBuilderSubtitle.append("");
            }


            // Placing -ss and -t before -i makes FFmpeg seek in the input. Single quotes keep a
            // path with spaces, such as the generated output name, as one argument. -map 0:v:0
            // keeps only the first video stream, and -pix_fmt yuv420p fixes the output pixel
            // format.
            String cmd = " -ss " + st + " -t " + et + " -i '" + inputPath + "' -r " + selectedFrameRate + " " + videocodex +
                    " -pix_fmt yuv420p " + compress + " " + audiocodex +
                    " -map 0:v:0 " + stringBuilder.toString() + stringBuilderSubtitle.toString() + preset + resolution + " '" + outputPath + "' ";

            MediaUtils.logDebug("myCOdecss", "OUTEREEEE    executeAsync   " + cmd);

            MediaUtils.logDebug("qqMYFFMPEGSS", "Commands is     " + cmd);


            // Clears counters from any earlier run so progress starts from zero. The returned id
            // is kept in executionId, which mobile-ffmpeg uses to address this run.
            Config.resetStatistics();
            executionId = FFmpeg.executeAsync(cmd, new ConverterFinishedListener(this));
            // Replaces the constructor's progress callback with one bound to this task once the
            // run is queued.
            Config.enableStatisticsCallback(new ConversionProgressListener(this));

            return 0;
        }


        @Override
        public void onProgressUpdate(Void[] values) {
        }

        @SuppressLint("ShowToast")
        @Override
        public void onPostExecute(Integer result) {
        }
    }

    /**
     * Returns the ExportItems whose selected flag is set, in list order, or an empty list if none
     * are.
     */
    public ArrayList<ExportItem> getSelectedAudioTracks() {

        ArrayList<ExportItem> arrayList = new ArrayList<>();
        for (int i = 0; i < audioTrackItems.size(); i++) {
            if (((ExportItem) audioTrackItems.get(i)).selected)
                arrayList.add(((ExportItem) audioTrackItems.get(i)));
        }
        return arrayList;
    }

    /**
     * Same as getSelectedAudioTracks, over subtitleTrackItems.
     */
    public ArrayList<ExportItem> getSelectedSubtitleTracks() {

        ArrayList<ExportItem> arrayList = new ArrayList<>();
        for (int i = 0; i < subtitleTrackItems.size(); i++) {
            if (((ExportItem) subtitleTrackItems.get(i)).selected)
                arrayList.add(((ExportItem) subtitleTrackItems.get(i)));
        }
        return arrayList;
    }


    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. It stops preview playback at the trim end.
     */
    @SuppressLint("HandlerLeak")
    public class ProgressHandler extends Handler {
        /**
         * pending keeps at most one poll message queued: pollTask sends a message only when none
         * is outstanding, and handleMessage clears the flag.
         */
        public boolean pending = false;

        public Runnable pollTask = new Runnable() {
            @Override
            public void run() {
                if (!pending) {
                    pending = true;
                    sendEmptyMessage(0);
                }
            }
        };

        @Override
        public void handleMessage(Message msg) {
            pending = false;
            // Keep polling while playback is still inside the trimmed range
            if (videoView.isPlaying() && videoView.getCurrentPosition() < endTimeMs) {
                // Reschedules itself about every millisecond so the pause lands close to
                // endTimeMs. The loop ends once playback stops or passes the bound, until pollTask
                // is posted again.
                postDelayed(pollTask, 1);
            } else {
                MediaUtils.logDebug("Stopvideo", "handleMessage   ");

                // Pauses and restores the play icon only if the video is still playing; playback
                // that stopped for another reason leaves the UI unchanged.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.setImageResource(R.drawable.ic_play_editor_video);
                }
            }

        }
    }


    public interface ConversionListener {
        void openPreview();
    }

    /**
     * Handle returned by FFmpeg.executeAsync; it stays -1 until a conversion starts.
     */
    public long executionId = -1;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the process-wide statistics callback so FFmpeg progress no longer reaches
        // this destroyed activity.
        Config.enableStatisticsCallback(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Setup runs in a fixed order: bind views, start ads, read the clip and trim bounds, and
        // probe the file for defaults and option lists. It then attaches adapters and selects the
        // current values, and attaches the selection listeners last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_converter);
        // Must run before any @BindView field is used.
        ButterKnife.bind(this, getWindow().getDecorView());
        adContainer = findViewById(R.id.ad_view_container);
        // Posted, so the banner runnable executes on a later main-loop pass after the container is
        // attached.
        adContainer.post(new ConverterBannerRunnable(this));


        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads an interstitial ad asynchronously; ConverterAdListener receives the result.
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new ConverterAdListener(this));


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        formatItems = new ArrayList<>();
        resolutionItems = new ArrayList<>();
        frameRateItems = new ArrayList<>();
        videoCodecItems = new ArrayList<>();
        audioCodecItems = new ArrayList<>();
        audioTrackItems = new ArrayList<>();
        subtitleTrackItems = new ArrayList<>();

        // A retained TitleHolder from a configuration change keeps the source path. In that case
        // the intent extras, click listener and play icon setup below are skipped, and
        // videoFileName keeps its static value.
        Object savedState = getLastNonConfigurationInstance();
        if (savedState != null) {
            activityState = (TitleHolder) savedState;
        } else {
            // Expects the extras videofilename (a path), plus starttime, endtime and duration in
            // milliseconds.
            Bundle b = getIntent().getExtras();
            videoFileName = b.getString("videofilename");
            startTimeMs = b.getInt("starttime");
            endTimeMs = b.getInt("endtime");
            duration = b.getInt("duration");
            activityState.title = videoFileName;
            btnPlay.setImageResource(R.drawable.ic_play_editor_video);

            MediaUtils.logDebug("Stopvideo", "findId    ");
            videoView.setOnClickListener(new ConverterPlayClickListener(this));
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        }

        formatHelper = new CodecMapper();
        // Takes the text after the last dot and lower-cases it, so /sdcard/clip.MP4 gives mp4.
        // With no dot, idx is -1 and the whole path is used.
        int idx = videoFileName.lastIndexOf(".");

        outputFormat = activityState.title.substring(idx + 1);
        outputFormat = outputFormat.toLowerCase();
        originalFormat = outputFormat;

        for (int i = 0; i < formatNames.length; i++) {
            PathHolder ii = new PathHolder();
            ii.path = formatNames[i];
            formatItems.add(ii);
        }

        Util.getUserAgent(this, "ExoPlayerDemo");
        Uri videoUri = Uri.parse(activityState.title);


        // Reads a decoded frame to learn the displayed size. On any runtime failure, including a
        // null frame, the size fields and resolution list stay empty and the error is only logged.
        MediaMetadataRetriever _dataSource = new MediaMetadataRetriever();
        try {
            _dataSource.setDataSource(VideoConverterActivity.this, videoUri);
            Bitmap _bitmap = _dataSource.getFrameAtTime();
            int width = _bitmap.getWidth();
            int height = _bitmap.getHeight();
            sourceWidth = Integer.toString(width);
            sourceHeight = Integer.toString(height);

            // The shorter side becomes the resolution label: 1920x1080 gives 1080P and 720x1280
            // gives 720P.
            if (width >= height) {
                originalResolution = Integer.toString(height);
                selectedResolution = Integer.toString(height);
                txt_resolution.setText(selectedResolution + "P");

            } else {
                originalResolution = Integer.toString(width);
                selectedResolution = Integer.toString(width);
                txt_resolution.setText(selectedResolution + "P");

            }

            // A standard value keeps the fixed list. Any other value, such as 544, is inserted as
            // the first row ahead of all the standard values.
            if (Arrays.asList(resolutionNames).contains(String.valueOf(selectedResolution))) {

                for (int i = 0; i < resolutionNames.length; i++) {
                    TextHolder ii = new TextHolder();
                    ii.text = resolutionNames[i];
                    resolutionItems.add(ii);
                }
            } else {
                TextHolder ii = new TextHolder();
                ii.text = selectedResolution;
                resolutionItems.add(0, ii);

                for (int i = 0; i < resolutionNames.length; i++) {
                    TextHolder ii1 = new TextHolder();
                    ii1.text = resolutionNames[i];
                    resolutionItems.add(ii1);
                }
            }
        } catch (RuntimeException e) {
            Log.e("MediaMetadataRetriever", "- Failed to rotate the video");
        } finally {
            MediaUtils.releaseRetriever(_dataSource);
        }

        String inputFile = videoFileName;

        // A second retriever, used only if FFprobe fails below and released right after.
        MediaMetadataRetriever retrievera = new MediaMetadataRetriever();
        retrievera.setDataSource(inputFile);

        MediaInformation probeResult = null;

        // Prefers the FFprobe bitrate. Any failure, including a null probe result, falls back to
        // METADATA_KEY_BITRATE, and the value stays 0 if that is missing too.
        try {
            probeResult = FFprobe.getMediaInformation(inputFile);
            Log.e("Hello_Matchers", "getFrameRate2 " + formatBytes(Long.parseLong(probeResult.getBitrate())));
            probedFrameRate = Integer.parseInt(probeResult.getBitrate());
        } catch (Exception e) {
            String bitrate = retrievera.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (bitrate != null)
                probedFrameRate = Integer.parseInt(bitrate);
            Log.e("Hello_Matchers", "getFrameRate2 EXED " + formatBytes(probedFrameRate));
        }
        MediaUtils.releaseRetriever(retrievera);

        // Fixed at 48000 and reused as the audio bitrate, giving -b:a 48000 when compressing.
        audioSampleRate = 48000;

        JSONObject metadata = new JSONObject();
        JSONObject jsonMainObj = null;
        JSONArray jsonStreamArray = null;
        JSONObject jsonStreamObj = null;
        JSONObject jsonTagsObjects = null;
        int audio_list = 0;
        int subtitle_list = 0;

        // Walks the FFprobe stream list. Each video stream overwrites the current and source video
        // codec, so the last one wins. Audio and subtitle streams become ExportItems numbered from
        // 0 within their type, matching 0:a:N and 0:s:N, labelled with the language tag or "und".
        // The first audio and first subtitle start selected, and the first audio codec becomes the
        // default. Any exception stops the walk but keeps what was gathered so far.
        try {
            jsonMainObj = probeResult.getAllProperties();

            jsonStreamArray = jsonMainObj.getJSONArray("streams");
            for (int i = 0; i < jsonStreamArray.length(); i++) {

                jsonStreamObj = jsonStreamArray.getJSONObject(i);

                String Codec_type = jsonStreamObj.getString("codec_type");

                if (Codec_type.equalsIgnoreCase("video")) {
                    String original_video_codec = jsonStreamObj.getString("codec_name");
                    videoCodec = original_video_codec;
                    copyVideoCodec = original_video_codec;
                } else {
                    String index = jsonStreamObj.getString("index");
                    Log.e("MyListSizeis", "nameindexes " + index + " Codec_types " + Codec_type + "\n\n");
                    jsonTagsObjects = jsonStreamObj.optJSONObject("tags");

                    String all_infos = jsonTagsObjects != null ? jsonTagsObjects.optString("language", "und") : "und";
                    Log.e("MyListSizeis", " all_infos " + all_infos + "\n\n");

                    if (Codec_type.equalsIgnoreCase("audio")) {
                        ExportItem trackItem = new ExportItem();
                        trackItem.id = audio_list;
                        trackItem.name = all_infos;
                        if (audio_list == 0) {
                            String original_audio_codec = jsonStreamObj.getString("codec_name");
                            audioCodec = original_audio_codec;
                            copyAudioCodec = original_audio_codec;
                            trackItem.selected = true;
                        }
                        audioTrackItems.add(trackItem);
                        audio_list++;
                    } else if (Codec_type.equalsIgnoreCase("subtitle")) {
                        ExportItem trackItem = new ExportItem();
                        trackItem.id = subtitle_list;
                        trackItem.path = all_infos;
                        if (subtitle_list == 0)
                            trackItem.selected = true;
                        subtitleTrackItems.add(trackItem);
                        subtitle_list++;

                    }
                }
            }
            Log.e("oriCodecs", "original_video_codec " + copyVideoCodec + " original_audio_codec " + copyAudioCodec);
        } catch (Exception e) {
            Log.e("MyListSizeis", "JSONException " + e);
            e.printStackTrace();
        }

        // A type with no tracks is marked unavailable, so ConversionTask maps none of it;
        // otherwise the first track's label is shown.
        if (audioTrackItems != null && audioTrackItems.size() > 0) {
            selectedAudioTrack = ((ExportItem) audioTrackItems.get(0)).name;
            txt_audio_tracks.setText(selectedAudioTrack);
        } else {
            selectedAudioTrack = "None";
            txt_audio_tracks.setText("None");
            audioTracksUnavailable = true;
        }

        if (subtitleTrackItems != null && subtitleTrackItems.size() > 0) {
            selectedSubtitleTrack = ((ExportItem) subtitleTrackItems.get(0)).path;
            txt_subtitle.setText(selectedSubtitleTrack);
        } else {
            selectedSubtitleTrack = "None";
            txt_subtitle.setText("None");
            subtitleTracksUnavailable = true;
        }

        Log.e("MyListSizeis", " listSize is " + audioTrackItems.size() + "\n\n");

        // Reads avg_frame_rate from FFprobe stream 0 and rounds it to an integer: 30000/1001 gives
        // 29.97, then 30. A missing key, a parse error or 0/0 (NaN, which rounds to 0) all end at
        // 0, and 0 then falls back to 24.
        double frame_rate = 0;

        try {
            JSONObject o = probeResult.getStreams().get(0).getAllProperties();

            String avg_frame_rate = null;
            if (o != null && o.has("avg_frame_rate")) {
                avg_frame_rate = o.optString("avg_frame_rate");
            }
            String[] splited = avg_frame_rate.split("/");
            double frame_rate1 = Double.parseDouble(splited[0]) / Double.parseDouble(splited[1]);
            frame_rate = frame_rate1;
        } catch (Exception e) {
            // frame rate stays 0 and falls back to the default below
        }
        selectedFrameRate = (int) Math.round(Math.round(frame_rate * 100) / 100D);
        Log.e("getFrameRate2", "hii " + selectedFrameRate);

        if (selectedFrameRate != 0D && selectedFrameRate != 0) {
            txt_frame_rate.setText("" + selectedFrameRate);
        } else {
            selectedFrameRate = 24;
            txt_frame_rate.setText("" + selectedFrameRate);
        }
        originalFrameRate = Math.round(selectedFrameRate);


        // Follows the same rule as resolutions: a nonstandard rate such as 25 goes first, ahead of
        // the fixed list.
        if (Arrays.asList(frameRateNames).contains(String.valueOf(Math.round(selectedFrameRate)))) {
            for (int i = 0; i < frameRateNames.length; i++) {
                NameHolder ii = new NameHolder();
                ii.name = String.valueOf(frameRateNames[i]);
                frameRateItems.add(ii);
            }
        } else {
            NameHolder ii = new NameHolder();
            ii.name = String.valueOf(Math.round(selectedFrameRate));
            frameRateItems.add(0, ii);
            for (int i = 0; i < frameRateNames.length; i++) {
                NameHolder ii1 = new NameHolder();
                ii1.name = String.valueOf(frameRateNames[i]);
                frameRateItems.add(ii1);
            }
        }

        // Spinner order is low, medium, high. The initial selection uses indexOf on the boxed
        // quality, so 2 selects index 1.
        qualityItems = new ArrayList<>();
        qualityItems.add(3);
        qualityItems.add(2);
        qualityItems.add(1);
        if (quality == 1)
            txt_quality.setText("HIGH");
        else if (quality == 2)
            txt_quality.setText("MEDIUM");
        else
            txt_quality.setText("LOW");
        txt_formats.setText("original : " + originalFormat.toUpperCase());
        txt_resolutions.setText("original : " + originalResolution + "p");
        txt_frame_rates.setText("original : " + (int) Math.round(originalFrameRate));

        // Codec choices depend on the source container. A source codec missing from the
        // container's list is added as the first row, so the preselected codec is present in
        // either branch.
        videoCodecNames = formatHelper.getSupportedVideoCodecs(formatHelper.parseContainer(outputFormat));
        audioCodecNames = formatHelper.getSupportedAudioCodecs(formatHelper.parseContainer(outputFormat));

        if (Arrays.asList(videoCodecNames).contains(String.valueOf(videoCodec))) {

            for (int i = 0; i < videoCodecNames.length; i++) {
                NamePair ii = new NamePair();
                ii.first = videoCodecNames[i];
                videoCodecItems.add(ii);
            }
        } else {
            NamePair ii = new NamePair();
            ii.first = String.valueOf(videoCodec);
            videoCodecItems.add(0, ii);

            for (int i = 0; i < videoCodecNames.length; i++) {
                NamePair ii1 = new NamePair();
                ii1.first = videoCodecNames[i];
                videoCodecItems.add(ii1);
            }
        }

        if (Arrays.asList(audioCodecNames).contains(String.valueOf(audioCodec))) {
            for (int i = 0; i < audioCodecNames.length; i++) {
                NamePair ii = new NamePair();
                ii.second = audioCodecNames[i];
                audioCodecItems.add(ii);
            }
        } else {
            NamePair ii = new NamePair();
            ii.second = String.valueOf(audioCodec);
            audioCodecItems.add(0, ii);
            for (int i = 0; i < audioCodecNames.length; i++) {
                NamePair ii1 = new NamePair();
                ii1.second = audioCodecNames[i];
                audioCodecItems.add(ii1);
            }
        }
        txt_video_codec.setText(videoCodec);
        txt_audio_codec.setText(audioCodec);
        txt_format.setText(outputFormat.toUpperCase());

        // Parses the mimetypes XML resource; a parse or read error aborts onCreate by being
        // rethrown as a RuntimeException.
        XmlPullParser xmlPullParser = getResources().getXml(R.xml.mimetypes);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
                String name = xmlPullParser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if (!name.equals("MimeTypes")) {
                        if (name.equals("type")) {
                            hashMap.put(xmlPullParser.getAttributeValue(null, "extension"), xmlPullParser.getAttributeValue(null, "mimetype").toLowerCase());
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG && name.equals("MimeTypes")) {
                }
            }
        } catch (XmlPullParserException e2) {
            Log.e("Error", "PreselectedChannelsActivity: XmlPullParserException", e2);
            throw new RuntimeException("PreselectedChannelsActivity: XmlPullParserException");
        } catch (IOException e3) {
            Log.e("Error", "PreselectedChannelsActivity: IOException", e3);
            throw new RuntimeException("PreselectedChannelsActivity: IOException");
        }
        videoView.setVideoPath(activityState.title);
        videoView.setOnCompletionListener(new ConverterCompletionListener(this));
        videoView.setOnErrorListener(new ConverterErrorListener(this));
        videoView.setOnPreparedListener(new ConverterPreparedListener(this));
        videoBitrate = (probedFrameRate * 70) / 100;
        audioBitrate = audioSampleRate;

        // Toggles compressEnabled. For 3gp sources, turning compression on removes h263 from the
        // codec rows and switches to the first remaining row. Turning it off rebuilds the rows
        // around the source codec, sets a new adapter and reselects that codec. For other formats
        // only the flag changes.
        checkBox_compress_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_compress_active.isChecked()) {
                    compressEnabled = true;
                    if (originalFormat.equalsIgnoreCase("3gp")) {
                        for (int j = 0; j < videoCodecItems.size(); j++) {
                            if (((NamePair) videoCodecItems.get(j)).first.equalsIgnoreCase("h263")) {
                                videoCodecItems.remove(j);
                                break;
                            }
                        }
                        videoCodec = ((NamePair) videoCodecItems.get(0)).first;
                        txt_video_codec.setText(videoCodec);
                    }
                    MediaUtils.logDebug("helloclicks", "origin   " + originalFormat);

                } else {

                    compressEnabled = false;

                    if (originalFormat.equalsIgnoreCase("3gp")) {
                        videoCodecItems = new ArrayList<>();
                        if (Arrays.asList(videoCodecNames).contains(String.valueOf(copyVideoCodec))) {

                            for (int i = 0; i < videoCodecNames.length; i++) {
                                NamePair ii = new NamePair();
                                ii.first = videoCodecNames[i];
                                videoCodecItems.add(ii);
                            }
                        } else {
                            NamePair ii = new NamePair();
                            ii.first = String.valueOf(copyVideoCodec);
                            videoCodecItems.add(0, ii);

                            for (int i = 0; i < videoCodecNames.length; i++) {
                                NamePair ii1 = new NamePair();
                                ii1.first = videoCodecNames[i];
                                videoCodecItems.add(ii1);
                            }

                        }
                        sp_vidcoded.setAdapter(new ResolutionSpinnerAdapter(VideoConverterActivity.this, videoCodecItems, sp_vidcoded));
                        videoCodec = copyVideoCodec;
                        txt_video_codec.setText(videoCodec);
                        for (int i = 0; i < videoCodecItems.size(); i++) {
                            if (((NamePair) videoCodecItems.get(i)).first.equalsIgnoreCase(copyVideoCodec)) {
                                sp_vidcoded.setSelection(i);
                                break;
                            }
                        }
                    }

                }
            }
        });
        // Shows or hides the advanced settings, rotating the arrow 180 degrees while they are
        // open.
        img_advance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_advance_settings.getVisibility() == View.VISIBLE) {
                    ll_advance_settings.setVisibility(View.GONE);
                    img_advance.setRotation(0);
                } else {
                    ll_advance_settings.setVisibility(View.VISIBLE);
                    img_advance.setRotation(180);
                }
            }
        });
        sp_format.setAdapter(new ResolutionSpinnerAdapter(this, formatItems, sp_format));
        sp_resolution.setAdapter(new ResolutionSpinnerAdapter(this, resolutionItems, sp_resolution));
        sp_framerate.setAdapter(new ResolutionSpinnerAdapter(this, frameRateItems, sp_framerate));
        sp_subtitle.setAdapter(new ResolutionSpinnerAdapter(this, subtitleTrackItems, sp_subtitle));
        sp_audcodec.setAdapter(new ResolutionSpinnerAdapter(this, audioCodecItems, sp_audcodec));
        sp_vidcoded.setAdapter(new ResolutionSpinnerAdapter(this, videoCodecItems, sp_vidcoded));
        sp_audiotrack.setAdapter(new ResolutionSpinnerAdapter(this, audioTrackItems, sp_audiotrack));
        // Skipped during the first onCreate pass because initialized is still false.
        if (initialized) {
            if (!videoCodec.equals("h264") && !compressEnabled)
                onQualityReady();
            else
                Toast.makeText(VideoConverterActivity.this, compressEnabled ? "Video quality setting is not available using video compression." : "Video quality setting is not available using H264 video codec.", Toast.LENGTH_SHORT).show();
        }
        sp_quality.setOnTouchListener(new QualityTouchListener(this));
        sp_quality.setAdapter(new ResolutionSpinnerAdapter(this, qualityItems, sp_quality));
        sp_quality.setSelection(qualityItems.indexOf(quality));
        // Preselects the rows that match the detected format, resolution and frame rate; with no
        // match the spinner stays on its first row.
        for (int i = 0; i < formatItems.size(); i++) {
            if (((PathHolder) formatItems.get(i)).path.equalsIgnoreCase(outputFormat)) {
                sp_format.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < resolutionItems.size(); i++) {
            if (((TextHolder) resolutionItems.get(i)).text.equals(selectedResolution)) {
                sp_resolution.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < frameRateItems.size(); i++) {
            if (((NameHolder) frameRateItems.get(i)).name.equals(String.valueOf(selectedFrameRate))) {
                sp_framerate.setSelection(i);
                break;
            }
        }
        // Listeners are attached after the lists and initial selections are in place, so any
        // selection callback reads filled fields.
        sp_format.setOnItemSelectedListener(new ConverterSpinnerListener(this));
        sp_resolution.setOnItemSelectedListener(new ConverterResolutionListener(this));
        sp_framerate.setOnItemSelectedListener(new ConverterBitrateListener(this));
        sp_subtitle.setOnItemSelectedListener(new VideoConverterFirstTrackListener(this));
        sp_audiotrack.setOnItemSelectedListener(new VideoConverterAudioTrackListener(this));
        sp_vidcoded.setOnItemSelectedListener(new VideoConverterItemSelectListener(this));
        sp_audcodec.setOnItemSelectedListener(new VideoConverterItemSelectedListener(this));
        sp_quality.setOnItemSelectedListener(new VideoConverterQualitySelectedListener(this));
        initialized = true;
    }

    /**
     * Button handler. It shows a non-cancelable square progress dialog 70 percent of the screen
     * width, so 756x756 on a 1080-pixel-wide screen. It then names the output file and starts
     * ConversionTask; each call starts another conversion into a new file.
     */
    public void Done(View view) {


        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int with = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);

        progressDialog.getWindow().setLayout(with, with);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        ImageView imageViewLoading = progressDialog.findViewById(R.id.iv_loading);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        imageViewLoading.startAnimation(rotateAnimation);

        loadingTextView = progressDialog.findViewById(R.id.tv_loadingtext);

        TextView cancel = progressDialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new ConverterCancelClickListener(this));
        progressDialog.show();

        // The name contains spaces, as in "Video convert <millis>.mp4", which is why the command
        // quotes paths.
        final File outputDir = new File(MediaUtils.getOutputDirectory(this, "videoconvetter") + "/" + "Video convert " + System.currentTimeMillis() + "." + outputFormat.toLowerCase());
        outputPath = outputDir.getAbsolutePath();
        new ConversionTask(outputPath).execute();

    }

    /**
     * Rebuilds both codec lists for the new container and keeps each source codec when the
     * container supports it. Otherwise the video codec falls back to CodecMapper's default and the
     * audio codec to the table below. Choosing VP8 or VP9 shows a slowness warning, and both codec
     * spinners get fresh adapters.
     */
    public void onFormatSelected(String format) {
        txt_format.setText(format.toUpperCase());
        this.outputFormat = format;
        this.videoCodecNames = new String[0];
        this.audioCodecNames = new String[0];
        this.videoCodecItems = new ArrayList();
        this.audioCodecItems = new ArrayList();
        this.videoCodecNames = this.formatHelper.getSupportedVideoCodecs(this.formatHelper.parseContainer(this.outputFormat));
        this.audioCodecNames = this.formatHelper.getSupportedAudioCodecs(this.formatHelper.parseContainer(this.outputFormat));

        int i;
        String str;
        for (i = 0; i < this.videoCodecNames.length; ++i) {
            NamePair nh1 = new NamePair();
            nh1.first = this.videoCodecNames[i];
            this.videoCodecItems.add(nh1);
        }

        for (i = 0; i < this.audioCodecNames.length; ++i) {
            NamePair nh2 = new NamePair();
            nh2.second = this.audioCodecNames[i];
            this.audioCodecItems.add(nh2);
        }

        if (Arrays.asList(this.videoCodecNames).contains(String.valueOf(this.copyVideoCodec))) {
            str = this.copyVideoCodec;
            this.videoCodec = str;
        } else {
            this.videoCodec = this.formatHelper.getDefaultVideoCodec(this.formatHelper.parseContainer(format)).toString();
        }

        if (Arrays.asList(this.audioCodecNames).contains(String.valueOf(this.copyAudioCodec))) {
            str = this.copyAudioCodec;
            this.audioCodec = str;
        } else {
            // Groups container ordinals into default audio codecs; an unmatched ordinal or a null
            // container keeps Codec.RECOMMENDED.
            ContainerFormat o = this.formatHelper.parseContainer(format);
            Codec audF = Codec.RECOMMENDED;
            if (o != null) {
                // default audio codec for the chosen container
                switch (o.ordinal()) {
                    case 2:
                    case 5:
                    case 7:
                    case 9:
                    case 12:
                        audF = Codec.aac;
                        break;
                    case 3:
                    case 4:
                    case 8:
                    case 14:
                        audF = Codec.mp3;
                        break;
                    case 6:
                        audF = Codec.libvorbis;
                        break;
                    case 10:
                    case 11:
                    case 13:
                        audF = Codec.ac3;
                        break;
                    case 15:
                        audF = Codec.wmav2;
                        break;
                    case 16:
                        audF = Codec.mp2;
                        break;
                    default:
                        break;
                }
            }

            this.audioCodec = audF.toString();
        }


        if (this.videoCodec.equalsIgnoreCase("vp9") || this.videoCodec.equalsIgnoreCase("vp8")) {
            this.showSlowCodecWarning(this.videoCodec);
        }

        this.txt_video_codec.setText(this.videoCodec);
        this.txt_audio_codec.setText(this.audioCodec);
        this.sp_vidcoded.setAdapter(new ResolutionSpinnerAdapter(this, this.videoCodecItems, this.sp_vidcoded));
        this.sp_audcodec.setAdapter(new ResolutionSpinnerAdapter(this, this.audioCodecItems, this.sp_audcodec));
        Log.e("myCOdecss", "onFormatSelect      videoCodec   " + this.videoCodec + "   audioCodec   " + this.audioCodec);
    }


    /**
     * A one-button caution dialog that reuses the delete layout with its cancel button hidden. OK
     * or Back dismisses it, and -2 is WRAP_CONTENT for both sides.
     */
    public final void showSlowCodecWarning(final String codec) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        final Window window = dialog.getWindow();
        window.setLayout(-2, -2);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView header = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView txt_desc = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView txt_ok = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        String warnMsg = "Converting will be slow when using " + codec.toUpperCase() + " codec";
        header.setText(R.string.caution);
        txt_desc.setText(warnMsg);
        dialog.show();
        txt_ok.setText("Ok");
        txt_cancel.setVisibility(View.GONE);
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dialog.dismiss();
                        break;
                }
                // Returning false lets the Back event continue to the dialog's own handling after
                // the dismiss.
                return false;
            }
        });
    }


    /**
     * Pauses the preview and shows the play icon again.
     */
    public final void pauseVideo() {
        videoView.pause();
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.setImageResource(R.drawable.ic_play_editor_video);
        MediaUtils.logDebug("Stopvideo", "performVideoViewClick IF   ");
    }

    public final void onQualityReady() {


    }


    /**
     * Pauses the preview and asks for confirmation. super is not called here, so Back alone does
     * not close the screen; Yes and No are handled by separate listener classes.
     */
    @Override
    public void onBackPressed() {
        if (videoView.isPlaying())
            pauseVideo();


        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        Window window = dialog.getWindow();
        window.setLayout(-2, -2);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        (dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        TextView txt_delete_or_not = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView txt_desc = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView txt_ok = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        txt_delete_or_not.setText("Discard");
        txt_desc.setText("Are you sure to discard the changes ?");
        txt_cancel.setText("No");
        txt_ok.setText("Yes");
        txt_cancel.setOnClickListener(new ConverterDialogDismissListener(this, dialog));
        txt_ok.setOnClickListener(new ConverterExitClickListener(this, dialog));
        dialog.show();
    }




















    /**
     * Each Player.EventListener callback below only forwards to the interface's default method.
     */
    @Override
    public void onStaticMetadataChanged(List<Metadata> metadata) {
        Player.EventListener.super.onStaticMetadataChanged(metadata);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onRepeatModeChanged(int reason) {
        Player.EventListener.super.onRepeatModeChanged(reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onPlaybackStateChanged(int repeatMode) {
        Player.EventListener.super.onPlaybackStateChanged(repeatMode);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, playbackState);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }

    // Not a listener method in the served ExoPlayer 2.14; kept as a plain method.
    public void onExperimentalOffloadSchedulingEnabledChanged(boolean playWhenReady) {
        // (no listener default to call)
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackState) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackState);
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(isPlaying, playbackState);
    }

    // Not a listener method in the served ExoPlayer 2.14; kept as a plain method.
    public void onExperimentalSleepingForOffloadChanged(boolean isPlaying) {
        // (no listener default to call)
    }

    /**
     * Stops the preview when the activity leaves the foreground.
     */
    @Override
    public void onPause() {

        super.onPause();
        if (videoView.isPlaying())
            pauseVideo();
    }




    @Override
    public void onLoadingChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onLoadingChanged(shuffleModeEnabled);
    }

    @Override
    public void onIsPlayingChanged(boolean playWhenReady) {
        Player.EventListener.super.onIsPlayingChanged(playWhenReady);
    }

    @Override
    public void onPositionDiscontinuity(int repeatMode) {
        Player.EventListener.super.onPositionDiscontinuity(repeatMode);
    }

    /**
     * Formats a size in powers of 1024. Values below 1024 return as bytes; otherwise each loop
     * pass shifts right by 10 and advances the unit letter, then a final division as a double
     * gives one decimal. For 1536 the loop does not run, giving 1.5 KB. For 3,000,000 one pass
     * leaves 2929, giving 2.9 MB. Long.MIN_VALUE is clamped so Math.abs cannot overflow.
     */
    public final String formatBytes(long bytes) {

        long absB = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absB < 1024) {
            return bytes + " B";
        }
        long value = absB;
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");
        for (int i = 40; i >= 0 && absB > 1152865209611504844L >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }
        // Restores the sign for negative inputs.
        value *= Long.signum(bytes);
        return String.format("%.1f %cB", value / 1024.0, ci.current());
    }


    /**
     * Stores the chosen audio codec and shows it; ConversionTask reads audioCodec when Done runs.
     */
    public void setAudioCodec(String name) {
        txt_audio_codec.setText(name);
        audioCodec = name;
    }

    /**
     * The value is the frame rate passed to -r and is shown as given, such as 30.
     */
    public void setFrameRate(int position) {
        txt_frame_rate.setText("" + position);

        selectedFrameRate = position;
    }


    /**
     * The value is the short-side length used in the scale filter, shown with a p suffix such as
     * 720p.
     */
    public void setResolution(String position) {
        txt_resolution.setText(position.toUpperCase() + "p");
        selectedResolution = position;
    }

    /**
     * Stores the video codec and, as onFormatSelected does, warns for VP8 or VP9.
     */
    public void setVideoCodec(String name) {
        txt_video_codec.setText(name);
        videoCodec = name;
        if (videoCodec.equalsIgnoreCase("vp9") || videoCodec.equalsIgnoreCase("vp8")) {
            showSlowCodecWarning(videoCodec);
        }
    }


}
