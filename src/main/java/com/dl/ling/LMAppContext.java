/*
 * Application subclass that stores itself in a static field in onCreate so getInstance can reach
 * it. It also sets up image loading through DemoCache and routes live-room messages to
 * MessageObservable. The logged-in user is stored as Gson JSON in a private SharedPreferences file
 * and read back lazily by getLoginUser, which never returns null. Login state means a non-empty
 * app token. saveUserInfo updates the stored JSON and the in-memory copy together.
 */
package com.dl.ling;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.dl.ling.bean.DataUserBean;
import com.dl.ling.cache.DemoCache;
import com.dl.ling.ilive.model.MessageObservable;
import com.google.gson.Gson;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;

/**
 * 全局应用程序类：保存登录用户信息、包信息和 Toast
 */
public class LMAppContext extends Application {

    private static final String PREF_USER = "lm_user";
    private static final String KEY_USER = "loginUser";

    private static LMAppContext instance;

    private DataUserBean loginUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        // 图片加载和缓存目录
        DemoCache.setContext(this);
        DemoCache.initImageLoaderKit();
        // 直播房间消息交给 MessageObservable 分发给各页面
        ILVLiveManager.getInstance().init(new ILVLiveConfig().setLiveMsgListener(MessageObservable.getInstance()));
    }

    public static LMAppContext getInstance() {
        return instance;
    }

    /**
     * 登录用户，未登录时为空对象（不为 null）；保存的用户在重启后从 SharedPreferences 读出。
     */
    public DataUserBean getLoginUser() {
        if (loginUser == null) {
            String json = getSharedPreferences(PREF_USER, MODE_PRIVATE).getString(KEY_USER, "");
            loginUser = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, DataUserBean.class);
            // A missing or empty preference, or JSON that Gson parses to null, leaves no user, and
            // an empty bean stands in so callers can read fields without null checks.
            if (loginUser == null) {
                loginUser = new DataUserBean();
            }
        }
        return loginUser;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getLoginUser().getAppToken());
    }

    /**
     * 未登录时为 ""
     */
    public String getapptoken() {
        String token = getLoginUser().getAppToken();
        return token == null ? "" : token;
    }

    /**
     * 保存登录信息，传 null 即清除
     */
    public void saveUserInfo(DataUserBean user) {
        SharedPreferences.Editor editor = getSharedPreferences(PREF_USER, MODE_PRIVATE).edit();
        if (user == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, new Gson().toJson(user));
        }
        // commit writes synchronously, so the user is on disk before the cached copy is replaced.
        editor.commit();
        // After saving null, the next getLoginUser call finds no stored JSON and returns a fresh
        // empty bean, so isLogin becomes false.
        loginUser = user;
    }

    /**
     * 更新用户信息（修改资料、绑定手机等之后）
     */
    public void updateUserInfo(DataUserBean user) {
        saveUserInfo(user);
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the lookup fails, an empty PackageInfo is returned so callers still get a
            // non-null object.
            return new PackageInfo();
        }
    }

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastShort(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastAppMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
