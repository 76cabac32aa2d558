/*
 * Empty abstract base for result-producing tasks of type R, adding nothing to TaskCallable.
 */
package app.concurrent;

public abstract class AbstractTask<R> implements TaskCallable<R> {
}
