/*
 * Applies a tapped crop option. It finds VideoCropperActivity by casting the adapter's selection
 * listener to CropperListener, stores the chosen position there and switches the trimmer view's
 * crop mode. It then marks only the tapped option through includeAudio and rebinds. Nothing
 * happens while the listener is null.
 */
package app.mycreation.list;

import android.util.Log;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoCropperActivity;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.video.listeners.CropperListener;

public class CropItemClickListener implements View.OnClickListener {

    public CropItemClickListener(CropOptionAdapter.CropViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public final CropOptionAdapter.CropViewHolder holder;
    public final int position;

    @Override
    public void onClick(View v) {
        CropOptionAdapter.CropSelectionListener listener = holder.adapter.selectionListener;
        if (listener != null) {
            // The adapter's selectionListener must be a CropperListener, or this cast throws.
            CropperListener cropperListener = (CropperListener) listener;
            Log.e(cropperListener.activity.tag, "Cropped POsition:" + position);
            VideoCropperActivity activity = cropperListener.activity;
            activity.selectedCropPosition = position;
            // The first option crops freely, the others apply the option's aspect ratio
            if (position == 0) {
                activity.trimmerview.setCropEnabled(false);
            } else {
                activity.trimmerview.setCropEnabled(true);
                VideoTrimmerViewVideo trimmerview = cropperListener.activity.trimmerview;
                // The same position indexes the activity's cropOptions here and the adapter's
                // cropOptions below, so the two lists must line up. Position 1 passes false as
                // setCropRatio's first argument, and positions 2 and up pass true.
                if (position == 1) {
                    trimmerview.setCropRatio(false, activity.cropOptions.get(position).width, activity.cropOptions.get(position).height);
                } else {
                    trimmerview.setCropRatio(true, activity.cropOptions.get(position).width, activity.cropOptions.get(position).height);
                }
            }
            // includeAudio serves as the highlight flag: after the loop exactly the tapped index
            // is true.
            for (int i = 0; i < holder.adapter.cropOptions.size(); i++) {

                if (i == position) {
                    holder.adapter.cropOptions.get(i).includeAudio = true;
                } else {
                    holder.adapter.cropOptions.get(i).includeAudio = false;
                }

            }
            holder.adapter.notifyDataSetChanged();
        }
    }
}
