/*
 * Builds the list of folders that hold media made by the app's tools and shows it in a
 * RecyclerView, switching to the R.id.ll_empty view when no folder has anything in it. onCreate
 * does all the work in a fixed order: it reads the launch extra that decides whether to load an
 * interstitial ad, queues the banner task, binds views, and sets up the toolbar. It then probes
 * about thirty output folders one after another. Each folder that lists at least one entry becomes
 * a FilterItem with a label, icon, mediaType and path, appended to folders in probe order. The
 * finished list is handed to FolderListAdapter.
 */
package com.evnotec.editor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;

import app.mycreation.list.FolderListAdapter;
import app.model.FilterItem;
import app.ui.listener.FolderAdLoadCallback;
import app.ui.listener.FolderListBannerTask;
import app.media.codec.MediaUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class MyCreationFolderListActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call and must not be
     * touched earlier.
     */
    @BindView(R.id.rv_folderlist)
    public RecyclerView rv_folderlist;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    /**
     * Not annotated, so it is found by hand with findViewById right after setContentView rather
     * than through ButterKnife.
     */
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * ButterKnife fills the array in the order the ids are listed, so index 0 is R.id.ll_empty and
     * index 1 is R.id.ll_data; the empty branch at the end of onCreate relies on that order.
     */
    @BindViews({R.id.ll_empty, R.id.ll_data})
    public LinearLayout[] ll_data = new LinearLayout[2];
    /**
     * Collects one FilterItem per non-empty output folder during onCreate; the same list object is
     * passed to FolderListAdapter, so its order is the order of the probes.
     */
    public ArrayList<FilterItem> folders = new ArrayList<>();
    public InterstitialAd interstitialAd;
    public String logTag = "adsLog";
    /**
     * Holds the "fromMain" extra: "no" when the intent has no extras at all, null when extras
     * exist but lack the key. Only a case-insensitive "yes" triggers the interstitial load.
     */
    public String fromMain;

    public interface FolderListMarker {
    }

    /**
     * Back presses and the toolbar's navigation icon both end here, and this override only defers
     * to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_folder_list);
        // getExtras returns null when the launching intent carried no extras, which is why the
        // read below sits in a try block.
        Bundle extras = getIntent().getExtras();
        try {
            // A null extras bundle throws NullPointerException here and is mapped to "no". A
            // bundle without the key returns null instead and reaches the check below as null.
            this.fromMain = extras.getString("fromMain");
        } catch (NullPointerException e) {
            this.fromMain = "no";
        }
        // The null test comes first because getString can return null. "YES" or "Yes" also pass
        // because the comparison ignores case.
        if (this.fromMain != null && this.fromMain.equalsIgnoreCase("yes")) {
            // The load is asynchronous; the result goes to FolderAdLoadCallback, which is given
            // this activity, and onCreate continues without waiting for it.
            InterstitialAd.load(this, getString(R.string.full_id), new AdRequest.Builder().build(), new FolderAdLoadCallback(this));
        }
        // setContentView has already run, so the container exists in the view tree here.
        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // post queues FolderListBannerTask on the main thread's message queue, so it runs after
        // onCreate returns and the container is attached, not during this method.
        this.adContainer.post(new FolderListBannerTask(this));

        // Must follow setContentView, because binding looks the ids up in the inflated layout, and
        // must precede any use of toolbar, rv_folderlist or ll_data below.
        ButterKnife.bind(this, getWindow().getDecorView());
        // After this call getSupportActionBar returns the bound toolbar's action bar, so the three
        // calls that follow do not get null.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Routes the toolbar's up arrow to the same back handling as the hardware back button.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCreationFolderListActivity.this.onBackPressed();
            }
        });
        // The folder lives in the first media dir on primary storage; it stays null if none is found
        File file = null;
        try {
            // getExternalMediaDirs is called again on each pass and in the body. The first entry
            // whose absolute path starts with the primary-storage media prefix wins, and break
            // stops the search there.
            for (int i = 0; i < getExternalMediaDirs().length; i++) {
                if (getExternalMediaDirs()[i].getAbsolutePath().startsWith("/storage/emulated/0/Android/media/")) {
                    file = new File(getExternalMediaDirs()[i], "PhotoEditor");
                    break;
                }
            }
            // Creates the folder on first visit so the listing below can succeed; any exception
            // during the lookup or mkdirs is caught and ignored, and the code carries on with
            // whatever file holds.
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e2) {
        }
        // File.listFiles returns null when the path is not a readable directory. So a null file,
        // or a failed mkdirs, skips the PhotoEditor entry entirely.
        if (file != null && new File(file.getAbsolutePath()).listFiles() != null) {
            File file3 = null;
            // Repeats the same media-dir lookup and mkdirs step into file3, and the listing that
            // follows is taken from file3 rather than file.
            try {
                for (int i2 = 0; i2 < getExternalMediaDirs().length; i2++) {
                    if (getExternalMediaDirs()[i2].getAbsolutePath().startsWith("/storage/emulated/0/Android/media/")) {
                        file3 = new File(getExternalMediaDirs()[i2], "PhotoEditor");
                        break;
                    }
                }
                if (file3 != null && !file3.exists()) {
                    file3.mkdirs();
                }
            } catch (Exception e3) {
            }
            File[] listFiles = new File(file3.getAbsolutePath()).listFiles();
            // An entry is added only when the directory holds at least one file or subfolder. A
            // directory with zero entries gives length 0, so no item is added.
            if (listFiles.length > 0) {
                // The label comes from a string resource and the icon from a drawable; mediaType 0
                // is stored with it for the adapter.
                FilterItem filterItem = new FilterItem(getResources().getString(R.string.photo_PhotoEditor), R.drawable.ic_photo_editor_icon);
                filterItem.mediaType = 0;
                File file5 = null;
                try {
                    for (int i3 = 0; i3 < getExternalMediaDirs().length; i3++) {
                        if (getExternalMediaDirs()[i3].getAbsolutePath().startsWith("/storage/emulated/0/Android/media/")) {
                            file5 = new File(getExternalMediaDirs()[i3], "PhotoEditor");
                            break;
                        }
                    }
                    if (file5 != null && !file5.exists()) {
                        file5.mkdirs();
                    }
                } catch (Exception e4) {
                }
                // The same lookup is run a third time into file5, and its absolute path is what
                // the list item opens.
                filterItem.path = file5.getAbsolutePath();
                this.folders.add(filterItem);
            }
        }
        // From here each tool folder is resolved through MediaUtils by a key string and added only
        // if listFiles is non-null and its length is above zero. For example, an existing PANORAMA
        // directory with 3 files gives length 3 and adds an item, an existing empty one gives 0
        // and adds nothing, and a missing one gives null and skips both tests. This block checks
        // and stores the peekOutputDirectory result.
        String strPeekOutputDirectory = MediaUtils.peekOutputDirectory(this, "PANORAMA");
        if (new File(strPeekOutputDirectory).listFiles() != null) {
            String strPeekOutputDirectory2 = MediaUtils.peekOutputDirectory(this, "PANORAMA");
            // The directory is resolved and listed a second time for the length test instead of
            // reusing the array from the null check.
            if (new File(strPeekOutputDirectory2).listFiles().length > 0) {
                FilterItem filterItem2 = new FilterItem(getResources().getString(R.string.photo_panorama), R.drawable.ic_panorama);
                filterItem2.mediaType = 0;
                filterItem2.path = MediaUtils.peekOutputDirectory(this, "PANORAMA");
                this.folders.add(filterItem2);
            }
        }
        // From stitchimage on, most blocks test the getOutputDirectory result but store the
        // peekOutputDirectory result for the same key as the item's path.
        String strGetOutputDirectory = MediaUtils.getOutputDirectory(this, "stitchimage");
        if (new File(strGetOutputDirectory).listFiles() != null) {
            String strGetOutputDirectory2 = MediaUtils.getOutputDirectory(this, "stitchimage");
            if (new File(strGetOutputDirectory2).listFiles().length > 0) {
                FilterItem filterItem3 = new FilterItem(getResources().getString(R.string.photo_stitchimage), R.drawable.ic_stitch_images);
                filterItem3.mediaType = 0;
                filterItem3.path = MediaUtils.peekOutputDirectory(this, "stitchimage");
                this.folders.add(filterItem3);
            }
        }
        // SLIDESHOW is the first MediaUtils folder given mediaType 1; the two earlier MediaUtils
        // entries and the PhotoEditor entry use 0.
        String strPeekOutputDirectory3 = MediaUtils.getOutputDirectory(this, "SLIDESHOW");
        if (new File(strPeekOutputDirectory3).listFiles() != null) {
            String strPeekOutputDirectory4 = MediaUtils.getOutputDirectory(this, "SLIDESHOW");
            if (new File(strPeekOutputDirectory4).listFiles().length > 0) {
                FilterItem filterItem4 = new FilterItem(getResources().getString(R.string.photo_slideshow), R.drawable.ic_slideshow);
                filterItem4.mediaType = 1;
                filterItem4.path = MediaUtils.peekOutputDirectory(this, "SLIDESHOW");
                this.folders.add(filterItem4);
            }

        }
        // VideoEditors is located exactly like PhotoEditor: same prefix match on the external
        // media dirs, same mkdirs, same swallowed exceptions, only the subfolder name differs.
        File file6 = null;
        try {
            for (int i4 = 0; i4 < getExternalMediaDirs().length; i4++) {
                if (getExternalMediaDirs()[i4].getAbsolutePath().startsWith("/storage/emulated/0/Android/media/")) {
                    file6 = new File(getExternalMediaDirs()[i4], "VideoEditors");
                    break;
                }
            }
            if (file6 != null && !file6.exists()) {
                file6.mkdirs();
            }
        } catch (Exception e5) {
        }
        // As with PhotoEditor, a null file or an unlistable path skips the VideoEditors entry.
        if (file6 != null && new File(file6.getAbsolutePath()).listFiles() != null) {
            File file8 = null;
            try {
                for (int i5 = 0; i5 < getExternalMediaDirs().length; i5++) {
                    if (getExternalMediaDirs()[i5].getAbsolutePath().startsWith("/storage/emulated/0/Android/media/")) {
                        file8 = new File(getExternalMediaDirs()[i5], "VideoEditors");
                        break;
                    }
                }
                if (file8 != null && !file8.exists()) {
                    file8.mkdirs();
                }
            } catch (Exception e6) {
            }
            // The listing comes from file8, the result of the second lookup, not from file6.
            File[] listFiles2 = new File(file8.getAbsolutePath()).listFiles();
            if (listFiles2.length > 0) {
                FilterItem filterItem5 = new FilterItem(getResources().getString(R.string.video_editor), R.drawable.ic_video_editor_icon);
                filterItem5.mediaType = 1;
                File file10 = null;
                try {
                    for (int i6 = 0; i6 < getExternalMediaDirs().length; i6++) {
                        if (getExternalMediaDirs()[i6].getAbsolutePath().startsWith("/storage/emulated/0/Android/media/")) {
                            file10 = new File(getExternalMediaDirs()[i6], "VideoEditors");
                            break;
                        }
                    }
                    if (file10 != null && !file10.exists()) {
                        file10.mkdirs();
                    }
                } catch (Exception e7) {
                }
                // file10 is the third lookup for this folder, and its absolute path becomes the
                // item's path.
                filterItem5.path = file10.getAbsolutePath();
                this.folders.add(filterItem5);
            }
        }
        // videotomp3 is stored with mediaType 2, the value the audio-tool blocks further down also
        // use.
        String strPeekOutputDirectory5 = MediaUtils.getOutputDirectory(this, "videotomp3");
        if (new File(strPeekOutputDirectory5).listFiles() != null) {
            String strPeekOutputDirectory6 = MediaUtils.getOutputDirectory(this, "videotomp3");
            if (new File(strPeekOutputDirectory6).listFiles().length > 0) {
                FilterItem filterItem6 = new FilterItem(getResources().getString(R.string.video_videotomp3), R.drawable.ic_video_to_mp3);
                // The mediaType value set here is the only per-item value besides label, icon and
                // path that the adapter receives.
                filterItem6.mediaType = 2;
                filterItem6.path = MediaUtils.peekOutputDirectory(this, "videotomp3");
                this.folders.add(filterItem6);
            }
        }
        // The key strings are passed to MediaUtils exactly as written, so any spelling in them has
        // to match whatever key the tool used when it saved its output.
        String strGetOutputDirectory3 = MediaUtils.getOutputDirectory(this, "videoconvetter");
        if (new File(strGetOutputDirectory3).listFiles() != null) {
            String strGetOutputDirectory4 = MediaUtils.getOutputDirectory(this, "videoconvetter");
            if (new File(strGetOutputDirectory4).listFiles().length > 0) {
                FilterItem filterItem7 = new FilterItem(getResources().getString(R.string.video_videoconverter), R.drawable.ic_video_converter);
                filterItem7.mediaType = 1;
                filterItem7.path = MediaUtils.peekOutputDirectory(this, "videoconvetter");
                this.folders.add(filterItem7);
            }
        }
        String strPeekOutputDirectory7 = MediaUtils.getOutputDirectory(this, "videocompress");
        if (new File(strPeekOutputDirectory7).listFiles() != null) {
            String strPeekOutputDirectory8 = MediaUtils.getOutputDirectory(this, "videocompress");
            if (new File(strPeekOutputDirectory8).listFiles().length > 0) {
                FilterItem filterItem8 = new FilterItem(getResources().getString(R.string.video_videocompressor), R.drawable.ic_video_compressor);
                filterItem8.mediaType = 1;
                filterItem8.path = MediaUtils.peekOutputDirectory(this, "videocompress");
                this.folders.add(filterItem8);
            }
        }
        String strGetOutputDirectory5 = MediaUtils.getOutputDirectory(this, "videocutter");
        if (new File(strGetOutputDirectory5).listFiles() != null) {
            String strGetOutputDirectory6 = MediaUtils.getOutputDirectory(this, "videocutter");
            if (new File(strGetOutputDirectory6).listFiles().length > 0) {
                FilterItem filterItem9 = new FilterItem(getResources().getString(R.string.video_videocutter), R.drawable.ic_video_cutter);
                filterItem9.mediaType = 1;
                filterItem9.path = MediaUtils.peekOutputDirectory(this, "videocutter");
                this.folders.add(filterItem9);
            }
        }

        // MyCreationFolderListActivity.this is the same object as this inside onCreate, so this
        // call matches the other blocks.
        String strPeekOutputDirectory9 = MediaUtils.getOutputDirectory(MyCreationFolderListActivity.this, "REVERSE");
        if (new File(strPeekOutputDirectory9).listFiles() != null) {
            String strPeekOutputDirectory10 = MediaUtils.getOutputDirectory(MyCreationFolderListActivity.this, "REVERSE");
            if (new File(strPeekOutputDirectory10).listFiles().length > 0) {
                FilterItem filterItem10 = new FilterItem(getResources().getString(R.string.video_reversevide), R.drawable.ic_reversevideo);
                filterItem10.mediaType = 1;
                filterItem10.path = MediaUtils.peekOutputDirectory(this, "REVERSE");
                folders.add(filterItem10);
            }
        }

        String strGetOutputDirectory7 = MediaUtils.getOutputDirectory(this, "rotatevideo");
        if (new File(strGetOutputDirectory7).listFiles() != null) {
            String strGetOutputDirectory8 = MediaUtils.getOutputDirectory(this, "rotatevideo");
            if (new File(strGetOutputDirectory8).listFiles().length > 0) {
                FilterItem filterItem11 = new FilterItem(getResources().getString(R.string.video_rotatevideo), R.drawable.ic_rotatevideo);
                filterItem11.mediaType = 1;
                filterItem11.path = MediaUtils.peekOutputDirectory(this, "rotatevideo");
                this.folders.add(filterItem11);
            }
        }
        // Each block creates its own FilterItem, so two keys that resolve to the same directory
        // would produce two list rows.
        String strPeekOutputDirectory11 = MediaUtils.getOutputDirectory(this, "cropvide");
        if (new File(strPeekOutputDirectory11).listFiles() != null) {
            String strPeekOutputDirectory12 = MediaUtils.getOutputDirectory(this, "cropvide");
            if (new File(strPeekOutputDirectory12).listFiles().length > 0) {
                FilterItem filterItem12 = new FilterItem(getResources().getString(R.string.video_cropvideo), R.drawable.ic_crop_video);
                filterItem12.mediaType = 1;
                filterItem12.path = MediaUtils.peekOutputDirectory(this, "cropvide");
                this.folders.add(filterItem12);
            }
        }
        // Blocks run in source order and each one can only append, so a row's position depends on
        // how many earlier folders were non-empty.
        String strGetOutputDirectory9 = MediaUtils.getOutputDirectory(this, "FASTMOTION");
        if (new File(strGetOutputDirectory9).listFiles() != null) {
            String strGetOutputDirectory10 = MediaUtils.getOutputDirectory(this, "FASTMOTION");
            if (new File(strGetOutputDirectory10).listFiles().length > 0) {
                FilterItem filterItem13 = new FilterItem(getResources().getString(R.string.video_fastmotion), R.drawable.ic_fastspeed);
                filterItem13.mediaType = 1;
                filterItem13.path = MediaUtils.peekOutputDirectory(this, "FASTMOTION");
                this.folders.add(filterItem13);
            }
        }
        String strPeekOutputDirectory13 = MediaUtils.getOutputDirectory(this, "SLOWMOTION");
        if (new File(strPeekOutputDirectory13).listFiles() != null) {
            String strPeekOutputDirectory14 = MediaUtils.getOutputDirectory(this, "SLOWMOTION");
            if (new File(strPeekOutputDirectory14).listFiles().length > 0) {
                FilterItem filterItem14 = new FilterItem(getResources().getString(R.string.video_slowmotion), R.drawable.ic_slowspeed);
                filterItem14.mediaType = 1;
                filterItem14.path = MediaUtils.peekOutputDirectory(this, "SLOWMOTION");
                this.folders.add(filterItem14);
            }
        }
        // The key is passed as written to both the check and the stored path, so both calls look
        // up the same key.
        String strGetOutputDirectory11 = MediaUtils.getOutputDirectory(this, "SPLITVIDOE");
        if (new File(strGetOutputDirectory11).listFiles() != null) {
            String strGetOutputDirectory12 = MediaUtils.getOutputDirectory(this, "SPLITVIDOE");
            if (new File(strGetOutputDirectory12).listFiles().length > 0) {
                FilterItem filterItem15 = new FilterItem(getResources().getString(R.string.video_splitvideo), R.drawable.ic_spiltvideo);
                filterItem15.mediaType = 1;
                filterItem15.path = MediaUtils.peekOutputDirectory(this, "SPLITVIDOE");
                this.folders.add(filterItem15);
            }
        }
        String strPeekOutputDirectory15 = MediaUtils.getOutputDirectory(this, "VIDEOAUDIOMIXER");
        if (new File(strPeekOutputDirectory15).listFiles() != null) {
            String strPeekOutputDirectory16 = MediaUtils.getOutputDirectory(this, "VIDEOAUDIOMIXER");
            if (new File(strPeekOutputDirectory16).listFiles().length > 0) {
                FilterItem filterItem16 = new FilterItem(getResources().getString(R.string.video_audiovideomixer), R.drawable.ic_audiovideomixer);
                filterItem16.mediaType = 1;
                filterItem16.path = MediaUtils.peekOutputDirectory(this, "VIDEOAUDIOMIXER");
                this.folders.add(filterItem16);
            }
        }
        String strGetOutputDirectory13 = MediaUtils.getOutputDirectory(this, "mutevideo");
        if (new File(strGetOutputDirectory13).listFiles() != null) {
            String strGetOutputDirectory14 = MediaUtils.getOutputDirectory(this, "mutevideo");
            if (new File(strGetOutputDirectory14).listFiles().length > 0) {
                FilterItem filterItem17 = new FilterItem(getResources().getString(R.string.video_mutevideo), R.drawable.ic_mute_video);
                filterItem17.mediaType = 1;
                filterItem17.path = MediaUtils.peekOutputDirectory(this, "mutevideo");
                this.folders.add(filterItem17);
            }
        }
        String strPeekOutputDirectory17 = MediaUtils.getOutputDirectory(this, "VIDEOAUDIOJOINER");
        if (new File(strPeekOutputDirectory17).listFiles() != null) {
            String strPeekOutputDirectory18 = MediaUtils.getOutputDirectory(this, "VIDEOAUDIOJOINER");
            if (new File(strPeekOutputDirectory18).listFiles().length > 0) {
                FilterItem filterItem18 = new FilterItem(getResources().getString(R.string.video_videojoiner), R.drawable.ic_videojoiner);
                filterItem18.mediaType = 1;
                filterItem18.path = MediaUtils.peekOutputDirectory(this, "VIDEOAUDIOJOINER");
                this.folders.add(filterItem18);
            }
        }
        String strGetOutputDirectory15 = MediaUtils.getOutputDirectory(this, "RESIZEVIDEO");
        if (new File(strGetOutputDirectory15).listFiles() != null) {
            String strGetOutputDirectory16 = MediaUtils.getOutputDirectory(this, "RESIZEVIDEO");
            if (new File(strGetOutputDirectory16).listFiles().length > 0) {
                FilterItem filterItem19 = new FilterItem(getResources().getString(R.string.resizevideo), R.drawable.ic_resizevideo);
                filterItem19.mediaType = 1;
                filterItem19.path = MediaUtils.peekOutputDirectory(this, "RESIZEVIDEO");
                this.folders.add(filterItem19);
            }
        }
        // FRAMEEXTRACT is stored with mediaType 0, unlike the mediaType 1 blocks on either side of
        // it.
        String strPeekOutputDirectory19 = MediaUtils.getOutputDirectory(this, "FRAMEEXTRACT");
        if (new File(strPeekOutputDirectory19).listFiles() != null) {
            String strPeekOutputDirectory20 = MediaUtils.getOutputDirectory(this, "FRAMEEXTRACT");
            if (new File(strPeekOutputDirectory20).listFiles().length > 0) {
                FilterItem filterItem20 = new FilterItem(getResources().getString(R.string.video_videotophoto), R.drawable.ic_video_to_photos);
                // mediaType here is 0, the same value the PhotoEditor, PANORAMA and stitchimage
                // entries use.
                filterItem20.mediaType = 0;
                filterItem20.path = MediaUtils.peekOutputDirectory(this, "FRAMEEXTRACT");
                this.folders.add(filterItem20);
            }
        }
        String strGetOutputDirectory17 = MediaUtils.getOutputDirectory(this, "addwatermark");
        if (new File(strGetOutputDirectory17).listFiles() != null) {
            String strGetOutputDirectory18 = MediaUtils.getOutputDirectory(this, "addwatermark");
            if (new File(strGetOutputDirectory18).listFiles().length > 0) {
                FilterItem filterItem21 = new FilterItem(getResources().getString(R.string.video_addwatermark), R.drawable.ic_add_watermark);
                filterItem21.mediaType = 1;
                filterItem21.path = MediaUtils.peekOutputDirectory(this, "addwatermark");
                this.folders.add(filterItem21);
            }
        }
        String strPeekOutputDirectory21 = MediaUtils.getOutputDirectory(this, "removewatermark");
        if (new File(strPeekOutputDirectory21).listFiles() != null) {
            String strPeekOutputDirectory22 = MediaUtils.getOutputDirectory(this, "removewatermark");
            if (new File(strPeekOutputDirectory22).listFiles().length > 0) {
                FilterItem filterItem22 = new FilterItem(getResources().getString(R.string.video_removewatermark), R.drawable.ic_remove_watermark);
                filterItem22.mediaType = 1;
                filterItem22.path = MediaUtils.peekOutputDirectory(this, "removewatermark");
                this.folders.add(filterItem22);
            }
        }
        // COMPRESSION starts the run of blocks stored with mediaType 2 that continues to the end.
        String strGetOutputDirectory19 = MediaUtils.getOutputDirectory(this, "COMPRESSION");
        if (new File(strGetOutputDirectory19).listFiles() != null) {
            String strGetOutputDirectory20 = MediaUtils.getOutputDirectory(this, "COMPRESSION");
            if (new File(strGetOutputDirectory20).listFiles().length > 0) {
                FilterItem filterItem23 = new FilterItem(getResources().getString(R.string.audio_audiocompress), R.drawable.ic_audio_compressor);
                filterItem23.mediaType = 2;
                filterItem23.path = MediaUtils.peekOutputDirectory(this, "COMPRESSION");
                this.folders.add(filterItem23);
            }
        }
        // Same two-step check as the blocks above, written with shorter local names.
        String s= MediaUtils.getOutputDirectory(this,"BLANKAUDIO");
        if (new File(s).listFiles()!=null){
            String s1 = MediaUtils.getOutputDirectory(MyCreationFolderListActivity.this, "BLANKAUDIO");
            if (new File(s1).listFiles().length>0){
                FilterItem item103 = new FilterItem(getResources().getString(R.string.audio_blankaudio), R.drawable.ic_blank_audio);
                item103.mediaType = 2;
                item103.path = MediaUtils.peekOutputDirectory(this, "BLANKAUDIO");
                folders.add(item103);
            }

        }
        // RINGTONE follows the same rule: listed only when its output directory exists and has one
        // or more entries.
        String s2= MediaUtils.getOutputDirectory(this,"RINGTONE");
        if (new File(s2).listFiles()!=null){
            String s3 = MediaUtils.getOutputDirectory(MyCreationFolderListActivity.this,"RINGTONE");
            if (new File(s3).listFiles().length>0){
                FilterItem item104 = new FilterItem(getResources().getString(R.string.audio_ringtonemaker), R.drawable.ic_ringtone_maker);
                item104.mediaType = 2;
                item104.path = MediaUtils.peekOutputDirectory(this, "RINGTONE");
                folders.add(item104);
            }

        }


        // SPEED, MIX, trimaudio, audioconverter, joinaudio and splitaudio follow with the same
        // check and mediaType 2.
        String strPeekOutputDirectory23 = MediaUtils.getOutputDirectory(this, "SPEED");
        if (new File(strPeekOutputDirectory23).listFiles() != null) {
            String strPeekOutputDirectory24 = MediaUtils.getOutputDirectory(this, "SPEED");
            if (new File(strPeekOutputDirectory24).listFiles().length > 0) {
                FilterItem filterItem24 = new FilterItem(getResources().getString(R.string.audio_musicspeedchange), R.drawable.ic_music_speed_change);
                filterItem24.mediaType = 2;
                filterItem24.path = MediaUtils.peekOutputDirectory(this, "SPEED");
                this.folders.add(filterItem24);
            }
        }
        String strGetOutputDirectory21 = MediaUtils.getOutputDirectory(this, "MIX");
        if (new File(strGetOutputDirectory21).listFiles() != null) {
            String strGetOutputDirectory22 = MediaUtils.getOutputDirectory(this, "MIX");
            if (new File(strGetOutputDirectory22).listFiles().length > 0) {
                FilterItem filterItem25 = new FilterItem(getResources().getString(R.string.audio_musicmixer), R.drawable.ic_music_mixer);
                filterItem25.mediaType = 2;
                filterItem25.path = MediaUtils.peekOutputDirectory(this, "MIX");
                this.folders.add(filterItem25);
            }
        }
        // The trimaudio folder's item uses the mp3 cutter string and icon resources.
        String strPeekOutputDirectory25 = MediaUtils.getOutputDirectory(this, "trimaudio");
        if (new File(strPeekOutputDirectory25).listFiles() != null) {
            String strPeekOutputDirectory26 = MediaUtils.getOutputDirectory(this, "trimaudio");
            if (new File(strPeekOutputDirectory26).listFiles().length > 0) {
                FilterItem filterItem26 = new FilterItem(getResources().getString(R.string.audio_mp3cutter), R.drawable.ic_mp3_cutter);
                filterItem26.mediaType = 2;
                filterItem26.path = MediaUtils.peekOutputDirectory(this, "trimaudio");
                this.folders.add(filterItem26);
            }
        }
        String strGetOutputDirectory23 = MediaUtils.getOutputDirectory(this, "audioconverter");
        if (new File(strGetOutputDirectory23).listFiles() != null) {
            String strGetOutputDirectory24 = MediaUtils.getOutputDirectory(this, "audioconverter");
            if (new File(strGetOutputDirectory24).listFiles().length > 0) {
                FilterItem filterItem27 = new FilterItem(getResources().getString(R.string.audio_audioconverter), R.drawable.ic_audio_converter);
                filterItem27.mediaType = 2;
                filterItem27.path = MediaUtils.peekOutputDirectory(this, "audioconverter");
                this.folders.add(filterItem27);
            }
        }
        String strPeekOutputDirectory27 = MediaUtils.getOutputDirectory(this, "joinaudio");
        if (new File(strPeekOutputDirectory27).listFiles() != null) {
            String strPeekOutputDirectory28 = MediaUtils.getOutputDirectory(this, "joinaudio");
            if (new File(strPeekOutputDirectory28).listFiles().length > 0) {
                FilterItem filterItem28 = new FilterItem(getResources().getString(R.string.audio_joinaudio), R.drawable.ic_join_audio);
                filterItem28.mediaType = 2;
                filterItem28.path = MediaUtils.peekOutputDirectory(this, "joinaudio");
                this.folders.add(filterItem28);
            }
        }
        String strGetOutputDirectory25 = MediaUtils.getOutputDirectory(this, "splitaudio");
        if (new File(strGetOutputDirectory25).listFiles() != null) {
            String strGetOutputDirectory26 = MediaUtils.getOutputDirectory(this, "splitaudio");
            if (new File(strGetOutputDirectory26).listFiles().length > 0) {
                FilterItem filterItem29 = new FilterItem(getResources().getString(R.string.audio_splitaudio), R.drawable.ic_spilt_audio);
                filterItem29.mediaType = 2;
                filterItem29.path = MediaUtils.peekOutputDirectory(this, "splitaudio");
                this.folders.add(filterItem29);
            }
        }
        // insertaudio is the last probe, so when it qualifies its item is the final row in the
        // list.
        String strPeekOutputDirectory29 = MediaUtils.getOutputDirectory(this, "insertaudio");
        if (new File(strPeekOutputDirectory29).listFiles() != null) {
            String strPeekOutputDirectory30 = MediaUtils.getOutputDirectory(this, "insertaudio");
            if (new File(strPeekOutputDirectory30).listFiles().length > 0) {
                FilterItem filterItem30 = new FilterItem(getResources().getString(R.string.insertaudio), R.drawable.ic_insert_audio);
                filterItem30.mediaType = 2;
                // Unlike the earlier MediaUtils blocks, the stored path comes from
                // getOutputDirectory, the same call used for the check.
                filterItem30.path = MediaUtils.getOutputDirectory(this, "insertaudio");
                this.folders.add(filterItem30);
            }
        }
        // Empty means no probed folder had any entries. In that case R.id.ll_empty is shown and
        // R.id.ll_data hidden, and the early return leaves the RecyclerView without an adapter.
        if (this.folders.isEmpty()) {
            this.ll_data[0].setVisibility(View.VISIBLE);
            this.ll_data[1].setVisibility(View.GONE);
            return;
        }
        // With at least one item, visibility of the two layouts is left as the layout file sets
        // it; only the adapter and layout manager are attached.
        this.rv_folderlist.setAdapter(new FolderListAdapter(this.folders));
        // 1 is LinearLayoutManager.VERTICAL and false turns off reverse layout, so rows appear top
        // to bottom in the order they were added.
        this.rv_folderlist.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }
}
