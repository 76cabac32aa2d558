/*
 * Mutable holder pairing an integer id with a name, a path and a selection flag.
 */
package app.model;

public class ExportItem {
    public int id;
    public String name;
    public String path;
    public boolean selected;
}
