package app.ui.listener;

import com.evnotec.editor.ui.activity.MainActivity;

public class AdLoadFailedListener extends e.m.b.b.a.c_2 {

    /**
     * The activity argument is not kept.
     */
    public AdLoadFailedListener(MainActivity activity) {}

    @Override
    public void c(e.m.b.b.a.l_2 error) {
        String.format("domain: %s, code: %d, message: %s", error.c, error.a, error.b);
    }
}
