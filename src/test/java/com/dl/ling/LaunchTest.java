/*
 * Opens the activity that the manifest marks as launcher, the way a home-screen tap would, on a
 * 411×891 dp screen. Once settle() returns, it prints the text of the whole window's view tree.
 */
package com.dl.ling;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 启动：后端替代服务器起来后，像桌面图标那样打开清单里的 LAUNCHER 页面，打印屏幕上看得见的每个控件。
 * mvn test -Dtest=LaunchTest
 */
@Config(qualifiers = "w411dp-h891dp")
public class LaunchTest extends AppTest {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch Intent's class name is loaded and narrowed to Activity so that buildActivity
        // can take it.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb, true);
        System.out.println(sb);
    }
}
