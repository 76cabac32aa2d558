/*
 * Shows sticker asset paths, loading each through Glide from the app's assets and giving the
 * selected background only to the entry equal to selectedPath. Each bound item gets a
 * StickerItemClickListener. That listener reaches back through the holder to this adapter to call
 * listener, update selectedPath and rebind. listener is called without a null check, so it must be
 * set before any item can be tapped.
 */
package app.sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder>
{
    public ArrayList<String> stickers;
    /**
     * A new adapter highlights nothing until a tap stores a real list entry here, unless some
     * entry equals this starting string.
     */
    public String selectedPath = "abc";
    public OnStickerSelectListener listener;
    public String category = "bussiness_brand";
    public Context context;

    public StickerAdapter(ArrayList<String> stickers)
    {
        this.stickers = stickers;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Saved for onBindViewHolder, which uses it for Glide and for loading the background
        // drawables; RecyclerView creates a holder before binding it.
        context = parent.getContext();
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_singleimgsticker, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder,final int position)
    {

        // The list entry, as the click listener stores it in selectedPath; only when the two are
        // equal does the item get the selected background.
        String curpath = stickers.get(position);
        Glide.with(context).load("file:///android_asset/" + stickers.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        if (selectedPath.equals(curpath))
        {
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.imgsticker_selected));
        }
        else
        {
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.imgsticker_unselected));
        }
        // A fresh listener is attached on each bind with the position current at that bind, so
        // after any list change the rows must be rebound to keep positions right.
        holder.itemView.setOnClickListener(new StickerItemClickListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;
        public LinearLayout background;
        // the adapter this holder belongs to
        final StickerAdapter adapter;
        public StickerViewHolder(View v)
        {
            super(v);
            // Lets StickerItemClickListener read stickers, listener and selectedPath from the
            // holder alone.
            adapter = StickerAdapter.this;
            image = (ImageView) v.findViewById(R.id.iv_img);
            background = (LinearLayout) v.findViewById(R.id.ll_stickerbackground);
        }
    }

    public interface OnStickerSelectListener
    {
        void onSelect(String sticker);
    }
}
