/*
 * Toggles the bound song's isLocked flag and keeps adapter.selectedCount in step. A new pick is
 * refused with a toast once the count reaches maxSelect. The activity is reached through the
 * adapter listener's owner: in selectMode 1 it goes straight to CreateVideo, otherwise the
 * toolbar, selection bar and next button follow the count. A full rebind then redraws every radio
 * button from its flag.
 */
package app.mycreation.list;

import android.view.View;
import android.widget.Toast;

import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;

import app.editor.audio.listeners.SelectionItemClickListener;

public class SongSelectionToggleClickListener implements View.OnClickListener {

    public final AudioSelectionAdapter adapter;
    public final int position;

    public SongSelectionToggleClickListener(AudioSelectionAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Unselecting is always allowed and lowers the count.
        if (adapter.songs.get(position).isLocked) {
            --adapter.selectedCount;
            adapter.songs.get(position).isLocked = false;
        } else {
            // Example: with maxSelect 3 and three items picked, a fourth tap shows the toast and
            // returns without a rebind or any activity update.
            if (adapter.selectedCount >= adapter.maxSelect) {
                Toast.makeText(adapter.context, "You can only choose max " + adapter.maxSelect + " item ", Toast.LENGTH_SHORT).show();
                return;
            }
            ++adapter.selectedCount;
            adapter.songs.get(position).isLocked = true;
        }
        AudioSelectionAdapter.SelectionCallback callback = adapter.listener;
        int count = adapter.selectedCount;
        AudioSelectionActivity activity = ((SelectionItemClickListener) callback).owner.activity;
        // Single selection goes straight on, otherwise the selection bar shows the count
        if (activity.selectMode == 1) {
            activity.CreateVideo(activity.getCurrentFocus());
        } else if (count == 0) {
            activity.ll_selection.setVisibility(View.GONE);
            activity.toolbar.setVisibility(View.VISIBLE);
            activity.ll_next.setVisibility(View.GONE);
        } else {
            activity.ll_selection.setVisibility(View.VISIBLE);
            activity.toolbar.setVisibility(View.GONE);
            activity.tv_count.setText(count + "  items selected ");
            // Next is shown only once the count reaches selectMode exactly.
            if (count == activity.selectMode) {
                activity.ll_next.setVisibility(View.VISIBLE);
            } else {
                activity.ll_next.setVisibility(View.GONE);
            }
        }
        // Rebinds all rows so each radio button matches its item's isLocked flag.
        adapter.notifyDataSetChanged();
    }
}
