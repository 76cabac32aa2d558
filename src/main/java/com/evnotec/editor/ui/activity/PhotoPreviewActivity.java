/*
 * Shows one image file, whose path comes from the launching intent, below a toolbar and above a
 * banner ad container. Share wraps the file in a content URI through FileProvider and offers it to
 * a chooser. Delete opens a confirmation dialog and hands its Yes and No buttons to
 * PhotoDeleteListener and PhotoDismissListener. Toolbar navigation opens
 * MyCreationFolderListActivity and finishes this screen, rather than simply going back. The
 * @BindView fields are filled by ButterKnife through PhotoPreviewActivity_ViewBinding, so they are
 * usable only after the bind call in onCreate.
 */
package com.evnotec.editor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;

import app.ui.listener.PhotoDeleteListener;
import app.ui.listener.PhotoDismissListener;
import app.ui.listener.PhotoPreviewBannerTask;
import app.media.codec.MediaUtils;

import com.bumptech.glide.Glide;

import java.io.File;

public class PhotoPreviewActivity extends AppCompatActivity {
    /**
     * Read from the intent in onCreate and read again by the share and delete click handlers each
     * time one is clicked; null if the intent lacks the extra.
     */
    public String filePath;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_preview)
    public ImageView iv_preview;
    @BindView(R.id.iv_share)
    public ImageView iv_share;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    public AdView adView;
    public FrameLayout adViewContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        adViewContainer = findViewById(R.id.ad_view_container);
        // post defers the banner task so that it runs later on the UI thread, once the container
        // is attached, rather than inside onCreate.
        adViewContainer.post(new PhotoPreviewBannerTask(this));
        // Must run after setContentView, so the ids exist, and before the toolbar and image views
        // are used below.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        // setSupportActionBar has to come first, or the getSupportActionBar calls that follow
        // return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the folder list with the extra fromMain set to "no" and finishes this
                // activity, so it does not stay on the back stack.
                Intent intent=new Intent(PhotoPreviewActivity.this,MyCreationFolderListActivity.class);
                intent.putExtra("fromMain","no");
                startActivity(intent);
                finish();
            }
        });


        filePath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        Glide.with(this).load(filePath).into(iv_preview);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                MediaUtils.logDebug("preview", "onClick: " + filePath);
                try {
                    // getUriForFile uses the authority packageName + ".fileprovider" and throws if
                    // the file lies outside the provider's configured paths; new File(null) also
                    // throws. Both cases land in the catch below, which only prints the trace.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PhotoPreviewActivity.this, getPackageName() + ".fileprovider", new File(filePath)));
                    shareIntent.setType("image/*");
                    // Lets whichever app is picked in the chooser read the content URI without
                    // holding storage permission itself.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share with"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the path at click time, and the delete listener is built with this copy.
                final String url=filePath;

                Dialog dialog = new Dialog(PhotoPreviewActivity.this);
                dialog.setContentView(R.layout.dialog_delete_all);

                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                // This call replaces the ColorDrawable set just above, and both leave the window
                // background transparent.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The card is 80% of the screen width; for example, a 1080 px wide screen gives
                // 864 px.
                int deviceWidth = (int) (getResources()
                        .getDisplayMetrics().widthPixels * 0.8);
                CardView cv = dialog.findViewById(R.id.cv_base);
                TextView header = dialog.findViewById(R.id.header_dialog);
                TextView des = dialog.findViewById(R.id.txt_desc);
                TextView bt_pos = dialog.findViewById(R.id.txt_ok);
                TextView bt_neg = dialog.findViewById(R.id.txt_cancel);
                cv.getLayoutParams().width = deviceWidth;
                cv.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
                header.setText("Delete");
                des.setText("Do you want to delete this photo?");
                bt_neg.setText("No");
                bt_pos.setText("Yes");
                bt_neg.setOnClickListener(new PhotoDismissListener(PhotoPreviewActivity.this,dialog));
                // The delete listener receives the activity, the file path and the dialog, so it
                // can close the dialog itself.
                bt_pos.setOnClickListener(new PhotoDeleteListener(PhotoPreviewActivity.this,url,dialog));


                dialog.show();


            }
        });
    }


}
