/*
 * An ItemTouchHelper callback that lets items be reordered by long-press drag and removed by
 * swipe. The constructor takes a SeekCallback, but onMove and onSwiped cast it to
 * StitchImagesAdapter and edit its items list directly, so it must be one. Holders that implement
 * SelectableViewHolder get onItemSelected when a drag or swipe starts and onItemClear when it
 * ends. clearView also restores alpha and rebinds the whole list after each gesture.
 */
package app.sticker.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.model.UriHolder;
import app.mycreation.list.StitchImagesAdapter;
import app.video.callbacks.SeekCallback;
import app.video.callbacks.SelectableViewHolder;

public class GridTouchCallback extends ItemTouchHelper.Callback {
    public final SeekCallback adapter;

    public GridTouchCallback(SeekCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        final int swipeFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // its using the grid layout manager
            dragFlags = 15;
            swipeFlags = 0;
        } else {
            // any other layout manager
            dragFlags = 3;
            swipeFlags = 48;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // A row cannot be dropped onto a row of another view type.
        if (source.getItemViewType() != target.getItemViewType()) return false;
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        StitchImagesAdapter stitchAdapter = (StitchImagesAdapter) adapter;
        // Remove-then-insert shifts the items in between. For example, moving 0 to 2 in [A,B,C]
        // gives [B,C] then [B,C,A].
        UriHolder item = stitchAdapter.items.get(fromPosition);
        stitchAdapter.items.remove(fromPosition);
        stitchAdapter.items.add(toPosition, item);
        stitchAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // remove the swiped item and notify the adapter
        int position = viewHolder.getAdapterPosition();
        StitchImagesAdapter stitchAdapter = (StitchImagesAdapter) adapter;
        stitchAdapter.items.remove(position);
        // A one-item range, the same as a single removal at that position.
        stitchAdapter.notifyItemRangeRemoved(position, 1);
    }

    @Override
    public void clearView(final RecyclerView recyclerView,
                          final RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // reset the view to its default state
        viewHolder.itemView.setAlpha(1.0F);
        // Rebind the rows once the drag ends, so each row's listeners hold its new position.
        recyclerView.getAdapter().notifyDataSetChanged();

        if (viewHolder instanceof SelectableViewHolder) {
            final SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
            selectableViewHolder.onItemClear();
        }
    }

    @Override

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is the idle state, so this runs whenever a drag (2) or swipe (1) begins.
        if (actionState != 0) {
            if (viewHolder instanceof SelectableViewHolder) {
                final SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
                selectableViewHolder.onItemSelected();

            }
        }
    }

    @Override
    public void onChildDraw(final Canvas c, final RecyclerView recyclerView,
                  final RecyclerView.ViewHolder viewHolder, final float dX, final float dY,
                  final int actionState, final boolean isCurrentlyActive) {
        // 1 is the swipe state. Alpha falls with distance: on a 400-pixel-wide row, a swipe of dX
        // = -100 gives 1 - 100/400 = 0.75, and a full-width swipe gives 0.
        if (actionState == 1) {
            // fade the view out as its swiped out of the parent's bounds
            final float alpha = 1.0F - Math.abs(dX) /
                    (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // Translation is set here because super.onChildDraw is not called in this branch.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags use the default drawing, which moves the view by dX and dY.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
