/*
 * Lists sticker categories as thumbnails, with categoryNames matched to thumbnails by index. The
 * row whose index equals the static selectedPosition gets a dot background, and every other row is
 * transparent. A tap on a thumbnail goes to a CategoryClickListener. That listener uses this
 * adapter's activity, categoryNames and recyclerView fields to swap in a new stickerAdapter, then
 * rebinds these rows.
 */
package app.sticker.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryViewHolder>
{
    public ArrayList<String> thumbnails, categoryNames;
    public GlitchArtVideoPhoto_MainActivity activity;
    public RecyclerView recyclerView;
    public StickerAdapter stickerAdapter;
    /**
     * Static, so every instance shares one selection and a new adapter keeps it; starting at 0
     * highlights the first category.
     */
    public static int selectedPosition = 0;

    public StickerCategoryAdapter(GlitchArtVideoPhoto_MainActivity activity, ArrayList<String> thumbnails, ArrayList<String> names, RecyclerView rv)
    {
        this.activity = activity;
        this.thumbnails = thumbnails;
        this.categoryNames = names;
        this.recyclerView = rv;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_sticker_cat_item, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position)
    {
        if (position == selectedPosition)
        {
            holder.background.setBackgroundResource(R.drawable.dot_selected);
        }
        else
        {
            // "#00000000" is ARGB with zero alpha, so the row shows no background.
            holder.background.setBackgroundColor(Color.parseColor("#00000000"));
        }

        // Only the image takes taps, not the whole row.
        holder.image.setOnClickListener(new CategoryClickListener(this, position));
        Glide.with(activity).load(thumbnails.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The count comes from thumbnails, so categoryNames must have at least as many entries, or
        // a tap on a later row fails in CategoryClickListener.
        return thumbnails.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;
        public LinearLayout background;

        public CategoryViewHolder(View v)
        {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_img);
            background = (LinearLayout) v.findViewById(R.id.ll_stickerbackground);
        }
    }
}
