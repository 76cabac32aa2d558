/*
 * Class with no fields or methods in this code.
 */
package app.media.model;

public class Track {
}
