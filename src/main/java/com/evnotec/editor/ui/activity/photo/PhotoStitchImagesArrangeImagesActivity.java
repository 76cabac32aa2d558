/*
 * Reads Uris from the intent under PATHINTENT, or under "byteArray" when that is absent, and shows
 * them in a three-column grid through StitchImagesAdapter with an ItemTouchHelper attached. done()
 * collects the Uris from items in their current list order. A crop result comes back through
 * onActivityResult and replaces the Uri at the stored position in both items and selectedUris, so
 * the two lists are kept at matching indices.
 */
package com.evnotec.editor.ui.activity.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.google.android.gms.ads.AdView;

import app.editor.core.views.cropper.CropResult;
import app.media.codec.MediaUtils;
import app.media.codec.UriCache;
import app.model.UriHolder;
import app.mycreation.list.StitchImagesAdapter;
import app.photo.listeners.StitchArrangeAdSetup;
import app.sticker.touch.GridTouchCallback;

import java.util.ArrayList;

/**
 * Lets the user order the images to stitch (drag), remove one (with confirmation) or crop one.
 * Opened from the photo hub it goes on to the stitch creator; opened by the creator (BOOLEANEXTRA
 * false) it returns the new order to it. Either way the order goes out as Uri strings under
 * PATHINTENT and as Uris in UriCache.uris.
 */
public class PhotoStitchImagesArrangeImagesActivity extends AppCompatActivity {
    /**
     * Whatever starts the crop screen must use this request code and set position first;
     * onActivityResult accepts results only under this code.
     */
    public static final int requestCrop = 203;

    public StitchImagesAdapter adapter;
    /**
     * The list given to the adapter and read by done(), whose order becomes the output order.
     */
    public ArrayList<UriHolder> items = new ArrayList<>();
    /**
     * Filled from the intent in the same order as items; onActivityResult keeps its entry in step
     * with items on a crop.
     */
    public ArrayList<Uri> selectedUris = new ArrayList<>();
    /** Index of the image sent to the crop screen. */
    public int position;
    public View realss;
    public RecyclerView rv_images;
    public Toolbar toolbar;
    public AdView adView;
    public FrameLayout adContainerView;
    /** True when opened from the photo hub, false when the stitch creator waits for a result. */
    public boolean fromMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_stitchimages_arrangeimages);
        toolbar = findViewById(R.id.toolbar);
        rv_images = findViewById(R.id.rv_arrangeimages);
        realss = findViewById(R.id.realss);
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.post(new StitchArrangeAdSetup(this));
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

        // When neither extra is present, uris stays null, the lists stay empty and the empty-state
        // view is shown.
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(MediaUtils.pathIntentKey);
        if (uris == null) {
            uris = getIntent().getParcelableArrayListExtra("byteArray");
        }
        // A missing extra counts as true, so a launcher that sends no flag goes on to the creator
        // rather than returning a result.
        fromMain = getIntent().getBooleanExtra(MediaUtils.booleanExtraKey, true);
        if (uris != null) {
            selectedUris.addAll(uris);
        }
        for (Uri uri : selectedUris) {
            items.add(new UriHolder(uri));
        }
        adapter = new StitchImagesAdapter(this, items);
        rv_images.setLayoutManager(new GridLayoutManager(this, 3));
        rv_images.setAdapter(adapter);
        new ItemTouchHelper(new GridTouchCallback(adapter)).attachToRecyclerView(rv_images);
        // The empty-state view is set only here, from the starting list.
        realss.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    /** Hands the images on in their current order. */
    public void done() {
        // With no items, done() shows a toast and nothing is sent or finished.
        if (items.isEmpty()) {
            Toast.makeText(this, "Add at least one image", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> ordered = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (UriHolder item : items) {
            ordered.add(item.uri);
            paths.add(item.uri.toString());
        }
        // Set before either branch, so the Uris are available to the next screen in both cases,
        // next to the string list in the extra.
        UriCache.uris = ordered;
        Intent intent;
        if (fromMain) {
            intent = new Intent(this, PhotoStitchImageCreatorActivity.class);
            intent.putExtra(MediaUtils.pathIntentKey, paths);
            startActivity(intent);
        } else {
            intent = new Intent();
            intent.putExtra(MediaUtils.pathIntentKey, paths);
            setResult(RESULT_OK, intent);
        }
        // Finishes in both branches, so the creator opened from the hub replaces this screen on
        // the back stack.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCrop && resultCode == RESULT_OK && data != null) {
            CropResult result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            // Skips a missing result or Uri, and a stored position that is no longer inside the
            // list.
            if (result != null && result.getUri() != null && position < items.size()) {
                items.get(position).uri = result.getUri();
                selectedUris.set(position, result.getUri());
                adapter.notifyItemChanged(position);
            }
        }
    }
}
