/*
 * Groups images from one folder: its name, its ImageItem list and a count field that starts at 0.
 */
package com.dl.ling.utils;

import java.util.List;

/**
 * 图片文件夹
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
