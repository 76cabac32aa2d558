/*
 * Shows one or more videos from the launching intent in a pager with swiping turned off, one
 * VideoPreviewFragment per path. onCreate fits the controls to the count. A single video gets a
 * delete button and no pager controls, while several get previous and next handles and a total
 * counter. Back pauses the visible page's fragment and may show a rate-us dialog instead of
 * leaving. Share sends the current page's file through a FileProvider URI.
 */
package com.evnotec.editor.ui.activity.video;

import app.util.AdUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evnotec.editor.ui.fragments.VideoPreviewFragment;
import app.media.codec.MediaUtils;
import com.evnotec.editor.utils.RateUsHelper;
import app.video.listeners.DeleteConfirmClickListener;
import app.video.listeners.PreviewNextClickListener;
import app.video.listeners.PreviewPrevClickListener;
import app.video.listeners.VideoPreviewAdLoader;

import java.io.File;
import java.util.ArrayList;

public class VideoPreviewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.vp_previews)
    public ViewPager2 vp_previews;
    @BindViews({R.id.iv_previous, R.id.iv_next})
    public LinearLayout[] iv_handle = new LinearLayout[2];
    @BindViews({R.id.tv_current, R.id.tv_total})
    public TextView[] tv_pos = new TextView[2];
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.rl_videochanger)
    public RelativeLayout rl_videochanger;
    @BindView(R.id.ll_counter)
    public LinearLayout ll_counter;
    public AdView adView;
    public FrameLayout adViewContainer;
    /**
     * currentPage is 1-based, so the first page is 1, and totalCount equals the number of paths.
     */
    public int totalCount = 0, currentPage = 0;
    /**
     * Grows by one each time the adapter creates a fragment, so a page the adapter recreates adds
     * another entry.
     */
    public ArrayList<VideoPreviewFragment> fragments = new ArrayList<>();
    public ArrayList<String> paths;


    @Override
    public void onBackPressed() {
        // The current page's fragment is looked up by the pager's tag, so it may not exist yet. Any
        // failure is ignored and back handling goes on.
        try {
            // The adapter's default item ids equal positions, so the third page carries the tag
            // f2.
            Fragment current = getSupportFragmentManager().findFragmentByTag("f" + vp_previews.getCurrentItem());
            if (current instanceof VideoPreviewFragment) {
                ((VideoPreviewFragment) current).pausePlayback();
            }
        } catch (Exception e) {
        }
        // A true result means the rate dialog took the back press and the activity stays open. A
        // false result falls through to normal back handling.
        if (RateUsHelper.showRateDialog(this, R.layout.dialog_rateus, R.id.tv_never, R.id.tv_later, R.id.tv_ratenow)) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        adViewContainer = findViewById(R.id.ad_view_container);
        // Wait for the container's size.
        adViewContainer.post(new VideoPreviewAdLoader(this));
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // A missing list leaves paths null and size() throws. An empty list takes the else branch,
        // as several videos do.
        paths = getIntent().getStringArrayListExtra(MediaUtils.pathIntentKey);
        if (paths.size() == 1) {
            iv_delete.setVisibility(View.VISIBLE);
            rl_videochanger.setVisibility(View.GONE);
            ll_counter.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.GONE);
            rl_videochanger.setVisibility(View.VISIBLE);
        }
        vp_previews.setAdapter(new PreviewPagerAdapter(this));
        // With swiping off, pages change only when code sets the current item.
        vp_previews.setUserInputEnabled(false);
        // Keeps up to 15 pages on each side of the current one, so with 31 or fewer videos every
        // page is within the limit from any position.
        vp_previews.setOffscreenPageLimit(15);
        currentPage = vp_previews.getCurrentItem() + 1;
        totalCount = paths.size();
        // On the first page, previous is disabled. Next is enabled only when a second page exists:
        // 3 paths enable next and put 3 in the total counter.
        if (totalCount == 1) {
            iv_handle[0].setEnabled(false);
            iv_handle[1].setEnabled(false);

            iv_handle[1].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        } else {
            iv_handle[0].setEnabled(false);
            iv_handle[1].setEnabled(true);
            iv_handle[1].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));

        }
        iv_handle[0].setBackground(getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        tv_pos[1].setText(new StringBuilder().append(totalCount).toString());
        iv_handle[1].setOnClickListener(new PreviewNextClickListener(this));
        iv_handle[0].setOnClickListener(new PreviewPrevClickListener(this));
        iv_delete.setOnClickListener(new DeleteConfirmClickListener(this));
    }


    public class PreviewPagerAdapter extends FragmentStateAdapter {

        public PreviewPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public Fragment createFragment(int i) {
            VideoPreviewFragment fragment = new VideoPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString(MediaUtils.pathIntentKey, paths.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
            return fragment;
        }

    }
    public void Share(View view) {
        // The pager index matches paths because the adapter builds page i from paths.get(i).
        String path = paths.get(vp_previews.getCurrentItem());
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        AdUtils.logConcat("onClick: ", path, "preview");
        try {
            // The authority is the package name plus .fileprovider and must match a provider
            // declared for the app. A file outside that provider's configured paths makes
            // getUriForFile throw, and the catch only prints the stack trace.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".fileprovider",new File( path)));
            shareIntent.setType("video/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
