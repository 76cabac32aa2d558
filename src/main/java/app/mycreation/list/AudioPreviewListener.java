/*
 * Opens AudioPreviewActivity for the tapped audio row, passing the file path and the adapter's
 * ringtone mode. The launch goes through the ringtonePicker of the activity held by the adapter's
 * listener, which must be a MyCreationSortListener.
 */
package app.mycreation.list;

import android.content.Intent;
import android.view.View;

import app.ui.listener.MyCreationSortListener;
import app.media.codec.MediaUtils;

import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

public class AudioPreviewListener implements View.OnClickListener {

    public final int position;
    public final AudioListAdapter.AudioListHolder holder;

    public AudioPreviewListener( AudioListAdapter.AudioListHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position captured at bind time selects the item, so the row must still be at that
        // index in items.
        String filePath = holder.adapter.items.get(position).filePath;
        boolean ringtoneMode = holder.adapter.ringtoneMode;
        MyCreationSortListener sortListener = (MyCreationSortListener) holder.adapter.listener;
        Intent intent = new Intent(sortListener.activity, AudioPreviewActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, filePath);
        intent.putExtra(MediaUtils.booleanExtra1Key, ringtoneMode);
        sortListener.activity.ringtonePicker.launch(intent, null);
    }
}
