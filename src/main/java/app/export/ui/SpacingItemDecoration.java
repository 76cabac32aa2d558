package app.export.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies spacing through item offsets only.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset all offsets
        super.getItemOffsets(outRect, view, parent, state);

        // Left spacing is added only for the first item; with spacing 8 that item gets 8 on each
        // side, others only 8 on the right.
        if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition() == 0) {
            outRect.left = spacing;
        }

        // Add spacing to the right of all items
        outRect.right = spacing;

    }
}
