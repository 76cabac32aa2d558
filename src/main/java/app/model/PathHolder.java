/*
 * Mutable holder for a single path string, null until assigned.
 */
package app.model;

public class PathHolder {
    public String path;
}
