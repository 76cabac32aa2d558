/*
 * Lets the user mix two audio files: each file gets its own ExoPlayer, is trimmed with a range
 * slider and is given a volume, and FFmpeg's amix then merges them into an MP3. onCreate reads two
 * paths from the launching intent into music1 and music2, and the loadMusic methods reset each
 * range from the player's duration. PlayPause and updateProgress run a 100 ms polling loop that
 * stops at the end of the active track, which updateActiveTrack picks from durationMode. create
 * builds the FFmpeg command from the same ranges and volumes, shows progress and opens a preview
 * on success.
 */
package com.evnotec.editor.ui.activity.audio;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoSliceSeekBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import app.model.ClipRange;
import app.editor.audio.listeners.DurationCheckedListener;
import app.editor.audio.listeners.MixerAdLoadCallback;
import app.editor.audio.listeners.MixerBannerAdSetup;
import app.editor.audio.listeners.MixerCancelClickListener;
import app.editor.audio.listeners.MixerDialogCloseListener;
import app.editor.audio.listeners.MixerDialogDismissListener;
import app.editor.audio.listeners.MixerFullScreenAdCallback;
import app.editor.audio.listeners.MusicMixerDurationListener;
import app.editor.audio.listeners.MusicMixerRangeListener;
import app.editor.audio.listeners.MusicMixerTrimListener;
import app.editor.audio.listeners.MusicMixerVolumeListener;
import app.editor.audio.listeners.MusicMixerVolumeTwoListener;
import app.media.codec.MediaUtils;

import java.io.File;
import java.util.Arrays;

public class AudioMusicMixerActivity
  extends AppCompatActivity
{
  @BindView(R.id.btn_playpause)
  public ImageView btn_playpause;
  @BindView(R.id.iv_musicthumb)
  public ImageView iv_musicthumb;
  @BindView(R.id.sb_music1)
  public SeekBar sb_music1_speed;
  @BindView(R.id.sb_music2)
  public SeekBar sb_music2_speed;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.tv_music1)
  public TextView tv_music1;
  @BindView(R.id.tv_music2)
  public TextView tv_music2;
  /**
   * Per-slot clip state as the code uses it: label is the file path, startFrame and endFrame are
   * the trimmed range in ms, height is the full duration in ms and width is the volume in percent.
   */
  public ClipRange music1;
  public ClipRange music2;
  /**
   * Denominator for the progress percentage; create sets it to the full duration of the active
   * track.
   */
  public int mixDuration;
  public String logTag = getClass().getSimpleName();
  /**
   * The binding replaces this three-slot array with the two bound labels, index 0 left (start) and
   * index 1 right (end).
   */
  @BindViews({R.id.tv_left_ms1, R.id.tv_right_ms1})
  public TextView[] tv_ms1 = new TextView[3];
  @BindViews({R.id.tv_left_ms2, R.id.tv_right_ms2})
  public TextView[] tv_ms2 = new TextView[3];
  /**
   * 1 mixes with duration=shortest, and any other value keeps amix's default length; the starting
   * value 2 matches the "longest" radio button that onCreate checks.
   */
  public int durationMode = 2;
  /**
   * 1 or 2: the track whose end stops playback and whose length sets mixDuration;
   * updateActiveTrack recomputes it before each play and each mix.
   */
  public int activeTrack;
  @BindViews({R.id.rb_shortesr, R.id.rb_longest})
  public RadioButton[] rb_duration = new RadioButton[2];
  @BindViews({R.id.tv_volume1, R.id.tv_volume2})
  public TextView[] tv_volume = new TextView[2];
  
  @BindView(R.id.vs_music1)
  public VideoSliceSeekBar vs_music1;
  
  @BindView(R.id.vs_music2)
  public VideoSliceSeekBar vs_music2;
  public Animation rotateAnimation;
  public AdView adView;
  public static final int defaultIndex = 0;
  public long ffmpegTaskId;
  public Dialog progressDialog;
  public FrameLayout adContainer;
  /**
   * create shows this ad only when it is non-null.
   */
  public InterstitialAd interstitialAd;
  public TextView loadingText;
  
  /**
   * Reports which player (1 or 2) failed and finishes the activity, so the screen does not stay
   * open with a broken player.
   */
  public static void showPlayerError(AudioMusicMixerActivity paramAudioMusicMixerActivity, int paramInt)
  {
    Toast.makeText(paramAudioMusicMixerActivity, "Failed to create player " + paramInt + ", try with another music !", 0).show();
    paramAudioMusicMixerActivity.finish();
  }
  
  /**
   * Formats the start and end of each trimmed range, in ms, with MediaUtils.formatDuration into
   * the left and right labels; music1 and music2 must already be filled.
   */
  public static void updateTimeLabels(AudioMusicMixerActivity paramAudioMusicMixerActivity)
  {
    paramAudioMusicMixerActivity.tv_ms1[0].setText(MediaUtils.formatDuration(paramAudioMusicMixerActivity.music1.startFrame));
    paramAudioMusicMixerActivity.tv_ms1[1].setText(MediaUtils.formatDuration(paramAudioMusicMixerActivity.music1.endFrame));
    paramAudioMusicMixerActivity.tv_ms2[0].setText(MediaUtils.formatDuration(paramAudioMusicMixerActivity.music2.startFrame));
    paramAudioMusicMixerActivity.tv_ms2[1].setText(MediaUtils.formatDuration(paramAudioMusicMixerActivity.music2.endFrame));
  }
  
  public SimpleExoPlayer player1;
  public SimpleExoPlayer player2;
  public boolean playing = false;
  /**
   * handler and progressRunnable form the playback loop: updateProgress reposts the runnable every
   * 100 ms, and stopPlayback removes it.
   */
  public Handler handler = new Handler();
  public Runnable progressRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      AudioMusicMixerActivity.this.updateProgress();
    }
  };
  
  /**
   * Builds a fresh player for music1's path, exposed through the app's FileProvider authority, and
   * resets the range to the whole file. Any earlier player is released first, so picking a new
   * track does not leave two players running.
   */
  public final void loadMusic1()
  {
    Uri localUri = FileProvider.getUriForFile(this, "com.evnotec.editor.fileprovider", new File(music1.label));
    DefaultTrackSelector localDefaultDataSourceFactory = new DefaultTrackSelector(this);
    MediaItem localMediaItem = new MediaItem.Builder().setUri(localUri).build();
    if (player1 != null) {
      player1.release();
    }
    player1 = new SimpleExoPlayer.Builder(this).setTrackSelector(localDefaultDataSourceFactory).build();
    player1.setMediaItem(localMediaItem);
    player1.prepare();
    player1.addListener(new Player.EventListener()
    {
      @Override
      public void onPlayerStateChanged(boolean paramAnonymousBoolean, int paramAnonymousInt)
      {
        // State 4 is Player.STATE_ENDED; reaching the end of the file stops playback only when
        // this track is the active one, otherwise the other track keeps playing.
        if (paramAnonymousInt == 4) {
          if (activeTrack == 1) {
            stopPlayback();
          }
        }
      }
      
      @Override
      public void onPlayerError(ExoPlaybackException paramAnonymousExoPlaybackException)
      {
        AudioMusicMixerActivity.showPlayerError(AudioMusicMixerActivity.this, 1);
      }
    });
    // The duration is read 200 ms later, after prepare has had time to load the media; a failure
    // is only printed and leaves the old range in place.
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          MediaUtils.logDebug(logTag, "hnd:" + player1.getDuration());
          vs_music1.setMaxValue((int)player1.getDuration());
          vs_music1.setLeftProgress(0);
          vs_music1.setRightProgress((int)player1.getDuration());
          player1.getDuration();
          // The whole file becomes the range: for example, a 45000 ms file gives startFrame 0,
          // endFrame 45000 and height 45000.
          music1.startFrame = 0;
          music1.endFrame = ((int)player1.getDuration());
          music1.height = ((int)player1.getDuration());
          tv_music1.setText(new File(music1.label).getName());
          tv_music1.setSelected(true);
          AudioMusicMixerActivity.updateTimeLabels(AudioMusicMixerActivity.this);
          return;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    }, 200L);
  }
  
  /**
   * Same steps as loadMusic1 for the second slot, with error code 2 and its own slider and labels.
   */
  public final void loadMusic2()
  {
    Uri localUri = FileProvider.getUriForFile(this, "com.evnotec.editor.fileprovider", new File(music2.label));
    DefaultTrackSelector localDefaultDataSourceFactory = new DefaultTrackSelector(this);
    MediaItem localMediaItem = new MediaItem.Builder().setUri(localUri).build();
    if (player2 != null) {
      player2.release();
    }
    player2 = new SimpleExoPlayer.Builder(this).setTrackSelector(localDefaultDataSourceFactory).build();
    player2.setMediaItem(localMediaItem);
    player2.prepare();
    player2.addListener(new Player.EventListener()
    {
      @Override
      public void onPlayerStateChanged(boolean paramAnonymousBoolean, int paramAnonymousInt)
      {
        if (paramAnonymousInt == 4) {
          if (activeTrack == 2) {
            stopPlayback();
          }
        }
      }
      
      @Override
      public void onPlayerError(ExoPlaybackException paramAnonymousExoPlaybackException)
      {
        AudioMusicMixerActivity.showPlayerError(AudioMusicMixerActivity.this, 2);
      }
    });
    player2.setPlayWhenReady(true);
    player2.setPlayWhenReady(false);
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          MediaUtils.logDebug(logTag, "hnd:" + player2.getDuration());
          vs_music2.setMaxValue((int)player2.getDuration());
          vs_music2.setLeftProgress(0);
          vs_music2.setRightProgress((int)player2.getDuration());
          player2.getDuration();
          music2.startFrame = 0;
          music2.endFrame = ((int)player2.getDuration());
          music2.height = ((int)player2.getDuration());
          tv_music2.setText(new File(music2.label).getName());
          tv_music2.setSelected(true);
          AudioMusicMixerActivity.updateTimeLabels(AudioMusicMixerActivity.this);
          return;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    }, 200L);
  }
  
  /**
   * Picks the longer track in mode 2 and the shorter one otherwise, comparing full durations
   * (height), not trimmed lengths. Example: heights 60000 and 90000 give track 2 in mode 2 (60000
   * <= 90000) and track 1 in mode 1 (60000 > 90000 is false); equal lengths give track 2 in mode 2
   * and track 1 otherwise.
   */
  public final void updateActiveTrack()
  {
    if (durationMode == 2 ? music1.height <= music2.height : music1.height > music2.height) {
      activeTrack = 2;
    } else {
      activeTrack = 1;
    }
  }
  
  /**
   * Toggles playback. Starting recomputes the active track so a change of mode or file takes
   * effect, seeks both players to their trim start, plays them together, then calls updateProgress
   * once to begin the polling loop.
   */
  public void PlayPause(View paramView)
  {
    if (playing)
    {
      stopPlayback();
      return;
    }
    iv_musicthumb.startAnimation(rotateAnimation);
    btn_playpause.setImageResource(R.drawable.ic_pause_editor_audio);
    updateActiveTrack();
    player1.seekTo(music1.startFrame);
    player2.seekTo(music2.startFrame);
    player1.setPlayWhenReady(true);
    player2.setPlayWhenReady(true);
    updateProgress();
    playing = true;
  }
  
  /**
   * Opens the picker; the chosen file comes back to onActivityResult under requestMusic1.
   */
  public void changeMusic1(View paramView)
  {
    Intent localIntent = new Intent(this, AudioSelectionActivity.class);
    localIntent.putExtra(MediaUtils.pathIntentKey, 1);
    startActivityForResult(localIntent, requestMusic1);
  }
  
  public void changeMusic2(View paramView)
  {
    Intent localIntent = new Intent(this, AudioSelectionActivity.class);
    localIntent.putExtra(MediaUtils.pathIntentKey, 1);
    startActivityForResult(localIntent, requestMusic2);
  }
  
  /**
   * Stops preview playback, shows a non-cancelable progress dialog 70% of the screen width square,
   * and starts an asynchronous FFmpeg mix of the two trimmed, volume-scaled tracks into a new
   * timestamped MP3.
   */
  public void create(View paramView)
  {
    stopPlayback();
    progressDialog = new Dialog(this);
    progressDialog.setContentView(R.layout.dialog_progress);
    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    int size = (int)(getResources().getDisplayMetrics().widthPixels * 0.7);
    progressDialog.getWindow().setLayout(size, size);
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    ((ImageView)progressDialog.findViewById(R.id.iv_loading)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
    loadingText = ((TextView)progressDialog.findViewById(R.id.tv_loadingtext));
    ((TextView)progressDialog.findViewById(R.id.tv_name)).setText("Creating audio");
    loadingText.setText("0%");
    ((TextView)progressDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new MixerCancelClickListener(this));
    progressDialog.show();
    updateActiveTrack();
    mixDuration = 0;
    mixDuration = (activeTrack == 1 ? music1 : music2).height;
    final String outputPath = MediaUtils.getOutputDirectory(this, "MIX") + "/mix_" + System.currentTimeMillis() + ".mp3";
    // Mode 1 cuts the mix at the shorter input; otherwise amix keeps its default of the longest
    // input.
    String str = durationMode == 1 ? "[a1][a2]amix=inputs=2:duration=shortest" : "[a1][a2]amix=inputs=2";
    // Each input is trimmed in ms and scaled by width / 100. Example: music1 from 5000 to 20000 at
    // width 50 gives [0]atrim=5000ms:20000ms,volume=0.5[a1].
    String[] command = new String[] { "-i", music1.label, "-i", music2.label, "-filter_complex", "[0]atrim=" + music1.startFrame + "ms:" + music1.endFrame + "ms,volume=" + music1.width / 100.0F + "[a1];[1]atrim=" + music2.startFrame + "ms:" + music2.endFrame + "ms,volume=" + music2.width / 100.0F + "[a2];" + str, outputPath };
    MediaUtils.logDebug(logTag, "cmd:" + Arrays.asList(command));
    // Resets the statistics so the progress text starts from this run's time, not a previous
    // run's.
    Config.resetStatistics();
    ffmpegTaskId = FFmpeg.executeAsync(command, new ExecuteCallback()
    {
      @Override
      public void apply(long paramAnonymousLong, int paramAnonymousInt)
      {
        // 0 is success: the file is scanned into the media store, the preview opens with its path,
        // the interstitial is shown if present, and this screen finishes.
        if (paramAnonymousInt == 0)
        {
          progressDialog.dismiss();
          MediaUtils.scanMediaFile(AudioMusicMixerActivity.this, outputPath);
          Intent localIntent = new Intent(AudioMusicMixerActivity.this, AudioPreviewActivity.class);
          localIntent.putExtra(MediaUtils.pathIntentKey, outputPath);
          startActivity(localIntent);
          if (interstitialAd != null)
          {
            interstitialAd.show(AudioMusicMixerActivity.this);
            interstitialAd.setFullScreenContentCallback(new MixerFullScreenAdCallback(AudioMusicMixerActivity.this));
          }
          else
          {
            Log.d(logTag, "The interstitial ad wasn't ready yet.");
          }
          finish();
        }
        else if (paramAnonymousInt != 255)
        {
          MediaUtils.logDebug(logTag, "Code cancel:");
          Toast.makeText(AudioMusicMixerActivity.this, getResources().getString(R.string.ffmpegfailed), 0).show();
          progressDialog.dismiss();
        }
        // Swaps in a no-op progress callback once the run ends, so late statistics no longer touch
        // the dialog label.
        Config.enableStatisticsCallback(new StatisticsCallback() {
          @Override
          public void apply(Statistics paramAnonymous2FFmpegStatistics) {}
        });
      }
    });
    // Statistics arrive off the main thread, so the label is set through runOnUiThread. The
    // percentage is output time in ms * 100 / mixDuration: 15000 ms into a 60000 ms track shows
    // 25%.
    Config.enableStatisticsCallback(new StatisticsCallback()
    {
      @Override
      public void apply(final Statistics paramAnonymousFFmpegStatistics)
      {
        runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            loadingText.setText(paramAnonymousFFmpegStatistics.getTime() * 100 / mixDuration + "%");
          }
        });
      }
    });
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if ((paramInt1 == requestMusic1) && (paramInt2 == -1))
    {
      music1.label = ((String)paramIntent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
      loadMusic1();
    }
    if ((paramInt1 == requestMusic2) && (paramInt2 == -1))
    {
      music2.label = ((String)paramIntent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
      loadMusic2();
    }
  }
  
  @Override
  public void onBackPressed()
  {
    stopPlayback();
    final Dialog localDialog = new Dialog(this);
    localDialog.setContentView(R.layout.dialog_delete_all);
    localDialog.getWindow().setLayout(-2, -2);
    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    localDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    CardView localCardView = (CardView)localDialog.findViewById(R.id.cv_base);
    TextView localTextView1 = (TextView)localDialog.findViewById(R.id.header_dialog);
    TextView localTextView2 = (TextView)localDialog.findViewById(R.id.txt_desc);
    TextView localTextView3 = (TextView)localDialog.findViewById(R.id.txt_ok);
    TextView localTextView4 = (TextView)localDialog.findViewById(R.id.txt_cancel);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams((int)(getResources().getDisplayMetrics().widthPixels * 0.8), -2);
    localCardView.setLayoutParams(localLayoutParams);
    localTextView1.setText("Discard");
    localTextView2.setText("Are you sure to discard the changes ?");
    localTextView4.setText("CANCEL");
    localTextView3.setText("OK");
    localTextView4.setOnClickListener(new MixerDialogCloseListener(this, localDialog));
    localTextView3.setOnClickListener(new MixerDialogDismissListener(this, localDialog));
    localDialog.show();
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_audio_music_mixer);
    ButterKnife.bind(this, getWindow().getDecorView());
    adContainer = ((FrameLayout)findViewById(R.id.ad_view_container));
    // Posted to the container's queue so the banner setup runs once the view is attached.
    adContainer.post(new MixerBannerAdSetup(this));
    AdRequest.Builder localAdRequestBuilder = new AdRequest.Builder();
    AdRequest localAdRequest = localAdRequestBuilder.build();
    InterstitialAd.load(this, getString(R.string.full_id), localAdRequest, new MixerAdLoadCallback(this));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    toolbar.setNavigationOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        onBackPressed();
      }
    });
    AudioManager audioManager = (AudioManager)getSystemService("audio");
    music1 = new ClipRange();
    music2 = new ClipRange();
    // The launching intent must carry at least two paths under pathIntentKey: index 0 fills music1
    // and index 1 fills music2.
    music1.label = ((String)getIntent().getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
    // Volumes start at 100 percent, which create turns into volume=1.0.
    music1.width = 100;
    music2.label = ((String)getIntent().getStringArrayListExtra(MediaUtils.pathIntentKey).get(1));
    music2.width = 100;
    rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
    loadMusic1();
    loadMusic2();
    // The "longest" button starts checked to match durationMode 2.
    rb_duration[0].setChecked(false);
    rb_duration[1].setChecked(true);
    vs_music1.setSeekBarChangeListener(new MusicMixerRangeListener(this));
    vs_music2.setSeekBarChangeListener(new MusicMixerTrimListener(this));
    sb_music1_speed.setOnSeekBarChangeListener(new MusicMixerVolumeListener(this));
    sb_music2_speed.setOnSeekBarChangeListener(new MusicMixerVolumeTwoListener(this));
    rb_duration[0].setOnCheckedChangeListener(new MusicMixerDurationListener(this));
    rb_duration[1].setOnCheckedChangeListener(new DurationCheckedListener(this));
  }
  
  /**
   * Stops only when either player is set to play, so pausing while already stopped does no UI
   * work.
   */
  @Override
  public void onPause()
  {
    super.onPause();
    if ((player1.getPlayWhenReady()) || (player2.getPlayWhenReady())) {
      stopPlayback();
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    Config.enableStatisticsCallback(null);
    if (player1 != null) {
      player1.release();
    }
    if (player2 != null) {
      player2.release();
    }
  }
  
  /**
   * Request codes that tell onActivityResult which slot the picked file belongs to.
   */
  public int requestMusic1 = 2525;
  public int requestMusic2 = 4545;
  
  /**
   * Resets the thumbnail animation, the button icon and the slider markers, pauses both players
   * and ends the polling loop. Each pause is wrapped so a failing player does not skip the rest of
   * the reset.
   */
  public final void stopPlayback()
  {
    iv_musicthumb.clearAnimation();
    btn_playpause.setImageResource(R.drawable.ic_play_editor_audio);
    vs_music1.clearPlaybackPosition();
    vs_music2.clearPlaybackPosition();
    try
    {
      player1.setPlayWhenReady(false);
    }
    catch (Exception localException1) {}
    try
    {
      player2.setPlayWhenReady(false);
    }
    catch (Exception localException2) {}
    handler.removeCallbacks(progressRunnable);
    playing = false;
  }
  
  /**
   * Runs every 100 ms while playing. A player past its endFrame is paused; if it is the active
   * track, everything stops and the loop ends, otherwise the other track plays on. Example: with
   * active track 2 and music1 ending at 30000 ms, player1 pauses at the first tick after 30000
   * while player2 continues to its own end.
   */
  public final void updateProgress()
  {
    if (player1.getCurrentPosition() > music1.endFrame)
    {
      player1.setPlayWhenReady(false);
      if (activeTrack == 1)
      {
        stopPlayback();
        return;
      }
    }
    if (player2.getCurrentPosition() > music2.endFrame)
    {
      player2.setPlayWhenReady(false);
      if (activeTrack == 2)
      {
        stopPlayback();
        return;
      }
    }
    vs_music1.setPlaybackPosition((int)player1.getCurrentPosition());
    vs_music2.setPlaybackPosition((int)player2.getCurrentPosition());
    handler.postDelayed(progressRunnable, 100L);
  }
}
