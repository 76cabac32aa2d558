/*
 * Logs the tapped position and forwards it to the adapter's OptionClickListener, which must
 * already be set on MainOperationAdapter.
 */
package app.mycreation.list;

import android.util.Log;
import android.view.View;

public class OperationClickListener implements View.OnClickListener {

    public final MainOperationAdapter.OperationViewHolder holder;
    public final int position;

    public OperationClickListener(MainOperationAdapter.OperationViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.e(holder.adapter.tag, "clicks:" + position);
        holder.adapter.listener.onOptionClick(position);
    }
}
