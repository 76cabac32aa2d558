/*
 * Opens VideoPreviewActivity for one tapped row of VideoListAdapter, using the ringtonePicker of
 * the activity held by the adapter's MyCreationSelectListener. The position captured at bind time
 * picks the file path.
 */
package app.mycreation.list;

import android.content.Intent;
import android.view.View;

import app.ui.listener.MyCreationSelectListener;
import app.media.codec.MediaUtils;

import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import java.util.ArrayList;

public class VideoPreviewListener implements View.OnClickListener {

    public final int position;
    public final VideoListAdapter.VideoListHolder holder;

    public VideoPreviewListener(VideoListAdapter.VideoListHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String filePath = holder.adapter.items.get(position).filePath;
        MyCreationSelectListener selectListener = (MyCreationSelectListener) holder.adapter.listener;
        // The single path is wrapped in a one-element list, so the extra is a list of paths rather
        // than a String.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(filePath);
        Intent intent = new Intent(selectListener.activity, VideoPreviewActivity.class);
        // ArrayList is Serializable, so this stores the list through putExtra's Serializable
        // overload.
        intent.putExtra(MediaUtils.pathIntentKey, paths);
        selectListener.activity.ringtonePicker.launch(intent, null);
    }
}
