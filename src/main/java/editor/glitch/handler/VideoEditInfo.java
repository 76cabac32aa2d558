/*
 * Serializable type whose toString always returns one fixed string.
 */
package editor.glitch.handler;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

    @Override
    public String toString() {
        return "VideoEditInfo{path='null', time='0'}";
    }
}
