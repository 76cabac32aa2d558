package app.ui.listener;

import com.evnotec.editor.ui.activity.MainActivity;

/**
 * Stores the activity only; the class body declares no methods.
 */
public final class MainActivityCallback implements e.m.b.b.a.c0.b_2.c_2 {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

}
