/*
 * Opens a single-image preview for the bound position on the activity, reached by casting the
 * adapter's callback to SpeedSheetCallback; the callback must be of that type.
 */
package app.mycreation.list;

import android.view.View;

import app.video.listeners.SpeedSheetCallback;

public class PhotoItemClickListener implements View.OnClickListener {

    public final PhotoStitchAdapter adapter;
    public final int position;

    public PhotoItemClickListener(PhotoStitchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoStitchAdapter.PhotoCallback callback = adapter.callback;
        String currentPath = adapter.paths.get(position);
        ((SpeedSheetCallback) callback).activity.showSinglePreview(position);
    }
}
