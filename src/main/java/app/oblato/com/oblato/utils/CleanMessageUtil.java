/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getFolderSize and deleteDir each walk the tree recursively, and
 * getTotalCacheSize turns the summed byte count into a short text with a K or M unit.
 */
package app.oblato.com.oblato.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小及清除缓存
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is reported mounted, the same condition
        // under which clearAllCache deletes it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有文件，保留目录本身
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory; the
            // top directory passed in is kept.
            deleteDir(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        File[] fileList = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as zero bytes.
        if (fileList == null) {
            return size;
        }
        for (File child : fileList) {
            if (child.isDirectory()) {
                size += getFolderSize(child);
            } else {
                size += child.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小，如"0M"、"12.5K"、"3.21M"
     */
    private static String getFormatSize(long size) {
        if (size == 0) {
            return "0M";
        }
        // Values are rounded half up to two places and trailing zeros dropped. Example: 1536 bytes
        // gives "1.5K"; 5,242,880 bytes is 5120 K, so it goes on to megabytes and gives "5M".
        double kiloByte = size / 1024d;
        if (kiloByte < 1024) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "K";
        }
        double megaByte = kiloByte / 1024;
        return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "M";
    }
}
