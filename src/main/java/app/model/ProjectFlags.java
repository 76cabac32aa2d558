/*
 * Tracks a project name together with its modified and saved flags, both false initially.
 */
package app.model;

public class ProjectFlags {
    public boolean isModified;
    public boolean isSaved;
    public String projectName;
}
