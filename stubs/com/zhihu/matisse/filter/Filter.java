/** Stand-in for Matisse's Filter (not served by any registry): a check the picker runs on each item the user picks. */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

public abstract class Filter {
    public static final int MIN = 0;
    public static final int MAX = Integer.MAX_VALUE;
    public static final int K = 1024;

    /** Returns why the item cannot be picked, or null when it can. */
    public abstract IncapableCause filter(Context context, Item item);
}
