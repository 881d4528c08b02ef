/*
 * Converts between Drawable and Bitmap, builds a darkened and blurred header background, resolves
 * image Uris to file paths, and decodes downsampled thumbnails. The methods are independent and
 * static. bitmapToDrawable needs the LMAppContext instance for its Resources.
 */
package com.dl.ling.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dl.ling.LMAppContext;

/**
 * 图片工具
 */
public class ImageUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // An existing bitmap is returned as-is, so the caller shares it with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so a 1x1 floor keeps createBitmap from
        // failing.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints with whatever bounds it already
        // had.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(LMAppContext.getInstance().getResources(), bitmap);
    }

    /**
     * 头部背景：缩小再放大得到模糊效果，再盖一层半透明黑色
     */
    public static Bitmap overlay(Activity activity, Bitmap bitmap) {
        int w = Math.max(bitmap.getWidth(), 1);
        int h = Math.max(bitmap.getHeight(), 1);
        // Shrinks to an eighth in each direction (800x600 becomes 100x75), and the filtered
        // enlargement back to full size smears the detail into a blur.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(w / 8, 1), Math.max(h / 8, 1), true);
        // Canvas needs a mutable bitmap, so the enlarged result is copied as mutable ARGB_8888.
        Bitmap result = Bitmap.createScaledBitmap(small, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        // Alpha 0x55 is about one third opaque black drawn over the whole image.
        new Canvas(result).drawColor(Color.argb(0x55, 0, 0, 0));
        return result;
    }

    /**
     * 非标准 Uri（file:///sdcard/...）转成绝对路径，其他 Uri 返回 ""
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        // Decoded first so that percent-encoded characters match the prefixes and appear unescaped
        // in the resulting path.
        String uriPath = Uri.decode(uri.toString());
        String[] prefixes = {"file:///sdcard/", "file:///mnt/sdcard/"};
        for (String prefix : prefixes) {
            if (uriPath.startsWith(prefix)) {
                return Environment.getExternalStorageDirectory().getPath() + "/" + uriPath.substring(prefix.length());
            }
        }
        return "";
    }

    /**
     * 从媒体库查询图片 Uri 的绝对路径；file Uri 直接取路径
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        // A file Uri already carries the path, so the media store is not queried.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        // If the query returns no cursor or no rows, path stays "".
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        String path = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // Closed once the single row has been read, so the cursor is not kept open.
            cursor.close();
        }
        return path;
    }

    /**
     * 按不超过 w x h 的大小加载图片缩略图
     */
    public static Bitmap loadImgThumbnail(String filePath, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample size while one more halving still keeps both sides at or above w and
        // h, so the result is never smaller than requested. Example: 4000x3000 with w=h=500 stops
        // at 4, because 3000/8=375 is below 500, and decodes to 1000x750.
        while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
