package app.video.callbacks;

/**
 * A view holder that reacts when ItemTouchHelper picks it up and lets it go.
 */
public interface SelectableViewHolder {

    void onItemSelected();

    void onItemClear();
}
