/*
 * Full-screen interstitial callback for the folder list screen. Whether the ad is dismissed or
 * fails to show, it casts its stored FolderListMarker to FolderAdAction and opens the editor, so
 * navigation continues either way. When the ad appears, it clears the activity's interstitialAd
 * reference.
 */
package app.ui.listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.util.Log;

import com.evnotec.editor.ui.activity.MyCreationFolderListActivity;

public class FolderAdDismissCallback extends FullScreenContentCallback {
    public final MyCreationFolderListActivity activity;
    public final MyCreationFolderListActivity.FolderListMarker onDismiss;

    public FolderAdDismissCallback(MyCreationFolderListActivity activity, MyCreationFolderListActivity.FolderListMarker onDismiss) {
        this.activity=activity;
        this.onDismiss=onDismiss;
    }

    //ad dismiss callback
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        //Open MyCreationActivity after dismiss ad
        ((FolderAdAction) this.onDismiss).openEditor();
    }

    //ad failed callback
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        //Open MyCreationActivity even after ad failed to show
        ((FolderAdAction) this.onDismiss).openEditor();
    }

    @Override
    public void onAdImpression() {

    }

    //ad shows successfully callback
    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the field means the same interstitial is not shown twice. FolderAdLoadCallback
        // fills it again on the next successful load.
        this.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
