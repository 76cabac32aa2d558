package com.evnotec.editor;

import androidx.core.content.FileProvider;

import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

/**
 * The device's primary storage under a temporary folder: getExternalMediaDirs() then gives
 * <folder>/storage/emulated/0/Android/media/<package>, which the app's output rule looks for, so
 * the output folders land there and not in the machine's /storage.
 */
public class TempStorage extends TemporaryFolder {
    @Override
    protected void before() throws Throwable {
        super.before();
        // FileProvider keeps the storage root of an earlier test in a static cache
        forgetFileProviderRoots();
        File storage = new File(getRoot(), "storage/emulated/0");
        ShadowEnvironment.addExternalDir(storage.getPath());
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    @Override
    protected void after() {
        forgetFileProviderRoots();
        super.after();
    }

    /** FileProvider keeps the roots of the first storage it saw in a static cache. */
    public static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
