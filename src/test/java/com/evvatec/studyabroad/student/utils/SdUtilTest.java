package com.evvatec.studyabroad.student.utils;

import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A copy that can't be written whole is reported, not taken as done. */
@RunWith(RobolectricTestRunner.class)
public class SdUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCopyOntoAFullDiskThrows() throws Exception {
        File old = folder.newFile("a.bin");
        try (FileOutputStream out = new FileOutputStream(old)) {
            out.write(new byte[100]);
        }
        // Linux's /dev/full refuses every write as a full disk does.
        assertThrows(IOException.class, () -> SdUtil.moveFile(old, new File("/dev/full")));
    }
}
