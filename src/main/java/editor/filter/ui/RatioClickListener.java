/*
 * On a tap, marks the tapped icon selected, requests a refresh of the list, asks the activity to
 * apply the chosen AspectRatio, and stores the position as the static displayMode.
 */
package editor.filter.ui;

import android.view.View;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import editor.aspect.AspectRatio;

public class RatioClickListener implements View.OnClickListener {

    public final RatioAdapter adapter;
    public final RatioAdapter.RatioViewHolder holder;
    public final int position;

    // Constructor to inject dependencies
    public RatioClickListener(RatioAdapter adapter, RatioAdapter.RatioViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * notifyDataSetChanged only schedules rebinding for a later layout pass, so rows read
     * displayMode after it has been set below and the selection lands on this row.
     */
    @Override
    public void onClick(View v) {
        // Update UI as required
        holder.ratioImage.setSelected(true);

        // Notify data set change
        adapter.notifyDataSetChanged();

        // Apply the selected ratio
        ((GlitchArtVideoPhoto_MainActivity) adapter.ratioCallback).applyOutputRatio(adapter.ratios[position]);

        // Set display mode
        GlitchArtVideoPhoto_MainActivity.displayMode = position;

        AspectRatio selectedRatio = adapter.ratios[position];
        View activeSticker = GlitchArtVideoPhoto_MainActivity.selectedSticker;
    }
}
