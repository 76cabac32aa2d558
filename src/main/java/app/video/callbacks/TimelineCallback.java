/*
 * Interface with no methods in this code.
 */
package app.video.callbacks;

public interface TimelineCallback {

}
