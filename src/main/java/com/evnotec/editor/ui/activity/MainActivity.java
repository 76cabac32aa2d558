/*
 * Home screen that routes to the photo, video and audio editor screens and to a saved-creations
 * folder list, loads one native ad, and copies bundled music and font assets into app-private
 * storage at startup. onCreate binds the tile views first, because the press animation and click
 * routing read those fields, and then starts the ad request and the asset copy. The double-back
 * exit relies on exitPending, which the first back press sets and a delayed main-thread callback
 * clears. showPopup builds an overflow menu whose items open the privacy screen, a rating dialog
 * or a share chooser.
 */
package com.evnotec.editor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;
import com.evnotec.editor.ui.activity.audio.AudioEditorOperationsSelectionActivity;
import com.evnotec.editor.ui.activity.photo.PhotoEditorOperationSelectionActivity;
import com.evnotec.editor.ui.activity.video.VideoEditorOperationSelectionActivity;

import app.media.codec.MediaUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.thekhaeng.pushdownanim.PushDownAnim;

import app.ui.listener.AdLoadFailedListener;
import app.ui.listener.DismissDialogListener;
import app.ui.listener.MainActivityCallback;
import app.ui.listener.RateAppListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    public static final int zero = 0;

    @BindView(R.id.ll_photoeditor)
    public LinearLayout ll_photoeditor;

    @BindView(R.id.ll_videoeditor)
    public LinearLayout ll_videoeditor;

    @BindView(R.id.ll_audioeditor)
    public LinearLayout ll_audioeditor;

    @BindView(R.id.ll_creation)
    public LinearLayout ll_creation;

    /**
     * Found by id in onCreate rather than bound through ButterKnife.
     */
    public TextView navAdView;
    /**
     * Released in onDestroy whenever it is non-null.
     */
    public NativeAd adController;
    /**
     * Log tag that resolves to the runtime class's simple name, so a subclass logs under its own
     * name.
     */
    public String tag = this.getClass().getSimpleName();

    /**
     * True only during the 1.5-second window after a first back press; a second press inside that
     * window finishes the activity.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binding looks the four tiles up in the decor
        // view, and the animation setup below reads those fields and would get nulls without it.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        this.navAdView = (TextView) this.findViewById(R.id.tv_navads);

        // Build the native ad loader, attach its listeners and request an ad
        String adUnitId = this.getString(R.string.native_advanced);
        // Both ad listeners receive this activity so that ad results can be delivered back to it.
        MainActivityCallback adLoadedListener = new MainActivityCallback(this);
        AdLoadFailedListener adFailedListener = new AdLoadFailedListener(this);
        // Applied before the request below is built and sent, so this configuration covers that
        // request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("YOUR_TEST_DEVICE_ID")).build());
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(adLoadedListener).withAdListener(adFailedListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Debug trace only: logs the output directory that MediaUtils resolves for the
        // "addwatermark" folder.
        MediaUtils.logDebug(this.tag, "path:" + MediaUtils.getOutputDirectory(this, "addwatermark"));

        // Scale-on-press animation for the editor tiles
        View[] viewArray = new View[]{this.ll_photoeditor, this.ll_videoeditor, this.ll_audioeditor, this.ll_creation};
        // Tiles shrink to 75% of their size while pressed, and a single listener dispatches on the
        // view id to the matching screen.
        PushDownAnim.setPushDownAnimTo(viewArray).setScale(0.75F).setOnClickListener((View.OnClickListener) (v -> {
            if (v.getId() == R.id.ll_photoeditor) {
                this.startActivity(new Intent(MainActivity.this, PhotoEditorOperationSelectionActivity.class));
            } else if (v.getId() == R.id.ll_videoeditor) {
                this.startActivity(new Intent(MainActivity.this, VideoEditorOperationSelectionActivity.class));
            } else if (v.getId() == R.id.ll_audioeditor) {
                this.startActivity(new Intent(MainActivity.this, AudioEditorOperationsSelectionActivity.class));
            } else if (v.getId() == R.id.ll_creation) {
                Intent intent = new Intent(MainActivity.this, MyCreationFolderListActivity.class);
                // Tells the folder list screen that it was opened from this home screen.
                intent.putExtra("fromMain", "yes");
                MainActivity.this.startActivity(intent);
            }

        }));
        // Both copies share one try block, so if copying music throws, the fonts folder is not
        // copied on this start.
        try {
            copyAssetFolder("music");
            copyAssetFolder("fonts");
        } catch (IOException e) {
            Log.e("ERROR", "" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Copies each file in the named asset folder to <filesDir>/.veResources/<srcName>/ and
     * overwrites any file with the same name. For example, srcName "fonts" with asset "a.ttf" ends
     * up at <filesDir>/.veResources/fonts/a.ttf. A file that fails to open or write is logged and
     * skipped, and the loop goes on to the next one.
     */
    public final void copyAssetFolder(String srcName) throws IOException {

        AssetManager assetManager = this.getAssets();
        String state = Environment.getExternalStorageState();

        String[] files = null;
        try {
            // A listing failure is logged here rather than rethrown to the caller.
            files = assetManager.list(srcName);
        } catch (IOException e) {
            Log.e("ERROR", "Failed to get asset file list.", e);
        }
        for (String filename : files) {
            Log.d("AssetsFiles", "" + filename);
            InputStream in = null;
            OutputStream out = null;
            // The target directory is the same for every file; mkdirs creates it, with any missing
            // parents, on the first pass.
            File outFile = new File(getFilesDir().getAbsolutePath() + "/.veResources/" + srcName);
            boolean success = true;
            if (!outFile.exists())
                success = outFile.mkdirs();
            // If the directory could not be created, this file is skipped and nothing is logged.
            if (success) {
                try {
                    in = assetManager.open(srcName + "/" + filename);
                    out = new FileOutputStream(getFilesDir().getAbsolutePath() + "/.veResources/" + srcName + "/" + filename);
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; a
                    // 2500-byte file takes reads of 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Log.e("ERROR", "Failed to copy asset file: " + filename, e);
                }
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 1002 with a successful result; any other result is ignored.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("extra_result_selection_path");
            // Only the first selected path is used, and any later selections are dropped.
            String videoPath = (String) selectedPaths.get(0);
            File file = new File(videoPath);
            // The editor opens only when the file exists and MediaUtils reports a video track;
            // otherwise a short toast (duration 0 is LENGTH_SHORT) says the video is corrupted.
            boolean exist = file.exists() && MediaUtils.hasVideoTrack(this, videoPath);
            if (exist) {
                Intent intent = new Intent(this, GlitchArtVideoPhoto_MainActivity.class);
                intent.putExtra("uri", videoPath);
                this.startActivity(intent);
            } else {
                Toast.makeText(this, "Failed to create player! video is corrupted.", 0).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (this.exitPending) {
            this.finish();
        } else {
            // The Handler posts to the main looper, so the flag reset runs on the UI thread 1500
            // ms after the first press.
            this.exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", 0).show();
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.exitPending = false;
                }
            }, 1500L);
        }
    }

    @Override
    public void onDestroy() {
        // The native ad is destroyed before super.onDestroy so that its resources are freed
        // together with the activity.
        if (this.adController != null) {
            this.adController.destroy();
        }

        super.onDestroy();
    }

    public void showPopup(View v) {
        // Wrapping the context with popuptheme styles the menu without changing the activity's own
        // theme.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.popuptheme);
        PopupMenu popup = new PopupMenu(wrapper, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_more, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            Intent intent;
            switch (item.getItemId()) {
                case R.id.menu_privacy:
                    intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                    startActivity(intent);
                    return true;

                case R.id.menu_rate:
                    // Rating dialog with a transparent window background, a width of 80% of the
                    // screen width (a 1080 px screen gives 864 px) and a height that wraps its
                    // content.
                    Dialog dialog1 = new Dialog(MainActivity.this);
                    dialog1.setContentView(R.layout.dialog_rateus_now);
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                    DisplayMetrics dim = this.getResources().getDisplayMetrics();
                    int x = (int) (dim.widthPixels * 0.8);
                    dialog1.getWindow().setLayout(x, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog1.show();
                    TextView tvno, tvyes;
                    tvno = dialog1.findViewById(R.id.tv_no);
                    tvyes = dialog1.findViewById(R.id.tv_yes);

                    // Each button listener gets the dialog along with this activity.
                    tvno.setOnClickListener(new DismissDialogListener(MainActivity.this, dialog1));

                    tvyes.setOnClickListener(new RateAppListener(MainActivity.this, dialog1));
                    return true;

                case R.id.menu_share:
                    intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    // The share text ends with a Play Store details link built from this app's
                    // package name, so the link follows whatever package id is installed.
                    intent.putExtra(Intent.EXTRA_TEXT, "Try this awesome application " + this.getResources().getString(R.string.app_name) + " .click the link to download now http://play.google.com/store/apps/details?id=" + this.getPackageName());
                    this.startActivity(Intent.createChooser(intent, "Share using"));
                    return true;
            }
            // Every item, including unmatched ids, reports the click as handled.
            return true;
        });

        popup.show();
    }


}
