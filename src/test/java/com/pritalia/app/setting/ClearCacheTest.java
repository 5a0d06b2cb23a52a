/*
 * Tests the settings screen's cache entry: a file written into the cache folder shows up in the
 * displayed size, and confirming the clear dialog deletes it. The displayed size resets to 0K once
 * the clear completes.
 */
package com.pritalia.app.setting;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.ui.SetttingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {

    /** the settings screen shows the cache size; confirming clears it and shows 0K */
    @Test
    public void clearTheCache() throws Exception {
        final SetttingActivity screen = Robolectric.buildActivity(SetttingActivity.class).setup().get();
        // The file goes into an img folder under the cache directory, so the size must count
        // nested folders.
        File cached = new File(new File(screen.getCacheDir(), "img"), "a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 = 3072 bytes, shown as "3.00KB".
            out.write(new byte[3 * 1024]);
        }
        // The size was computed during setup, before the file existed, so it is recomputed here.
        screen.refreshCacheSize();
        final TextView size = (TextView) screen.findViewById(R.id.cache_size);
        assertEquals("3.00KB", size.getText().toString());

        // The click opens a confirmation dialog, and its positive button starts the clear.
        screen.findViewById(R.id.rl_clear_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clear finishes asynchronously. An empty cache reads "0K", not "0.00KB".
        TestServer.await(() -> "0K".equals(size.getText().toString()));
        assertFalse(cached.exists());
    }
}
