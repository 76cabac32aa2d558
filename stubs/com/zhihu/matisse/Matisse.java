/** Stand-in for Matisse's (zhihu, fork) Matisse (not served by any registry): entry point of the media picker. */
package com.zhihu.matisse;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class Matisse {
    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts a new selection of the given media types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }
}
