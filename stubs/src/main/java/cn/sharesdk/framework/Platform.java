// Stand-in for ShareSDK's Platform. No sign-in service is rebuilt: authorising (showUser) completes on the
// main thread with a token and user id made on this device, stable per platform (kept in SharedPreferences).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * The map handed to onComplete holds only an "id" entry here, while ShareSDK passes the profile
 * fields the platform returns; nothing in this stub calls onError or onCancel.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** 没有客户端可做 SSO，授权总在本机完成 */
    public void SSOSetting(boolean disable) {
    }

    /** 授权并取用户信息：下一帧在主线程填好 db 并回调 onComplete */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = application();
                SharedPreferences sp = context.getSharedPreferences("sharesdk_stub", Context.MODE_PRIVATE);
                db.userId = stableValue(sp, name + ".userId");
                db.token = stableValue(sp, name + ".token");
                if (listener != null) {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("id", db.userId);
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    /** 清掉本次授权；本机的 token 和用户 id 不变，下次授权还是同一个 */
    public void removeAccount(boolean removeCookie) {
        db.token = null;
        db.userId = null;
    }

    private static String stableValue(SharedPreferences sp, String key) {
        String value = sp.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, value).apply();
        }
        return value;
    }

    /** ShareSDK 的调用不带 Context，这里取当前进程的 Application */
    static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
