/*
 * Handles a tap on a song in the joiner's selection list, reaching the activity through the
 * SongLoadTask. Depending on the activity's selectType, the tap does nothing, opens the image
 * gallery, or returns the chosen song to the calling screen.
 */
package app.editor.audio.listeners;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import app.model.MediaItem;
import app.mycreation.list.SongListAdapter;

import com.evnotec.editor.ui.activity.audio.AudioJoinerSongSelectionActivity;

public class SongPickerItemClickListener implements SongListAdapter.SongSelectionListener {
    public final AudioJoinerSongSelectionActivity.SongLoadTask host;

    public SongPickerItemClickListener(AudioJoinerSongSelectionActivity.SongLoadTask host) {
        this.host = host;
    }

    @Override
    public void onSongSelected(int position) {
        String title = host.activity.songAdapter.songs.get(position).title;
        String path = host.activity.songAdapter.songs.get(position).path;
        int selectType = host.activity.selectType;
        // Select types 0 through 3 return at once, so a tap has no effect in those modes.
        if (selectType == 0) {
            return;
        }
        if (selectType == 1) {
            return;
        }
        if (selectType == 2) {
            return;
        }
        if (selectType == 3) {
            return;
        }
        // Type 4 opens the gallery image picker with request code 2, and the result goes to the
        // activity's onActivityResult. The selection screen stays open.
        if (selectType == 4) {
            MediaItem item = host.activity.songAdapter.songs.get(position);
            // Let the user pick an image from the gallery
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            host.activity.startActivityForResult(intent, 2);
            return;
        }
        // Any other type puts the selected MediaItem under the "song" extra, sets RESULT_OK and
        // finishes, handing the song back to the screen that started this one.
        Intent intent = new Intent();
        intent.putExtra("song", host.activity.songAdapter.songs.get(position));
        host.activity.setResult(Activity.RESULT_OK, intent);
        host.activity.finish();
    }
}
