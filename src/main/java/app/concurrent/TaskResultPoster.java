/*
 * Runs on the handler's thread after TaskRunner has called a task, and refreshes the creations
 * screen of the activity held by that task. The list adapter that matches the activity's mediaType
 * gets the activity's current creations list and is told to redraw. The visibility of the three
 * ll_data panels is then switched depending on whether that list has entries. The select-all,
 * delete-all and share controls are hidden in every case.
 */
package app.concurrent;

import android.util.Log;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import app.mycreation.list.MyCreationVideoAdapter;
import app.mycreation.list.AudioListAdapter;
import app.mycreation.list.VideoListAdapter;
import app.model.MediaFile;
import app.ui.listener.DeleteFilesTask;

import java.util.ArrayList;

public class TaskResultPoster<R> implements Runnable {
    public final TaskCallable<R> task;
    public final R result;

    public TaskResultPoster(final TaskCallable<R> task, final R result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Log.e("Image_list", "run: ");
        // The task must be a DeleteFilesTask, or this cast throws ClassCastException.
        MyCreationActivity activity = ((DeleteFilesTask)task).activity;
        // mediaType 0 maps to MyCreationVideoAdapter, 1 to VideoListAdapter and 2 to
        // AudioListAdapter; any other value skips the adapter refresh but still updates the
        // visibility below.
        if (activity.mediaType == 0) {
            MyCreationVideoAdapter adapter = (MyCreationVideoAdapter) activity.adapter;
            adapter.items = activity.creations;
            adapter.notifyDataSetChanged();
        } else if (activity.mediaType == 2) {
            AudioListAdapter adapter2 = (AudioListAdapter) activity.adapter;
            adapter2.items = activity.creations;
            adapter2.notifyDataSetChanged();
        } else if (activity.mediaType == 1) {
            VideoListAdapter adapter3 = (VideoListAdapter) activity.adapter;
            adapter3.items = activity.creations;
            adapter3.notifyDataSetChanged();
        }
        // Show the list when there are creations, otherwise the empty view
        ArrayList<MediaFile> creations = activity.creations;
        // A null list is handled like an empty one, so it shows ll_data[1] rather than the list
        // panel.
        if (creations != null && !creations.isEmpty()) {
            // 8 is View.GONE and 0 is View.VISIBLE; ll_data[0] ends up hidden in both branches.
            activity.ll_data[0].setVisibility(8);
            activity.ll_data[1].setVisibility(8);
            activity.ll_data[2].setVisibility(0);
        } else {
            activity.ll_data[0].setVisibility(8);
            activity.ll_data[1].setVisibility(0);
            activity.ll_data[2].setVisibility(8);
        }
        activity.cb_selectall.setVisibility(8);
        activity.iv_deleteall.setVisibility(8);
        activity.iv_share.setVisibility(8);
    }
}
