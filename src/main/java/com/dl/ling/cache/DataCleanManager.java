/*
 * Clears cached files. The entry point empties the internal cache, then the external cache, then
 * each extra directory given. The recursive helper removes everything below a directory while
 * keeping that directory.
 */
package com.dl.ling.cache;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存
 */
public class DataCleanManager {

    /**
     * 清除应用内部缓存和外部缓存，再清除给出的各个目录里的文件（目录本身保留）
     */
    public static void cleanApplicationData(Context context, String... filePaths) {
        deleteFilesIn(context.getCacheDir());
        // The helper's null check covers the case where getExternalCacheDir returns null, for
        // example when external storage is not available.
        deleteFilesIn(context.getExternalCacheDir());
        // With no paths given, the loop does nothing.
        for (String filePath : filePaths) {
            deleteFilesIn(new File(filePath));
        }
    }

    private static void deleteFilesIn(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        // listFiles returns null on an I/O error, and the method then skips this directory.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Recurses first, because File.delete fails on a directory that still has
                // children.
                deleteFilesIn(child);
            }
            // The boolean result is ignored, so a file that cannot be deleted is left in place
            // without any signal.
            child.delete();
        }
    }
}
