/** Stand-in for Matisse's SelectionCreator (not served by any registry): builds the picker options and starts the picker. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec selectionSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        selectionSpec = SelectionSpec.getCleanInstance();
        selectionSpec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        selectionSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        selectionSpec.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        selectionSpec.capture = enable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        selectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    /** The fork's list of items shown as already selected when the picker opens. */
    public SelectionCreator selectedUris(List<Uri> uris) {
        selectionSpec.selectedUris = uris;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (selectionSpec.filters == null) {
            selectionSpec.filters = new ArrayList<>();
        }
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        selectionSpec.filters.add(filter);
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount cannot be less than 1");
        }
        selectionSpec.spanCount = spanCount;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        selectionSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        selectionSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        selectionSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        selectionSpec.imageEngine = imageEngine;
        return this;
    }

    /** Opens the picker; its result comes back to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        // This stub always starts the picker from the activity, whereas Matisse, when created from
        // a fragment, starts it from that fragment so the fragment's onActivityResult gets the
        // result.
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
