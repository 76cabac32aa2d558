package app.ui.listener;

import android.util.Log;

import com.evnotec.editor.ui.activity.MyCreationFolderListActivity;

public class FolderAdLoadCallback extends e.m.b.b.a.a0.b_2 {
    public final MyCreationFolderListActivity activity;

    //ad laod success and ready to show
    @Override
    public void b(Object interstitialAd) {
        MyCreationFolderListActivity activity = this.activity;
        // Kept on the activity until shown or a load fails.
        activity.interstitialAd = (e.m.b.b.a.a0.a) interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }

    public FolderAdLoadCallback(MyCreationFolderListActivity activity) {
        this.activity = activity;
    }

    //ad failed callback
    @Override
    public void a(e.m.b.b.a.l_2 error) {
        Log.i(this.activity.logTag, error.b);
        // Cleared on failure so a previously loaded ad is not kept.
        activity.interstitialAd = null;
    }

}
