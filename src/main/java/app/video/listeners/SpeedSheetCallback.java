/*
 * Holds the photo-preview activity for the stitch adapter's photo callback and defines no
 * behaviour of its own.
 */
package app.video.listeners;

import app.mycreation.list.PhotoStitchAdapter;
import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;

public class SpeedSheetCallback implements PhotoStitchAdapter.PhotoCallback {
    public final VideoToPhotoPreviewActivity activity;
    public SpeedSheetCallback(VideoToPhotoPreviewActivity activity) {
        this.activity = activity;
    }
}
