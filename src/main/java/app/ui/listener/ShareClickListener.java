/*
 * Share button handler. It picks the adapter and a wildcard MIME type from mediaType and turns
 * each selected file into a content URI through the app's FileProvider. It then launches a
 * SEND_MULTIPLE chooser carrying those URIs. Nothing happens when the selection is empty.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import java.io.File;
import java.util.ArrayList;

import app.model.MediaFile;
import app.mycreation.list.AudioListAdapter;
import app.mycreation.list.MyCreationVideoAdapter;
import app.mycreation.list.VideoListAdapter;

public class ShareClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public ShareClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<MediaFile> selected = new ArrayList<>();
        final MyCreationActivity activity1 = activity;
        String type = "";
        if(activity.mediaType==0){
            MyCreationVideoAdapter adapter= (MyCreationVideoAdapter) activity.adapter;
            // mediaType 0 is shared as images, matching the "images" wording in the delete dialog.
            type="image/*";
            selected=adapter.getSelectedItems();
        } else if(activity.mediaType==2){
            AudioListAdapter adapter= (AudioListAdapter) activity.adapter;
            type="audio/*";
            selected=adapter.getSelectedItems();
        } else if(activity.mediaType==1){
            VideoListAdapter adapter= (VideoListAdapter) activity.adapter;
            type="video/*";
            selected=adapter.getSelectedItems();
        }
        if(!selected.isEmpty()) {
            ArrayList uris = new ArrayList();
            for (MediaFile file : selected) {
                try {
                    // The authority is the package name plus ".fileprovider". A file the provider
                    // cannot map throws, is logged and skipped, so the share may carry fewer URIs
                    // than were selected.
                    uris.add(FileProvider.getUriForFile(activity1, activity1.getPackageName() + ".fileprovider", new File(file.filePath)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            try {

                // The raw ArrayList binds to the Serializable overload of putExtra.
                intent.putExtra("android.intent.extra.STREAM", uris);
                intent.setType(type);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URIs.
                intent.addFlags(1);
                // Wrapping the intent in a chooser asks the user to pick the target app each time.
                activity1.startActivity(Intent.createChooser(intent, "Share with"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
