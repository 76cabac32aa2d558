/*
 * Shows one or several audio files as pages of a ViewPager2, each page an AudioPreviewFragment
 * built from one path in musicPaths. onCreate reads the paths and flags from the intent, sets the
 * adapter with swiping off, and wires the previous, next and delete controls to listener objects.
 * removePreview drops the page for a path, or hands a lone file to an external player and closes.
 * The adapter reads autoPlay, isOriginal, hasSavedPath and savedPath each time it creates a page,
 * so these must be set before setAdapter. Back pauses the visible page's player before the rate
 * dialog or the usual exit.
 */
package com.evnotec.editor.ui.activity.audio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.fragments.AudioPreviewFragment;

import app.util.AdUtils;
import app.editor.audio.listeners.PreviewBannerAdSetup;
import app.editor.audio.listeners.PreviewDeleteClickListener;
import app.editor.audio.listeners.PreviewNextClickListener;
import app.editor.audio.listeners.PreviewPrevClickListener;
import app.media.codec.MediaUtils;
import com.evnotec.editor.utils.RateUsHelper;

import java.io.File;
import java.util.ArrayList;

public class AudioPreviewActivity extends AppCompatActivity {
    public String logTag = getClass().getSimpleName();

    /**
     * Index 0 is the previous control and index 1 the next control, in the order the ids are
     * listed.
     */
    @BindViews({R.id.iv_previous, R.id.iv_next})
    public LinearLayout[] iv_handle = new LinearLayout[2];
    @BindView(R.id.vp_previews)
    public ViewPager2 vp_previews;

    @BindView(R.id.rl_videochanger)
    public RelativeLayout rl_videochanger;
    @BindView(R.id.ll_count)
    public LinearLayout ll_count;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Index 0 holds the current page number and index 1 the total count.
     */
    @BindViews({R.id.tv_current, R.id.tv_total})
    public TextView[] tv_pos = new TextView[2];
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    /**
     * When true, every page created also gets booleanExtraKey and savedPath in its arguments.
     */
    public boolean hasSavedPath = false;
    public String savedPath = "";

    /**
     * Source of the pages, one path per page. Its order is the page order, and removing an entry
     * removes that page.
     */
    public ArrayList<String> musicPaths;
    public boolean isOriginal;
    public FrameLayout adContainer;

    /**
     * True when the intent carries isBlankKey set to true. It is passed to each fragment's
     * constructor.
     */
    public boolean autoPlay = false;
    public AdView bannerAdView;
    /**
     * Fragments created by the adapter, in creation order.
     */
    public ArrayList<AudioPreviewFragment> fragments = new ArrayList<>();
    /**
     * One-based page number: the first page gives 1.
     */
    public int currentPage = 0;

    public int totalCount = 0;

    /**
     * Ids come from the path strings rather than positions, so after a removal the pages still
     * present keep their fragments.
     */
    public class PreviewPagerAdapter extends FragmentStateAdapter {
        public PreviewPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return AudioPreviewActivity.this.musicPaths.size();
        }

        @Override
        public long getItemId(int position) {
            // String.valueOf turns a null path into "null", so it gets that string's hash instead
            // of throwing. Equal paths share one id.
            return String.valueOf(musicPaths.get(position)).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // FragmentStateAdapter checks each kept fragment's id here after data changes.
            // Returning false lets it drop the fragment of a removed path.
            for (String path : musicPaths) {
                if (String.valueOf(path).hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Fragment createFragment(int position) {
            // autoPlay, isOriginal and the saved path are read when the page is created, so pages
            // created later see any later values of these fields.
            AudioPreviewFragment audioPreviewFragment = new AudioPreviewFragment(autoPlay);
            Bundle bundle = new Bundle();
            bundle.putString(MediaUtils.pathIntentKey, musicPaths.get(position));
            bundle.putBoolean(MediaUtils.booleanExtra1Key, isOriginal);
            if (hasSavedPath) {
                bundle.putBoolean(MediaUtils.booleanExtraKey, true);
                bundle.putString(MediaUtils.pathIntent2Key, savedPath);
            }
            audioPreviewFragment.setArguments(bundle);
            // Appended on every call; nothing here removes entries.
            fragments.add(audioPreviewFragment);
            return audioPreviewFragment;
        }
    }

    // With a single audio, falls back to an external player and closes; otherwise drops its page.
    public void removePreview(String str) {
        try {
            // Any size other than one takes the removal branch. With exactly one path, the file is
            // offered to another app and the activity finishes.
            if (this.musicPaths.size() != 1) {
                try {
                    if (this.vp_previews != null) {
                        // Posted: a page calls this from onViewCreated, inside the pager's layout,
                        // where the adapter may not be told of a change.
                        this.vp_previews.post(new Runnable() {
                            @Override
                            public void run() {
                                // The path is looked up when the runnable runs. A path already
                                // removed gives -1 and nothing changes, and with duplicate paths
                                // only the first match is removed.
                                int index = musicPaths.indexOf(str);
                                if (index >= 0) {
                                    musicPaths.remove(index);
                                    // Reports just the removed position, so ViewPager2 updates
                                    // only that page.
                                    vp_previews.getAdapter().notifyItemRemoved(index);
                                }
                            }
                        });
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Toast.makeText(this, "Failed to load audio, please try again!", 0).show();
            try {
                File file = new File(str);
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(uri, "audio/*");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the chosen player read the
                // content URI.
                intent.addFlags(1);
                startActivity(Intent.createChooser(intent, "Pick player to play audio"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached whether or not the chooser opened.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pausePlayingFragment() {
        // Requires a non-empty musicPaths. The visible page's fragment is found by its path
        // argument, not by position.
        String path = this.musicPaths.get(this.vp_previews.getCurrentItem());
        AudioPreviewFragment audioPreviewFragment = null;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // When several fragments carry the same path, the last one listed wins.
            if (fragment instanceof AudioPreviewFragment && fragment.getArguments() != null
                    && TextUtils.equals(path, fragment.getArguments().getString(MediaUtils.pathIntentKey))) {
                audioPreviewFragment = (AudioPreviewFragment) fragment;
            }
        }
        if (audioPreviewFragment == null) {
            return;
        }
        MediaPlayer mediaPlayer = audioPreviewFragment.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            audioPreviewFragment.pausePlayback();
        }
    }

    @Override
    public void onBackPressed() {
        pausePlayingFragment();
        // A true result means the rate dialog is showing, so back stops here and the activity
        // stays open.
        if (RateUsHelper.showRateDialog(this, R.layout.dialog_rateus, R.id.tv_never, R.id.tv_later, R.id.tv_ratenow)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_preview);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adContainer = frameLayout;
        // Banner setup is posted before binding and uses adContainer, which is found directly, so
        // it does not depend on ButterKnife.
        frameLayout.post(new PreviewBannerAdSetup(this));
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPreviewActivity.this.onBackPressed();
            }
        });
        // A path list under pathIntent1Key takes priority; otherwise the single pathIntentKey path
        // becomes a one-item list.
        if (getIntent().hasExtra(MediaUtils.pathIntent1Key)) {
            this.musicPaths = getIntent().getStringArrayListExtra(MediaUtils.pathIntent1Key);
        } else {
            String stringExtra = getIntent().getStringExtra(MediaUtils.pathIntentKey);
            ArrayList<String> arrayList = new ArrayList<>();
            this.musicPaths = arrayList;
            arrayList.add(stringExtra);
        }
        if (getIntent().hasExtra(MediaUtils.isBlankKey) && getIntent().getBooleanExtra(MediaUtils.isBlankKey, false)) {
            this.autoPlay = true;
        }
        this.isOriginal = getIntent().getBooleanExtra(MediaUtils.booleanExtra1Key, false);
        for (int i = 0; i < this.musicPaths.size(); i++) {
            MediaUtils.logDebug(this.logTag, AdUtils.newStringBuilder("prev:path:").append(this.musicPaths.get(i)).toString());
        }
        this.hasSavedPath = getIntent().getBooleanExtra(MediaUtils.booleanExtraKey, false);
        if (this.hasSavedPath) {
            this.savedPath = getIntent().getStringExtra(MediaUtils.pathIntent2Key);
        }
        // 0 is VISIBLE and 8 is GONE. One file shows only the delete control; several show only
        // the page switcher and counter.
        if (this.musicPaths.size() == 1) {
            this.iv_delete.setVisibility(0);
            this.rl_videochanger.setVisibility(8);
            this.ll_count.setVisibility(8);
        } else {
            this.iv_delete.setVisibility(8);
            this.rl_videochanger.setVisibility(0);
            this.ll_count.setVisibility(0);
        }
        vp_previews.setAdapter(new PreviewPagerAdapter(this));
        // Swiping is off, so pages change only through the previous and next controls.
        vp_previews.setUserInputEnabled(false);
        // Keeps up to 15 pages on each side of the current one created, so their fragments are not
        // torn down while switching.
        vp_previews.setOffscreenPageLimit(15);
        // Pages are numbered from 1 for display, so the starting item 0 gives 1.
        this.currentPage = vp_previews.getCurrentItem() + 1;
        this.totalCount = this.musicPaths.size();
        if (this.totalCount == 1) {
            this.iv_handle[0].setEnabled(false);
            this.iv_handle[1].setEnabled(false);
            this.iv_handle[1].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            this.iv_handle[0].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        } else {
            // The pager starts on the first page, so previous starts disabled and next enabled.
            this.iv_handle[0].setEnabled(false);
            this.iv_handle[1].setEnabled(true);
            this.iv_handle[1].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            this.iv_handle[0].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        }
        this.tv_pos[1].setText(AdUtils.newStringBuilder("").append(this.totalCount).toString());
        this.iv_handle[1].setOnClickListener(new PreviewNextClickListener(this));
        this.iv_handle[0].setOnClickListener(new PreviewPrevClickListener(this));
        this.iv_delete.setOnClickListener(new PreviewDeleteClickListener(this));
    }

    public void Share(View view) {
        // Shares the path of the page currently shown, as a content URI the receiving app is
        // allowed to read.
        String str = this.musicPaths.get(this.vp_previews.getCurrentItem());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        AdUtils.logConcat("onClick: ", str, "preview");
        try {
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(str)));
            intent.setType("audio/*");
            intent.addFlags(1);
            startActivity(Intent.createChooser(intent, "Share with"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
