/*
 * Handles a tap on a sticker: it reports that item's path to the adapter's listener, stores the
 * same path as selectedPath, then rebinds every item so the highlight moves.
 */
package app.sticker.adapter;

import android.view.View;

public class StickerItemClickListener implements View.OnClickListener
{
    public final StickerAdapter.StickerViewHolder holder;
    public final int position;

    public StickerItemClickListener(StickerAdapter.StickerViewHolder holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        holder.adapter.listener.onSelect(holder.adapter.stickers.get(position));
        holder.adapter.selectedPath = holder.adapter.stickers.get(position);
        holder.adapter.notifyDataSetChanged();


    }
}
