// Stand-in for ShareSDK's OnekeyShare: hands the title, text and link to Android's share sheet
// (an ACTION_SEND chooser), then reports the share to the callback on the main thread.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * setPlatform only names the Platform given to the customise callback and to onComplete; it does
 * not choose the app the chooser opens, unlike OnekeyShare, which shares straight to that
 * platform.
 */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    /** 没有自己的分享界面，总是直接交给系统分享 */
    public void setSilent(boolean silent) {
    }

    /** 没有客户端授权 */
    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    /** 系统分享只带文字和链接，图片不随之发出 */
    public void setImageData(Bitmap bitmap) {
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setSiteUrl(String siteUrl) {
        params.toMap().put("siteUrl", siteUrl);
    }

    public void setSite(String site) {
        params.toMap().put("site", site);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        final Platform plat = ShareSDK.getPlatform(platform);
        if (customizeCallback != null) {
            customizeCallback.onShare(plat, params);
        }
        Map<String, Object> map = params.toMap();
        String title = (String) map.get("title");
        String text = (String) map.get("text");
        String url = (String) (map.get("url") != null ? map.get("url") : map.get("titleUrl"));
        if (text == null) {
            text = url;
        } else if (url != null && !text.contains(url)) {
            text = text + "\n" + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        // onComplete is posted as soon as the chooser starts, whether or not the user shares;
        // OnekeyShare reports the platform's own result, including onError and onCancel.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(plat, Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            });
        }
    }
}
