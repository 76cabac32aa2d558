/*
 * Background task that deletes each given MediaFile from disk and removes that same object from
 * the activity's creations list, then returns null.
 */
package app.ui.listener;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import java.io.File;
import java.util.ArrayList;

import app.model.MediaFile;

public class DeleteFilesTask extends MyCreationActivity.CreationTask {
    public final MyCreationActivity activity;
    public final ArrayList items;

    public DeleteFilesTask(MyCreationActivity activity, ArrayList items) {
        // Qualified superclass call: the inner CreationTask needs this activity as its
        // enclosing instance.
        activity.super();
        this.activity = activity;
        this.items = items;
    }
    @Override
    public Object call() {
        // The raw list is cast per element to MediaFile, so any other element type throws
        // ClassCastException during iteration.
        for (MediaFile file:(ArrayList<MediaFile>) items) {
            new File(file.filePath).delete();
            // The entry leaves creations whatever the delete call returned.
            activity.creations.remove(file);
        }
        return null;
    }
}
