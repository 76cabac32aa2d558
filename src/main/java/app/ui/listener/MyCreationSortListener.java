/*
 * An AudioListAdapter.AudioListener that only stores its MyCreationActivity and declares nothing
 * besides the constructor.
 */
package app.ui.listener;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import app.mycreation.list.AudioListAdapter;

public class MyCreationSortListener implements AudioListAdapter.AudioListener {
    public final MyCreationActivity activity;

    public MyCreationSortListener(MyCreationActivity activity) {
        this.activity=activity;
    }
}
