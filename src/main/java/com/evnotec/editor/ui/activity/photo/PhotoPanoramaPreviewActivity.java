/*
 * Shows a panorama as a row of image strips in a swipeable pager and lets the user save or share
 * them. When opened with the from_main extra, a background task decodes the image at result_uri,
 * cuts it into row_count strips in a temp folder and then fills the pager. Otherwise the strips
 * already saved in the PANORAMA output folder are listed and sorted by name, and the save button
 * is hidden. The imagePaths list is the shared state: the split and the folder listing fill it,
 * the pager, dots and counter read it, and the save task copies every file in it.
 */
package com.evnotec.editor.ui.activity.photo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.media.codec.MediaPathResolver;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;
import app.media.codec.MediaUtils;
import com.evnotec.editor.utils.RateUsHelper;
import com.pagerview.adapter.ImagePagerAdapter;

import app.photo.listeners.PanoramaPreviewAdSetup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PhotoPanoramaPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Output folder whose files are listed when the activity is not opened from the main flow; set
     * only in that branch.
     */
    public String panoramaDir;
    /**
     * Holds String.valueOf of each cut bitmap, appended by splitAndSaveBitmap.
     */
    public ArrayList<String> pieces;
    /**
     * Absolute paths of the strip files in pager order, so index i here is page i and dot i.
     */
    public ArrayList<String> imagePaths;
    /**
     * URI text of the image to split, from the result_uri extra.
     */
    public String resultUri;
    /**
     * URI of the picked image; its file name becomes the prefix of each saved strip.
     */
    public String sourceUri;
    /**
     * Number of strips, from row_count with a default of 2; it must be at least 1, since the split
     * divides the width by it.
     */
    public int rowCount;
    /**
     * Folder the cut strips are written to, rebuilt on each split.
     */
    public String tempDir;
    public static final int DEFAULT_INDEX = 0;
    public String subDir = "";
    @BindView(R.id.layoutDots)
    public LinearLayout layoutDots;
    public TextView[] dots;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.save_images)
    public TextView save_image;
    @BindView(R.id.share_post)
    public LinearLayout share_post;
    @BindView(R.id.image_layout)
    public LinearLayout image_layout;
    @BindView(R.id.ll_count)
    public LinearLayout ll_count;
    @BindView(R.id.count)
    public TextView count;
    /**
     * Chooses the mode in onCreate: split a fresh image, or show strips already saved.
     */
    public Boolean fromMain;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * SharedPreferences file that onClick reads the is_share flag from.
     */
    public String prefsName = "share_pref";
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * Shared by both tasks: each creates and shows a new dialog in onPreExecute and dismisses it
     * in onPostExecute.
     */
    public ProgressDialog progressDialog;

    /**
     * Both lists start empty so the split and the pager code can append to them and read them
     * before any loading runs.
     */
    public PhotoPanoramaPreviewActivity() {
        this.pieces = new ArrayList();
        this.imagePaths = new ArrayList();
    }

    // Cuts the bitmap into rowCount vertical strips and writes each one to the temp folder
    public ArrayList<String> splitAndSaveBitmap(Bitmap source) {
        // The folder and any missing parents are created if needed so the FileOutputStream below
        // can open its files.
        this.tempDir = MediaUtils.getOutputDirectory(this, "tempfile");
        tempDir = tempDir + File.separator + (this.subDir);
        if (new File(this.tempDir).exists() == false) {
            new File(this.tempDir).mkdirs();
        }
        // Left x offset of the next strip, growing by one strip width per loop: width 1080 and
        // rowCount 3 give strips at 0, 360 and 720, each 360 wide. With width 1000 the strips are
        // 333 wide and the last column of pixels is left out.
        int start = 0;
        for (int i = 0; i < this.rowCount; ++i) {
            Bitmap b = Bitmap.createBitmap(source, start, 0, source.getWidth() / (this.rowCount), source.getHeight());
            start = start + (source.getWidth() / (this.rowCount));
            this.pieces.add(String.valueOf(b));
            // Names are the 1-based index padded to two digits (01.jpeg, 02.jpeg, ...), so a name
            // sort keeps strip order.
            File f = new File(this.tempDir, String.format("%02d", new Object[]{Integer.valueOf(i + 1)}) + ".jpeg");
            OutputStream fOut;
            try {
                fOut = new FileOutputStream(f);
                b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                // Asks the media scanner to index the new file so gallery apps can see it.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(f.getAbsolutePath()))));
                // The path is added only after the write and close succeed, so a strip that fails
                // gets no page in the pager.
                this.imagePaths.add(f.getAbsolutePath());
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return this.pieces;
    }

    @Override
    public void onBackPressed() {

        // the rate-us dialog takes over the back press when it is shown
        if(RateUsHelper.showRateDialog(this,
                R.layout.dialog_rateus,
                R.id.tv_never,
                R.id.tv_later,
                R.id.tv_ratenow)) {
            return;
        } else {
            super.onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_photo_panorama_preview);
        // Binds the @BindView fields through the generated binding class; they must be set before
        // the listener and layout code below touches them.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adContainer = adContainerView;
        // Posting to the container delays the ad setup until after the container has been laid
        // out.
        adContainer.post(new PanoramaPreviewAdSetup(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's up arrow goes through onBackPressed, so it also gets the rate-us check.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPanoramaPreviewActivity.this.onBackPressed();
            }
        });
        save_image.setOnClickListener(this);
        share_post.setOnClickListener(this);
        MediaUtils.getOutputDirectory(this, "tempfile");
        // Makes the image area a square as wide as the screen, for example 1080 x 1080 on a
        // display 1080 pixels wide.
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = image_layout.getLayoutParams();
        params.height = screenWidth;
        params.width = screenWidth;
        image_layout.setLayoutParams(params);
        Intent intent = this.getIntent();
        this.fromMain = intent.getBooleanExtra("from_main", false);
        if (fromMain) {
            this.rowCount = intent.getIntExtra("row_count", 2);
            this.sourceUri = intent.getStringExtra("select_image_uri");
            this.resultUri = intent.getStringExtra("result_uri");
            // Pager setup waits for the task's onPostExecute, because imagePaths is filled on the
            // background thread.
            new LoadPanoramaTask().execute();
        } else {
            save_image.setVisibility(View.GONE);
            share_post.setVisibility(View.VISIBLE);
            intent.getStringExtra("directory_name");
            this.panoramaDir = MediaUtils.getOutputDirectory(this, "PANORAMA");
            // A fresh list, so only files found in the folder are paged.
            this.imagePaths = new ArrayList();
            File[] files = new File(panoramaDir).listFiles();
            for (int i = 0; i < files.length; i++) {
                // Any file whose path contains main_image is skipped, leaving only the strip
                // files.
                if (!files[i].getAbsolutePath().contains("main_image")) {
                    imagePaths.add(files[i].getAbsolutePath());
                }
            }
            // Orders files by base name, ignoring case, so strips saved by SavePanoramaTask
            // (source name followed by the copy time in milliseconds) come back in the order they
            // were written, as long as the millisecond counts have the same number of digits.
            Collections.sort(this.imagePaths, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    String s1 = (String) o1;
                    String s2 = (String) o2;

                    String pathone = MediaUtils.getFileBaseName(new File(s1));
                    String pathtwo = MediaUtils.getFileBaseName(new File(s2));
                    return String.valueOf(pathone).compareToIgnoreCase(String.valueOf(pathtwo));
                }
            });
            ll_count.setVisibility(View.VISIBLE);
            viewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, imagePaths);
            viewPager.setAdapter(pagerAdapter);
            // Starts the counter and dots on the first page; with no files the counter reads 1/0
            // and no dot is highlighted.
            count.setText(new StringBuilder("1/").append(this.imagePaths.size()).toString());
            updateDots(DEFAULT_INDEX);
        }
        // Keeps the dots and the 1-based counter in step with the selected page, for example page
        // index 2 of 5 shows 3/5.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateDots(i);
                count.setText(new StringBuilder().append(i + 1).append("/").append(imagePaths.size()).toString());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Rebuilds every dot on each call instead of recolouring: one gray bullet per path in
     * imagePaths, then the one at position in the accent colour. When the list is not empty,
     * position must be below its size.
     */
    public final void updateDots(int position) {
        dots = new TextView[imagePaths.size()];
        layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.ucrop_lightgray1));
            layoutDots.addView(dots[i]);
        }
        // Guards the empty list, where there is no dot to highlight.
        if (dots.length > 0) {
            dots[position].setTextColor(getResources().getColor(R.color.ucrop_btn));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_images:
                new SavePanoramaTask().execute();
                return;
            case R.id.share_post:
                // The share action runs only when the stored is_share int is non-zero; with the
                // default 0 a tap does nothing.
                boolean firsttime_share = (Boolean.valueOf(getSharedPreferences(prefsName, 0).getInt("is_share", 0) != 0));
                if (firsttime_share) {
                    PackageManager pm = this.getPackageManager();
                    try {
                        // Gets the launcher intent of a fixed app package; a null result means
                        // that app is not installed.
                        Intent intent = pm.getLaunchIntentForPackage("com.instagram.android");
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            startActivity(intent);
                        } else {
                            // The missing-app case is thrown here so that the single catch below
                            // shows the same toast.
                            throw new PackageManager.NameNotFoundException();
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "No Instagram application found", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }

    /**
     * Decodes and splits the image off the main thread, then builds the pager on the main thread.
     */
    public class LoadPanoramaTask extends AsyncTask<Void, Void, Void> {
        LoadPanoramaTask() {
        }

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so it blocks input until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(PhotoPanoramaPreviewActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Parsed from the activity field of the same name, which this local variable hides.
            Uri resultUri = Uri.parse(PhotoPanoramaPreviewActivity.this.resultUri);
            Bitmap result = null;
            try {
                if (resultUri != null) {
                    // Decodes the full image into memory; read and split errors are only printed,
                    // so the pager may end up with fewer pages or none.
                    result = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    pieces = splitAndSaveBitmap(result);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.dismiss();
            ll_count.setVisibility(View.VISIBLE);
            viewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The pager reads imagePaths as splitAndSaveBitmap filled it; AsyncTask runs this
            // after doInBackground returns.
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(PhotoPanoramaPreviewActivity.this, imagePaths);
            viewPager.setAdapter(pagerAdapter);
            count.setText(new StringBuilder("1/").append(imagePaths.size()).toString());
            updateDots(DEFAULT_INDEX);
        }
    }

    /**
     * Copies every strip into the PANORAMA output folder off the main thread, then opens the
     * result screen with the paths of the copies.
     */
    public class SavePanoramaTask extends AsyncTask<Void, Void, Void> {
        /**
         * Absolute paths of the copies that were written; empty means nothing was saved.
         */
        public ArrayList<String> savedPaths;

        SavePanoramaTask() {
            this.savedPaths = new ArrayList();
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(PhotoPanoramaPreviewActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The picked image's URI is resolved to a file path only to get its name.
            File originalFile = new File(MediaPathResolver.resolvePath(PhotoPanoramaPreviewActivity.this, Uri.parse(PhotoPanoramaPreviewActivity.this.sourceUri)));
            String sourceFileName = originalFile.getName();
            // Drops the extension when present: "beach.jpg" becomes "beach".
            if (sourceFileName.lastIndexOf(".") >= 0) {
                sourceFileName = sourceFileName.substring(0, sourceFileName.lastIndexOf("."));
            }
            for (String p : PhotoPanoramaPreviewActivity.this.imagePaths) {
                MediaUtils.logDebug("PSPanoramaResultActivity", "path:" + p);
                // The destination name is the source base name followed by the current time in
                // milliseconds, then .jpg.
                String mainPath = MediaUtils.getOutputDirectory(PhotoPanoramaPreviewActivity.this, "PANORAMA");
                String path = mainPath + "/" + sourceFileName + System.currentTimeMillis() + ".jpg";
                // Strips copied within one millisecond would share a name and overwrite each other:
                // wait for the next millisecond, which keeps each strip's file and their order.
                while (new File(path).exists()) {
                    path = mainPath + "/" + sourceFileName + System.currentTimeMillis() + ".jpg";
                }
                File currentFile = new File(p);
                File savingFile = new File(path);
                FileChannel src = null;
                FileChannel dst = null;
                try {
                    // Missing strip files are skipped and get no entry in savedPaths.
                    if (currentFile.exists()) {
                        src = new FileInputStream(currentFile).getChannel();
                        dst = new FileOutputStream(savingFile).getChannel();
                        if (!(dst == null || src == null)) {
                            // Copies the whole file through the channels, src.size() bytes
                            // starting at position 0.
                            dst.transferFrom(src, 0, src.size());
                        }
                        if (src != null) {
                            src.close();
                        }
                        if (dst != null) {
                            dst.close();
                        }
                        // Recorded only after both channels have closed without an exception.
                        savedPaths.add(savingFile.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (src != null) {
                            src.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dst != null) {
                            dst.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.dismiss();
            // The save button gives way to share whether or not any copy succeeded.
            PhotoPanoramaPreviewActivity.this.save_image.setVisibility(View.GONE);
            PhotoPanoramaPreviewActivity.this.share_post.setVisibility(View.VISIBLE);
            // The toast shows only when no copy succeeded; a partial save still moves on.
            if (savedPaths.isEmpty()) {
                Toast.makeText(PhotoPanoramaPreviewActivity.this, "Failed to save!!!", 0).show();
                return;
            }
            Intent startedIntent = new Intent(PhotoPanoramaPreviewActivity.this, VideoToPhotoPreviewActivity.class);
            // Passes the list of saved paths and a true flag to the preview screen, then finishes
            // so that Back does not return here.
            startedIntent.putExtra(MediaUtils.pathIntentKey, savedPaths);
            startedIntent.putExtra(MediaUtils.booleanExtraKey, true);
            PhotoPanoramaPreviewActivity.this.startActivity(startedIntent);
            PhotoPanoramaPreviewActivity.this.finish();
        }
    }
}
