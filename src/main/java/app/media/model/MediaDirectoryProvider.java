package app.media.model;

import android.content.Context;

import java.io.File;

public class MediaDirectoryProvider {
    public Context context;

    public MediaDirectoryProvider(Context context) {
        this.context = context;
    }

    // Returns the folder str inside the external media dir on primary storage, creating it if missing; null if there is none
    public File getMediaFolder(String str) {
        int i = 0;
        File file = null;
        while (true) {
            try {
                // Stops at the first dir on primary emulated storage; later matches are ignored.
                if (i >= this.context.getExternalMediaDirs().length) {
                    break;
                } else if (this.context.getExternalMediaDirs()[i].getAbsolutePath().startsWith("/storage/emulated/0/Android/media/")) {
                    break;
                } else {
                    i++;
                }
            } catch (Exception e) {
                // Any exception while scanning returns null instead of skipping that entry.
                return null;
            }
        }
        try {
            // i equals the length only when no entry matched.
            if (i == this.context.getExternalMediaDirs().length) {
                return null;
            }
            file = new File(this.context.getExternalMediaDirs()[i], str);
        } catch (Exception e) {
            return null;
        }
        try {
            if (!file.exists()) {
                // If creation fails and the folder still does not exist, null is returned.
                if (!file.mkdirs() && !file.exists()) {
                    return null;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return file;
    }
}
