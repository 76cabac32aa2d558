/*
 * Opens PhotoStitchImagesArrangeImagesActivity from the stitch creator, handing over the creator's
 * selectedUris and a false flag under MediaUtils keys.
 */
package app.photo.listeners;

import android.content.Intent;
import android.view.View;

import app.media.codec.MediaUtils;

import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImagesArrangeImagesActivity;

public class StitchArrangeOpener implements View.OnClickListener {
    public final PhotoStitchImageCreatorActivity activity;

    public StitchArrangeOpener(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PhotoStitchImagesArrangeImagesActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, activity.selectedUris);
        intent.putExtra(MediaUtils.booleanExtraKey, false);
        // Started for a result under requestArrangeImages, so whatever the arrange screen returns
        // reaches the creator's onActivityResult with that request code.
        activity.startActivityForResult(intent, activity.requestArrangeImages);
    }

}
