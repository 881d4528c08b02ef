/*
 * Returns the text after a file name's last dot, ignoring dots inside directory names.
 */
package com.dl.ling.utils;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 文件扩展名（不含点），没有时返回 ""。例："/a/b.JPG" 得 "JPG"
     */
    public static String getFileFormat(String fileName) {
        if (fileName == null) {
            return "";
        }
        int point = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        // The dot must come after the last slash: "/a.b/c" gives "", and "b." gives "".
        return point > slash ? fileName.substring(point + 1) : "";
    }
}
