package app.mycreation.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnotec.editor.R;

import java.util.ArrayList;

/**
 * Shows one image per path; tapping a row opens that photo through the callback.
 */
public class PhotoStitchAdapter extends RecyclerView.Adapter {

    public ArrayList<String> paths;
    /**
     * The constructor leaves this null, so it must be assigned before any row is tapped.
     */
    public PhotoCallback callback;
    public Context context;

    public PhotoStitchAdapter(Context activity, ArrayList<String> pathList) {
        context = activity;
        paths = pathList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_photo_stitchimages_rearrangeimages, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates PhotoViewHolder, so this cast holds.
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        // This layout also carries crop and select icons, which this list hides.
        viewHolder.cropView.setVisibility(View.GONE);
        viewHolder.selectView.setVisibility(View.GONE);
        Glide.with(context).load(paths.get(position)).into(viewHolder.artworkView);
        holder.itemView.setOnClickListener(new PhotoItemClickListener(PhotoStitchAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface PhotoCallback {

    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView cropView, artworkView, selectView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            cropView = itemView.findViewById(R.id.crope);
            artworkView = itemView.findViewById(R.id.iv_artwork);
            selectView = itemView.findViewById(R.id.selectaudio);
        }
    }
}
