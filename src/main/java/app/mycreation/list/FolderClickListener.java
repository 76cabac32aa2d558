/*
 * Opens the tapped folder's editor through a FolderAdAction built from the folder's name, path and
 * mediaType. When the activity holds an interstitial ad, the ad is shown and
 * FolderAdDismissCallback receives the action to run. Otherwise openEditor runs at once.
 */
package app.mycreation.list;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.evnotec.editor.ui.activity.MyCreationFolderListActivity;

import app.ui.listener.FolderAdAction;
import app.ui.listener.FolderAdDismissCallback;

public class FolderClickListener implements View.OnClickListener {
    public final FolderListAdapter.FolderViewHolder holder;
    public final int position;

    public FolderClickListener(FolderListAdapter.FolderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.adapter.context;
        // The adapter's context comes from the RecyclerView's parent and must be a
        // MyCreationFolderListActivity for this cast.
        final MyCreationFolderListActivity activity = (MyCreationFolderListActivity) context;

        FolderAdAction actionRunnable = new FolderAdAction(activity, holder.adapter.folders.get(position).name, holder.adapter.folders.get(position).path, holder.adapter.folders.get(position).mediaType);
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            activity.interstitialAd.setFullScreenContentCallback(new FolderAdDismissCallback(activity, actionRunnable));
        } else {
            actionRunnable.openEditor();
            Log.d(activity.logTag, "The interstitial ad wasn't ready yet.");
        }
    }
}
