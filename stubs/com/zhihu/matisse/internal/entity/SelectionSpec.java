/** Stand-in for Matisse's SelectionSpec (not served by any registry): the options of the current picker run. */
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean showSingleMediaType;
    public boolean countable;
    public int maxSelectable;
    public List<Filter> filters;
    public boolean capture;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public int orientation;
    /** The fork's already-selected items (shown checked when the picker opens). */
    public List<Uri> selectedUris;

    private static SelectionSpec instance = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        instance.reset();
        return instance;
    }

    private void reset() {
        mimeTypeSet = null;
        showSingleMediaType = false;
        countable = false;
        maxSelectable = 1;
        filters = null;
        capture = false;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        // This stub leaves the engine null, so thumbnails load only when a caller sets one,
        // whereas Matisse's reset installs its Glide engine.
        imageEngine = null;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        selectedUris = null;
    }
}
