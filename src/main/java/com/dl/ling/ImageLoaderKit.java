/*
 * Initializes the shared universal-image-loader singleton with the caller's configuration, or with
 * a default one when none is given. It also clears the loader's caches and builds the default
 * display options. Those options show the same placeholder while loading, for an empty URI and on
 * failure, and cache in memory and on disk.
 */
package com.dl.ling;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载：初始化 universal-image-loader
 */
public class ImageLoaderKit {

    /**
     * config 为 null 时使用默认配置
     */
    public ImageLoaderKit(Context context, ImageLoaderConfiguration config) {
        if (config == null) {
            // The default uses three loader threads, keeps one size of each image in memory, and
            // caps the disk cache at 50 × 1024 × 1024 = 52,428,800 bytes.
            config = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(3)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheSize(50 * 1024 * 1024)
                    .defaultDisplayImageOptions(createImageOptions())
                    .build();
        }
        ImageLoader.getInstance().init(config);
    }

    /**
     * 清除内存和磁盘缓存
     */
    public void clear() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    public static DisplayImageOptions createImageOptions() {
        // RGB_565 takes two bytes per pixel instead of four for ARGB_8888, so bitmap memory is
        // halved and transparency is lost.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.lm_img_defult)
                .showImageForEmptyUri(R.drawable.lm_img_defult)
                .showImageOnFail(R.drawable.lm_img_defult)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
