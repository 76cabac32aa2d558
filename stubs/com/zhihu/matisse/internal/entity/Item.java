/** Stand-in for Matisse's Item (not served by any registry): one media file the picker lists. */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    /** Milliseconds, for videos. */
    public final long duration;
    /** Path of the file in storage. */
    public final String path;

    public Item(long id, String mimeType, Uri uri, long size, long duration, String path) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
        this.path = path;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
