/*
 * Checks what a launch leaves behind. With storage mounted, icon.png from the assets is copied
 * byte for byte to BHUtils.getIconFile() and a vao_app hit reaches both analytics tags. With
 * storage removed, no icon file appears on external storage.
 */
package com.brasatia.stick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCopiesTheIconAndSendsVaoApp() throws Exception {
        AppStart.launch(true);
        byte[] asset = AppActivity.sharedAppActivity.getAssets().open("icon.png").readAllBytes();
        assertArrayEquals(asset, Files.readAllBytes(BHUtils.getIconFile().toPath()));
        // get(0) makes vao_app the first hit logged at start, on each tag.
        assertTrue(AppStart.logged("GAv4").get(0).contains("&cd=vao_app, &t=screenview"));
        assertTrue(AppStart.logged("FA").get(0).contains("vao_app, params Bundle[{action=vao_app}]"));
    }

    @Test
    public void noIconIsWrittenWithoutExternalStorage() throws Exception {
        AppStart.launch(false);
        // The path is built directly from the external storage directory, so the check doesn't
        // depend on getIconFile.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "stick_hero_icon.png").exists());
    }
}
