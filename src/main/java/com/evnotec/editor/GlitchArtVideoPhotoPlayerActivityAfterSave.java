/*
 * Plays back a saved video whose file path comes in the "videourl" extra, with a seek bar, elapsed
 * and total time labels, delete and share buttons, and a banner ad. While the video plays, a
 * Handler reposts progressRunnable every 100 ms to sync the seek bar and elapsed label. Each pause
 * path (tap, button, delete, seek drag, completion, destroy) removes it, which keeps a single
 * update chain. Share buttons send an ACTION_SEND intent with a FileProvider content URI for the
 * file, either aimed at one app's package or through a chooser. Delete asks for confirmation in a
 * dialog, then removes the file and closes the screen. Without extras, only the ad, handler and
 * dialog are set up.
 */
package com.evnotec.editor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class GlitchArtVideoPhotoPlayerActivityAfterSave extends AppCompatActivity {

    public VideoView videoView;
    public ImageView backButton;
    public TextView currentDurationText, maxDurationText;
    public SeekBar seekBar;
    public ImageView moreButton;
    public ImageView playPauseButton;
    public ImageView instagramButton, whatsappButton, facebookButton;
    public Handler handler;
    public Runnable progressRunnable;
    public TextView cancelButton, exitButton;
    public Dialog deleteDialog;
    public ImageView playAudioButton;
    public ImageView deleteVideoButton;


    @Override
    public void onBackPressed() {
        // Finishes directly; the back button and the delete confirmation also close the screen
        // through this method.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending update so the runnable cannot fire against the player after the
        // activity is gone.
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_after_save);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        playPauseButton = (ImageView) findViewById(R.id.play_pause_prev);


        AdView adViewa = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adViewa.loadAd(adRequestBuilder.build());


        handler = new Handler();
        // Each run reposts itself 100 ms later, so one post starts a loop that ends only through
        // removeCallbacks.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Seek bar max is the duration in milliseconds (set in onPrepared), so the current
                // position in ms maps straight onto progress.
                seekBar.setProgress(videoView.getCurrentPosition());
                handler.postDelayed(this, 100);
                currentDurationText.setText(formatTime(videoView.getCurrentPosition()));

            }
        };

        // Built once and reused for every delete click; its two buttons get listeners further
        // down.
        deleteDialog = new Dialog(GlitchArtVideoPhotoPlayerActivityAfterSave.this);
        deleteDialog.setContentView(R.layout.delete_dailog);
        cancelButton = deleteDialog.findViewById(R.id.cancel_btn);
        exitButton = deleteDialog.findViewById(R.id.exit_btn);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            final String videoPath = bundle.getString("videourl");

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            final Uri videoUri = FileProvider.getUriForFile(GlitchArtVideoPhotoPlayerActivityAfterSave.this, "com.evnotec.editor.fileprovider", new File(videoPath));


            final File videoFile = new File(videoPath);

            videoView = (VideoView) findViewById(R.id.videoView);
            maxDurationText = (TextView) findViewById(R.id.maxDuration);
            backButton = (ImageView) findViewById(R.id.back);
            currentDurationText = (TextView) findViewById(R.id.currentDur);
            seekBar = (SeekBar) findViewById(R.id.seekDur);
            playAudioButton = (ImageView) findViewById(R.id.ic_play_audio);
            deleteVideoButton = (ImageView) findViewById(R.id.delte_video);


            videoView.setVideoPath(videoPath);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Duration is only known once the player is prepared, so the total label and
                    // seek range are filled here rather than in onCreate.
                    maxDurationText.setText(formatTime(mediaPlayer.getDuration()));
                    seekBar.setMax(mediaPlayer.getDuration());
                    // Seeking to 100 ms shows a frame in the paused view instead of an empty
                    // surface.
                    videoView.seekTo(100);
                }
            });

            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Tapping the video works the same as the play/pause button: the icon shows
                    // the action the next tap will take.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        handler.removeCallbacks(progressRunnable);
                        playPauseButton.setImageResource(R.drawable.ic_play_main);
                    } else {
                        playPauseButton.setImageResource(R.drawable.ic_pause_main);
                        videoView.start();
                        handler.postDelayed(progressRunnable, 100);

                    }

                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            deleteVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoView.pause();
                    handler.removeCallbacks(progressRunnable);
                    playPauseButton.setImageResource(R.drawable.ic_play_main);
                    // Playback and updates stop before the dialog opens, so the video does not
                    // keep running behind it.
                    deleteDialog.show();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                }
            });

            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                    File file = new File(videoPath);
                    // The return value of delete is ignored; the screen closes whether or not the
                    // file was removed.
                    file.delete();
                    onBackPressed();
                }
            });

            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (videoView.isPlaying()) {
                        videoView.pause();
                        handler.removeCallbacks(progressRunnable);
                        playPauseButton.setImageResource(R.drawable.ic_play_main);
                    } else {
                        playPauseButton.setImageResource(R.drawable.ic_pause_main);
                        videoView.start();
                        handler.postDelayed(progressRunnable, 100);

                    }

                }
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // The flag is true only for user drags. The runnable's own setProgress calls
                    // also land here with it false, and without this check they would seek and
                    // restart playback every 100 ms.
                    if (b) {
                        videoView.seekTo(seekBar.getProgress());
                        currentDurationText.setText(formatTime(videoView.getCurrentPosition()));

                        videoView.start();
                        // Removing before reposting keeps a single update loop; the 5 ms delay
                        // refreshes the bar almost at once after the seek.
                        handler.removeCallbacks(progressRunnable);
                        handler.postDelayed(progressRunnable, 5);

                        playPauseButton.setImageResource(R.drawable.ic_pause_main);

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Playback pauses while the thumb is held; each change during the drag seeks
                    // and restarts it in onProgressChanged.
                    videoView.pause();
                    handler.removeCallbacks(progressRunnable);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Ends the update loop at the end of the file; the seek bar keeps its last
                    // position and the next play tap starts from there.
                    handler.removeCallbacks(progressRunnable);
                    playPauseButton.setImageResource(R.drawable.ic_play_main);
                }
            });

            whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        final Uri uri;

                        // Both branches give a FileProvider content URI for the same file, since
                        // videoUri was built the same way above.
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(GlitchArtVideoPhotoPlayerActivityAfterSave.this, "com.evnotec.editor.fileprovider", videoFile);
                        } else {
                            uri = videoUri;
                        }
                        Intent smsIntent = new Intent(Intent.ACTION_SEND);
                        smsIntent.setType("video/*");
                        smsIntent.setPackage("com.whatsapp");
                        // The receiving app needs this grant to open the content URI.
                        smsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        smsIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // If the target package is not installed, startActivity throws
                        // ActivityNotFoundException, and the catch below falls back to the store
                        // page.
                        startActivity(smsIntent);
                    } catch (Exception e) {
                        // App not installed: open its store page instead
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.whatsapp")));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                }
            });
            // Same flow as the WhatsApp button, aimed at the Facebook package.
            facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        final Uri uri;

                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(GlitchArtVideoPhotoPlayerActivityAfterSave.this, "com.evnotec.editor.fileprovider", videoFile);
                        } else {
                            uri = videoUri;
                        }
                        Intent smsIntent = new Intent(Intent.ACTION_SEND);
                        smsIntent.setType("video/*");
                        smsIntent.setPackage("com.facebook.katana");
                        smsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        smsIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(smsIntent);
                    } catch (Exception e) {
                        // App not installed: open its store page instead
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.facebook.katana")));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                }
            });
            // Same flow as the WhatsApp button, aimed at the Instagram package.
            instagramButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        final Uri uri;

                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(GlitchArtVideoPhotoPlayerActivityAfterSave.this, "com.evnotec.editor.fileprovider", videoFile);
                        } else {
                            uri = videoUri;
                        }
                        Intent smsIntent = new Intent(Intent.ACTION_SEND);
                        smsIntent.setType("video/*");
                        smsIntent.setPackage("com.instagram.android");
                        smsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        smsIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(smsIntent);
                    } catch (Exception e) {
                        // App not installed: open its store page instead
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.instagram.android")));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Uri uri;

                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(GlitchArtVideoPhotoPlayerActivityAfterSave.this, "com.evnotec.editor.fileprovider", videoFile);
                    } else {
                        uri = videoUri;
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Video");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                    // No package is set, so the chooser lists every app that accepts a video send;
                    // the app name goes along as text.
                    startActivity(Intent.createChooser(intent, "Share via"));
                }
            });

        }
    }

    /**
     * Formats milliseconds as MM:SS, or HH:MM:SS from one hour up. For 125000 ms: minutes 2,
     * seconds 125 % 60 = 5, giving "02:05". For 3725000 ms: hours 1, minutes 62 % 60 = 2, seconds
     * 3725 % 60 = 5, giving "01:02:05".
     */
    public String formatTime(int milliSeconds) {
        String time = "00:00";
        try {
            // 3600000 ms is one hour; below it, the minutes modulo 60 stay under 60, so hours can
            // be left out.
            if (milliSeconds >= 3600000) {
                try {
                    time = String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliSeconds),
                            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1));
                } catch (NumberFormatException e) {
                    System.out.println(milliSeconds);
                }
            } else {
                time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1));
            }
        } catch (Exception e) {
        }
        // Still "00:00" if formatting threw, since time is only assigned after a successful
        // format.
        return time;
    }

}
