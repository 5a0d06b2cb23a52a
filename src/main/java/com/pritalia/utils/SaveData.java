/*
 * Reads and writes whole text files by name in the application's files directory, as UTF-8.
 * saveFile replaces any earlier content and passes write errors to its caller. getFile returns
 * null both for a missing file and for any read failure, so callers cannot tell the two apart.
 */
package com.pritalia.utils;

import com.pritalia.app.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text files kept in the app's files folder (offline copies of lists).
 */
public class SaveData {

    private static File file(String fileName) {
        return new File(BaseApplication.getInstance().getFilesDir(), fileName);
    }

    /** the file's text, or null when there is none */
    public static String getFile(String fileName) {
        File f = file(fileName);
        if (!f.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveFile(String content, String fileName) throws Exception {
        try (OutputStream out = new FileOutputStream(file(fileName))) {
            out.write(content.getBytes("UTF-8"));
        }
    }
}
