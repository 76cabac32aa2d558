/*
 * Shows the images picked for stitching, in list order, in rows of
 * adp_photo_stitchimages_rearrangeimages. Glide loads each UriHolder's uri. Each row's delete
 * (selectView) and crop buttons get DeletePhotoClickListener and CropPhotoClickListener, built
 * with this adapter and the bind position. Both listeners cast context to
 * PhotoStitchImagesArrangeImagesActivity, so the adapter must be created with that activity. After
 * any change to items, notify calls are needed so the positions stored in the listeners are
 * rebound.
 */
package app.mycreation.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.callbacks.SeekCallback;
import app.model.UriHolder;

import com.bumptech.glide.Glide;
import com.evnotec.editor.R;

import java.util.ArrayList;

public class StitchImagesAdapter extends RecyclerView.Adapter implements SeekCallback {

    /**
     * The list passed in is stored as is; its order is the display order.
     */
    public ArrayList<UriHolder> items;
    /**
     * Must be a PhotoStitchImagesArrangeImagesActivity, because both row listeners cast it to that
     * type.
     */
    public Context context;

    public StitchImagesAdapter(Context context, ArrayList<UriHolder> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adp_photo_stitchimages_rearrangeimages, parent, false);
        return new StitchImageHolder(view);
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StitchImageHolder myViewHolder = (StitchImageHolder) holder;

        // Glide loads asynchronously and replaces the recycled view's image.
        Glide.with(context)
                .load(items.get(position).uri)
                .into(myViewHolder.artworkView);

        // Listeners are rebuilt on every bind with the position at bind time; a drag only moves
        // rows, so GridTouchCallback.clearView rebinds them when the drag ends.
        myViewHolder.selectView.setOnClickListener(new DeletePhotoClickListener(this,position));
        myViewHolder.cropButton.setOnClickListener(new CropPhotoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StitchImageHolder extends RecyclerView.ViewHolder {
        public ImageView artworkView;
        public ImageView selectView;
        public ImageView cropButton;

        public StitchImageHolder(@NonNull View itemView) {
            super(itemView);
            // The crop button, artwork and delete views are looked up once per holder and reused
            // on every bind.
            cropButton = itemView.findViewById(R.id.crope);
            artworkView = itemView.findViewById(R.id.iv_artwork);
            selectView = itemView.findViewById(R.id.selectaudio);
        }
    }
}
