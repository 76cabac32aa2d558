package app.effects.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for the effect RecyclerView; it does nothing on state changes.
 */
public class EffectScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
