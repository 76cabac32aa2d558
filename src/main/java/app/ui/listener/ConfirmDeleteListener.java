/*
 * Confirms a deletion. On click it submits a DeleteFilesTask for the chosen items, wrapped in a
 * TaskRunner with a main-looper Handler, to a fresh single-thread executor. It then closes the
 * confirmation dialog without waiting for the deletion to finish.
 */
package app.ui.listener;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.concurrent.TaskRunner;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final MyCreationActivity activity;
    public final ArrayList items;
    public final Dialog dialog;

    public ConfirmDeleteListener(MyCreationActivity activity, ArrayList items, Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // A new executor per click gives each confirmation its own background thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        DeleteFilesTask task = new DeleteFilesTask(activity, items);
        try {
            executor.execute(new TaskRunner<>(handler, task));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // shutdown lets the submitted task run to completion but accepts no further work, so the
        // thread ends once deletion is done.
        executor.shutdown();
        dialog.dismiss();
    }
}
