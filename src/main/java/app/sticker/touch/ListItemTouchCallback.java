package app.sticker.touch;

import androidx.recyclerview.widget.RecyclerView;

import c.r.c.o_2;

import com.evnotec.editor.R;

import app.mycreation.list.JoinerSongAdapter;

import java.util.Collections;

public class ListItemTouchCallback extends o_2.d_2 {

    public final TouchableAdapter adapter;


    public ListItemTouchCallback(TouchableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public boolean h() {
        return true;
    }

    @Override
    public int e(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        return o_2.d_2.i(3, 0);
    }

    @Override
    public boolean k(RecyclerView recyclerView,
                     RecyclerView.ViewHolder source,
                     RecyclerView.ViewHolder target) {
        int fromPosition = source.e();
        int toPosition = target.e();
        // The adapter passed in must be a JoinerSongAdapter, or this cast throws.
        JoinerSongAdapter songAdapter = (JoinerSongAdapter) adapter;
        // move the item one step at a time towards its new position
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                // Moving index 1 to 4 in [A,B,C,D,E] gives [A,C,D,E,B]; each item in between
                // shifts by one.
                Collections.swap(songAdapter.songList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(songAdapter.songList, i, i - 1);
            }
        }
        songAdapter.a_4.c(fromPosition, toPosition);
        return true;
    }


    @Override
    public void m(RecyclerView.ViewHolder viewHolder, int direction) { }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Undoes the highlight set in l once the drag ends.
        super.a(recyclerView, viewHolder);
        if (viewHolder instanceof JoinerSongAdapter.JoinerViewHolder) {
            final JoinerSongAdapter.JoinerViewHolder myViewHolder = (JoinerSongAdapter.JoinerViewHolder) viewHolder;
            myViewHolder.itemLayout.setBackgroundColor(0);
        }
    }

    @Override
    public void l(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a nonzero action state highlights the holder.
        if (actionState != 0) {
            if (viewHolder instanceof JoinerSongAdapter.JoinerViewHolder) {
                final JoinerSongAdapter.JoinerViewHolder myViewHolder = (JoinerSongAdapter.JoinerViewHolder) viewHolder;
                JoinerSongAdapter songAdapter = (JoinerSongAdapter) adapter;
                myViewHolder.itemLayout.setBackgroundColor(songAdapter.context.getResources().getColor(R.color.colorPrimary));
            }
        }
    }


    public interface TouchableAdapter {
    }

}
