/*
 * Keeps one shared stack of open activities, created on the first getAppManager call. Each
 * addActivity call first drops entries that are finishing or, on API 17 and above, destroyed, and
 * then pushes the new activity on top.
 */
package com.dl.ling;

import android.app.Activity;
import android.os.Build;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 管理：保存打开的 Activity
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到堆栈
     */
    public void addActivity(Activity activity) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            // isDestroyed exists only from API 17, so older devices prune by isFinishing alone.
            if (a.isFinishing() || (Build.VERSION.SDK_INT >= 17 && a.isDestroyed())) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }
}
