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
    public void g(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).a();

        // Reset all offsets
        outRect.set(0, 0, 0, 0);

        // Left spacing is added only when this check yields 0; with spacing 8 that item gets 8 on
        // each side, others only 8 on the right.
        if (((RecyclerView.LayoutParams) view.getLayoutParams()).a.e() == 0) {
            outRect.left = spacing;
        }

        // Add spacing to the right of all items
        outRect.right = spacing;

    }
}
