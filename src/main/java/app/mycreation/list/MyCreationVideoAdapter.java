/*
 * Shows video MediaFile items in rows of adp_mycreation_videolist. Glide loads each thumbnail from
 * the file path, the time label is hidden, and a checkbox mirrors the item's isChecked. Each bind
 * attaches MyCreationVideoCheckListener and MyCreationVideoPreviewListener with the row's
 * position. They reach this adapter through the holder's adapter field and expect listener to be a
 * MyCreationDeleteListener. Selection lives on each MediaFile and is counted in selectedCount, and
 * getSelectedItems reads the flags back.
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

import com.bumptech.glide.Glide;
import com.evnotec.editor.R;

import java.util.ArrayList;

public class MyCreationVideoAdapter extends RecyclerView.Adapter {

    /**
     * Supplied by the constructor and used for every Glide load in onBindViewHolder.
     */
    public Context context;
    public ArrayList<MediaFile> items;
    /**
     * Kept by MyCreationVideoCheckListener, which clamps it to 0..items.size().
     */
    public int selectedCount = 0;
    /**
     * Null until set from outside; the check listener skips its UI updates while it is null, but
     * the preview listener needs it set.
     */
    public MyCreationVideoListener listener = null;

    public MyCreationVideoAdapter(Context context, ArrayList<MediaFile> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_mycreation_videolist, parent, false);
        return new MyCreationVideoHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyCreationVideoHolder myHolder = (MyCreationVideoHolder) holder;

        // Glide loads asynchronously and replaces whatever image the recycled view held.
        Glide
                .with(context)
                .load(items.get(position).filePath)
                .into(myHolder.thumbnail);

        // The time label is hidden on every bind in this list, even though the layout has one.
        myHolder.timeView.setVisibility(View.GONE);
        // The old check listener is still attached at this point and ignores the change, because
        // the box is not pressed.
        myHolder.checkBox.setChecked(items.get(position).isChecked);

        myHolder.checkBox.setOnCheckedChangeListener(new MyCreationVideoCheckListener(myHolder,position));
        myHolder.itemView.setOnClickListener(new MyCreationVideoPreviewListener(myHolder,position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns a new list of checked items in list order, or an empty list if none are checked,
     * independent of selectedCount.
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

    public class MyCreationVideoHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView timeView;
        public CheckBox checkBox;
        // adapter that created this holder, used by the item listeners
        final MyCreationVideoAdapter adapter = MyCreationVideoAdapter.this;

        public MyCreationVideoHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv_thumb);
            checkBox = itemView.findViewById(R.id.cb_selected);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface MyCreationVideoListener {

    }
}
