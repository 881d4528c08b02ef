/*
 * Builds string paths under the app's folder on external storage by joining the root, a type
 * directory and a file name. It also checks whether external storage is mounted and totals file
 * sizes recursively. No directory is created by this code.
 */
package com.dl.ling.utils.storage;

import android.os.Environment;

import com.dl.ling.LMAppContext;

import java.io.File;

/**
 * 应用在外部存储中的目录：<外部存储>/<包名>/<类型目录>/
 */
public class StorageUtil {

    private static String rootPath() {
        // The root ends with a slash so that type directory names can be appended directly.
        return Environment.getExternalStorageDirectory().getPath() + "/" + LMAppContext.getInstance().getPackageName() + "/";
    }

    public static String getDirectoryByDirType(StorageType fileType) {
        return rootPath() + fileType.getStorageDirectoryName();
    }

    /**
     * 某类型目录下文件的完整路径
     */
    public static String getWritePath(String fileName, StorageType fileType) {
        // Example: "a.jpg" with TYPE_IMAGE gives the external storage path plus
        // "/<package>/image/a.jpg".
        return getDirectoryByDirType(fileType) + fileName;
    }

    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 文件或目录的总大小（字节），不存在时为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory that cannot be read, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                // Recurses into subdirectories, so nested files are included in the total.
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
