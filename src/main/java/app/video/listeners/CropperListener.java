/*
 * Crop option selection listener tied to one cropper activity, which it exposes through a public
 * final field.
 */
package app.video.listeners;

import app.mycreation.list.CropOptionAdapter;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

public class CropperListener implements CropOptionAdapter.CropSelectionListener {

    public final VideoCropperActivity activity;

    public CropperListener(VideoCropperActivity activity){
        this.activity = activity;
    }

}
