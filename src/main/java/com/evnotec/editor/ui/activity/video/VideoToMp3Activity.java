/*
 * Turns a list of videos passed in the intent into trimmed audio files. onCreate builds one
 * trimming page per path in a ViewPager2 whose pages change only through the previous and next
 * buttons. Done reads each page's trim bounds into trimItems and starts ConvertTask. ConvertTask
 * launches one FFmpeg job per entry, then polls every 100 ms on the UI thread until the count of
 * successful jobs covers every entry or a job fails. On success it closes the progress dialog and
 * opens AudioPreviewActivity with the output paths, showing the interstitial first if one is
 * loaded.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;
import com.evnotec.editor.ui.fragments.VideoToMp3Fragment;

import app.util.AdUtils;

import app.model.TimeRange;
import app.video.listeners.Mp3AdCallback;
import app.video.listeners.Mp3BannerLoader;
import app.video.listeners.Mp3PagerClickListener;
import app.video.listeners.ToMp3ConfirmClickListener;
import app.video.listeners.ToMp3PreviousClickListener;
import app.video.listeners.VideoToMp3AdCallback;
import app.video.listeners.VideoToMp3CloseListener;
import app.video.listeners.VideoToMp3DismissListener;
import app.media.codec.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

public class VideoToMp3Activity extends AppCompatActivity implements Serializable
{
    /**
     * Simple class name, used as a log tag.
     */
    public String className;
    /**
     * Filled by ClipPagerAdapter.createFragment in the order the pager creates pages, or from the
     * restored pages after a recreation; Done reads every entry.
     */
    public ArrayList<Fragment> pagerFragments;
    @BindView(R.id.iv_next)
    public LinearLayout iv_next;
    @BindView(R.id.iv_previous)
    public LinearLayout iv_previous;
    @BindView(R.id.ll_counter)
    public LinearLayout ll_counter;
    /**
     * Built anew by each Done call and dismissed by checkProgress on success or failure.
     */
    public Dialog progressDialog;
    @BindView(R.id.rl_videochanger)
    public RelativeLayout rl_videochanger;
    /**
     * Label inside progressDialog; it exists only after Done has run, and ConvertTask writes the
     * "done/total" counter into it.
     */
    public TextView loadingText;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_current)
    public TextView tv_current;
    @BindView(R.id.tv_total)
    public TextView tv_total;
    @BindView(R.id.vp_videoditor)
    public ViewPager2 vp_videoeditor;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * checkProgress reads this and shows the ad only when it is non-null; when it is null, the
     * preview opens straight away.
     */
    public InterstitialAd interstitialAd;
    /**
     * Source video paths from the intent; their size sets the page count, the total label and how
     * many restored pages onCreate looks up.
     */
    public ArrayList<String> videoPaths;
    public int videoCount;
    /**
     * One-based index of the shown page: page 0 gives 1.
     */
    public int currentPosition;
    /**
     * One entry per page, rebuilt by each Done call; ConvertTask converts them in list order, and
     * their labels become the output paths.
     */
    public ArrayList<TimeRange> trimItems;
    
    public VideoToMp3Activity() {
        this.className = this.getClass().getSimpleName();
        this.pagerFragments = new ArrayList<Fragment>();
        this.videoCount = 0;
        this.currentPosition = 0;
        this.trimItems = new ArrayList<TimeRange>();
    }
    
    /**
     * Toolbar-style back action; it leads to the same discard prompt as the system back key.
     */
    public void Back(final View view) {
        this.onBackPressed();
    }
    
    /**
     * Shows a blocking progress dialog, gathers every page's trim, then starts the conversion;
     * nothing is converted before this runs.
     */
    public void Done(final View view) {
        (this.progressDialog = new Dialog(this)).setContentView(R.layout.dialog_progress);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The dialog is a square 70% of the screen width, e.g. 1080 px wide gives 756 x 756.
        final int n = (int)(this.getResources().getDisplayMetrics().widthPixels * 0.7);
        this.progressDialog.getWindow().setLayout(n, n);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        ((ImageView)this.progressDialog.findViewById(R.id.iv_loading)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        // Must be assigned before ConvertTask.onPreExecute, which writes "0/n" into it.
        this.loadingText = (TextView)this.progressDialog.findViewById(R.id.tv_loadingtext);
        ((LinearLayout)this.progressDialog.findViewById(R.id.ll_cancel)).setVisibility(4);
        ((TextView)this.progressDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new ToMp3ConfirmClickListener(this));
        // The dialog cannot be cancelled by back or an outside touch, so it stays up until
        // checkProgress dismisses it.
        this.progressDialog.show();
        // Pauses playback on the visible page before its trim bounds are read.
        this.saveCurrentTrim();
        // Clearing first means a second Done call does not add the same clips twice.
        this.trimItems.clear();
        for (final Fragment page : this.pagerFragments) {
            // Every page is expected to be a VideoToMp3Fragment; any other page type would fail
            // this cast.
            final VideoToMp3Fragment videoToMp3Fragment = (VideoToMp3Fragment)page;
            final ArrayList<TimeRange> trimItems = this.trimItems;
            // Element 0 is the start and element 1 the end in milliseconds; both are written into
            // the fragment's own TimeRange, which is then queued.
            final int[] trimDetails = videoToMp3Fragment.videotrimmer.getTrimDetails();
            final TimeRange mp3Task = videoToMp3Fragment.mp3Task;
            mp3Task.startMs = trimDetails[0];
            mp3Task.endMs = trimDetails[1];
            trimItems.add(mp3Task);
        }
        // Conversion runs off the UI thread; the result is reported later through checkProgress.
        new ConvertTask().execute();
    }
    
    /**
     * Pauses the visible page's player; any error, such as no fragment recorded at the current
     * index, is swallowed.
     */
    public final void saveCurrentTrim() {
        try {
            ((VideoToMp3Fragment)this.pagerFragments.get(this.vp_videoeditor.getCurrentItem())).videotrimmer.pausePlayback();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Does not call super, so back never closes the screen directly; it only shows a discard
     * dialog whose buttons are handled by the listeners.
     */
    @Override
    public void onBackPressed() {
        this.saveCurrentTrim();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        final CardView cardView = (CardView)AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(dialog, -2, -2), dialog, android.R.color.transparent, R.id.cv_base);
        final TextView textView = (TextView)dialog.findViewById(R.id.header_dialog);
        final TextView textView2 = (TextView)dialog.findViewById(R.id.txt_desc);
        final TextView textView3 = (TextView)dialog.findViewById(R.id.txt_ok);
        final TextView textView4 = (TextView)dialog.findViewById(R.id.txt_cancel);
        // The dialog card is 80% of the screen width with wrapped height.
        AdUtils.setupDialogTitle((int)(this.getResources().getDisplayMetrics().widthPixels * 0.8), -2, cardView, textView, "Discard");
        textView2.setText("Are you sure to discard the changes ?");
        textView4.setText("CANCEL");
        textView3.setText("OK");
        textView4.setOnClickListener(new VideoToMp3DismissListener(this, dialog));
        textView3.setOnClickListener(new VideoToMp3CloseListener(this, dialog));
        dialog.show();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the global FFmpeg statistics listener, so later statistics no longer write to
        // this screen's label.
        Config.enableStatisticsCallback(null);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_video_to_mp3);
        // Binds the annotated view fields from the decor view; onCreate's later steps use these
        // fields, so binding must come first.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        this.adContainer = (FrameLayout)this.findViewById(R.id.ad_view_container);
        // Posting runs the banner loader later on the UI thread, after the container is attached.
        this.adContainer.post(new Mp3BannerLoader(this));
        InterstitialAd.load(this, this.getString(R.string.full_id), new AdRequest.Builder().build(), new VideoToMp3AdCallback(this));
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                VideoToMp3Activity.this.onBackPressed();
            }
        });
        // The whole screen is driven by this list; the page count, the total label and the restore
        // loop below all read its size.
        this.videoPaths = this.getIntent().getStringArrayListExtra(MediaUtils.pathIntentKey);
        // A recreated screen gets its pages back from the fragment manager, under the adapter's
        // tags "f0", "f1" and so on, without a createFragment call.
        for (int i = 0; bundle != null && i < this.videoPaths.size(); i++) {
            this.pagerFragments.add(this.getSupportFragmentManager().findFragmentByTag("f" + i));
        }
        Log.d("TAG", AdUtils.newStringBuilder("onCreate: ").append(this.videoPaths.size()).toString());
        this.tv_total.setText(String.valueOf(this.videoPaths.size()));
        this.videoCount = this.videoPaths.size();
        this.iv_previous.setEnabled(false);
        // A single clip needs no navigation: both buttons are disabled and greyed, and the counter
        // and changer rows are hidden (8 is GONE).
        if (this.videoCount == 1) {
            this.iv_previous.setEnabled(false);
            this.iv_next.setEnabled(false);
            this.iv_next.setBackground(this.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            this.iv_previous.setBackground(this.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            this.ll_counter.setVisibility(8);
            this.rl_videochanger.setVisibility(8);
        }
        else {
            // Several clips start on the first page, so only next is enabled.
            this.iv_previous.setEnabled(false);
            this.iv_next.setEnabled(true);
            this.iv_next.setBackground(this.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            this.iv_previous.setBackground(this.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        }
        this.iv_next.setOnClickListener(new Mp3PagerClickListener(this));
        this.iv_previous.setOnClickListener(new ToMp3PreviousClickListener(this));
        // Swiping is turned off, so pages change only through the button listeners.
        this.vp_videoeditor.setAdapter(new ClipPagerAdapter(this));
        this.vp_videoeditor.setUserInputEnabled(false);
        // Keeps up to 15 pages on each side of the current one created.
        this.vp_videoeditor.setOffscreenPageLimit(15);
        // The current item is 0 right after the adapter is set, so this starts at 1.
        this.currentPosition = this.vp_videoeditor.getCurrentItem() + 1;
    }
    
    /**
     * The step to run after an interstitial; checkProgress uses it to open the preview and finish
     * this screen.
     */
    public interface AfterAdAction
    {
        void proceed();
    }
    
    /**
     * One page per video path; each new page is also recorded in pagerFragments for Done.
     */
    public class ClipPagerAdapter extends FragmentStateAdapter {
        public ClipPagerAdapter(final FragmentActivity activity) {
            super(activity);
        }
        
        @Override
        public int getItemCount() {
            return VideoToMp3Activity.this.videoPaths.size();
        }
        
        @Override
        public Fragment createFragment(final int n) {
            final VideoToMp3Fragment videoToMp3Fragment = new VideoToMp3Fragment();
            final Bundle bundle = new Bundle();
            // The fragment receives its video through the "videoPath" argument.
            bundle.putString("videoPath", VideoToMp3Activity.this.videoPaths.get(n));
            videoToMp3Fragment.setArguments(bundle);
            // Appended in creation order, so the order of trimItems, and of the output list,
            // follows the order in which pages were created.
            VideoToMp3Activity.this.pagerFragments.add(videoToMp3Fragment);
            return videoToMp3Fragment;
        }
    }
    
    /**
     * Launches the FFmpeg jobs in the background and tracks their results through a counter polled
     * on the handler's thread; the handler is made in the constructor, which Done calls on the UI
     * thread.
     */
    public class ConvertTask extends AsyncTask {
        public Handler handler;
        /**
         * Starts at 1 and gains 1 per successful job, so all n jobs are done once it exceeds n.
         */
        public int progress;
        /**
         * Set by any FFmpeg callback with a non-zero result; checkProgress reads it before the
         * counter.
         */
        public volatile boolean failed;
        public Runnable progressUpdater;
        /**
         * Last thumbnail path written; each matching row reuses it.
         */
        public File thumbFile;
        
        public ConvertTask() {
            this.progress = 1;
            this.handler = new Handler();
            this.progressUpdater = new Runnable() {
                @Override
                public void run() {
                    ConvertTask.this.checkProgress();
                }
            };
        }
        
        // Saves the gallery thumbnail of each matching video as a JPEG named after the output file.
        public void saveThumbnail(final String s, final String s2) {
            final String[] array = { "_data", "_id" };
            // Finds gallery videos whose stored path contains the source path, newest id first.
            final Cursor managedQuery = VideoToMp3Activity.this.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, array, "_data  like ?", new String[] { AdUtils.concat("%", s, "%") }, " _id DESC");
            final int count = managedQuery.getCount();
            Log.e("", "count" + count);
            if (count > 0) {
                managedQuery.moveToFirst();
                for (int i = 0; i < count; ++i) {
                    managedQuery.getString(managedQuery.getColumnIndex("_data"));
                    final Long value = managedQuery.getLong(managedQuery.getColumnIndexOrThrow("_id"));
                    // Kind 1 is MINI_KIND, the smaller MediaStore thumbnail.
                    final Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(VideoToMp3Activity.this.getContentResolver(), (long)value, 1, null);
                    Log.e("", "Bitmap" + thumbnail);
                    final String externalStorageState = Environment.getExternalStorageState();
                    final String s3 = AdUtils.concat(s2, ".jpg");
                    // Uses the app folder under external storage when it is mounted, else internal
                    // files storage.
                    if ("mounted".equals(externalStorageState)) {
                        this.thumbFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + VideoToMp3Activity.this.getPackageName(), s3);
                    }
                    else {
                        this.thumbFile = new File(VideoToMp3Activity.this.getFilesDir(), s3);
                    }
                    new Random().nextInt(10000);
                    // Every row targets the same file name, so each row replaces the previous file
                    // and the last row's thumbnail is the one kept.
                    if (this.thumbFile.exists()) {
                        this.thumbFile.delete();
                    }
                    try {
                        Log.e("", ":::: File name ::::" + this.thumbFile);
                        // A null thumbnail or a write error throws here and is only logged, so the
                        // loop goes on to the next row.
                        try (final FileOutputStream fileOutputStream = new FileOutputStream(this.thumbFile)) {
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        Log.d("TAG", "SaveImage:img path: " + this.thumbFile.getAbsolutePath());
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    managedQuery.moveToNext();
                }
            }
        }
        
        // Done once every clip has reported a successful conversion; otherwise polls again.
        public final void checkProgress() {
            // A clip that failed ends the wait: the dialog closes with the failure message.
            if (this.failed) {
                VideoToMp3Activity.this.progressDialog.dismiss();
                Toast.makeText(VideoToMp3Activity.this, VideoToMp3Activity.this.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
                return;
            }
            // With 3 entries, progress goes 1, 2, 3, 4, and 4 > 3 ends the wait; an empty list
            // passes at once and opens the preview with no paths.
            if (this.progress > VideoToMp3Activity.this.trimItems.size()) {
                Log.d("TAG", "setConverterDone:conversion done ");
                VideoToMp3Activity.this.progressDialog.dismiss();
                final ArrayList<String> list = new ArrayList<String>();
                final Iterator<TimeRange> iterator = VideoToMp3Activity.this.trimItems.iterator();
                while (iterator.hasNext()) {
                    // Each label is an output path, collected in conversion order for the preview
                    // screen.
                    list.add(iterator.next().label);
                }
                // Stops any pending poll, so the preview is not launched twice.
                this.handler.removeCallbacks(this.progressUpdater);
                final VideoToMp3Activity videoToMp3Activity = VideoToMp3Activity.this;
                final AfterAdAction afterAdAction = new AfterAdAction() {
                    public void proceed() {
                        final Intent intent = new Intent(VideoToMp3Activity.this, AudioPreviewActivity.class);
                        intent.putStringArrayListExtra(MediaUtils.pathIntent1Key, list);
                        VideoToMp3Activity.this.startActivity(intent);
                        VideoToMp3Activity.this.finish();
                    }
                };
                final InterstitialAd interstitialAd = videoToMp3Activity.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(videoToMp3Activity);
                    // The afterAdAction is handed to Mp3AdCallback; without an ad, proceed runs at
                    // once.
                    videoToMp3Activity.interstitialAd.setFullScreenContentCallback(new Mp3AdCallback(videoToMp3Activity, afterAdAction));
                }
                else {
                    afterAdAction.proceed();
                    Log.d(videoToMp3Activity.className, "The interstitial ad wasn't ready yet.");
                }
            }
            else {
                // Not done yet: check again in 100 ms.
                this.handler.postDelayed(this.progressUpdater, 100L);
            }
        }
        
        @Override
        public Object doInBackground(final Object[] array) {
            for (final TimeRange timeRange : VideoToMp3Activity.this.trimItems) {
                // Cuts the first audio stream between start and end in seconds, e.g. 1500 ms
                // becomes "1.5"; asetpts makes the cut start at time zero, and the label is the
                // output path, whose extension sets FFmpeg's output format.
                final String[] array2 = { "-i", timeRange.path, "-filter_complex", AdUtils.newStringBuilder("[0:a]atrim=").append(String.valueOf(timeRange.startMs / 1000.0f)).append(":").append(String.valueOf(timeRange.endMs / 1000.0f)).append(",asetpts=PTS-STARTPTS[a1]").toString(), "-map", "[a1]", timeRange.label };
                try {
                    final String name = new File(timeRange.label).getName();
                    // Strips the extension: "/a/song.mp3" gives "song"; a name with no dot throws,
                    // which the catch turns into no thumbnail.
                    final String substring = name.substring(0, name.lastIndexOf("."));
                    VideoToMp3Activity.this.getApplicationContext();
                    // Any failure here is swallowed, so a missing thumbnail never stops the
                    // conversion.
                    this.saveThumbnail(timeRange.path, substring);
                }
                catch (Exception ex) {}
                MediaUtils.logDebug(VideoToMp3Activity.this.className, AdUtils.newStringBuilder("cmd:").append(Arrays.asList(array2)).toString());
                // Returns at once, so the loop starts every job without waiting; results arrive
                // only through this callback.
                FFmpeg.executeAsync(array2, new ExecuteCallback() {
                    @Override
                    public void apply(final long n, final int n2) {
                        // Only a result code of 0 counts toward progress; any other code ends the
                        // wait in checkProgress.
                        if (n2 == 0) {
                            ++ConvertTask.this.progress;
                        } else {
                            ConvertTask.this.failed = true;
                        }
                    }
                });
                // Replaces the single global statistics listener on each pass; each version shows
                // the same counter.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(final Statistics statistics) {
                        Log.d("TAG", "apply: " + statistics);
                        VideoToMp3Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread because the statistics callback does not,
                                // e.g. "1/3" while no job has finished yet.
                                VideoToMp3Activity.this.loadingText.setText(AdUtils.newStringBuilder("").append(ConvertTask.this.progress).append("/").append(VideoToMp3Activity.this.trimItems.size()).toString());
                            }
                        });
                    }
                });
            }
            return null;
        }
        
        @Override
        public void onPostExecute(final Object o) {
            super.onPostExecute(o);
            // The first progress check, made on the UI thread once every job has been launched; it
            // then polls itself.
            this.checkProgress();
        }
        
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows zero done out of the number of entries before any job starts.
            VideoToMp3Activity.this.loadingText.setText(AdUtils.newStringBuilder("0/").append(VideoToMp3Activity.this.trimItems.size()).toString());
        }
    }
}
