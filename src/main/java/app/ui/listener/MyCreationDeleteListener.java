/*
 * Implements MyCreationVideoAdapter's listener interface for MyCreationActivity; it holds the
 * activity and declares no methods beyond its constructor.
 */
package app.ui.listener;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import app.mycreation.list.MyCreationVideoAdapter;

public class MyCreationDeleteListener implements MyCreationVideoAdapter.MyCreationVideoListener {
    public final MyCreationActivity activity;

    public MyCreationDeleteListener(MyCreationActivity activity) {
        this.activity=activity;
    }
}
