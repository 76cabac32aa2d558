/*
 * Keeps VideoListAdapter's selection in step with a row's checkbox. On a real tap it adjusts the
 * adapter's selectedCount, stores the checked state on that row's MediaFile, and updates
 * MyCreationActivity's controls and select-all box through the adapter's MyCreationSelectListener.
 */
package app.mycreation.list;

import android.widget.CompoundButton;

import app.ui.listener.MyCreationSelectListener;

import com.evnotec.editor.ui.activity.MyCreationActivity;

public class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final VideoListAdapter.VideoListHolder holder;

    public VideoCheckListener(VideoListAdapter.VideoListHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ignores changes made in code, such as setChecked during a rebind, because isPressed is
        // then false.
        if (compoundButton.isPressed()){

            holder.adapter.selectedCount = holder.adapter.selectedCount + (isChecked? 1: -1);

            // The count is clamped to 0..items.size(); e.g. count 0 and an uncheck gives -1, which
            // becomes 0.
            if (holder.adapter.selectedCount < 0){
                holder.adapter.selectedCount = 0;
            }
            else if (holder.adapter.selectedCount > holder.adapter.items.size()) {
                holder.adapter.selectedCount = holder.adapter.items.size();
            }
            holder.adapter.items.get(position).isChecked = isChecked;

            if (holder.adapter.listener != null){
                int selectedCount = holder.adapter.selectedCount;
                // The cast requires the adapter's listener to be a MyCreationSelectListener.
                MyCreationSelectListener selectListener = (MyCreationSelectListener) holder.adapter.listener;
                MyCreationActivity activity = selectListener.activity;
                if (selectedCount == 0) {
                    MyCreationActivity.hideControls(activity);
                } else {
                    MyCreationActivity.showControls(activity);
                }
                MyCreationActivity.updateSelectAllCheckbox(selectListener.activity, selectedCount);
            }
        }
    }
}
