package com.dl.ling;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import com.dl.ling.bean.DataUserBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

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

    /** Posts {"appToken":token,"data":data} to the backend replacement and returns its answer. */
    public static JsonObject call(String path, String token, JsonObject data) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("appToken", token);
        body.add("data", data);
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Registers the mobile with the backend (SMS code and password), logs it in and keeps it as the app's user. */
    public static DataUserBean signIn(String mobile) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        String flag = call("register/sendIdentifyingCode", "", data).getAsJsonObject("data").get("appToken").getAsString();
        data.addProperty("idcode", server.smsCode(mobile));
        data.addProperty("pwd", "abc12345");
        data.addProperty("flag", flag);
        call("register/userRegister", "", data);
        JsonObject login = new JsonObject();
        login.addProperty("account", mobile);
        login.addProperty("pwd", "abc12345");
        login.addProperty("type", "10");
        JsonObject answer = call("loginAndRegister/loginByAccount", "", login);
        DataUserBean user = new Gson().fromJson(answer.get("data"), DataUserBean.class);
        LMAppContext.getInstance().saveUserInfo(user);
        return user;
    }

    /** The day of a time in the server's row whose key has the value, as the lists write it (the seed's times count from today). */
    public static String day(String table, String key, String value, String field) {
        JsonObject row = server.table(table).stream().filter(r -> r.get(key).getAsString().equals(value)).findFirst().get();
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(row.get(field).getAsLong()));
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

    /** The views' text; withClass: only the views on the screen, each with its class. */
    public static void collect(View view, StringBuilder sb, boolean withClass) {
        if (view.getVisibility() != View.VISIBLE || (withClass && !view.getGlobalVisibleRect(new Rect()))) {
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
