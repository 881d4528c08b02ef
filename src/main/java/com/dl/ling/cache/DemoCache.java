/*
 * Holds the application Context and an ImageLoaderKit in static fields and offers cache helpers
 * built on them. setContext must run before initImageLoaderKit, and both must run before clear,
 * because clear uses the loader kit and the context's package name; getTotalCacheSize takes its
 * own Context instead. Cache size is the package's folder on external storage minus the log
 * folder, and getFormatSize turns that byte count into a two-decimal string with a unit.
 */
package com.dl.ling.cache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.dl.ling.ImageLoaderKit;
import com.dl.ling.utils.storage.StorageType;
import com.dl.ling.utils.storage.StorageUtil;

import java.io.File;
import java.math.BigDecimal;

public class DemoCache {

    /**
     * Shared by every static method here that does not take a Context argument; it stays null
     * until setContext is called.
     */
    private static Context context;

    /**
     * 图片加载工具
     */
    private static ImageLoaderKit imageLoaderKit;

    public static Context getContext() {
        return context;
    }

    /**
     * Clears the image loader first. It then passes the file, video, audio, image and temp
     * directories, plus the package's cache folder on external storage, to DataCleanManager.
     */
    public static void clear() {
        imageLoaderKit.clear();
        DataCleanManager.cleanApplicationData(context, StorageUtil.getDirectoryByDirType(StorageType.TYPE_FILE),
                StorageUtil.getDirectoryByDirType(StorageType.TYPE_VIDEO), StorageUtil.getDirectoryByDirType(StorageType.TYPE_AUDIO),
                StorageUtil.getDirectoryByDirType(StorageType.TYPE_IMAGE), StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP),
                Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName() + "/cache");
    }
    /**
     * 获取应用程序缓存的大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Measures the whole package folder on external storage; the next line subtracts the log
        // folder's size so logs are not counted as cache.
        long cacheSize = StorageUtil.getFolderSize(new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName()));
        return getFormatSize(cacheSize - StorageUtil.getFolderSize(new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG))));
    }

    /**
     * Compares the running SDK level with the given one. For example, 21 on a level 23 device
     * gives true.
     */
    public static boolean isMethodsCompat(int VersionCode) {
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }

    public static void setContext(Context context) {
        DemoCache.context = context;
    }

    public static void initImageLoaderKit() {
        imageLoaderKit = new ImageLoaderKit(context, null);
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        // Example: 1536 bytes gives 1.5 KB, which is not below 1, then about 0.0015 MB, which is,
        // so the result is 1.50KB. Anything under 1024 bytes returns 0K.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes BigDecimal round the printed decimal value
            // half-up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
