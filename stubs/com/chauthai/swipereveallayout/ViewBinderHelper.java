/**
 * Stand-in for SwipeRevealLayout's ViewBinderHelper (chthai64; not served by any registry): keeps each row's open or
 * closed state by id while RecyclerView recycles the layouts, optionally letting only one row be open.
 */
package com.chauthai.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The stub has no saveStates or restoreStates(Bundle), unlike the library, so open states live
 * only as long as this object.
 */
public class ViewBinderHelper {
    private final Map<String, Integer> mapStates = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, SwipeRevealLayout> mapLayouts = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> lockedSwipeSet = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean openOnlyOne = false;
    private final Object stateChangeLock = new Object();

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Attaches layout to id and gives it id's saved state (closed the first time). */
    public void bind(SwipeRevealLayout layout, String id) {
        mapLayouts.values().remove(layout);
        mapLayouts.put(id, layout);
        layout.setDragStateChangeListener(state -> {
            mapStates.put(id, state);
            if (openOnlyOne && (state == SwipeRevealLayout.STATE_OPEN || state == SwipeRevealLayout.STATE_OPENING
                    || state == SwipeRevealLayout.STATE_DRAGGING)) {
                closeOthers(id, layout);
            }
        });
        Integer state = mapStates.get(id);
        if (state == null) {
            mapStates.put(id, SwipeRevealLayout.STATE_CLOSE);
            layout.close(false);
        } else if (state == SwipeRevealLayout.STATE_OPEN || state == SwipeRevealLayout.STATE_OPENING) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setLockDrag(lockedSwipeSet.contains(id));
    }

    public void openLayout(String id) {
        synchronized (stateChangeLock) {
            mapStates.put(id, SwipeRevealLayout.STATE_OPEN);
            SwipeRevealLayout layout = mapLayouts.get(id);
            if (layout != null) {
                layout.open(true);
            }
        }
    }

    public void closeLayout(String id) {
        synchronized (stateChangeLock) {
            mapStates.put(id, SwipeRevealLayout.STATE_CLOSE);
            SwipeRevealLayout layout = mapLayouts.get(id);
            if (layout != null) {
                layout.close(true);
            }
        }
    }

    public void lockSwipe(String... ids) {
        Collections.addAll(lockedSwipeSet, ids);
        for (String id : ids) {
            SwipeRevealLayout layout = mapLayouts.get(id);
            if (layout != null) {
                layout.setLockDrag(true);
            }
        }
    }

    public void unlockSwipe(String... ids) {
        for (String id : ids) {
            lockedSwipeSet.remove(id);
            SwipeRevealLayout layout = mapLayouts.get(id);
            if (layout != null) {
                layout.setLockDrag(false);
            }
        }
    }

    private void closeOthers(String id, SwipeRevealLayout swipeLayout) {
        synchronized (stateChangeLock) {
            for (Map.Entry<String, SwipeRevealLayout> entry : new HashMap<>(mapLayouts).entrySet()) {
                if (!entry.getKey().equals(id) && entry.getValue() != swipeLayout
                        && !entry.getValue().isClosed()) {
                    mapStates.put(entry.getKey(), SwipeRevealLayout.STATE_CLOSE);
                    entry.getValue().close(true);
                }
            }
        }
    }
}
