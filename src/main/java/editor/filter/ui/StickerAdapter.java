/*
 * Shows a grid of sticker images from drawable resource ids. A tap goes to StickerClickListener,
 * which adds a sticker built from the same id to the activity's sticker layer.
 */
package editor.filter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import java.util.ArrayList;

public class StickerAdapter
        extends RecyclerView.Adapter
        <StickerAdapter.StickerViewHolder> {

    public Context context;
    /**
     * Drawable resource ids, used both to show each row and to build the sticker when it is
     * tapped.
     */
    public ArrayList<Integer> stickerIds;


    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView stickerImage;



        public StickerViewHolder(View view) {
            super(view);
            stickerImage = view.findViewById(R.id.img_sticker);
        }
    }

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sticker_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, final int position) {

        holder.stickerImage.setImageResource(stickerIds.get(position));

        // A new listener is built per bind with this position, and it reads the id back from
        // stickerIds on click.
        holder.stickerImage.setOnClickListener(new StickerClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }

}
