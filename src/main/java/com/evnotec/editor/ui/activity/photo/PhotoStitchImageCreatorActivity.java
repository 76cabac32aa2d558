/*
 * Builds two stitched images, a vertical stack and a horizontal strip, from the photos the user
 * picked, then saves the one the user chose. The chosen paths come in as an intent extra and the
 * URIs from the shared UriCache list. StitchImagesTask decodes each photo at reduced size, turns
 * it upright from its EXIF orientation, and renders both layouts into verticalBitmap and
 * horizontalBitmap in the background. Its completion step shows the layout selected by mode.
 * nextProcess runs SaveStitchedImageTask, which writes that bitmap as a JPEG and opens
 * PhotoPreviewActivity. Results from picking or rearranging images run a fresh stitch task or hand
 * off to the arrange screen.
 */
package com.evnotec.editor.ui.activity.photo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.AdUtils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import androidx.exifinterface.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.PhotoPreviewActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.media.codec.MediaPathResolver;
import app.media.codec.MediaUtils;
import app.media.codec.UriCache;
import app.photo.listeners.StitchArrangeOpener;
import app.photo.listeners.StitchImageAddClickListener;
import app.photo.listeners.StitchImageAdLoadListener;
import app.photo.listeners.StitchImageCreatorAdSetup;
import app.photo.listeners.StitchImageDismissListener;
import app.photo.listeners.StitchImageExitListener;
import app.photo.listeners.OrientationDialogOpener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoStitchImageCreatorActivity extends AppCompatActivity {

    public String tag = getClass().getSimpleName();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.arrangeimages)
    public RelativeLayout arrangeimages;
    @BindView(R.id.oriantation)
    public RelativeLayout oriantation;
    @BindView(R.id.addimages)
    public ImageView addimages;
    @BindView(R.id.iv_vertical)
    public ImageView iv_vertical;
    @BindView(R.id.iv_horizontal)
    public ImageView iv_horizontal;
    /**
     * Index 0 is the vertical container and index 1 the horizontal one, matching the id order;
     * onPostExecute makes exactly one of them visible.
     */
    @BindViews({R.id.rl_vertical, R.id.rl_horizontal})
    public RelativeLayout[] rl_orinent = new RelativeLayout[2];
    /**
     * Set by SaveStitchedImageTask; it is nulled when writing fails, so the completion step knows
     * not to open the preview.
     */
    public File outputFile;
    /**
     * Both results are rebuilt by every StitchImagesTask and read by SaveStitchedImageTask; they
     * are null until a stitch succeeds.
     */
    public Bitmap horizontalBitmap, verticalBitmap;
    public KProgressHUD progressDialog;
    /**
     * Holds URI strings; doInBackground parses each one and resolves it to a file path before
     * decoding.
     */
    public ArrayList < String > selectedPaths = new ArrayList < > ();
    /**
     * After onCreate this is the same list object as UriCache.uris, so clear() on it also empties
     * that shared list.
     */
    public ArrayList < Uri > selectedUris = new ArrayList < > ();
    public ArrayList < Uri > resultUris = new ArrayList < > ();
    public String currentPath;
    public String resultPath;
    public FileOutputStream outputStream = null;
    /**
     * Selects the layout to show and save: 1 is the vertical stack, 2 the horizontal strip;
     * SaveStitchedImageTask writes nothing for any other value.
     */
    public int mode = 1;
    /**
     * Request codes that route picker and arrange-screen results through onActivityResult.
     */
    public int requestPickImages = 4545;
    public int requestArrangeImages = 4949;

    @Override
    public void onBackPressed() {
        String discard = "Are you sure to discard the changes ?";
        final Dialog discardalert = new Dialog(PhotoStitchImageCreatorActivity.this);
        discardalert.setContentView(R.layout.dialog_delete_all);
        CardView discards = (CardView) AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(discardalert, -2, -2), discardalert,
                android.R.color.transparent, R.id.cv_base);
        TextView msg = (TextView) discardalert.findViewById(R.id.header_dialog);
        TextView desc = (TextView) discardalert.findViewById(R.id.txt_desc);
        // The dialog is sized to 80% of the screen width, e.g. 1080 px wide gives (int) 864.0 =
        // 864 px.
        int mScreenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        AdUtils.setupDialogTitle(mScreenWidth, -2, discards, msg, "Discard");
        desc.setText(discard);
        TextView btn_cancel = (TextView) discardalert.findViewById(R.id.txt_cancel);
        btn_cancel.setText("CANCEL");
        TextView btn_dismiss = (TextView) discardalert.findViewById(R.id.txt_ok);
        btn_dismiss.setText("OK");
        // Cancel and OK behaviour lives in these listener objects; the dialog itself only wires
        // them up and shows.
        btn_cancel.setOnClickListener(new StitchImageDismissListener(this, discardalert));
        btn_dismiss.setOnClickListener(new StitchImageExitListener(this, discardalert));
        discardalert.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_stitchimages_crator);
        // Views must be bound before the toolbar, image views and click targets below are touched,
        // or they would still be null.
        ButterKnife.bind(this, getWindow().getDecorView());
        adContainer = findViewById(R.id.ad_view_container);
        // Queued with post, so the banner setup runs later on the UI thread after onCreate has
        // returned.
        adContainer.post(new StitchImageCreatorAdSetup(this));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequesti = adRequestBuilder.build();
        InterstitialAd.load(this, getString(R.string.full_id), adRequesti,
                new StitchImageAdLoadListener(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar arrow goes through onBackPressed, so it shows the same discard dialog as the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int memClass = activityManager.getMemoryClass();
        Log.v("onCreateasdasda", "memoryClass:" + Integer.toString(memClass));
        MediaUtils.logDebug(tag, "oncreate:" + mode);
        // A missing extra leaves this null; the stitch task then throws on selectedPaths.size()
        // and its catch ends the run with no result.
        selectedPaths = (ArrayList < String > ) getIntent().getSerializableExtra(MediaUtils.pathIntentKey);
        selectedUris = UriCache.uris;
        // Stitching starts at once, while the permission check below runs.
        StitchImagesTask stitchTask = new StitchImagesTask();
        stitchTask.execute();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            // The request is made only when the system asks for no rationale; otherwise the method
            // moves on without asking.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(PhotoStitchImageCreatorActivity.this,
                        new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 1);
            }
        }
        oriantation.setOnClickListener(new OrientationDialogOpener(this));
        arrangeimages.setOnClickListener(new StitchArrangeOpener(this));
        addimages.setOnClickListener(new StitchImageAddClickListener(this));

    }
    public AdView adView;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;

   
    public void showInterstitialAd() {
        // interstitialAd stays null until something assigns a loaded ad; until then this only
        // logs.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }

                @Override public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override public void onAdFailedToShowFullScreenContent(AdError aError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override public void onAdImpression() {
                }
            });
        } else {
            Log.d(tag, "The interstitial ad wasn't ready yet.");
        }
    }
    /**
     * Saving works on whichever bitmap mode selects, so a stitch must have finished for there to
     * be anything to write.
     */
    public void nextProcess(View view) {
        new SaveStitchedImageTask().execute();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 27 replaces the URI selection with the "intent_path" list, frees both stitched
        // bitmaps and hands off to the arrange screen, closing this one.
        if (requestCode == 27 && resultCode == RESULT_OK) {
            resultUris.clear();
            // Because selectedUris is the shared UriCache list, this clears it before refilling it
            // from the result.
            selectedUris.clear();
            resultUris = data.getParcelableArrayListExtra("intent_path");
            for (int index = 0; index < resultUris.size(); index++) {
                Uri extras = resultUris.get(index);
                selectedUris.add(extras);
                Log.e("samssoiadiew", "" + extras);
            }
            Log.e("sadqwersdfcxvxhd", "" + selectedUris);
            // Both previews are recycled before the hand-off; the image views are then cleared so
            // they no longer draw recycled bitmaps.
            verticalBitmap.recycle();
            horizontalBitmap.recycle();
                Intent intent2 = new Intent(PhotoStitchImageCreatorActivity.this,
                        PhotoStitchImagesArrangeImagesActivity.class);
                    intent2.putExtra("byteArray", selectedUris);
            iv_vertical.setImageResource(0);
            iv_horizontal.setImageResource(0);
                    startActivity(intent2);
                    finish();
        }
        if (requestCode == requestPickImages && resultCode == RESULT_OK) {
            resultUris.clear();
            // This local list hides the field, so newly picked URIs are sent only to the arrange
            // screen and the current selection is kept until that screen returns.
            ArrayList < Uri > selectedUris = new ArrayList < > ();
            resultUris = data.getParcelableArrayListExtra("extra_result_selection");
            for (int index = 0; index < resultUris.size(); index++) {
                Uri extras = resultUris.get(index);
                selectedUris.add(extras);
                Log.e("samssoiadiew", "" + extras);
            }
            Intent intent3 = new Intent(PhotoStitchImageCreatorActivity.this, PhotoStitchImagesArrangeImagesActivity.class);
            intent3.putExtra(MediaUtils.pathIntentKey, selectedUris);
            intent3.putExtra(MediaUtils.booleanExtraKey, false);
            // The arrange screen is opened for a result, which arrives back under
            // requestArrangeImages.
            startActivityForResult(intent3, requestArrangeImages);

        } else if (requestCode == requestArrangeImages && resultCode == RESULT_OK) {
            selectedPaths.clear();
            selectedUris.clear();

            // The arranged order comes back as paths plus the refreshed UriCache list; a new task
            // is needed because an AsyncTask can run only once.
            selectedPaths = (ArrayList < String > ) data.getSerializableExtra(MediaUtils.pathIntentKey);
            selectedUris = UriCache.uris;
            MediaUtils.logDebug(tag, ("onresult:arlpath:size:" + selectedPaths.size()));
            StitchImagesTask stitchTask = new StitchImagesTask();
            stitchTask.execute();
        }
    }
    /**
     * Decodes the selected files and renders both layouts; a fresh instance per run means the size
     * accumulators below start at zero each time.
     */
    public class StitchImagesTask extends AsyncTask < Void,
        Void, Void > {
            public ArrayList < Bitmap > horizontalScaled = new ArrayList < > ();
            public ArrayList < Bitmap > verticalScaled = new ArrayList < > ();
            /**
             * sourceBitmaps and verticalSources hold the same bitmap objects, while
             * horizontalSources and copiesList hold a second copy, because each stitch recycles
             * the bitmaps it is given.
             */
            public ArrayList < Bitmap > sourceBitmaps = new ArrayList < > ();
            public ArrayList < Bitmap > horizontalSources = new ArrayList < > ();
            public ArrayList < Bitmap > verticalSources = new ArrayList < > ();
            public ArrayList < Bitmap > copiesList = new ArrayList < > ();
            /**
             * Running maxima and totals filled by the stitch methods; they size the output canvas.
             */
            public int maxHeight = 0;
            public int recycledCount = 0;
            public int currentSize = 0;
            public int totalHeight = 0;
            public int totalWidth = 0;
            public int maxWidth = 0;
            public int exifOrientation;
            public Bitmap decodedBitmap;
            public Bitmap currentCopy;
            public Bitmap currentCopyAlt;
            public int stage;
            // Scales every image to the tallest height and places them side by side.
            public final Bitmap stitchHorizontal(ArrayList < Bitmap > imagesToMerge) {
                for (int i = 0; i < imagesToMerge.size(); i++) {
                    if (i <= imagesToMerge.size() - 1) {
                        int height1 = imagesToMerge.get(i).getHeight();
                        int height2 = imagesToMerge.get(i).getHeight();
                        currentSize =imagesToMerge.get(i).getHeight();
                        if (currentSize >maxHeight) {
                            maxHeight = currentSize;
                        }
                    }
                }
                int width, height;
                int newHeight = maxHeight;
                ArrayList < Bitmap > resizedImages = new ArrayList < Bitmap > ();
                for (int i = 0; i < imagesToMerge.size(); i++) {
                    // Width keeps the aspect ratio with integer division: with maxHeight 600, a
                    // 400x300 image becomes 600*400/300 = 800 wide and a 600x600 image stays 600
                    // wide.
                    int w = (newHeight * imagesToMerge.get(i).getWidth()) / imagesToMerge.get(i).getHeight();
                    Bitmap out = Bitmap.createScaledBitmap(imagesToMerge.get(i), w, newHeight, false);
                    // Once scaled, the source is no longer needed and is recycled to free its
                    // memory before the large output is allocated.
                    horizontalScaled.add(out);
                    if (imagesToMerge.get(i) != null) {
                        imagesToMerge.get(i).recycle();
                    }
                    totalWidth = totalWidth + w;
                }
            // The width holds the 1 px gap between each pair of images. ARGB_8888 takes 4 bytes per
            // pixel, so a 1601x600 result needs 3,842,400 bytes.
            Bitmap outputBitmap = Bitmap.createBitmap(totalWidth + horizontalScaled.size() - 1, maxHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outputBitmap);
            int top = 0;
            int x = 0;
            for (int index = 0; index < horizontalScaled.size(); index++) {
                imagesToMerge.get(index).recycle();
                width = canvas.getWidth();
                height = canvas.getHeight();
                int image_width = horizontalScaled.get(index).getWidth();
                int image_height = horizontalScaled.get(index).getHeight();
                // Every scaled image has exactly maxHeight rows, so this works out to 0 for each
                // image.
                top = (height - image_height) / 2;
                if (index == 0) {
                    x = 0;
                }
                else {
                    // Each image starts one pixel past the previous one's right edge: with widths
                    // 800 and 600, the second is drawn at x = 0 + 800 + 1 = 801.
                    x = x + horizontalScaled.get(index - 1).getWidth() + 1; //top = Y, left = X
                }
                int left = x;
                canvas.drawBitmap(horizontalScaled.get(index), left, top, null);
                if (horizontalScaled.get(index) != null) {
                    // Each scaled copy is recycled right after drawing, so only the output bitmap
                    // stays alive.
                    horizontalScaled.get(index).recycle();
                }
            }
            return outputBitmap;
        }
        // Scales every image to the widest width and stacks them top to bottom.
        public final Bitmap stitchVertical(ArrayList < Bitmap > _imagesToMerge) {
            // The widest width is taken from the list passed in, while the scaling loop below
            // reads sourceBitmaps; doInBackground fills both with the same objects.
            for (int i = 0; i < _imagesToMerge.size(); i++) {
                if (i <= _imagesToMerge.size() - 1) {
                    currentSize = _imagesToMerge.get(i).getWidth();
                    AdUtils.appendAndLog(AdUtils.newStringBuilder("width:"),currentSize,tag);
                    if (currentSize > maxWidth) {
                        maxWidth = currentSize;
                    }
                }
            }
            int width, height;
            int newWidth = maxWidth;
            ArrayList < Bitmap > resizedImages = new ArrayList < Bitmap > ();
            for (int i = 0; i < sourceBitmaps.size(); i++) {
                // Height keeps the aspect ratio: with maxWidth 600, a 400x300 image becomes
                // 300*600/400 = 450 tall.
                int h = (sourceBitmaps.get(i).getHeight() * newWidth) / sourceBitmaps.get(i).getWidth();
                MediaUtils.logDebug(tag, "new w:" + newWidth + ":h:" + h);
                Bitmap out = Bitmap.createScaledBitmap(sourceBitmaps.get(i), newWidth, h, false);
                verticalScaled.add(out);
                if (sourceBitmaps.get(i) != null) {
                    sourceBitmaps.get(i).recycle();
                    recycledCount++;
                }
                totalHeight = totalHeight + h;
            }
            AdUtils.appendAndLog(AdUtils.newStringBuilder("width:w:"), maxWidth, tag);
            AdUtils.appendAndLog(AdUtils.newStringBuilder("width:h:"), totalHeight, tag);
            // The height holds the 1 px gap between each pair of images. ARGB_8888 takes 4 bytes
            // per pixel, so a 600x1601 result needs 3,842,400 bytes.
            Bitmap outputBitmap = Bitmap.createBitmap(maxWidth, totalHeight + verticalScaled.size() - 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outputBitmap);
            int left = 0;
            int add = 0;
            for (int index = 0; index < verticalScaled.size(); index++) {
                _imagesToMerge.get(index).recycle();
                width = canvas.getWidth();
                height = canvas.getHeight();
                int image_width = verticalScaled.get(index).getWidth();
                int image_height = verticalScaled.get(index).getHeight();
                // Every scaled image is exactly maxWidth wide, so left works out to 0.
                left = (width - image_width) / 2;
                if (index == 0) {
                    add = 0;
                }
                else {
                    // Each image starts one pixel below the previous one: with heights 450 and
                    // 600, the second is drawn at y = 450 + 1 = 451.
                    add = add + verticalScaled.get(index - 1).getHeight() + 1;
                }
                int top = add;
                canvas.drawBitmap(verticalScaled.get(index), left, top, null);
                if (verticalScaled.get(index) != null) {
                    verticalScaled.get(index).recycle();
                }
            }
            return outputBitmap;

        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AdUtils.appendAndLog(AdUtils.newStringBuilder("verticalDara:"),mode,tag);
            // Lists and results are reset on the UI thread before the background work starts, so a
            // failed run leaves both results null.
            horizontalScaled.clear();
            verticalScaled.clear();
            sourceBitmaps.clear();
            horizontalSources.clear();
            verticalSources.clear();
            copiesList.clear();
            verticalBitmap = null;
            horizontalBitmap = null;
            progressDialog = KProgressHUD.create(PhotoStitchImageCreatorActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
        }
        @Override
        public Void doInBackground(Void...params) {
            try {
                MediaUtils.logDebug(tag, "path:size:" + selectedPaths.size());
                // Each entry is resolved to a file path, decoded at reduced resolution, made
                // upright, and copied twice.
                for (int i = 0; i < selectedPaths.size(); i++) {
                    currentPath = MediaPathResolver.resolvePath(PhotoStitchImageCreatorActivity.this, Uri.parse(selectedPaths.get(i)));
                    File s = new File(currentPath);
                    long length = s.length();
                    MediaUtils.logDebug("BITMAPSIZE", "" + length + "\t\t" + s.getPath());
                    // Files over 514058 bytes are decoded with a sample size of 3 and smaller ones
                    // with 2; both ask the decoder for a subsampled bitmap to limit memory.
                    if (length > 514058) {
                        BitmapFactory.Options o2 = new BitmapFactory.Options();
                        o2.inSampleSize = 3;
                        o2.inTempStorage = new byte[16 * 1024];
                        decodedBitmap = BitmapFactory.decodeFile(s.getPath(), o2);
                        // EXIF orientation is read from the same file; any value other than normal
                        // goes through applyExifOrientation.
                        ExifInterface exif_o = new ExifInterface(s.getPath());
                        exifOrientation = exif_o.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (exifOrientation != ExifInterface.ORIENTATION_NORMAL) {
                            decodedBitmap = applyExifOrientation(decodedBitmap, exifOrientation);
                        }
                    } else {
                        BitmapFactory.Options o2 = new BitmapFactory.Options();
                        o2.inSampleSize = 2;
                        o2.inTempStorage = new byte[16 * 1024];
                        decodedBitmap = BitmapFactory.decodeFile(s.getPath(), o2);
                        ExifInterface exif_o = new ExifInterface(s.getPath());
                        exifOrientation = exif_o.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (exifOrientation != ExifInterface.ORIENTATION_NORMAL) {
                            decodedBitmap = applyExifOrientation(decodedBitmap, exifOrientation);
                        }

                    }
                    MediaUtils.logDebug("checkOrientation", "" + exifOrientation);
                    // A file that fails to decode leaves decodedBitmap null, so this copy throws
                    // and the catch below ends the run. Otherwise two mutable ARGB_8888 copies are
                    // made, one for each layout, since each stitch recycles its inputs.
                    currentCopy = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    currentCopyAlt = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    sourceBitmaps.add(currentCopy);
                    verticalSources.add(currentCopy);
                    horizontalSources.add(currentCopyAlt);
                    copiesList.add(currentCopyAlt);
                }
                if (stage == 2) {
                    sourceBitmaps.retainAll(sourceBitmaps);
                }
                // The vertical stack is built first and the horizontal strip second, each from its
                // own set of copies.
                verticalBitmap = stitchVertical(verticalSources);
                currentCopy.recycle();
                horizontalBitmap = stitchHorizontal(horizontalSources);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            AdUtils.appendAndLog(AdUtils.newStringBuilder("verticaldata:oppost::"),mode,tag);
            progressDialog.dismiss();
            iv_vertical.setAdjustViewBounds(true);
            iv_horizontal.setAdjustViewBounds(true);
            iv_vertical.setImageBitmap(verticalBitmap);
            iv_horizontal.setImageBitmap(horizontalBitmap);
            // Mode 1 shows the vertical container and any other value the horizontal one.
            if(mode==1){
                rl_orinent[0].setVisibility(View.VISIBLE);
                rl_orinent[1].setVisibility(View.GONE);
                iv_vertical.setImageBitmap(verticalBitmap);
            }else{
                rl_orinent[0].setVisibility(View.GONE);
                rl_orinent[1].setVisibility(View.VISIBLE);
                iv_horizontal.setImageBitmap(horizontalBitmap);
            }
            if (currentCopy != null) {
                currentCopy.recycle();
            }
            if (currentCopyAlt != null) {
                currentCopyAlt.recycle();
            }
            sourceBitmaps.clear();
            stage = 2;
            // A missing result means decoding or stitching failed; the user is told and the screen
            // closes.
            if (verticalBitmap == null || horizontalBitmap == null) {
                Toast.makeText(PhotoStitchImageCreatorActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    /**
     * A scale of -1 on an axis mirrors the image along it; createBitmap applies the matrix to a
     * new bitmap with filtering on.
     */
    public Bitmap flip(Bitmap src, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.preScale(
            horizontal
                ? -1 : 1,
            vertical
                ? -1 : 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public Bitmap rotate(Bitmap bitmap, float v) {
        Matrix matrix = new Matrix();
        // Rotating by 90 or 270 swaps the dimensions: a 400x300 bitmap comes back 300x400.
        matrix.postRotate(v);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    public Bitmap applyExifOrientation(Bitmap bitmap, int orientation) {
        // Only flips and quarter-turn rotations are handled; any other orientation value returns
        // the bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                return flip(bitmap, true, false);
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return flip(bitmap, false, true);
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270);
            default:
                return bitmap;
        }
    }
}
    /**
     * Writes the selected stitched bitmap to a JPEG file and opens the preview screen with its
     * path.
     */
    public class SaveStitchedImageTask extends AsyncTask < Void,
        Void, Void > {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog = KProgressHUD.create(PhotoStitchImageCreatorActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
            }
            @Override
            public Void doInBackground(Void...params) {
                try {
                    // Mode 1 writes the vertical stack and mode 2 the horizontal strip; the
                    // horizontal bitmap is released after the write in both branches.
                    if (mode == 1) {
                        File folder = Environment.getExternalStorageDirectory();
                        String path = MediaUtils.getOutputDirectory(PhotoStitchImageCreatorActivity.this, "stitchimage");
                        File paths = new File(path);
                        paths.mkdirs();
                        // The file name is the current time in milliseconds, e.g.
                        // 1700000000000.jpg, so successive saves do not overwrite each other.
                        String filename = String.format("%d.jpg", System.currentTimeMillis());
                        outputFile = new File(paths, filename);
                        outputStream = new FileOutputStream(outputFile);
                        // Quality 85 on the 0 to 100 JPEG scale; flush and close complete the file
                        // before its path is handed on.
                        verticalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        if (horizontalBitmap != null && !horizontalBitmap.isRecycled()) {
                            horizontalBitmap.recycle();
                            horizontalBitmap = null;
                            System.gc();
                        }
                        Log.d("lol", "onPictureTaken - wrote to " + outputFile.getAbsolutePath());
                    } else if (mode == 2) {
                        File folder = Environment.getExternalStorageDirectory();
                        String path = MediaUtils.getOutputDirectory(PhotoStitchImageCreatorActivity.this, "stitchimage");
                        File paths = new File(path);
                        paths.mkdirs();
                        String filename = String.format("%d.jpg", System.currentTimeMillis());
                        outputFile = new File(paths, filename);
                        outputStream = new FileOutputStream(outputFile);
                        horizontalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        if (horizontalBitmap != null && !horizontalBitmap.isRecycled()) {
                            horizontalBitmap.recycle();
                            horizontalBitmap = null;
                            System.gc();
                        }
                        Log.d("lol", "onPictureTaken - wrote to " + outputFile.getAbsolutePath());
                    }
                } catch (FileNotFoundException exception) {
                    outputFile = null;
                    exception.printStackTrace();
                    Log.e("A", "" + exception);
                } catch (IOException exception) {
                    outputFile = null;
                    exception.printStackTrace();
                    Log.e("B", "" + exception);
                }
                return null;
            }
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progressDialog.dismiss();
                // The preview receives the saved path plus mode as "index"; the interstitial is
                // shown and this screen then finishes.
                if (mode == 1) {
                    resultPath = outputFile != null ? outputFile.getAbsolutePath() : null;
                    if (resultPath == null) {
                        return;
                    }
                    Intent intent = new Intent(PhotoStitchImageCreatorActivity.this, PhotoPreviewActivity.class);
                    intent.putExtra(MediaUtils.pathIntentKey, resultPath);
                    intent.putExtra("index", mode);
                    startActivity(intent);
                    showInterstitialAd();
                    finish();
                } else if (mode == 2) {
                    resultPath = outputFile != null ? outputFile.getAbsolutePath() : null;
                    if (resultPath == null) {
                        return;
                    }
                    Intent intent = new Intent(PhotoStitchImageCreatorActivity.this, PhotoPreviewActivity.class);
                    intent.putExtra(MediaUtils.pathIntentKey, resultPath);
                    intent.putExtra("index", mode);
                    startActivity(intent);
                    showInterstitialAd();
                    finish();
                }
            }
    }
}
