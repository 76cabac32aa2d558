/*
 * Deletes one image on the stitch arrange screen after confirmation. The entry at position is
 * removed from both selectedUris and items, and the adapter is told. The realss view is shown once
 * nothing is left, and the dialog closes. Both lists are removed at the same index, so they must
 * stay aligned.
 */
package app.photo.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.evnotec.editor.ui.activity.photo.PhotoStitchImagesArrangeImagesActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class StitchImageDeleteListener implements View.OnClickListener {
    public final PhotoStitchImagesArrangeImagesActivity activity;
    public final int position;
    public final Dialog dialog;

    public StitchImageDeleteListener(PhotoStitchImagesArrangeImagesActivity photoStichImagesArrangeImagesActivity, int position2, Dialog dialog2) {
        this.activity = photoStichImagesArrangeImagesActivity;
        this.position = position2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        Log.d("TAG_ISSUE_uri to delete", "" + Uri.parse(String.valueOf(activity.items.get(position))));
        Log.d("TAG_ISSUE_after_UR  ", "" + String.valueOf(Arrays.asList(new ArrayList[]{activity.items})));
        activity.selectedUris.remove(position);
        activity.items.remove(position);
        activity.adapter.notifyItemRemoved(position);
        // Rows from position onward are rebound so their displayed positions match the shorter
        // list.
        activity.adapter.notifyItemRangeChanged(position, activity.items.size());
        activity.adapter.notifyDataSetChanged();
        if (activity.items.size() == 0) {
            activity.realss.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }


}
