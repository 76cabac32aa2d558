/*
 * Lets the user pick a start and end point within one audio file, preview that range, and cut it
 * into a new MP3 or M4A file with FFmpeg. onCreate reads the file path from the launching intent,
 * sizes the range seek bar to the file's duration, and wires listener objects to the player, seek
 * bar and buttons. While the range plays, updateProgress polls every 100 ms and stops through
 * pausePlayback once the position passes endMs; pausePlayback rewinds to startMs. onSaves asks for
 * a title and format through a dialog whose message starts CutAudioTask. That task runs FFmpeg
 * asynchronously, shows progress as a percentage, and on success opens a preview of the new file
 * and finishes.
 */
package com.evnotec.editor.ui.activity.audio;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoSliceSeekBar;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import app.editor.audio.listeners.RingtonePlayPauseListener;
import app.editor.audio.listeners.RingtoneRangeListener;
import app.editor.audio.listeners.RingtoneCancelListener;
import app.editor.audio.listeners.RingtoneDismissListener;
import app.editor.audio.listeners.RingtoneDialogExitListener;
import app.editor.audio.listeners.RingtonAdLoadCallback;
import app.editor.audio.listeners.RingtonFullScreenAdCallback;
import app.editor.audio.listeners.RingtonPreparedListener;
import app.editor.audio.listeners.RingtonCompletionListener;
import app.editor.audio.listeners.RingtonErrorListener;
import app.editor.audio.listeners.RingtonBannerAdSetup;
import app.editor.ringtone.RingtoneSaveDialog;
import app.media.codec.MediaUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class AudioRingtonMakerActivity extends AppCompatActivity {
    /**
     * Only read after a successful cut, where a null value means no interstitial is shown.
     */
    public InterstitialAd interstitialAd;
    /**
     * Percentage label inside the progress dialog; each CutAudioTask constructor assigns it, and
     * the FFmpeg statistics callback updates it.
     */
    public TextView progressText;
    @BindView(R.id.image_screen)
    public ImageView image_screen;
    @BindView(R.id.tv_current)
    public TextView tv_current;
    @BindView(R.id.tv_end)
    public TextView tv_end;
    @BindView(R.id.left_pointer)
    public TextView tv_leftpointer;
    @BindView(R.id.right_pointer)
    public TextView tv_rightpointer;
    @BindView(R.id.sb_mp3cutter)
    public VideoSliceSeekBar sb_mp3cutter;
    public String logTag = getClass().getSimpleName();
    @BindView(R.id.image_playpause)
    public ImageView image_playpause;
    @BindView(R.id.tv_cutterduration)
    public TextView tv_cutterduration;
    @BindView(R.id.tv_mp3name)
    public TextView tv_musicName;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public static final int ZERO = 0;
    public String musicPath;
    public Dialog progressDialog;
    /**
     * Length of the source in milliseconds, from MediaUtils.getVideoDurationMs; it becomes the
     * seek bar's maximum.
     */
    public int duration;
    public Animation rotateAnimation;
    public MediaPlayer mediaPlayer;
    public boolean isPlaying = false;
    /**
     * Id returned by the last FFmpeg.executeAsync call in CutAudioTask; -1 until a cut has been
     * started.
     */
    public long executionId = -1L;
    /**
     * Format index from the save dialog. A value of 1 gives an .m4a file name and any other value
     * gives .mp3; any non-zero value also adds the AAC encoder options to the FFmpeg command.
     */
    public int outputFormat;
    /**
     * Selected range in milliseconds. updateProgress stops once playback passes endMs,
     * pausePlayback seeks back to startMs, and onSaves formats both with milliseconds for FFmpeg's
     * -ss and -to.
     */
    public int startMs;
    public int endMs;
    /**
     * new Handler() binds to the looper of the thread that constructs the activity, so
     * progressUpdater and updateProgress run on the main thread.
     */
    public Handler handler = new Handler();
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // Playback is stopped before the discard dialog appears, so audio does not keep playing
        // behind it. The dialog is 80% of the screen width, for example 864 px on a 1080 px
        // screen. Its OK and CANCEL actions are separate listener classes that receive this
        // activity and the dialog.
        pausePlayback();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView cv_base = (CardView) dialog.findViewById(R.id.cv_base);
        TextView header_dialog = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView txt_desc = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView txt_ok = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        cv_base.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        header_dialog.setText("Discard");
        txt_desc.setText("Are you sure to discard the changes ?");
        txt_cancel.setText("CANCEL");
        txt_ok.setText("OK");
        txt_cancel.setOnClickListener(new RingtoneDismissListener(this, dialog));
        txt_ok.setOnClickListener(new RingtoneDialogExitListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_ringtone_maker);
        adContainer = findViewById(R.id.ad_view_container);
        // The banner setup is posted so it runs after the container has been laid out. The
        // interstitial load starts at the same time, and its callback receives this activity.
        adContainer.post(new RingtonBannerAdSetup(this));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        InterstitialAd.load(this,
                        getString(R.string.full_id), adRequest,
                new RingtonAdLoadCallback(this)
        );
        // Binding must happen before any @BindView field is used; the toolbar and seek bar calls
        // below depend on it.
        ButterKnife.bind(AudioRingtonMakerActivity.this, this.getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        musicPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        // The duration is read from the path itself before the player exists.
        duration = MediaUtils.getVideoDurationMs(musicPath);
        getIntent().getBooleanExtra("ismycreation", false);
        Log.e("TAG", "onCreate:musicPath: " + musicPath);

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // Calling start and then pause straight away leaves the player from MediaPlayer.create
        // paused at its beginning.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(musicPath));
        mediaPlayer.start();
        mediaPlayer.pause();
        File file = new File(musicPath);
        String fileName = file.getName();
        tv_musicName.setText(fileName);
        mediaPlayer.setOnPreparedListener(new RingtonPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new RingtonCompletionListener(this));
        mediaPlayer.setOnErrorListener(new RingtonErrorListener(this));
        Log.e("TAG", "dur:" + duration);

        image_playpause.setOnClickListener(new RingtonePlayPauseListener(AudioRingtonMakerActivity.this));

        // The seek bar runs from zero to the file's duration in milliseconds, so its thumb
        // positions are millisecond offsets; CutAudioTask relies on this when it subtracts them.
        sb_mp3cutter.setMaxValue(duration);
        sb_mp3cutter.setSeekBarChangeListener(new RingtoneRangeListener(AudioRingtonMakerActivity.this));

    }

    /**
     * Splits a millisecond count into fields, reducing each one modulo the next larger unit,
     * except hours. Example: 3723456 ms gives 1 h, 62 % 60 = 2 min, 3723 % 60 = 3 s and 456 ms, so
     * "01:02:03.456" with millis and "01:02:03" without. Hours do not wrap, so 90000000 ms shows
     * as 25 hours.
     */
    public static String formatTime(long millis, boolean includeMillis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        long milliseconds = TimeUnit.MILLISECONDS.toMillis(millis) % 1000;

        if (includeMillis) {
            return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }


    /**
     * Runs through progressUpdater and reschedules itself every 100 ms while the position is at or
     * before endMs, updating the time label and the seek bar's playback marker. The first tick
     * past endMs calls pausePlayback, which also removes any pending tick.
     */
    public void updateProgress() {

        if (mediaPlayer.getCurrentPosition() > endMs) {
            pausePlayback();
        } else {
            final String formatedTime = formatTime(mediaPlayer.getCurrentPosition(), false);
            tv_current.setText(formatedTime);
            sb_mp3cutter.setPlaybackPosition(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    /**
     * Returns the player and UI to the start of the selection: it stops the animation and the
     * player, clears the seek bar marker, shows the play icon and rewinds to startMs. Removing
     * progressUpdater ends the polling loop; without this, updateProgress would keep rescheduling
     * itself because startMs is never past endMs.
     */
    public final void pausePlayback() {
        image_screen.clearAnimation();
        mediaPlayer.pause();
        sb_mp3cutter.clearPlaybackPosition();
        isPlaying = false;
        image_playpause.setImageDrawable(getDrawable(R.drawable.ic_play_editor_audio));
        mediaPlayer.seekTo(startMs);
        String formatedStartTime = formatTime(startMs, false);
        tv_current.setText(formatedStartTime);
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check if the permission was granted
        if (requestCode == 2525) {
            if (Settings.System.canWrite(this)) {
                RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_RINGTONE,
                    null
                );
                Toast.makeText(this, "Ringtone set", Toast.LENGTH_SHORT)
                    .show();
                finish();
            } else {
                Toast.makeText(this, "Permission denied!", Toast.LENGTH_SHORT)
                    .show();
            }
        }
        if(requestCode == 4545 && !Settings.System.canWrite(this)){
            Toast.makeText(this, "Permission denied!", Toast.LENGTH_SHORT)
                .show();
        }
    }

    @Override

    public void onPause() {
        super.onPause();
        // Stops playback when the activity leaves the foreground; pausePlayback also rewinds to
        // startMs.
        if (isPlaying) {
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The statistics callback is global FFmpeg configuration that writes to this activity's
        // progressText, so it is cleared here. Pending progress ticks are removed before the
        // player is released, so none of them runs against a released player.
        Config.enableStatisticsCallback(null);
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Pauses playback, then shows RingtoneSaveDialog. The default title is the source name without
     * its last extension, so "a.b.mp3" gives "a.b". The dialog also gets a Message whose handler
     * performs the save when that message is sent.
     */
    public void onSaves(View view) {
        if (isPlaying) {
            pausePlayback();
        }
        File file = new File(musicPath);
        String fileName = file.getName();

        // A file name without a dot is used whole.
        String finalName = fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."));

        // The Handler is bound to the looper of the thread that calls onSaves. handleMessage reads
        // the entered title from msg.obj and the format index from msg.arg1.
        Message msg = Message.obtain(new Handler() {
            public void handleMessage(Message msg) {
                CharSequence newTitle = (CharSequence) msg.obj;

                outputFormat = msg.arg1;
                Log.e("TAG", "handleMessage:nwetitle: " + outputFormat);

                String directoryPath = Environment.getExternalStorageDirectory().getPath();
                if (!directoryPath.endsWith("/")) {
                    directoryPath = directoryPath + "/";
                }
                final int formatIndex = outputFormat;
                // This replaces the external storage path computed above with the app's RINGTONE
                // output directory. The storage root is used again only if that directory still
                // does not exist after mkdirs.
                directoryPath = MediaUtils.getOutputDirectory(AudioRingtonMakerActivity.this, "RINGTONE");
                String extension = (formatIndex != 1 ? ".mp3" : ".m4a");
                // make sure the directory where we want to write exists
                File directory = new File(directoryPath);
                directory.mkdirs();
                if (!directory.isDirectory()) {
                    directoryPath = Environment.getExternalStorageDirectory().getPath();
                    if (!directoryPath.endsWith("/")) {
                        directoryPath = directoryPath + "/";
                    }
                }

                // Try filename.ext, filename1.ext, filename2.ext, etc. until we get one
                // that doesn't already exist.
                String sanitizedName = "";
                // Only the letters and digits of the title are kept, so "My Tone #2" becomes
                // "MyTone2".
                for (int i = 0; i < newTitle.length(); i++) {
                    if (Character.isLetterOrDigit(newTitle.charAt(i))) {
                        sanitizedName += newTitle.charAt(i);
                    }
                }
                String output = null;
                String sampleName = sanitizedName;
                // Opening a candidate for reading throws when the file does not exist, and the
                // first such name is taken. With MyTone.mp3 and MyTone1.mp3 present, MyTone2.mp3
                // is chosen. If all 100 names from MyTone to MyTone99 exist, output stays null.
                for (int i = 0; i < 100; i++) {
                    String testName = directoryPath + "/" + sampleName + (i > 0 ? (i) : "") + extension;
                    try {
                        RandomAccessFile f = new RandomAccessFile(new File(testName), "r");
                        f.close();
                    } catch (Exception e) {
                        output = testName;
                        break;
                    }
                }
                // Both times are formatted with milliseconds; for example, startMs 65250 becomes
                // "00:01:05.250". The task's constructor shows the progress dialog at once, on
                // this handler's thread.
                new CutAudioTask(formatTime(startMs, true), formatTime(endMs, true), output, newTitle.toString()).execute();
            }
        });

        new RingtoneSaveDialog(AudioRingtonMakerActivity.this, getResources(), finalName, msg).show();


    }

    /**
     * Builds and shows the progress dialog in its constructor and starts FFmpeg from
     * doInBackground. Success, failure and progress are handled in FFmpeg callbacks; onPostExecute
     * only calls the superclass.
     */
    public class CutAudioTask extends AsyncTask {
        public String startTime;
        public String endTime;
        public int durationMs;
        public String outputPath;

        public CutAudioTask(String startTime, String endTime, String outputPath, String newTitle) {
            progressDialog = new Dialog(AudioRingtonMakerActivity.this);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int dialogSize = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
            progressDialog.getWindow().setLayout(dialogSize, dialogSize);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            ImageView iv_loading = (ImageView) progressDialog.findViewById(R.id.iv_loading);
            iv_loading.startAnimation(AnimationUtils.loadAnimation(AudioRingtonMakerActivity.this, R.anim.rotate));
            progressText = (TextView) progressDialog.findViewById(R.id.tv_loadingtext);
            TextView cancel = (TextView) progressDialog.findViewById(R.id.tv_name);
            cancel.setText("Creating audio");
            TextView cancelsave = (TextView) progressDialog.findViewById(R.id.tv_cancel);
            cancelsave.setOnClickListener(new RingtoneCancelListener(AudioRingtonMakerActivity.this));
            progressDialog.show();

            this.startTime = startTime;
            this.endTime = endTime;
            this.outputPath = outputPath;
            // Length of the selection in milliseconds, taken from the seek bar thumbs; it is the
            // denominator of the progress percentage.
            durationMs = sb_mp3cutter.getRightProgress() - sb_mp3cutter.getLeftProgress();
            progressText.setText("0%");
            Config.resetStatistics();
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
        }


        @Override
        public Object doInBackground(Object[] objects) {
            String[] cmd;
            // Format 0 lets FFmpeg choose the encoder from the output extension. Any other format
            // forces the AAC encoder and drops video streams with -vn. -y overwrites an existing
            // output, and -ss/-to placed before -i seek within the input.
            if (outputFormat == 0) {
                cmd = new String[]{"-y", "-ss", startTime, "-to", endTime, "-i", musicPath, outputPath};
            } else {
                cmd = new String[]{"-y", "-ss", startTime, "-to", endTime, "-i", musicPath, "-c:a", "aac", "-vn", outputPath};
            }
            MediaUtils.logDebug(logTag, "cmd:" + Arrays.asList(cmd));
            Config.resetStatistics();
            // executeAsync returns at once, so doInBackground ends before the cut does, and the
            // result arrives later in apply. Code 0 means success; 255 is mobile-ffmpeg's code for
            // a cancelled run, which gets no failure toast.
            executionId = FFmpeg.executeAsync(cmd, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    if (returnCode == 0) {
                        // Success work is posted to the main thread. It dismisses the dialog,
                        // registers the new file with the media scanner, and opens
                        // AudioPreviewActivity on it with booleanExtra1Key set to true. It then
                        // shows the interstitial if one is loaded and finishes this activity.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                MediaUtils.scanMediaFile(AudioRingtonMakerActivity.this, outputPath);
                                Intent audioPreviewIntent = new Intent(AudioRingtonMakerActivity.this, AudioPreviewActivity.class);
                                audioPreviewIntent.putExtra(MediaUtils.pathIntentKey, outputPath);
                                audioPreviewIntent.putExtra(MediaUtils.booleanExtra1Key, true);
                                startActivity(audioPreviewIntent);
                                if (interstitialAd != null) {
                                    interstitialAd.show(AudioRingtonMakerActivity.this);
                                    interstitialAd.setFullScreenContentCallback(new RingtonFullScreenAdCallback(AudioRingtonMakerActivity.this));
                                } else {
                                    Log.d(logTag, "The interstitial ad wasn't ready yet.");
                                }
                                finish();
                            }
                        });
                    } else if (returnCode != 255) {
                        MediaUtils.logDebug(logTag, "Code cancel:");
                        Toast.makeText(AudioRingtonMakerActivity.this, AudioRingtonMakerActivity.this.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                    // Once the run ends, the global statistics callback is replaced with an empty
                    // one, so later statistics no longer write to progressText.
                    Config.enableStatisticsCallback(new StatisticsCallback() {
                        @Override
                        public void apply(final Statistics newStats) {

                        }
                    });

                }

            });

            // Registered after the run has started. Each statistics update is posted to the main
            // thread as a whole percentage: 5000 ms of output with a 20000 ms selection shows
            // "25%", and 7499 ms shows "37%".
            Config.enableStatisticsCallback(new StatisticsCallback() {
                @Override
                public void apply(final Statistics newStats) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressText.setText(((newStats.getTime() * 100) / durationMs) + "%");
                        }
                    });
                }
            });
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

}
