/*
 * Plain mutable holder for a labelled frame span together with its pixel width and height.
 */
package app.model;

public class ClipRange {
    public String label;
    public int startFrame;
    public int endFrame;
    public int width;
    public int height;
}
