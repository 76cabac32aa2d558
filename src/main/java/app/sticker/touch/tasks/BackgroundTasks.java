package app.sticker.touch.tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs work off the main thread, one task after another, and cancels all tasks of an id.
 */
public final class BackgroundTasks {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundTasks");
        thread.setDaemon(true);
        return thread;
    });

    private static final List<Entry> entries = new ArrayList<>();

    private BackgroundTasks() {
    }

    /**
     * Queues a runnable under the empty id.
     */
    public static void addRunnable(Runnable runnable) {
        synchronized (entries) {
            entries.add(new Entry("", executor.submit(runnable)));
        }
    }

    /**
     * Cancels every queued or running task of this id; a running one is interrupted only when
     * mayInterrupt is set.
     */
    public static void cancelAll(String id, boolean mayInterrupt) {
        synchronized (entries) {
            Iterator<Entry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Entry entry = iterator.next();
                if (entry.future.isDone()) {
                    iterator.remove();
                } else if (entry.id.equals(id)) {
                    entry.future.cancel(mayInterrupt);
                    iterator.remove();
                }
            }
        }
    }

    private static final class Entry {
        final String id;
        final Future<?> future;

        Entry(String id, Future<?> future) {
            this.id = id;
            this.future = future;
        }
    }
}
