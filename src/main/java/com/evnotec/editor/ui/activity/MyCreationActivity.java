/*
 * Lists the files of one folder, named in the launching intent, as photo, video or audio
 * creations. onCreate reads the folder path, display name and media type from the intent, sets the
 * empty-state text, wires the select-all box and the two toolbar icons to listener objects, and
 * starts LoadCreationsTask. That task rebuilds creations off the main thread and then installs a
 * grid or list adapter that shares the same list. ringtonePicker and onActivityResult handle
 * results from screens this activity launches, and a successful picker result reruns the load. The
 * static helpers take the activity as an argument so they can toggle the toolbar controls and sync
 * the select-all box with a count.
 */
package com.evnotec.editor.ui.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;

import app.concurrent.AbstractTask;
import app.media.codec.MediaUtils;
import app.model.MediaFile;
import app.mycreation.list.AudioListAdapter;
import app.mycreation.list.MyCreationVideoAdapter;
import app.mycreation.list.VideoListAdapter;

import app.ui.listener.DeleteAllClickListener;
import app.ui.listener.FileModifiedComparator;
import app.ui.listener.MyCreationBannerTask;
import app.ui.listener.MyCreationDeleteListener;
import app.ui.listener.MyCreationSelectListener;
import app.ui.listener.MyCreationSortListener;
import app.ui.listener.SelectAllCheckListener;
import app.ui.listener.ShareClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class MyCreationActivity extends AppCompatActivity {
    public static final int defaultMode = 0;

    @BindView(R.id.rv_mycreation)
    public RecyclerView rv_mycreation;

    @BindView(R.id.tv_cration)
    public TextView tv_cration;

    @BindView(R.id.tv_foldername)
    public TextView tv_foldername;
    @BindView(R.id.iv_deleteall)
    public ImageView iv_deleteall;

    @BindView(R.id.iv_share)
    public ImageView iv_share;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.cb_selectall)
    public CheckBox cb_selectall;

    /**
     * Holds whichever adapter the last load installed; onPreExecute refreshes it after creations
     * is cleared.
     */
    public RecyclerView.Adapter adapter;

    public String logTag = this.getClass().getSimpleName();

    /**
     * The folder that every load scans; onCreate reads it from the intent.
     */
    public String folderPath;
    /**
     * Indexed in annotation order: 0 is the audio data layout, 1 the empty state and 2 the
     * creation list. onPostExecute shows either 2 or 1 and hides 0 in both cases.
     */
    @BindViews({R.id.lay_audiodata, R.id.lay_nodata, R.id.lay_creationdata})
    public LinearLayout[] ll_data = new LinearLayout[3];
    /**
     * 0 means photos, 1 videos and 2 audio, matching the empty-state texts; it picks how durations
     * are read and which adapter is used, and it defaults to 1 when the intent has no value.
     */
    public int mediaType;
    /**
     * The adapters receive this same list object, so each load clears and refills it in place
     * instead of replacing it.
     */
    public ArrayList<MediaFile> creations = new ArrayList<>();
    /**
     * Set when the folder display name equals "Blank Audio", ignoring case; it is passed on to
     * AudioListAdapter.
     */
    public boolean blankAudio = false;
    /**
     * Must already hold the chosen file's Uri when request 2525 returns, because that handler
     * makes it the default ringtone.
     */
    public Uri ringtoneUri;

    /**
     * Created at field initialization, before onCreate runs. The list is reloaded only when the
     * result code equals -1.
     */
    public ActivityResultLauncher<Intent> ringtonePicker = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult o) {
            if (o.getResultCode() == RESULT_OK) {
                (new LoadCreationsTask()).execute();
            }

        }
    });

    public FrameLayout adViewContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_creation);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        this.adViewContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
        // The banner setup is queued on the container instead of running now, so it runs after
        // onCreate returns.
        this.adViewContainer.post(new MyCreationBannerTask(this));
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        AnimationUtils.loadAnimation(this, R.anim.slidein_bottom);
        AnimationUtils.loadAnimation(this, R.anim.slideout_bottom);
        // Toolbar navigation goes through onBackPressed, so it behaves the same as the system back
        // button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCreationActivity.this.onBackPressed();
            }
        });
        this.tv_foldername.setText(this.getIntent().getStringExtra(MediaUtils.pathIntentKey));
        this.folderPath = this.getIntent().getStringExtra(MediaUtils.pathIntent1Key);
        this.mediaType = this.getIntent().getIntExtra(MediaUtils.pathIntent2Key, 1);
        // Reads the same extra as the title above and compares it without regard to case.
        if (this.getIntent().getStringExtra(MediaUtils.pathIntentKey).equalsIgnoreCase("Blank Audio")) {
            this.blankAudio = true;
        }

        MediaUtils.logDebug(this.logTag, "path:" + this.folderPath);
        if (this.mediaType == 1) {
            this.tv_cration.setText("No videos found!");
        } else if (this.mediaType == 2) {
            this.tv_cration.setText("No audios found!");
        } else if (this.mediaType == 0) {
            this.tv_cration.setText("No photos found!");
        }

        (new LoadCreationsTask()).execute();

        this.cb_selectall.setOnCheckedChangeListener(new SelectAllCheckListener(this));

        this.iv_deleteall.setOnClickListener(new DeleteAllClickListener(this));

        this.iv_share.setOnClickListener(new ShareClickListener(this));

    }


    /**
     * Hides the three selection controls together; showControls makes the same three visible
     * again.
     */
    public static void hideControls(MyCreationActivity obj) {
        obj.cb_selectall.setVisibility(View.GONE);
        obj.iv_deleteall.setVisibility(View.GONE);
        obj.iv_share.setVisibility(View.GONE);
    }

    public static void showControls(MyCreationActivity obj) {
        obj.cb_selectall.setVisibility(View.VISIBLE);
        obj.iv_deleteall.setVisibility(View.VISIBLE);
        obj.iv_share.setVisibility(View.VISIBLE);
    }

    /**
     * Checks select-all exactly when count equals the list size: 3 of 3 checks it and 2 of 3
     * clears it, and with an empty list a count of 0 also checks it.
     */
    public static void updateSelectAllCheckbox(MyCreationActivity obj, int count) {
        int total = obj.creations.size();
        obj.cb_selectall.setChecked(count == total);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 2525. The ringtone is written only if the app can now write
        // system settings, and any failure shows a toast.
        if (requestCode == 2525) {
            if (Settings.System.canWrite(this)) {
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(MyCreationActivity.this, RingtoneManager.TYPE_RINGTONE, this.ringtoneUri);
                    Toast.makeText(this, "Ringtone set", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Clears creations in onPreExecute on the main thread, collects the files in doInBackground,
     * and fills it and picks the layout and adapter in onPostExecute. Each run starts from an
     * empty list.
     */
    public class LoadCreationsTask extends AsyncTask {
        private LoadCreationsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Notifying right after the clear makes the view drop the old rows before the
            // background scan starts.
            MyCreationActivity.this.creations.clear();
            if (MyCreationActivity.this.adapter != null) {
                MyCreationActivity.this.adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            MediaUtils.logDebug(MyCreationActivity.this.logTag, "folderpath:" + MyCreationActivity.this.folderPath);
            // Builds a local list so the background thread never writes to creations, which the
            // adapter reads on the main thread.
            ArrayList<MediaFile> loaded = new ArrayList<>();
            // listFiles returns null when the path is not a readable directory; a null or empty
            // listing returns an empty list, which leads to the empty-state layout.
            if ((new File(MyCreationActivity.this.folderPath)).listFiles() != null && (new File(MyCreationActivity.this.folderPath)).listFiles().length > 0) {
                File[] files = (new File(MyCreationActivity.this.folderPath)).listFiles();
                // Sorted with the comparator here and reversed after the loop, so the items end up
                // in the opposite of the comparator's order.
                Arrays.sort(files, new FileModifiedComparator(MyCreationActivity.this));
                File[] fileList = files;
                int count = files.length;

                for (int i = 0; i < count; ++i) {
                    File file = fileList[i];
                    MediaFile item = new MediaFile();
                    item.filePath = file.getAbsolutePath();
                    // displayName holds the file's byte count as text, for example "2048" for a
                    // 2048-byte file.
                    item.displayName = String.valueOf(file.length());
                    item.mimeType = "<unknown>";
                    MediaMetadataRetriever retriever = null;
                    // Audio files read their duration and one text field through
                    // MediaMetadataRetriever; the other types use MediaUtils.getVideoDurationMs
                    // and fall back to 0 on an error.
                    if (MyCreationActivity.this.mediaType == 2) {
                        try {
                            retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(file.getAbsolutePath());
                            // Parses the value for key 9 as a long and truncates it to int into
                            // size; a null or non-numeric value throws and is caught below.
                            long duration = Long.parseLong(retriever.extractMetadata(9));
                            item.size = (int) duration;
                            MediaUtils.logDebug(MyCreationActivity.this.logTag, "date::" + file.lastModified());
                            // Key 2's value replaces "<unknown>" only when it is present.
                            if (retriever.extractMetadata(2) != null) {
                                item.mimeType = retriever.extractMetadata(2);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            item.mimeType = "<unknown>";
                        } finally {
                            // Runs on both success and failure, so the retriever is released for
                            // each audio file.
                            MediaUtils.releaseRetriever(retriever);
                        }
                    } else {
                        try {
                            item.size = MediaUtils.getVideoDurationMs(file.getAbsolutePath());
                        } catch (Exception ex) {
                            item.size = 0;
                        }
                    }

                    item.isChecked = false;
                    loaded.add(item);
                }

                Collections.reverse(loaded);
                MediaUtils.logDebug(MyCreationActivity.this.logTag, "size:" + loaded.size());

            }
            return loaded;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The cast matches the ArrayList that doInBackground returns; an empty result leads to
            // the else branch.
            MyCreationActivity.this.creations.addAll((ArrayList<MediaFile>) o);
            if (!MyCreationActivity.this.creations.isEmpty()) {
                ll_data[0].setVisibility(View.GONE);
                ll_data[1].setVisibility(View.GONE);
                ll_data[2].setVisibility(View.VISIBLE);
                // Each media type installs a new adapter on the same creations list with its own
                // listener: photos and videos get a 3-column grid, and audio gets a vertical list
                // (orientation 1, not reversed).
                if (MyCreationActivity.this.mediaType == 0) {
                    MyCreationVideoAdapter photoAdapter = new MyCreationVideoAdapter(MyCreationActivity.this, MyCreationActivity.this.creations);
                    MyCreationActivity.this.adapter = photoAdapter;
                    photoAdapter.listener = new MyCreationDeleteListener(MyCreationActivity.this);
                    MyCreationActivity.this.rv_mycreation.setAdapter(photoAdapter);
                    MyCreationActivity.this.rv_mycreation.setLayoutManager(new GridLayoutManager(MyCreationActivity.this, 3));
                } else if (MyCreationActivity.this.mediaType == 1) {
                    VideoListAdapter videoAdapter = new VideoListAdapter(MyCreationActivity.this.creations);
                    MyCreationActivity.this.adapter = videoAdapter;
                    videoAdapter.listener = new MyCreationSelectListener(MyCreationActivity.this);
                    MyCreationActivity.this.rv_mycreation.setAdapter(videoAdapter);
                    MyCreationActivity.this.rv_mycreation.setLayoutManager(new GridLayoutManager(MyCreationActivity.this, 3));
                } else if (MyCreationActivity.this.mediaType == 2) {
                    AudioListAdapter audioAdapter = new AudioListAdapter(MyCreationActivity.this.creations, MyCreationActivity.this.blankAudio);
                    MyCreationActivity.this.adapter = audioAdapter;
                    audioAdapter.listener = new MyCreationSortListener(MyCreationActivity.this);
                    MyCreationActivity.this.rv_mycreation.setAdapter(audioAdapter);
                    MyCreationActivity.this.rv_mycreation.setLayoutManager(new LinearLayoutManager(MyCreationActivity.this, 1, false));
                }
            } else {
                ll_data[0].setVisibility(View.GONE);
                ll_data[1].setVisibility(View.VISIBLE);
                ll_data[2].setVisibility(View.GONE);
            }

        }
    }

    /**
     * Abstract inner subclass of AbstractTask with no members of its own; because it is
     * non-static, any subclass instance needs an enclosing MyCreationActivity.
     */
    public abstract class CreationTask extends AbstractTask {}
}
