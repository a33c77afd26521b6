/*
 * Fills both the internal and the external cache directory, then checks that the size text
 * DataCleanManager reports changes from non-zero to a value starting with "0.0" after
 * clearAllCache. It also checks that clearing leaves the internal cache directory itself in place.
 */
package com.evvatec.studyabroad.student.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** ClearCacheDialog clears the cache and waits until the size text starts with "0.0". */
@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {

    @Test
    public void theCacheSizeReadsZeroAfterClearing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // 3000 bytes in a nested folder and 500 bytes in the external cache, so the total counts
        // both roots and a file below the top level.
        write(new File(context.getCacheDir(), "images/a.jpg"), 3000);
        write(new File(context.getExternalCacheDir(), "b.bin"), 500);
        assertFalse(DataCleanManager.getTotalCacheSize(context).startsWith("0.0"));

        DataCleanManager.clearAllCache(context);
        assertTrue(DataCleanManager.getTotalCacheSize(context).startsWith("0.0"));
        // Clearing empties the directory but must keep it, as later cache writes need it to exist.
        assertTrue(context.getCacheDir().exists());
    }

    private static void write(File file, int bytes) throws Exception {
        // FileOutputStream does not create missing parents, so the images folder is made first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are all zero; only the file length matters to the size.
            out.write(new byte[bytes]);
        }
    }
}
