/** Stand-in for PhotoMovie's PhotoData (yellowcath; not served by any registry): one photo of a movie, by its uri or path. */
package com.hw.photomovie.model;

public abstract class PhotoData {
    public static final int STATE_ERROR = -1;
    public static final int STATE_REMOTE = 0;
    public static final int STATE_LOCAL = 1;
    public static final int STATE_BITMAP = 2;

    protected final String mUri;
    protected int mState;

    protected PhotoData(String uri, int state) {
        mUri = uri;
        mState = state;
    }

    public String getUri() {
        return mUri;
    }

    public int getState() {
        return mState;
    }

    /** The photo's file path when it is a local file (a plain path or a file:// uri), else null. */
    public String getLocalPath() {
        if (mUri == null) {
            return null;
        }
        if (mUri.startsWith("file://")) {
            return android.net.Uri.parse(mUri).getPath();
        }
        return mUri.contains("://") ? null : mUri;
    }
}
