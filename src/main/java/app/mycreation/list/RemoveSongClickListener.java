/*
 * Removes one song from the join list shared between JoinerSongAdapter and the activity, then
 * updates AudioJoinerActivity through the adapter's listener cast to JoinerCallbackImpl. The
 * activity's needsMoreAudio becomes true below two songs. Its imageView is shown once the list is
 * empty, and the options menu is rebuilt.
 */
package app.mycreation.list;

import android.view.View;

import app.model.MediaItem;
import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity.JoinerCallbackImpl;

import java.util.ArrayList;

public class RemoveSongClickListener implements View.OnClickListener {

    public final JoinerSongAdapter adapter;
    public final int position;

    public RemoveSongClickListener(JoinerSongAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<MediaItem> mediaItems = adapter.songs;
        // remove(Object) drops the first element equal to the item at this position.
        mediaItems.remove(mediaItems.get(position));
        adapter.notifyItemRemoved(position);
        // Example: with two songs, one removal leaves 1, so needsMoreAudio becomes true; one more
        // leaves 0 and also shows the image view.
        int updatedCount = adapter.songs.size();
        JoinerSongAdapter.JoinerCallback callback = adapter.listener;
        ((JoinerCallbackImpl) callback).activity.needsMoreAudio = updatedCount < 2;
        if (updatedCount == 0) {
            ((JoinerCallbackImpl) callback).activity.imageView.setVisibility(View.VISIBLE);
        }
        ((JoinerCallbackImpl) callback).activity.invalidateOptionsMenu();
        // Each row's listener holds the index it had at bind time. A full rebind gives rows after
        // the removed one listeners with their shifted positions.
        adapter.notifyDataSetChanged();
    }
}
