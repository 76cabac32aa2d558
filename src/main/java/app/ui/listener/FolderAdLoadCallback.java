/*
 * Interstitial load callback for the folder list activity. It stores a loaded ad in the activity's
 * interstitialAd field, where FolderAdDismissCallback later clears it. On failure it logs the
 * message under the activity's logTag and nulls the field.
 */
package app.ui.listener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import com.evnotec.editor.ui.activity.MyCreationFolderListActivity;

public class FolderAdLoadCallback extends InterstitialAdLoadCallback {
    public final MyCreationFolderListActivity activity;

    //ad laod success and ready to show
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        MyCreationFolderListActivity activity = this.activity;
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }

    public FolderAdLoadCallback(MyCreationFolderListActivity activity) {
        this.activity = activity;
    }

    //ad failed callback
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i(this.activity.logTag, error.getMessage());
        // Nulling the field leaves no ad from an earlier load behind after a failure.
        activity.interstitialAd = null;
    }

}
