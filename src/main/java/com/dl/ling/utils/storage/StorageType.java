/*
 * Lists the app's storage subdirectories; each constant carries a directory name ending in a
 * slash, so StorageUtil can append a file name directly.
 */
package com.dl.ling.utils.storage;

/**
 * 存储目录类型，值为应用目录下的子目录名
 */
public enum StorageType {
    TYPE_LOG("log/"),
    TYPE_TEMP("temp/"),
    TYPE_FILE("file/"),
    TYPE_AUDIO("audio/"),
    TYPE_IMAGE("image/"),
    TYPE_VIDEO("video/");

    private final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    public String getStorageDirectoryName() {
        return storageDirectoryName;
    }
}
