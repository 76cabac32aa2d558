/*
 * Keeps the audio list's selection in step with a row's checkbox. On a real tap it moves the
 * adapter's selectedCount by one and stores the new state on that row's MediaFile. It then tells
 * MyCreationActivity to show or hide its controls and refresh the select-all box with the new
 * count.
 */
package app.mycreation.list;

import android.widget.CompoundButton;

import app.ui.listener.MyCreationSortListener;

import com.evnotec.editor.ui.activity.MyCreationActivity;

public class AudioCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final AudioListAdapter.AudioListHolder holder;

    public AudioCheckListener(AudioListAdapter.AudioListHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed is false when the box is changed in code, as setChecked does during a rebind,
        // so only taps by the user change the count.
        if (compoundButton.isPressed()){

            holder.adapter.selectedCount = holder.adapter.selectedCount + (isChecked? 1: -1);

            // Keeps the count within 0..items.size(); e.g. count 0 and an uncheck gives -1, which
            // is reset to 0.
            if ( holder.adapter.selectedCount < 0){
                holder.adapter.selectedCount = 0;
            }
            else if (holder.adapter.selectedCount > holder.adapter.items.size()) {
                holder.adapter.selectedCount = holder.adapter.items.size();
            }
            // The position was captured when the row was bound, so it picks the MediaFile shown at
            // that time.
            holder.adapter.items.get(position).isChecked = isChecked;

            if ( holder.adapter.listener != null){
                int selectedCount = holder.adapter.selectedCount;
                // The adapter's listener must be a MyCreationSortListener here; its activity
                // receives the control updates.
                MyCreationSortListener sortListener = (MyCreationSortListener) holder.adapter.listener;
                MyCreationActivity activity = sortListener.activity;
                if (selectedCount == 0) {
                    MyCreationActivity.hideControls(activity);
                } else {
                    MyCreationActivity.showControls(activity);
                }
                MyCreationActivity.updateSelectAllCheckbox(sortListener.activity, selectedCount);
            }
        }
    }
}
