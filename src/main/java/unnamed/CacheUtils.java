/*
 * Adds up and empties the app's internal and external cache directories, walking them recursively.
 * Sizes are returned as readable strings.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清除
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir can be null, for example with no external storage, and sizeOf counts
        // a null as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Uses steps of 1024: 1536 gives "1.50KB", and 1023 gives "1023B". The default locale may
     * print a comma as the decimal sign.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", mb);
        }
        return String.format(Locale.getDefault(), "%.2fGB", mb / 1024d);
    }

    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so such a directory adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        // Only the contents go; the cache directory itself stays.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because File.delete fails on a directory that is not
                // empty.
                deleteContents(child);
            }
            // A failed delete is ignored, and the file simply stays.
            child.delete();
        }
    }
}
