/*
 * Turns a tap on a MyCreationVideoAdapter row into a preview request. The position captured at
 * bind time picks the MediaFile, and its path goes into the intent under MediaUtils.pathIntentKey.
 * The host activity comes from the adapter's listener, which must already be a
 * MyCreationDeleteListener.
 */
package app.mycreation.list;

import android.content.Intent;
import android.view.View;

import app.ui.listener.MyCreationDeleteListener;
import app.media.codec.MediaUtils;

import com.evnotec.editor.ui.activity.PhotoPreviewActivity;

/**
 * Opens the tapped item in PhotoPreviewActivity through the activity's ringtonePicker.
 */
public class MyCreationVideoPreviewListener implements View.OnClickListener {

    public final int position;
    public final MyCreationVideoAdapter.MyCreationVideoHolder holder;

    public MyCreationVideoPreviewListener(MyCreationVideoAdapter.MyCreationVideoHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String filePath = holder.adapter.items.get(position).filePath;
        MyCreationDeleteListener deleteListener = (MyCreationDeleteListener) holder.adapter.listener;
        Intent intent = new Intent(deleteListener.activity, PhotoPreviewActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, filePath);
        // The second argument passes no launch options.
        deleteListener.activity.ringtonePicker.launch(intent, null);
    }
}
