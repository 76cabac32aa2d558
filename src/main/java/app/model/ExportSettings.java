/*
 * Holds an output path, a quality value, an audio-inclusion flag and a target size. The
 * constructor copies each argument into its field unchanged and does no range or null checks.
 */
package app.model;

public class ExportSettings {
    public String outputPath;
    public int quality;
    public boolean includeAudio;
    public int width;
    public int height;

    public ExportSettings(String outputPath, int quality, boolean includeAudio, int width, int height) {
        this.outputPath = outputPath;
        this.quality = quality;
        this.includeAudio = includeAudio;
        this.width = width;
        this.height = height;
    }
}
