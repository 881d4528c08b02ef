/*
 * Shared static state: a maximum image selection count and a list of Activity instances that any
 * code can read or change.
 */
package com.dl.ling.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共类，用于存放静态全局变量
 */
public class PublicWay {
    public static int num = 6;//可选择的图片最大数0：不可选择，1：可以选择一个
    /**
     * The list is never cleared here, so callers must remove activities they add.
     */
    public static List<Activity> activityList = new ArrayList<Activity>();
}
