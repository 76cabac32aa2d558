/*
 * On a tap, stores the row's position as the activity's glitch filter index and as the static
 * selection index, then refreshes the whole FilterAdapter so the highlight moves to this row.
 */
package editor.filter.ui;

import android.view.View;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

public class FilterSelectListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    public final int position;

    public FilterSelectListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Apply selected filter
        ((GlitchArtVideoPhoto_MainActivity) adapter.editorCallback).glitchFilter.filterIndex = position;
        // Update selected filter index
        GlitchArtVideoPhoto_MainActivity.activeStickerIndex = position;

        // Refresh adapter
        adapter.notifyDataSetChanged();
    }
}
