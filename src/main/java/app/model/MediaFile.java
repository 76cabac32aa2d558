/*
 * Describes one file on disk: its path, MIME type, size, display name and a checkbox state.
 */
package app.model;

public class MediaFile {
    public String filePath;
    public String mimeType;
    public int size;
    public String displayName;
    /**
     * Starts false, so a new entry is unselected until a list toggles it.
     */
    public boolean isChecked = false;
}
