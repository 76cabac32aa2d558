/*
 * Holds MyCreationActivity as a VideoListAdapter.VideoListListener; the class adds no methods
 * beyond its constructor.
 */
package app.ui.listener;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import app.mycreation.list.VideoListAdapter;

public class MyCreationSelectListener implements VideoListAdapter.VideoListListener {
    public final MyCreationActivity activity;

    public MyCreationSelectListener(MyCreationActivity activity) {
        this.activity=activity;
    }
}
