/*
 * Shows video MediaFile items in rows of adp_mycreation_videolist, with a Glide thumbnail from the
 * file path, a time text and a checkbox mirroring isChecked. Each bind attaches VideoCheckListener
 * and VideoPreviewListener for the row's position. They reach this adapter through the holder's
 * adapter field and expect listener to be a MyCreationSelectListener. Selection is stored on each
 * MediaFile and counted in selectedCount, and getSelectedItems reads the flags back.
 */
package app.mycreation.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaFile;
import app.media.codec.MediaUtils;

import com.bumptech.glide.Glide;
import com.evnotec.editor.R;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {

    public ArrayList<MediaFile> items;
    /**
     * Set from the parent in onCreateViewHolder and used by Glide in onBindViewHolder;
     * RecyclerView creates a holder before binding it, so it is set by then.
     */
    public Context context;
    /**
     * Kept by VideoCheckListener, which clamps it to 0..items.size().
     */
    public int selectedCount = 0;
    /**
     * Null until set from outside; VideoCheckListener then skips its UI updates, but
     * VideoPreviewListener needs it set.
     */
    public VideoListListener listener = null;

    public VideoListAdapter(ArrayList<MediaFile> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_mycreation_videolist, parent, false);
        return new VideoListHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VideoListHolder myHolder = (VideoListHolder) holder;

        Glide
            .with(context)
            .load(items.get(position).filePath)
            .into(myHolder.thumbnail);

        // The item's size field is what gets formatted as the duration text.
        myHolder.timeText.setText(MediaUtils.formatDuration(items.get(position).size));
        // The previous bind's check listener is still attached here and ignores this change,
        // because the box is not pressed.
        myHolder.checkBox.setChecked(items.get(position).isChecked);

        myHolder.checkBox.setOnCheckedChangeListener(new VideoCheckListener(myHolder,position));
        myHolder.itemView.setOnClickListener(new VideoPreviewListener(myHolder,position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns a new list of checked items in list order, or an empty list if none are checked; it
     * does not read selectedCount.
     */
    public ArrayList<MediaFile> getSelectedItems(){

        ArrayList<MediaFile> selectedItems = new ArrayList<>();

        for (MediaFile item: items){

            if (item.isChecked){
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    public class VideoListHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView timeText;
        public CheckBox checkBox;
        // adapter that created this holder, used by the item listeners
        final VideoListAdapter adapter = VideoListAdapter.this;

        @SuppressLint("WrongViewCast")
        public VideoListHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv_thumb);
            timeText = itemView.findViewById(R.id.tv_time);
            checkBox = itemView.findViewById(R.id.cb_selected);
        }
    }

    public interface VideoListListener {

    }
}
