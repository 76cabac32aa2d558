/*
 * Lets the user pick one of four compression levels for the videos listed in the launching intent,
 * then runs one mobile-ffmpeg command per video. Each input path becomes a ViewPager2 page, and
 * the page fragments are kept in the fragments list by index. Those fragments supply the source
 * bitrate, width and height that startCompression scales. The chosen level lives in compressMode
 * and in the static custom percentages, which the preset rows, the custom dialog and the seek bars
 * set. Pressing compress shows a name overlay whose save action calls Done; Done must create the
 * progress dialog first, because startCompression writes its counter. Progress, completion, paging
 * and several dialog buttons are handled by listener classes that are given this activity.
 */
package com.evnotec.editor.ui.activity.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.fragments.VideoCompressVideoFragment;
import app.media.codec.CodecMapper;
import app.media.codec.MediaUtils;
import app.video.listeners.CompressBitrateSeekListener;
import app.video.listeners.CompressCancelClickListener;
import app.video.listeners.CompressDialogDismissListener;
import app.video.listeners.CompressDismissClickListener;
import app.video.listeners.CompressDismissFinishClickListener;
import app.video.listeners.CompressExecuteCallback;
import app.video.listeners.CompressLayoutListener;
import app.video.listeners.CompressNextClickListener;
import app.video.listeners.CompressPageClickListener;
import app.video.listeners.CompressProgressListener;
import app.video.listeners.CompressSaveClickListener;
import app.video.listeners.CompressScaleSeekListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Keeps its state in public fields, which the listener classes constructed with this activity as
 * an argument can read and change.
 */
public class VideoCompreessActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    /**
     * Static, so it can be reached without the activity instance; onDestroy clears it only while
     * it still belongs to the instance being destroyed.
     */
    public static VideoCompressPagerAdapter pagerAdapter;
    public String logTag=getClass().getSimpleName();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Both storage permissions; the rationale dialog in onRequestPermissionsResult asks for them
     * again together under request code 1.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * One complete command string per input, in the same order as inputPaths, rebuilt from scratch
     * on each startCompression call.
     */
    public ArrayList<String> ffmpegCommands;
    /**
     * Input file paths from the launching intent. They must be non-null because onCreate calls
     * size() on them, and their count sets the page count.
     */
    public ArrayList<String> inputPaths;
    /**
     * Output paths are appended by startCompression in command order; nothing in this class
     * empties the list.
     */
    public ArrayList<String> outputPaths = new ArrayList<>();
    @BindView(R.id.small_file_title)
    public TextView small_file_title_multiple;
    @BindView(R.id.medium_file_title)
    public TextView medium_file_title_multiple;
    @BindView(R.id.large_file_title)
    public TextView large_file_title_multiple;
    @BindView(R.id.small_file_text)
    public TextView small_file_text_multiple;
    @BindView(R.id.medium_file_text)
    public TextView medium_file_text_multiple;
    @BindView(R.id.large_file_text)
    public TextView large_file_text_multiple;
    @BindView(R.id.rbn_low_compress)
    public ImageView rbn_low_compress_multiple;
    @BindView(R.id.rbn_medium_compress)
    public ImageView rbn_medium_compress_multiple;
    @BindView(R.id.rbn_high_compress)
    public ImageView rbn_high_compress_multiple;
    @BindView(R.id.rbn_custom_compress)
    public ImageView rbn_custom_compress_multiple;
    @BindView(R.id.video_size)
    public TextView video_size_multiple;
    @BindView(R.id.video_width)
    public TextView video_width_multiple;
    @BindView(R.id.videoheight)
    public TextView videoheight_multiple;
    @BindView(R.id.video_bitrate)
    public TextView video_bitrate_multiple;
    @BindView(R.id.ll_small_file)
    public LinearLayout ll_small_file_multiple;
    @BindView(R.id.ll_medium_file_compress)
    public LinearLayout ll_medium_file_compress_multiple;
    @BindView(R.id.ll_high_compress)
    public LinearLayout ll_high_compress_multiple;
    @BindView(R.id.ll_custom_compress)
    public LinearLayout ll_custom_compress_multiple;
    @BindView(R.id.compress)
    public LinearLayout compress_multiple;
    @BindView(R.id.custom_seekbar)
    public SeekBar custom_seekbar_multiple;
    @BindView(R.id.custom_file_title)
    public TextView custom_file_title_multiple;
    @BindView(R.id.bitrate_seekbar_custom)
    public SeekBar bitrate_seekbar_custom;
    @BindView(R.id.custom_bitrate_percentage)
    public TextView custom_bitrate_percentage;
    @BindView(R.id.customseekbar_percentage)
    public TextView customseekbar_percentage;
    /**
     * Index of the last command, equal to the command count minus one, so it is -1 when there are
     * no inputs.
     */
    public int lastFileIndex;
    /**
     * 1 small, 2 medium, 3 large, 4 custom. Any other value makes startCompression ask for a zero
     * bitrate and a 0x0 size. It starts at 1 to match the radio that onCreate fills.
     */
    public int compressMode = 1;
    /**
     * A new dialog is made on every Done call.
     */
    public Dialog progressDialog;
    /**
     * Mirrors the default-name checkbox; the compress button reads it to decide whether the name
     * field is editable.
     */
    public boolean useDefaultName=false;
    /**
     * The counter label inside the progress dialog; it stays null until Done runs.
     */
    public TextView progressText;
    @BindView(R.id.rl_videochanger)
    public RelativeLayout rl_videochanger;
    @BindView(R.id.ll_name_dialog_view)
    public LinearLayout ll_name_dialog_view;
    @BindView(R.id.ll_custom_resolution)
    public LinearLayout ll_custom_resolution;
    @BindView(R.id.et_video_name)
    public EditText et_video_name_multiple;
    @BindView(R.id.ll_save_title_dilaog)
    public LinearLayout ll_save_title_dilaog;
    @BindView(R.id.ll_cancel_namedialog)
    public LinearLayout ll_cancel_namedialog;
    @BindView(R.id.cb_set_default_name)
    public CheckBox cb_set_default_name;
    /**
     * Index 0 is the left handle and index 1 the right one. onCreate disables the left one because
     * the pager starts on page 0.
     */
    @BindViews({R.id.iv_handler_left, R.id.iv_handler_right})
    public LinearLayout[] iv_handle = new LinearLayout[2];
    /**
     * Both are set in onCreate; currentFileNumber is one-based, so it is 1 on the first page.
     */
    public int fileCount = 0;
    public int currentFileNumber = 0;
    /**
     * Share of the source bitrate kept by each preset: for a 2,000,000 bit/s source the small
     * preset asks for 200,000.
     */
    public int smallBitratePercent = 10, mediumBitratePercent = 30, highBitratePercent = 70;
    /**
     * Share of the source width and height kept by each preset. The preset descriptions in
     * onCreate show 100 minus these values as literal text, so changing them means changing those
     * strings too.
     */
    public int smallResolutionPercent = 30, mediumResolutionPercent = 50, highResolutionPercent = 90;
    /**
     * How far custom mode reduces width and height. It is static, so the value is shared by
     * instances and outlives one of them. The seek bar caps it at 80, which keeps at least 20% of
     * each dimension.
     */
    public static float customResolutionPercent;
    /**
     * How far custom mode reduces the bitrate. The activity's bar keeps it between 30 and 90, and
     * startCompression treats zero as keeping the source bitrate.
     */
    public static int customBitratePercent;
    public SharedPreferences preferences;
    public int spareIntJ,spareIntI;
    /**
     * Page fragments, held in the order createFragment made them or restored by tag.
     * pauseAllVideos, startCompression and the delayed info update treat index i as page i and
     * cast each entry to VideoCompressVideoFragment.
     */
    public ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * Shown as the first number of the progress counter; nothing in this class changes it.
     */
    public int currentIndex=0;

    /**
     * Copies four strings into the info labels in fixed order: size, width, height, bitrate.
     * infoStrings needs at least four entries or this throws. Entries 1 to 3 go through string
     * concatenation, so a null among them shows as "null".
     */
    public static void showVideoInfo(VideoCompreessActivity compressionActivity,String[] infoStrings){
        compressionActivity.video_size_multiple.setText(infoStrings[0]);
        compressionActivity.video_width_multiple.setText(""+infoStrings[1]);
        compressionActivity.videoheight_multiple.setText(""+infoStrings[2]);
        compressionActivity.video_bitrate_multiple.setText(""+infoStrings[3]);
    }

    /**
     * Builds a square progress dialog 70% of the screen width, with a spinning image and a cancel
     * link, then starts compression. The order matters because startCompression writes into
     * progressText. The save button and the keyboard's done action both call this.
     */
    public void Done(View v) {
        {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
            int height = width;

            Objects.requireNonNull(progressDialog.getWindow()).setLayout(width, height);
            // With both flags off, back presses and outside touches leave the dialog open; the
            // cancel link has its own listener.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            ImageView imageView = progressDialog.findViewById(R.id.iv_loading);
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
            imageView.startAnimation(rotate);

            progressText = progressDialog.findViewById(R.id.tv_loadingtext);
            TextView cancel = progressDialog.findViewById(R.id.tv_cancel);

            cancel.setOnClickListener(new CompressCancelClickListener(this));
            progressDialog.show();
        }
        startCompression();
    }

    /**
     * Pauses each page's player that is playing. A fragment whose view is not made yet has a null
     * video_view_fragment and is skipped.
     */
    public final void pauseAllVideos(){
        for (int i = 0; i < fragments.size(); i++) {
            VideoView videoView =((VideoCompressVideoFragment)fragments.get(i)).video_view_fragment;
            boolean isPlaying=false;
            if (videoView!=null){
                isPlaying=videoView.isPlaying();
            }
            if (isPlaying){
                ((VideoCompressVideoFragment)
                        fragments.get(i)).pausePlayback();
            }
        }
    }

    /**
     * For each input it reads the page fragment's numbers (index 0 bitrate, 1 width, 2 height),
     * scales them by compressMode, builds one ffmpeg command, and then starts every command. It
     * needs progressText set by Done and one fragment in fragments per input path.
     */
    public void startCompression() {
        pauseAllVideos();
        int imageWidth;
        int imageHeight;
        int videoBitrate;
        // Makes sure the output folder exists before any path inside it is handed to ffmpeg.
        ensureOutputDir();
        ffmpegCommands = new ArrayList<>();
        for (int i = 0; i < inputPaths.size(); i++) {
            int[] videoInfoInts = ((VideoCompressVideoFragment) fragments.get(i)).videoInfoNumbers;
            switch (compressMode) {
                case 1: //small file
                    // The long cast keeps bitrate times percent from overflowing int: 40,000,000 ×
                    // 70 is beyond the int range but fits in a long before the division by 100.
                    // The width and height products stay in int.
                    videoBitrate = (int) ((long) videoInfoInts [0] * smallBitratePercent / 100);
                    // A 1920x1080 source at 30% gives 576x324.
                    imageWidth = (videoInfoInts [1] * smallResolutionPercent / 100);
                    imageHeight = (videoInfoInts [2] * smallResolutionPercent / 100);
                    break;
                case 2: //medium file
                    videoBitrate = (int) ((long) videoInfoInts [0] * mediumBitratePercent / 100);
                    imageWidth =  (videoInfoInts [1] * mediumResolutionPercent / 100);
                    imageHeight = (videoInfoInts [2] * mediumResolutionPercent / 100);
                    break;
                case 3: //large file
                    videoBitrate = (int) ((long) videoInfoInts [0] * highBitratePercent / 100);
                    imageWidth = (videoInfoInts [1] * highResolutionPercent / 100);
                    imageHeight = (videoInfoInts [2] * highResolutionPercent / 100);
                    break;
                case 4:
                    // Custom values are reduce-by percentages, so the share kept is 100 minus
                    // them.
                    if (customBitratePercent == 0) {
                        videoBitrate = ((videoInfoInts [0]) * 1);
                    } else {
                        videoBitrate = (int) (((long) videoInfoInts [0] *(100-customBitratePercent)) / 100);
                    }
                    // The float product is cut to int before the division. With
                    // customResolutionPercent at 70 and width 1920, (100-70)×1920 is 57600, which
                    // gives 576; a height of 1080 gives 324.
                    imageWidth = (((int) ((100-customResolutionPercent)*videoInfoInts [1])) / 100);
                    imageHeight = (((int) ((100-customResolutionPercent)*videoInfoInts [2]))/ 100);
                    break;
                default:
                    videoBitrate=0;imageHeight =0;imageWidth =0;
            }
            try {
                // A negative bitrate loses its leading minus sign through the string, so -500
                // becomes 500. For Integer.MIN_VALUE the remaining digits are too large for int,
                // parseInt throws, and the catch asks for half the source bitrate instead.
                String temp=String.valueOf(videoBitrate);
                if (temp.contains("-")){
                    videoBitrate=Integer.parseInt(temp.substring(1));
                }
            } catch (Exception e) {
                videoBitrate = 50 * (videoInfoInts [0]) / 100;
            }
            // scaled dimensions are rounded up to even numbers
            if (imageWidth % 2 != 0) {
                // A width of 853 at 30% gives 255, which becomes 256.
                imageWidth = imageWidth + 1;
            }
            if (imageHeight % 2 != 0) {
                imageHeight = imageHeight + 1;
            }
            // Splits at the last dot: "clip.v2.mov" gives the name "clip.v2" and the extension
            // ".mov". With no dot, the whole name is kept and ".mp4" is used.
            String name = new File(inputPaths.get(i)).getName();
            int dotIndex = name.lastIndexOf(".");
            String fileName = dotIndex < 0 ? name : name.substring(0, dotIndex);
            String extension = dotIndex < 0 ? ".mp4" : name.substring(dotIndex);
            // The extension without its dot names the container, which CodecMapper turns into the
            // default video codec passed to -vcodec.
            String inputContainer = extension.substring(1);
            // The millisecond timestamp stops repeated runs on the same input from reusing a file
            // name; the output keeps the input's extension.
            String outputPath = MediaUtils.getOutputDirectory(VideoCompreessActivity.this, "videocompress") + "/" + fileName + "_" + System.currentTimeMillis() + extension;
            CodecMapper codecMapper = new CodecMapper();
            String videoCodec = codecMapper.getDefaultVideoCodec(codecMapper.parseContainer(inputContainer)).toString();
            outputPaths.add(outputPath);
            StringBuilder builder = new StringBuilder();
            // -y overwrites an existing output without asking, -hide_banner trims the log, and the
            // input path goes inside single quotes.
            builder.append("-y -hide_banner -i '");
            // Each single quote becomes '"'"': the quoted text closes, a double-quoted apostrophe
            // follows, and quoting reopens, so the path stays one argument.
            builder.append(inputPaths.get(i).replace("'", "'\"'\"'"));
            builder.append("' -s ");
            builder.append(imageWidth);
            builder.append("x");
            builder.append(imageHeight);
            builder.append(" -vcodec ");
            builder.append(videoCodec);
            builder.append(" -b:v ");
            builder.append(videoBitrate);
            // Audio is copied without re-encoding. The -map entries with ? take the video and
            // audio streams if there are any and do not fail when one kind is missing.
            builder.append(" -acodec ");
            builder.append("copy");
            builder.append(" -b:a 24000 -map 0:v:? -map 0:a:? -preset fast '");
            builder.append(outputPath.replace("'", "'\"'\"'"));
            builder.append("'");
            String compressionCommand = builder.toString();
            MediaUtils.logDebug(logTag,"cmd:"+Arrays.asList(compressionCommand));
            ffmpegCommands.add(compressionCommand);
        }
        // With three inputs lastFileIndex is 2, and the label reads "1 / 3" while currentIndex is
        // 0.
        lastFileIndex = ffmpegCommands.size() - 1;
        progressText.setText((currentIndex + 1) + " / " + (lastFileIndex + 1));
        // Each command goes to executeAsync in turn, without waiting for an earlier command's
        // callback. Each pass also registers a new CompressProgressListener as the global
        // statistics callback, replacing the one set before.
        for (int i = 0; i < ffmpegCommands.size(); i++) {
            MediaUtils.logDebug(logTag,"final ffmpeg commands::"+ffmpegCommands.get(i));
            FFmpeg.executeAsync(ffmpegCommands.get(i),new CompressExecuteCallback(this));
            Config.enableStatisticsCallback(new CompressProgressListener(this));
        }
    }

    /**
     * Binds views, sets up one pager page per input, sets the first handle and preset states, and
     * wires every control. Last, it shows the current page's info after a delay.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress);
        // Binding must come before any bound field below is used.
        ButterKnife.bind(this, getWindow().getDecorView());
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


        preferences=getSharedPreferences("video_compression",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();

        // A null extra would make the size() calls just below throw.
        inputPaths = getIntent().getStringArrayListExtra(MediaUtils.pathIntentKey);
        // A recreated screen gets its pages back from the fragment manager, under the adapter's
        // tags "f0", "f1" and so on, without a createFragment call.
        for (int i = 0; savedInstanceState != null && i < inputPaths.size(); i++) {
            fragments.add(getSupportFragmentManager().findFragmentByTag("f" + i));
        }
        // Keeps up to 15 pages on each side of the current one created, so fragments fills for
        // nearby files without the user paging to them.
        viewPager.setOffscreenPageLimit(15);
        // With a single file, the file-switching bar is hidden.
        if (inputPaths.size()==1){
            rl_videochanger.setVisibility(View.GONE);
       }

        ensureOutputDir();
        pagerAdapter = new VideoCompressPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through the handle listeners.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(15);
        currentFileNumber = viewPager.getCurrentItem() + 1;
        fileCount = inputPaths.size();
        // With one file, both handles are disabled and greyed. With several, the pager starts on
        // page 0, so only the right handle is active.
        if (fileCount == 1) {
            iv_handle[0].setEnabled(false);
            iv_handle[1].setEnabled(false);
            iv_handle[1].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            iv_handle[0].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        } else {
            iv_handle[0].setEnabled(false);
            iv_handle[1].setEnabled(true);
            iv_handle[1].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            iv_handle[0].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        }
        iv_handle[1].setOnClickListener(new CompressNextClickListener(this));
        iv_handle[0].setOnClickListener(new CompressPageClickListener(this));
        addLayoutListener();
        // The fields are set directly because the seek bar listeners are attached further down, so
        // these setProgress calls never reach them.
        custom_seekbar_multiple.setProgress(70);
        customseekbar_percentage.setText("70%");
        customResolutionPercent = 70f;
        bitrate_seekbar_custom.setProgress(70);
        custom_bitrate_percentage.setText("70%");
        customBitratePercent = 70;
        // Matches compressMode 1 by clearing every radio and filling the small one.
        resetCompressOptions();
        rbn_low_compress_multiple.setImageResource(R.drawable.iv_radiobtn_filled);
        small_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
        // The bitrate reductions are computed from the percent fields, e.g. 100 - 10 = 90% for
        // small. The resolution figures 70%, 50% and 10% are literal text.
        small_file_text_multiple.setText(getResources().getString((R.string.resolution_multiple)) + " (Reduce by)" + "   :  70%" + "\n\n" +
                getResources().getString((R.string.bitrate_multiple)) + " (Reduce by)           :  " + (100 - smallBitratePercent) + "%");
        medium_file_text_multiple.setText(getResources().getString((R.string.resolution_multiple)) + " (Reduce by) " + " :  50%" + "\n\n" +
                getResources().getString((R.string.bitrate_multiple)) + " (Reduce by)          :  " + (100 - mediumBitratePercent) + "%");
        large_file_text_multiple.setText(getResources().getString((R.string.resolution_multiple)) + " (Reduce by) " + " :  10%" + "\n\n" +
                getResources().getString((R.string.bitrate_multiple)) + " (Reduce by)          :  " + (100 - highBitratePercent) + "%");
        // Returning true consumes every touch on the name overlay, so none reaches the views
        // underneath.
        ll_name_dialog_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Each preset row sets its mode, clears all radios and fills its own, hides the custom
        // resolution row and shows the custom row again.
        ll_small_file_multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compressMode = 1;
                resetCompressOptions();
                rbn_low_compress_multiple.setImageResource(R.drawable.iv_radiobtn_filled);
                small_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
                ll_custom_resolution.setVisibility(View.GONE);
                ll_custom_compress_multiple.setVisibility(View.VISIBLE);
            }
        });

        ll_medium_file_compress_multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compressMode = 2;
                resetCompressOptions();
                rbn_medium_compress_multiple.setImageResource(R.drawable.iv_radiobtn_filled);
                medium_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
                ll_custom_resolution.setVisibility(View.GONE);
                ll_custom_compress_multiple.setVisibility(View.VISIBLE);
            }
        });

        ll_high_compress_multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compressMode = 3;
                resetCompressOptions();
                rbn_high_compress_multiple.setImageResource(R.drawable.iv_radiobtn_filled);
                large_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
                ll_custom_resolution.setVisibility(View.GONE);
                ll_custom_compress_multiple.setVisibility(View.VISIBLE);
            }
        });

        // Opens a new custom dialog on every click, with a square card 80% of the screen wide.
        // Mode 4 is chosen when the dialog opens, not when its OK button is pressed.
        ll_custom_compress_multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(VideoCompreessActivity.this);
                dialog.setContentView(R.layout.dialog_video_compress_customcompress);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                CardView cv = dialog.findViewById(R.id.cv);
                LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(width, width);
                cv.setLayoutParams(layoutParam1);
                // These ids are looked up in the dialog's own layout, so the bars found here are
                // not the activity's bound bitrate bar that shares the id.
                SeekBar compressBar = (SeekBar) dialog.findViewById(R.id.bitrate_seekbar_custom);
                SeekBar resolutionBar = (SeekBar) dialog.findViewById(R.id.resolution);
                TextView bitrate = (TextView) dialog.findViewById(R.id.tv_bitrate);
                TextView resolution = (TextView) dialog.findViewById(R.id.tv_resolution);
                MediaUtils.logDebug(logTag,"sb:bitrate:"+customBitratePercent);
                MediaUtils.logDebug(logTag,"sb:reso:"+customResolutionPercent);
                compressBar.setOnSeekBarChangeListener(new CompressBitrateSeekListener(VideoCompreessActivity.this,compressBar,bitrate));
                resolutionBar.setOnSeekBarChangeListener(new CompressScaleSeekListener(VideoCompreessActivity.this,resolutionBar,resolution));
                // Progress is set after the listeners are attached, so a change from the bar's
                // first position reaches them.
                compressBar.setProgress(customBitratePercent);
                resolutionBar.setProgress((int) customResolutionPercent);
                bitrate.setText(customBitratePercent + "%");
                resolution.setText((int) customResolutionPercent + "%");
                LinearLayout ok = dialog.findViewById(R.id.ll_ok);
                LinearLayout cancel = dialog.findViewById(R.id.ll_cancel);
                ok.setOnClickListener(new CompressSaveClickListener(VideoCompreessActivity.this,dialog));
                cancel.setOnClickListener(new CompressDialogDismissListener(VideoCompreessActivity.this,dialog));
                compressMode = 4;
                resetCompressOptions();
                rbn_custom_compress_multiple.setImageResource(R.drawable.iv_radiobtn_filled);
                custom_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
            }
        });

        // Caps the custom resolution reduction at 80. The setProgress(80) call inside the callback
        // fires it again with 80; that pass takes the same path and changes nothing, so the
        // recursion stops. Dragging to 95 stores 80, so custom mode keeps 20% of each dimension. A
        // value of 40 keeps 60%, turning 1920 into 1152.
        custom_seekbar_multiple.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progresValue, boolean fromUser) {
                float pValue = 0;
                if (progresValue >= 80) {
                    pValue = 80;
                    custom_seekbar_multiple.setProgress(80);
                    progresValue = 80;
                }
                if (progresValue >= 80) {
                    customseekbar_percentage.setText(80 + "%");
                } else {
                    customseekbar_percentage.setText(progresValue + "%");
                    pValue = progresValue;
                }
                customResolutionPercent = pValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Clamps the custom bitrate reduction to the range 30 to 90. A value of 95 stores 90,
        // keeping 10% of the source bitrate, and 10 stores 30, keeping 70%. The nested setProgress
        // calls come back with the clamped value and change nothing more.
        bitrate_seekbar_custom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progresValue, boolean fromUser) {
                if (progresValue >= 90) {
                    progresValue = 90;
                    bitrate_seekbar_custom.setProgress(90);
                }
                if (progresValue <= 30) {
                    bitrate_seekbar_custom.setProgress(30);
                    progresValue = 30;
                }
                if (progresValue >= 90) {
                    custom_bitrate_percentage.setText(90 + "%");
                    customBitratePercent = 90;
                } else {
                    custom_bitrate_percentage.setText(progresValue + "%");
                    customBitratePercent = progresValue;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Pauses playback and shows the name overlay filled with the batch title. With the
        // default-name box on, the field is locked and the keyboard hidden. Otherwise the cursor
        // goes after the filled-in text and the keyboard is forced open.
        compress_multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseAllVideos();
                ll_name_dialog_view.setVisibility(View.VISIBLE);
                et_video_name_multiple.setText(getResources().getString(R.string.batch_compress_title));
                if (useDefaultName) {
                    cb_set_default_name.setChecked(true);
                    et_video_name_multiple.clearFocus();
                    et_video_name_multiple.setEnabled(false);
                    et_video_name_multiple.setTextColor(getResources().getColor(R.color.white));
                    hideKeyboard(VideoCompreessActivity.this,et_video_name_multiple);
                } else {
                    cb_set_default_name.setChecked(false);
                    et_video_name_multiple.setEnabled(true);
                    et_video_name_multiple.setCursorVisible(true);
                    et_video_name_multiple.requestFocus();
                    et_video_name_multiple.setTextColor(getResources().getColor(R.color.colorAccent));
                    et_video_name_multiple.setSelection(et_video_name_multiple.getText().length());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        // Hides the keyboard before calling Done. Returning true marks the action as handled, and
        // any other action returns false for the default handling.
        et_video_name_multiple.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et_video_name_multiple.clearFocus();
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    InputMethodManager imm = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    Done(v);
                    return true;
                }
                return false;
            }
        });

        // Keeps useDefaultName in step with the box, and locks or unlocks the name field the same
        // way the compress button does.
        cb_set_default_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    useDefaultName = true;
                    et_video_name_multiple.setEnabled(false);
                    et_video_name_multiple.setTextColor(getResources().getColor(R.color.white));
                    hideKeyboard(VideoCompreessActivity.this,ll_cancel_namedialog);
                } else {
                    useDefaultName = false;
                    et_video_name_multiple.setEnabled(true);
                    et_video_name_multiple.setCursorVisible(true);
                    et_video_name_multiple.requestFocus();
                    et_video_name_multiple.setTextColor(getResources().getColor(R.color.colorAccent));
                    et_video_name_multiple.setSelection(et_video_name_multiple.getText().length());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        ll_save_title_dilaog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Done(v);
            }
        });



        // When the box was on, setChecked(false) fires the checkbox listener, which unlocks the
        // field and forces the keyboard open. hideKeyboard runs after it, so the keyboard ends up
        // closed.
        ll_cancel_namedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_name_dialog_view.setVisibility(View.GONE);
                useDefaultName=false;
                cb_set_default_name.setChecked(false);
                hideKeyboard(VideoCompreessActivity.this,ll_cancel_namedialog);
            }
        });


        // Runs 500 ms later on the main thread, where onCreate made the Handler. By then fragments
        // must hold an entry at the pager's current item, whose videoInfoStrings are shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoCompreessActivity.showVideoInfo(
                        VideoCompreessActivity.this,
                        ((VideoCompressVideoFragment)fragments.get(viewPager.getCurrentItem())).videoInfoStrings);
            }
        },500);
    }

    /**
     * Creates the "videocompress" output folder that MediaUtils names, along with any missing
     * parent folders, when it is not there yet.
     */
    public void ensureOutputDir() {
        String dir = MediaUtils.getOutputDirectory(this,"videocompress");
        if (!(new File(dir).exists())) {
            (new File(dir)).mkdirs();
        }
    }

    /**
     * Handles only request code 1, and returns on the first result that is not granted. When the
     * rationale check passes, a dialog appears whose OK asks for both storage permissions again
     * with the same code; its Cancel just closes it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if (requestCode == 1) {
            {
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(storagePermissions, 1);
                                }
                            };
                            new AlertDialog.Builder(this)
                                    .setMessage("You need to allow access to both the permissions")
                                    .setPositiveButton("OK", onClickListener)
                                    .setNegativeButton("Cancel", null)
                                    .create()
                                    .show();
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }


    /**
     * Any view attached to the window works here, because only its window token is used.
     */
    public void hideKeyboard(Context context,View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Does not call super, so back never closes the screen directly: it pauses playback and shows
     * a confirmation card 80% of the screen wide. The toolbar's up arrow also goes through here.
     */
    @Override
    public void onBackPressed() {
        pauseAllVideos();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView cv = dialog.findViewById(R.id.cv_base);
        TextView header = dialog.findViewById(R.id.header_dialog);
        TextView tv_update = dialog.findViewById(R.id.txt_desc);
        TextView txt_ok = dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (this.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        cv.setLayoutParams(layoutParams);
        header.setText("Discard");
        tv_update.setText("Are you sure to discard the changes ?");
        txt_cancel.setText("CANCEL");
        txt_ok.setText("OK");
        txt_cancel.setOnClickListener(new CompressDismissClickListener(this,dialog));
        txt_ok.setOnClickListener(new CompressDismissFinishClickListener(this,dialog));
        dialog.show();
    }

    /**
     * Sets every radio back to unfilled and every title to white; callers then fill the chosen
     * radio.
     */
    public void resetCompressOptions() {
        rbn_low_compress_multiple.clearColorFilter();
        rbn_medium_compress_multiple.clearColorFilter();
        rbn_high_compress_multiple.clearColorFilter();
        rbn_custom_compress_multiple.clearColorFilter();
        rbn_low_compress_multiple.setImageResource(R.drawable.iv_radiobtn_unfilled);
        rbn_medium_compress_multiple.setImageResource(R.drawable.iv_radiobtn_unfilled);
        rbn_high_compress_multiple.setImageResource(R.drawable.iv_radiobtn_unfilled);
        rbn_custom_compress_multiple.setImageResource(R.drawable.iv_radiobtn_unfilled);
        custom_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
        small_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
        medium_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
        large_file_title_multiple.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * An inner class, so it reads the enclosing activity's inputPaths and fragments; there is one
     * page per input path.
     */
    public class VideoCompressPagerAdapter extends FragmentStateAdapter {

        public VideoCompressPagerAdapter(FragmentActivity fragment) {
            super(fragment);
        }

        /**
         * Passes the page's path to a new VideoCompressVideoFragment under
         * MediaUtils.pathIntentKey and appends the fragment to fragments. The list therefore
         * follows the order in which this method is called.
         */
        @Override
        public Fragment createFragment(int position) {
            String inputPath = inputPaths.get(position);
            Fragment videoVolumeChangeFragment=new VideoCompressVideoFragment();
            Bundle bundle=new Bundle();
            bundle.putString(MediaUtils.pathIntentKey,inputPath);
            videoVolumeChangeFragment.setArguments(bundle);
            fragments.add(videoVolumeChangeFragment);
            return videoVolumeChangeFragment;
        }

        @Override
        public int getItemCount() {
            return inputPaths.size();
        }
    }

    /**
     * Registers CompressLayoutListener on the content root's view tree, so it is called on each
     * global layout pass.
     */
    public void addLayoutListener() {
        final View unobscuredContentContainer = findViewById(android.R.id.content);
        unobscuredContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new CompressLayoutListener(this,unobscuredContentContainer));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the static adapter only if this instance's pager still uses it, which leaves a newer
     * instance's adapter in place. Passing null removes the statistics listener that was built
     * with this activity.
     */
    @Override
    public void onDestroy() {
        if (viewPager != null && viewPager.getAdapter() == pagerAdapter) {
            pagerAdapter = null;
        }
        Config.enableStatisticsCallback(null);
        super.onDestroy();
    }
}
