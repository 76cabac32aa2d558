/*
 * Creates a silent audio file with FFmpeg's anullsrc source. Spinner listeners write the chosen
 * extension, channel layout and sample rate into the public fields, and ShowDialog stores the
 * chosen length in hour and minute. Create checks the file name, builds the command from those
 * fields, starts it asynchronously and shows a percentage in a progress dialog until FFmpeg
 * reports completion. The statistics callback is global FFmpeg Config state, so it is replaced
 * when a run completes and cleared again in onDestroy. Back and toolbar navigation both lead to a
 * discard confirmation dialog.
 */
package com.evnotec.editor.ui.activity.audio;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.shawnlin.numberpicker.NumberPicker;

import app.editor.audio.listeners.BlankAudioAdLoader;
import app.editor.audio.listeners.BlankCancelClickListener;
import app.editor.audio.listeners.BlankDialogCloseListener;
import app.editor.audio.listeners.BlankDialogDismissListener;
import app.editor.audio.listeners.ChannelSelectedListener;
import app.editor.audio.listeners.ExtensionSelectedListener;
import app.editor.audio.listeners.SampleRateSelectedListener;
import app.media.codec.MediaUtils;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AudioBlankAudioCreatorActivity extends AppCompatActivity {
    private final String TAG = AudioBlankAudioCreatorActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_filename)
    public EditText et_filaname;
    @BindView(R.id.sp_format)
    public Spinner sp_format;
    @BindView(R.id.sp_audiochannel)
    public Spinner sp_aidiochannel;
    @BindView(R.id.sp_samplerate)
    public Spinner sp_samplerate;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    public FrameLayout adViewContainer;
    public AdView adView;
    public Dialog progressDialog;
    public TextView loadingText;
    /**
     * The defaults give 0:30. The pair is shown as hour + ":" + minute with no zero padding, and
     * the same text is passed to FFmpeg's -to option.
     */
    public int hour = 0;
    public int minute = 30;
    /**
     * Includes the leading dot. It is appended to the file name, and FFmpeg picks the output
     * format from that suffix.
     */
    public String extension = ".mp3";
    /**
     * Inserted as the channel_layout option of anullsrc, and sampleRate as its sample_rate option.
     */
    public String channelLayout = "Stereo";
    public String sampleRate = "44100";
    /**
     * Holds the id returned by FFmpeg.executeAsync; it is -1 until a run has started.
     */
    public long executionId = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_blank_audio_creator);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        adViewContainer = findViewById(R.id.ad_view_container);
        adViewContainer.post(new BlankAudioAdLoader(this));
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
        tv_time.setText(hour + ":" + minute);
        sp_format.setOnItemSelectedListener(new ExtensionSelectedListener(this));
        sp_aidiochannel.setOnItemSelectedListener(new ChannelSelectedListener(this));
        sp_samplerate.setOnItemSelectedListener(new SampleRateSelectedListener(this));
    }


    /**
     * Opens a picker dialog seeded with the current hour and minute. Only the Done button copies
     * the new values back and refreshes tv_time, so closing the dialog any other way keeps the old
     * length.
     */
    public void ShowDialog(View v) {
        Dialog dialog = new Dialog(AudioBlankAudioCreatorActivity.this);
        dialog.setContentView(R.layout.dialog_audio_blankaudio_timepicker);
        int deviceWidth = (int) (getResources()
                .getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setLayout(deviceWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog.show();
        final NumberPicker np_hour = dialog.findViewById(R.id.np_hour);
        final NumberPicker np_minu = dialog.findViewById(R.id.np_min);
        final TextView btn_done = dialog.findViewById(R.id.btn_done);
        np_hour.setValue(hour);
        np_minu.setValue(minute);


        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hour = np_hour.getValue();
                minute = np_minu.getValue();
                tv_time.setText(hour + ":" + minute);
                dialog.dismiss();
            }
        });
    }

    public void Create(View v) {
        // Only an empty name is rejected; whitespace or path characters pass this check.
        if (et_filaname.getText().toString().isEmpty()) {
            Toast.makeText(AudioBlankAudioCreatorActivity.this, "Please Enter valid file name.", Toast.LENGTH_SHORT).show();
        } else {
            String Outputfile = MediaUtils.getOutputDirectory(AudioBlankAudioCreatorActivity.this, "BLANKAUDIO");
            // For example, the name "silence" with ".mp3" gives <output dir>/silence.mp3.
            final String outputfile = Outputfile + "/" + et_filaname.getText().toString() + extension;
            // An existing file is never overwritten; the else branch at the end only shows a
            // toast.
            if (!new File(outputfile).exists()) {
                // FFmpeg reads a two-part -to value such as "1:30" as minutes:seconds, so the same
                // pair converts to hour * 60 + minute seconds; 1:30 gives 90 s, which is 90000 ms.
                final int seconds = hour * 60 + minute;
                final long durationMs = TimeUnit.SECONDS.toMillis(seconds);
                progressDialog = new Dialog(AudioBlankAudioCreatorActivity.this);
                progressDialog.setContentView(R.layout.dialog_progress);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int deviceWidth = (int) (getResources()
                        .getDisplayMetrics().widthPixels * 0.7);
                // A square dialog 70% of the screen width; for example, a 1080 px wide screen
                // gives 756 × 756 px.
                progressDialog.getWindow().setLayout(deviceWidth, deviceWidth);
                // Back and outside touches cannot close the progress dialog; it closes through the
                // cancel view or the success path.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                ImageView iv_gif = progressDialog.findViewById(R.id.iv_loading);
                Animation animation = AnimationUtils.loadAnimation(AudioBlankAudioCreatorActivity.this, R.anim.rotate);
                iv_gif.startAnimation(animation);
                loadingText = progressDialog.findViewById(R.id.tv_loadingtext);
                final TextView tv_name = progressDialog.findViewById(R.id.tv_name);
                tv_name.setText("Creating audio");
                TextView tv_cancel = progressDialog.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new BlankCancelClickListener(this));
                progressDialog.show();
                // Generate silence of the chosen length from ffmpeg's anullsrc source
                String[] command = {"-ss", "0" + "", "-f", "lavfi", "-i", "anullsrc=channel_layout=" + channelLayout + ":sample_rate=" + sampleRate + "", "-to", hour + ":" + minute, outputfile};

                // Clears the statistics of any earlier run, so the progress percentage starts from
                // this command's values.
                Config.resetStatistics();
                // executeAsync returns at once with the id. Its callback runs when FFmpeg ends,
                // and only return code 0 dismisses the dialog, shows the success toast and
                // finishes the activity.
                executionId = FFmpeg.executeAsync(command, new ExecuteCallback() {
                    @Override
                    public void apply(long executionId, int returnCode) {
                        if (returnCode == 0) {
                            progressDialog.dismiss();
                            progressDialog.dismiss();
                            Toast.makeText(AudioBlankAudioCreatorActivity.this, "Blank Audio is created Succesfully!", Toast.LENGTH_SHORT).show();

                            finish();
                        }
                        Config.enableStatisticsCallback(new StatisticsCallback() {
                            @Override
                            public void apply(Statistics statistics) {

                            }
                        });
                    }
                });
                // Assigned right after the command is started, and replaced with an empty StatisticsCallback in
                // the completion callback above, which runs for every return code.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(final Statistics statistics) {
                        // loadingText is a view, so the update is posted with runOnUiThread,
                        // because views may only be changed on the UI thread.
                        AudioBlankAudioCreatorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StringBuilder text = new StringBuilder();
                                // Time processed in ms × 100 / total ms; for example, 15000 of
                                // 30000 gives 50%. If both pickers are 0, durationMs is 0, and the
                                // division gives Infinity or NaN, which the int cast turns into
                                // Integer.MAX_VALUE or 0.
                                float percent = (float) (statistics.getTime() * 100) / (float) durationMs;
                                text.append((int) percent);
                                text.append("%");
                                loadingText.setText(text.toString());
                            }
                        });

                    }
                });


            } else {
                Toast.makeText(AudioBlankAudioCreatorActivity.this, "File with this name is already exists!", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Does not call super, so the back key alone never closes the activity; the dialog's buttons
     * are left to the two Blank listeners, which receive this activity and the dialog.
     */
    @Override
    public void onBackPressed() {

        Dialog dialog = new Dialog(AudioBlankAudioCreatorActivity.this);
        dialog.setContentView(R.layout.dialog_delete_all);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The card is 80% of the screen width, for example 864 px on a 1080 px wide screen.
        int deviceWidth = (int) (getResources()
                .getDisplayMetrics().widthPixels * 0.8);
        CardView cv = dialog.findViewById(R.id.cv_base);
        TextView header = dialog.findViewById(R.id.header_dialog);
        TextView des = dialog.findViewById(R.id.txt_desc);
        TextView bt_pos = dialog.findViewById(R.id.txt_ok);
        TextView bt_neg = dialog.findViewById(R.id.txt_cancel);
        cv.getLayoutParams().width = deviceWidth;
        cv.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        header.setText("Discard");
        des.setText("Are you sure to discard the changes ?");
        bt_neg.setText("CANCEL");
        bt_pos.setText("OK");
        bt_neg.setOnClickListener(new BlankDialogDismissListener(this, dialog));
        bt_pos.setOnClickListener(new BlankDialogCloseListener(this, dialog));


        dialog.show();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Config is static FFmpeg state, so the progress callback would otherwise outlive this
        // activity and keep referring to it.
        Config.enableStatisticsCallback(null);
    }

}
