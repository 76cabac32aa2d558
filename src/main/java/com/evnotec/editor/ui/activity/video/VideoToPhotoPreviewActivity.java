/*
 * Shows the image files whose paths arrive in the intent under MediaUtils.pathIntentKey, first as
 * a three-column grid and then, for one chosen item, as a swipeable full-size pager.
 * showSinglePreview switches from the grid to the pager at a position, and back switches from the
 * pager to the grid before leaving the screen. Share sends either every path or the pager's
 * current one to other apps through content URIs from a FileProvider. The grid adapter, pager
 * adapter and share code all read the same photoPaths list, set once in onCreate.
 */
package com.evnotec.editor.ui.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.fragments.VideoToPhotoPreviewFragment;

import app.mycreation.list.PhotoStitchAdapter;
import app.video.listeners.PagePositionListener;
import app.video.listeners.SpeedSheetCallback;
import app.video.listeners.VideoToPhotoShareClickListener;
import app.video.listeners.PhotoPreviewBannerLoader;
import app.media.codec.MediaUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoToPhotoPreviewActivity
        extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rv_photolist)
    public RecyclerView rv_photolist;

    @BindView(R.id.iv_share)
    public ImageView iv_share;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.vp_preview)
    public ViewPager2 vp_preview;

    @BindView(R.id.ll_singleImagePreview)
    public FrameLayout ll_singleImagePreview;

    public FrameLayout adViewContainer;
    public AdView adView;

    @BindViews({R.id.tv_pageposition, R.id.tv_pagesize})
    public TextView[] tv_page = new TextView[2];

    public PhotoStitchAdapter photoAdapter;
    private String logTag =
            getClass().getSimpleName();
    public static final int ZERO = 0;
    public ArrayList<String> photoPaths;
    /**
     * Read from MediaUtils.booleanExtraKey, false when absent; it decides whether the share icon
     * shows in grid mode and whether Share sends all images or one.
     */
    public boolean isMultiple;

    @Override
    public void onBackPressed() {
        // With the single-image pager open, back returns to the grid instead of leaving the
        // screen.
        if (
                ll_singleImagePreview
                        .getVisibility() ==
                        View.VISIBLE)

        {
            // Restores the grid-mode share icon state: shown only when isMultiple, since
            // showSinglePreview always shows it.
            iv_share
                    .setVisibility(
                            isMultiple ? View.VISIBLE : View.GONE);
            ll_singleImagePreview
                    .setVisibility(
                            View.GONE);
            rv_photolist
                    .setVisibility(
                            View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(
                savedInstanceState);
        setContentView(
                R.layout.activity_video_to_photo_preview);
        ButterKnife.bind(
                this,
                getWindow().getDecorView());

        adViewContainer =
                (FrameLayout) this
                        .findViewById(
                                R.id.ad_view_container);

        adViewContainer.post(new PhotoPreviewBannerLoader(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        photoPaths =
                getIntent()
                        .getStringArrayListExtra(
                                MediaUtils.pathIntentKey);

        isMultiple =
                getIntent()
                        .getBooleanExtra(
                                MediaUtils.booleanExtraKey, false);

        // The share icon is made visible only here and in showSinglePreview; nothing in this class
        // hides it otherwise.
        if (isMultiple) {
            iv_share
                    .setVisibility(
                            View.VISIBLE);
        }

        toolbar
                .setNavigationOnClickListener(
                        new View
                                .OnClickListener() {
                            @Override
                            public void onClick(
                                    View view) {
                                onBackPressed();
                            }
                        });

        photoAdapter =
                new PhotoStitchAdapter(
                        this,
                        photoPaths);
        rv_photolist
                .setAdapter(
                        photoAdapter);
        // Three columns of thumbnails.
        rv_photolist
                .setLayoutManager(
                        new GridLayoutManager(
                                this,
                                3));
        photoAdapter
                .callback =
                        new SpeedSheetCallback(
                                this
                        );

        vp_preview
                .setAdapter(
                        new PhotoPagerAdapter(
                                this
                        )
                );
        // ViewPager2 keeps up to 15 pages on each side of the current one alive, so nearby
        // full-size images are not rebuilt on every swipe.
        vp_preview
                .setOffscreenPageLimit(
                        15);
        // tv_page[1] shows the total count; with 12 paths it reads "12".
        tv_page[1]
                .setText(
                        "" + photoPaths.size());
        vp_preview
                .registerOnPageChangeCallback(
                        new PagePositionListener(this
                        )
                );
        iv_close
                .setOnClickListener(
                        new
                                VideoToPhotoShareClickListener(
                                this
                        )
                );
    }

    /**
     * Jumps the pager to the tapped grid position and swaps the grid for the pager; the share icon
     * is shown even when isMultiple is false.
     */
    public final void showSinglePreview(
            int position)
    {
        iv_share
                .setVisibility(
                        View.VISIBLE);
        vp_preview
                .setCurrentItem(
                        position);
        ll_singleImagePreview
                .setVisibility(
                        View.VISIBLE);
        rv_photolist
                .setVisibility(
                        View.GONE);
    }

    public void Share(
            View view)
    {
        Intent shareIntent;
        if (isMultiple) {
            ArrayList<String>
                    paths =
                    new ArrayList<>();

            // Copies photoPaths into a new list before the empty check.
            paths
                    .addAll(photoPaths);
            if (paths.isEmpty()) {
                return;
            }
            Uri fileUri;
            ArrayList<Uri>
                    imageUris =
                    new ArrayList<>();

            for (
                    String path :
                    paths) {
                try {
                    // The authority is the package name plus ".fileprovider"; a path this provider
                    // cannot map throws and that file is skipped.
                    fileUri =
                            FileProvider.getUriForFile(
                                    this,
                                    getPackageName()
                                            + ".fileprovider",
                                    new File(
                                            path));

                    imageUris.add(fileUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // ACTION_SEND_MULTIPLE carries the URI list in EXTRA_STREAM, and the read grant lets
            // the receiving app open each URI.
            shareIntent =
                    new Intent(Intent.ACTION_SEND_MULTIPLE);
            try {

                shareIntent
                        .putParcelableArrayListExtra(
                                Intent.EXTRA_STREAM,
                                imageUris);
                shareIntent
                        .setType("image/*");
                shareIntent
                        .addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);


                // Wrapping in a chooser lets the user pick the target app each time.
                shareIntent =
                        Intent.createChooser(
                                shareIntent,
                                "Share with");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // In single mode only the image at the pager's current item is shared.
            String photoPosition =
                    photoPaths
                            .get(
                                    vp_preview
                                            .getCurrentItem());

            shareIntent =
                    new Intent();

            shareIntent
                    .setAction(
                            Intent.ACTION_SEND);

            MediaUtils.logDebug(
                    "preview",
                    "onClick: " +
                    photoPosition);

            try {

                shareIntent
                        .putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                        this,
                                        getPackageName()
                                                + ".fileprovider",
                                        new File(photoPosition)));

                shareIntent
                        .setType("image/*");
                shareIntent
                        .addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);

                shareIntent =
                        Intent.createChooser(
                                shareIntent,
                                "Share with");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // startActivity can throw when no app accepts the intent; the exception is printed and the
        // screen stays as it is.
        try {
            startActivity(
                    shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it reads photoPaths of the enclosing activity at call time.
     */
    public class PhotoPagerAdapter
            extends FragmentStateAdapter
    {

        public PhotoPagerAdapter(
                FragmentActivity fragmentActivity)
        {
            super(
                    fragmentActivity);
        }

        @Override
        public int getItemCount()
        {
            return photoPaths
                    .size();
        }

        @Override
        public Fragment createFragment(
                int position)
        {
            // Each page is a new fragment whose arguments carry one image path under
            // MediaUtils.pathIntentKey.
            Fragment frag =
                    new VideoToPhotoPreviewFragment();
            Bundle data = new Bundle();
            data
                    .putString(
                            MediaUtils.pathIntentKey,
                            photoPaths
                                    .get(
                                            position));
            frag
                    .setArguments(
                            data);
            return frag;
        }
    }
}
