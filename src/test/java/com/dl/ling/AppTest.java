package com.dl.ling;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubs.server.LingServer;

/**
 * 测试基类：在本进程里启动后端替代服务器，把 api.url 指向它，并提供等待回调的办法。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static LingServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = LingServer.start(0);
        }
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Idles the main looper until the condition holds (callbacks of okhttputils arrive there). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the requests that are under way come back. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(40);
            } catch (InterruptedException ignored) {
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** All the text the activity shows, one view a line. */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb, false);
        return sb.toString();
    }

    public static void collect(View view, StringBuilder sb, boolean withClass) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (withClass) {
            sb.append(view.getClass().getSimpleName());
            if (view instanceof TextView) {
                sb.append(" \"").append(((TextView) view).getText()).append('"');
            }
            sb.append('\n');
        } else if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb, withClass);
            }
        }
    }
}
