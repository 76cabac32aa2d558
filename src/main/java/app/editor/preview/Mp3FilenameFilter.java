/*
 * Accepts file names that start with "mp3-" and end with the source name, with its last extension
 * replaced by ".mp3".
 */
package app.editor.preview;

import com.evnotec.editor.ui.fragments.VideoToMp3Fragment;

import java.io.File;
import java.io.FilenameFilter;

public class Mp3FilenameFilter implements FilenameFilter {
    public final String sourceName;

    public Mp3FilenameFilter(VideoToMp3Fragment videoToMp3Fragment, String sourceName) {
        this.sourceName = sourceName;
    }



    @Override
    public boolean accept(File file, String name) {
        // sourceName must be non-null. For source "clip.mp4", "mp3-7-clip.mp3" passes and
        // "clip.mp3" fails; a source with no dot, such as "clip", keeps its whole text.
        return name !=null && name.startsWith("mp3-") && name.endsWith(
                (sourceName.lastIndexOf(".")<0?sourceName:sourceName.substring(0,sourceName.lastIndexOf("."))) +".mp3");
    }
}
