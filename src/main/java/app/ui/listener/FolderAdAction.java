/*
 * Navigation action stored as a FolderListMarker. openEditor starts MyCreationActivity with the
 * saved path, name and mode as intent extras keyed by MediaUtils constants.
 * FolderAdDismissCallback calls it once an interstitial closes or fails to show.
 */
package app.ui.listener;

import android.content.Intent;

import com.evnotec.editor.ui.activity.MyCreationFolderListActivity;

import app.media.codec.MediaUtils;

public class FolderAdAction implements MyCreationFolderListActivity.FolderListMarker {
    public final MyCreationFolderListActivity activity;
    public final String path;
    public final String name;
    public final int mode;

    public FolderAdAction(MyCreationFolderListActivity activity, String path, String name, int mode) {
        this.activity = activity;
        this.path = path;
        this.name = name;
        this.mode = mode;
    }

    public void openEditor() {
        final Intent intent = new Intent(this.activity, com.evnotec.editor.ui.activity.MyCreationActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, path);
        intent.putExtra(MediaUtils.pathIntent1Key, name);
        // mode is put as an int extra, so the receiver must read it as an int.
        intent.putExtra(MediaUtils.pathIntent2Key, mode);
        activity.startActivity(intent);
    }
}
