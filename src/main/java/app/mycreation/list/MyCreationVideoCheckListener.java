/*
 * Keeps MyCreationVideoAdapter's selection in step with a row's checkbox. On a real tap it adjusts
 * the adapter's selectedCount, stores the checked state on that row's MediaFile, and updates
 * MyCreationActivity's controls and select-all box through the adapter's MyCreationDeleteListener.
 */
package app.mycreation.list;

import android.widget.CompoundButton;

import app.ui.listener.MyCreationDeleteListener;

import com.evnotec.editor.ui.activity.MyCreationActivity;

public class MyCreationVideoCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final MyCreationVideoAdapter.MyCreationVideoHolder holder;

    public MyCreationVideoCheckListener(MyCreationVideoAdapter.MyCreationVideoHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Changes made in code, such as setChecked during a rebind, leave isPressed false and are
        // ignored, so they do not change the count.
        if (compoundButton.isPressed()){

            holder.adapter.selectedCount = holder.adapter.selectedCount + (isChecked? 1: -1);

            // The count is clamped to 0..items.size(); e.g. with 3 items a count of 4 is set back
            // to 3.
            if (holder.adapter.selectedCount < 0){
                holder.adapter.selectedCount = 0;
            }
            else if (holder.adapter.selectedCount > holder.adapter.items.size()) {
                holder.adapter.selectedCount = holder.adapter.items.size();
            }
            holder.adapter.items.get(position).isChecked = isChecked;

            if (holder.adapter.listener != null){
                int selectedCount = holder.adapter.selectedCount;
                // The cast requires the adapter's listener to be a MyCreationDeleteListener; the
                // null check above covers only the unset case.
                MyCreationDeleteListener deleteListener = (MyCreationDeleteListener) holder.adapter.listener;
                MyCreationActivity activity = deleteListener.activity;
                // A count of zero hides the controls, and any other count shows them.
                if (selectedCount == 0) {
                    MyCreationActivity.hideControls(activity);
                } else {
                    MyCreationActivity.showControls(activity);
                }
                MyCreationActivity.updateSelectAllCheckbox(deleteListener.activity, selectedCount);
            }
        }
    }
}
