/*
 * Lets the user reorder a JoinerSongAdapter's songs by long-press vertical dragging. The
 * constructor accepts any TouchableAdapter, but onMove and onSelectedChanged cast it to
 * JoinerSongAdapter. While a JoinerViewHolder row is held, its rootView is filled with
 * colorPrimary. clearView sets the background back to 0 when the gesture ends.
 */
package app.sticker.touch;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.evnotec.editor.R;

import app.mycreation.list.JoinerSongAdapter;

import java.util.Collections;

public class ListItemTouchCallback extends ItemTouchHelper.Callback {

    public final TouchableAdapter adapter;


    public ListItemTouchCallback(TouchableAdapter adapter) {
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
        // 3 is UP|DOWN. Swipe flags are zero, so no swipe direction is allowed even though swiping
        // is enabled, and onSwiped has nothing to do.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder source,
                     RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        JoinerSongAdapter songAdapter = (JoinerSongAdapter) adapter;
        // move the item one step at a time towards its new position
        if (fromPosition < toPosition) {
            // Adjacent swaps walk the item to its target. For example, moving 1 to 3 in [A,B,C,D]
            // gives [A,C,B,D], then [A,C,D,B].
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(songAdapter.songs, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(songAdapter.songs, i, i - 1);
            }
        }
        songAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Undoes the highlight set in onSelectedChanged once the drag ends.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof JoinerSongAdapter.JoinerViewHolder) {
            final JoinerSongAdapter.JoinerViewHolder myViewHolder = (JoinerSongAdapter.JoinerViewHolder) viewHolder;
            // Colour 0 is fully transparent.
            myViewHolder.rootView.setBackgroundColor(0);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != 0) {
            if (viewHolder instanceof JoinerSongAdapter.JoinerViewHolder) {
                final JoinerSongAdapter.JoinerViewHolder myViewHolder = (JoinerSongAdapter.JoinerViewHolder) viewHolder;
                JoinerSongAdapter songAdapter = (JoinerSongAdapter) adapter;
                myViewHolder.rootView.setBackgroundColor(songAdapter.context.getResources().getColor(R.color.colorPrimary));
            }
        }
    }


    /**
     * Declares no methods, so it serves only as the constructor's parameter type.
     */
    public interface TouchableAdapter {
    }

}
