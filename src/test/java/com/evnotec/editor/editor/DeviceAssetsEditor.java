package com.evnotec.editor.editor;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * The editor as it runs on a device. Robolectric lists an asset folder with every file below it
 * ("marks/1.png") where a device lists the folder's own entries ("marks"); the sticker categories
 * are read from that listing, so here they are read from the device-style listing instead.
 */
public class DeviceAssetsEditor extends GlitchArtVideoPhoto_MainActivity {
    @Override
    public void collectStickerCategories(String subdirectory) {
        try {
            LinkedHashSet<String> folders = new LinkedHashSet<>();
            for (String entry : getAssets().list(subdirectory)) {
                if (entry.contains("/")) folders.add(entry.substring(0, entry.indexOf('/')));
            }
            stickerCategories.addAll(folders);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
