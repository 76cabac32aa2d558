/*
 * Shows a two-column grid of Panorama, Stitch Images and Slideshow entries plus a photo-editor
 * button, and turns the images the user picks into the next screen. Picks go through the Matisse
 * picker built by startSelection, and onActivityResult dispatches on the request code. 1003 opens
 * EditImageActivity with the first image, 0 crops the first image as a panorama with uCrop, and 1
 * and 2 keep only picks whose paths are still files and open the stitch or slideshow screen. 69
 * forwards crop output to VideoToPhotoPreviewActivity. The stitch and slideshow lists are also
 * left in the static UriCache.uris and MediaUtils.pathList.
 */
package com.evnotec.editor.ui.activity.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.burhanrashid52.photoediting.EditImageActivity;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.model.FilterItem;
import app.media.codec.GifSizeChecker;
import app.media.codec.GlideImageLoader;
import app.media.codec.MediaUtils;
import app.media.codec.UriCache;
import app.mycreation.list.MainOperationAdapter;
import app.photo.listeners.OperationSelectionAdSetup;
import app.photo.listeners.PermissionRequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoEditorOperationSelectionActivity
        extends AppCompatActivity {
    /**
     * Tag for MediaUtils.logDebug, taken from the runtime class name.
     */
    public String logTag = getClass().getSimpleName();
    public UCrop cropBuilder;
    /**
     * Used both to launch the photo-editor pick and to recognise its result.
     */
    public int selectionRequestCode = 1003;
    /**
     * Uris from the latest stitch pick, aligned by index with that result's path list.
     */
    public ArrayList<Uri> selectedUris;
    public ArrayList<FilterItem> operations = new ArrayList<FilterItem>();
    public ImageView photoEditorAll;
    public FrameLayout adContainer;
    public AdView adView;
    @BindView(R.id.rv_photooperation)
    public RecyclerView rv_photooperation;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    /**
     * Builds and launches an images-only Matisse picker. The result comes back to onActivityResult
     * under requestcode, with Uris under extra_result_selection and file paths under
     * extra_result_selection_path.
     */
    public static void startSelection(
            PhotoEditorOperationSelectionActivity context, int requestcode, int maxSelectableMedia) {
        SelectionCreator selectionCreator = Matisse.from(context).choose(MimeType.ofImage());
        selectionCreator.showSingleMediaType(false);

        selectionCreator.maxSelectable(maxSelectableMedia);

        // Numbered picks show the order of selection; with capture off, the picker offers only
        // existing images.
        selectionCreator.countable(true);
        selectionCreator.capture(false);

        // Items are also screened by GifSizeChecker before they can be picked.
        selectionCreator.addFilter(new GifSizeChecker(320, 320, 5242880));


        selectionCreator.spanCount(3);


        // -1 equals ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which leaves the picker's
        // orientation unrestricted.
        selectionCreator.restrictOrientation(-1);


        selectionCreator.thumbnailScale(0.85f);


        GlideImageLoader mImageLoader = new GlideImageLoader();

        selectionCreator.imageEngine(mImageLoader);

        selectionCreator.forResult(requestcode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the photo-editor pick, limited to one image; only its first Uri is used.
        if (requestCode == selectionRequestCode && resultCode == RESULT_OK) {
            if (data.getStringArrayListExtra("extra_result_selection_path").isEmpty()) {
                return;
            }
            MediaUtils.logDebug(logTag, "onresult:");
            Intent intent=new Intent(this, EditImageActivity.class);
            intent.setData((Uri) data.getParcelableArrayListExtra("extra_result_selection").get(0));
            startActivity(intent);
        }
        else if(requestCode==2&&resultCode==RESULT_OK){

            if (data.getStringArrayListExtra("extra_result_selection_path").isEmpty()) {
                return;
            }
            ArrayList<String> arrayList=new ArrayList<>();
            // Keeps only paths that are still files. For example, three picks with one deleted
            // give two paths, a toast and a slideshow of those two; if all are gone, only the
            // toast shows.
            for(int i=0;i<data.getStringArrayListExtra("extra_result_selection_path").size();i++){
                if(new File(data.getStringArrayListExtra("extra_result_selection_path").get(i)).isFile()){
                    arrayList.add(data.getStringArrayListExtra("extra_result_selection_path").get(i));
                }
            }if(arrayList.size()!=data.getStringArrayListExtra("extra_result_selection_path").size()) {
                Toast.makeText(PhotoEditorOperationSelectionActivity.this, "Some Images are removed due to lack of existence!", Toast.LENGTH_SHORT).show();

            }
            if(!arrayList.isEmpty()) {
                Intent intent = new Intent(this, PhotoSlideShowCreatorActivity.class);
                intent.putExtra(MediaUtils.pathIntentKey, arrayList);
                // The list is also left in the static MediaUtils.pathList, so it is reachable
                // outside this intent.
                MediaUtils.pathList = arrayList;
                startActivity(intent);
            }
        }

        else if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data.getStringArrayListExtra("extra_result_selection_path").isEmpty()) {
                return;
            }
            MediaUtils.logDebug(logTag, "onresult:");
            Uri sourceUri = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(0);
            String destinationFileName = "panorama_";
            // Names the output panorama_ plus the current millis plus .png in the tempfile
            // directory, so each crop writes a new file.
            Uri destinationUri = Uri.fromFile(new File(MediaUtils.getOutputDirectory(PhotoEditorOperationSelectionActivity.this,"tempfile") + "/" + destinationFileName + System.currentTimeMillis() + ".png"));

            cropBuilder = UCrop.of(sourceUri, destinationUri);
            Bundle opts = new Bundle();
            // The keys are uCrop option names written as raw strings; PANORAMA and the grid counts
            // (1 row, 3 columns) go in the same bundle.
            opts.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.colorPrimary));
            opts.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.colorPrimarylight));
            opts.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.ucrop_txt_color));
            opts.putInt("com.yalantis.ucrop.UcropLogoColor", ContextCompat.getColor(getApplicationContext(), R.color.black));
            opts.putInt("com.yalantis.ucrop.UcropColorWidgetActive", ContextCompat.getColor(getApplicationContext(), R.color.white));
            opts.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.ucrop_ic_back_mattise);
            opts.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Panorama");
            opts.putInt("com.yalantis.ucrop.CropGridRowCount", 1);
            opts.putInt("com.yalantis.ucrop.CropGridColumnCount", 3);
            opts.putBoolean("com.yalantis.ucrop.PANORAMA", true);
            AspectRatio[] cropAspects;
            // Ratios run from 2:1 to 10:1, each labelled by its width.
            cropAspects = new AspectRatio[]{
                    new AspectRatio("2", 2, 1),
                    new AspectRatio("3", 3, 1),
                    new AspectRatio("4", 4, 1),
                    new AspectRatio("5", 5, 1),
                    new AspectRatio("6", 6, 1),
                    new AspectRatio("7", 7, 1),
                    new AspectRatio("8", 8, 1),
                    new AspectRatio("9", 9, 1),
                    new AspectRatio("10", 10, 1)};
            // The default is an index into the list above, so 1 selects 3:1.
            opts.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 1);
            opts.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(cropAspects)));

            // The options are merged into the builder's bundle before the start, so the intent
            // carries both these and the builder's own entries.
            UCrop.Options cropOptions = new UCrop.Options();
            cropOptions.getOptionBundle().putAll(opts);
            // start(this) launches uCrop for a result on this activity; it uses uCrop's default
            // request code 69, so the output comes back in the 69 branch below.
            cropBuilder.withOptions(cropOptions).start(this);
        }

        else if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getStringArrayListExtra("extra_result_selection_path").isEmpty()) {
                return;
            }
            // 1 is the stitch pick. Uris and paths come from the same result and are matched by
            // index.
            selectedUris= data.getParcelableArrayListExtra("extra_result_selection");

            ArrayList<Uri> arrayList=new ArrayList<>();
            for(int i=0;i<data.getStringArrayListExtra("extra_result_selection_path").size();i++){
                // For example, paths [a, b, c] with b missing keep Uris 0 and 2, and the size
                // mismatch shows a toast.
                if(new File(data.getStringArrayListExtra("extra_result_selection_path").get(i)).isFile()){
                    arrayList.add(selectedUris.get(i));
                }
            }if(arrayList.size()!=selectedUris.size()) {
                Toast.makeText(PhotoEditorOperationSelectionActivity.this, "Some Images are removed due to lake of existance!", Toast.LENGTH_SHORT).show();
            }

            // Stored even when empty, which replaces the previous cache.
            UriCache.uris=arrayList;
            if(!arrayList.isEmpty()) {
                Intent stitchIntent=new Intent(this,PhotoStitchImagesArrangeImagesActivity.class);
                stitchIntent.putExtra(MediaUtils.pathIntentKey,arrayList);
                stitchIntent.putExtra(MediaUtils.pathIntent1Key, 0);
               PhotoEditorOperationSelectionActivity.this.startActivity(stitchIntent);
            }
        }
        else if(requestCode==69&&resultCode==RESULT_OK){
            MediaUtils.logDebug(logTag, "onresult:");
            Intent intent=new Intent(this, VideoToPhotoPreviewActivity.class);
            intent.putExtra(MediaUtils.pathIntentKey, data.getStringArrayListExtra(MediaUtils.pathIntentKey));
            intent.putExtra(MediaUtils.booleanExtraKey, data.getBooleanExtra(MediaUtils.booleanExtraKey,true));
           startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor_operation_selections);
        // These two views are found by id before ButterKnife binds the annotated fields.
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        photoEditorAll=(ImageView)findViewById(R.id.photo_editor_all);
        // Ad setup is posted to the container's queue, so it runs after onCreate returns rather
        // than inline.
        adContainer.post(new OperationSelectionAdSetup(PhotoEditorOperationSelectionActivity.this));
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The editor pick opens only when every requested permission is granted; a denial leaves
        // the screen unchanged.
        photoEditorAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] requiredPermission;

                // Write access is only requested below API 28
                if (Build.VERSION.SDK_INT >= 28) {
                    requiredPermission = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                } else {
                    requiredPermission = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"};
                }

                PermissionX.init(PhotoEditorOperationSelectionActivity.this)
                        .permissions(Arrays.asList(requiredPermission))
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if(allGranted){
                                    startSelection(PhotoEditorOperationSelectionActivity.this, selectionRequestCode, 1);
                                }
                            }
                        });

            }
        });
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The grid shows these three entries in this order, two per row.
            operations.clear();
            operations.add(new FilterItem("Panorama", R.drawable.ic_panorama));
            operations.add(new FilterItem("Stitch Images", R.drawable.ic_stitch_images));
            operations.add(new FilterItem("Slideshow", R.drawable.ic_slideshow));
            MainOperationAdapter adpter = new MainOperationAdapter(operations);
            rv_photooperation.setAdapter(adpter);
            rv_photooperation.setLayoutManager(new GridLayoutManager(this, 2));
            rv_photooperation.scheduleLayoutAnimation();
            adpter.listener = new PermissionRequestCallback(this);

    }

    }
