/*
 * Mutable edit-state holder with four two-element int arrays, mute and enabled flags, a name and a
 * version number.
 */
package app.model;

public class EditState {
    public int[] cropRect = new int[2];
    public int[] extraRect1 = new int[2];
    public int[] extraRect2 = new int[2];
    public int[] extraRect3 = new int[2];
    public boolean isMuted = false;
    public boolean isEnabled = true;
    public String name;
    public int version;
}
