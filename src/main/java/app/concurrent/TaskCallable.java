/*
 * Extends Callable without adding methods; TaskRunner and TaskResultPoster accept tasks through
 * this type.
 */
package app.concurrent;

import java.util.concurrent.Callable;

public interface TaskCallable<R> extends Callable<R> {
}
