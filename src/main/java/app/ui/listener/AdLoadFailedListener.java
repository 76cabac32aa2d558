/*
 * Ad listener whose only override handles a failed load by formatting the error's domain, code and
 * message into a string.
 */
package app.ui.listener;

import com.evnotec.editor.ui.activity.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadFailedListener extends AdListener {

    public AdLoadFailedListener(MainActivity activity) {}

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String.format("domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage());
    }
}
