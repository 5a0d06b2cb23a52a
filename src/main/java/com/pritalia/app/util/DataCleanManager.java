/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the recursive sizes of both directories and formats the total with getFormatSize, and
 * clearAllCache deletes what each directory holds. A null or missing directory counts as zero
 * bytes and is skipped when clearing, because getExternalCacheDir can return null when shared
 * storage is unavailable.
 */
package com.pritalia.app.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小和清理: 应用的内部和外部缓存目录
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /** 删除目录里的内容, 目录本身保留 */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error, and then nothing is deleted.
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first, because File.delete removes only empty directories.
            if (f.isDirectory()) {
                deleteDir(f);
            }
            f.delete();
        }
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Sums file lengths through every subdirectory; a directory entry itself adds no
                // bytes.
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 0K, 12.5KB, 1.2MB, ... */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        // Anything under 1024 bytes reports "0K", for example 900 bytes.
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Rounds half-up to two places: 1536 bytes gives kb 1.5, shown as "1.50KB"; 5242880
            // bytes reaches the MB branch as "5.00MB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
