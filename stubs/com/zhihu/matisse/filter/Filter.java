/** Stand-in for Matisse's Filter (not served by any registry): a check the picker runs on each item the user picks. */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int MIN = 0;
    public static final int MAX = Integer.MAX_VALUE;
    public static final int K = 1024;

    /** The media types this filter checks. */
    protected abstract Set<MimeType> constraintTypes();

    /** Returns why the item cannot be picked, or null when it can. */
    public abstract IncapableCause filter(Context context, Item item);

    /** True when the item is of one of the constraint types. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(context.getContentResolver(), item.uri)) {
                return true;
            }
        }
        return false;
    }
}
