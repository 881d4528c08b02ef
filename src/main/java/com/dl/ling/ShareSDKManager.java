/*
 * Builds and shows ShareSDK OnekeyShare share requests for one named platform at a time. Each
 * share method fills in a new OnekeyShare with title, text, image and URLs, names the app as the
 * site, attaches a result listener and then calls show. ActShare and WebShare are static, while
 * ShopShare, onlyTextShare and testShare are reached through the lazily created shared instance.
 */
package com.dl.ling;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dl.ling.utils.ImageUtils;

public class ShareSDKManager {
    private static ShareSDKManager instants;


    /**
     * name is the ShareSDK platform name; the title, text, image URL and link all come from the
     * caller.
     */
    public static void ActShare(Context context, String name, String detile, String url, String img,String Title, PlatformActionListener listener) {

        final OnekeyShare oks = new OnekeyShare();

       // Silent mode together with setPlatform shares straight to the named platform instead of
       // opening a platform picker.
       oks.setSilent(true);

        //分别设置Shareall所需要的属性的值
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(name);

       oks.setTitle(Title);
        oks.setText(detile);
        oks.setImageUrl(img);
        // Wechat and WechatMoments get the same url in url, siteUrl and titleUrl as every other
        // platform, so all platforms share the same link.
        if(name.equals(Wechat.NAME)||name.equals(WechatMoments.NAME)){
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        } else {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }

        // The site label is read from the app_name string resource, which is why a Context is
        // needed.
        oks.setSite(context.getString(R.string.app_name));

        // 启动分享GUI
        oks.setCallback(listener);

        // show comes last so that every parameter and the listener are in place before the share
        // starts.
        oks.show(context);
    }

    /**
     * Same flow as ActShare, except that the title is the company name and the text is a fixed
     * line.
     */
    public static void WebShare(Context context, String name, String compname, String url, String img, PlatformActionListener listener) {
        final OnekeyShare oks = new OnekeyShare();

        oks.setSilent(true);

        //分别设置Shareall所需要的属性的值
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(name);

        oks.setTitle(compname);
        oks.setText("美好生活由你我共同创造！");
        oks.setImageUrl(img);
        if(name.equals(Wechat.NAME)||name.equals(WechatMoments.NAME)){
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        } else {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }

        oks.setSite(context.getString(R.string.app_name));

        // 启动分享GUI
        oks.setCallback(listener);

        oks.show(context);
    }
    /**
     * Same flow as ActShare, with the shop name as title; as an instance method it is called
     * through getInstants.
     */
    public void ShopShare(Context context, String name, String shopname,String detail, String url, String img, PlatformActionListener listener) {
        final OnekeyShare oks = new OnekeyShare();

        oks.setSilent(true);

        //分别设置Shareall所需要的属性的值
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(name);

        oks.setTitle(shopname);
        oks.setText(detail);
        oks.setImageUrl(img);
        if(name.equals(Wechat.NAME)||name.equals(WechatMoments.NAME)){
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        } else {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }

        oks.setSite(context.getString(R.string.app_name));

        // 启动分享GUI
        oks.setCallback(listener);

        oks.show(context);
    }

    /**
     * Shares an invitation: the code is appended to both the text and the link, so a url ending in
     * "code=" with code "X1" yields a link ending in "code=X1".
     */
    public void onlyTextShare(Context context, String name, String url,String code) {

        OnekeyShare oks = new OnekeyShare();


        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setSilent(true);

        oks.setPlatform(name);
        oks.setText("您的朋友发现一个不错的平台，推荐您也试试。\n#邀请码#"+code);
        oks.setTitle("入驻领媒，体验新业态。");

        // The image comes from the push drawable turned into a bitmap, not from a URL.
        oks.setImageData(ImageUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.push)));

            String surl=url+code;
            oks.setUrl(surl);
            oks.setSiteUrl(surl);
            oks.setTitleUrl(surl);


        oks.setSite(context.getString(R.string.app_name));

        // 启动分享GUI
        oks.setCallback(null);

        oks.show(context);
    }

    /**
     * Sets up per-platform share content on a new OnekeyShare through a customize callback.
     */
    public void testShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 每个平台都独立的分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // Runs for the platform being shared to and replaces the shared parameters only for
            // the platform names listed below.
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Names are matched exactly and are case sensitive; a platform whose name is not
                // listed keeps the default parameters.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText("玩美夏日，护肤也要肆意玩酷！");
                    paramsToShare.setImageUrl("https://img.demo.example/api/9.png");
                }


                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle("标题");
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("http://scene.demo.example/images/thumbSmallImg.jpg?m=7");

                    paramsToShare.setUrl("http://sharesdk.cn");
                    // For Wechat and WechatMoments the share type is set to a webpage share, so
                    // the URL is sent as a link.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    // Logs the final Wechat parameter map under the ShareSDK tag.
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle("标题");
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://img.demo.example/api/9.png");
                    paramsToShare.setUrl("http://sharesdk.cn");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle("标题");
                    paramsToShare.setTitleUrl("http://sharesdk.cn");
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://img.demo.example/api/9.png");
                }
                if ("Facebook".equals(platform.getName())) {
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://img.demo.example/api/9.png");
                }
                if ("Twitter".equals(platform.getName())) {
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://img.demo.example/api/9.png");
                }
                if ("ShortMessage".equals(platform.getName())) {
                    // ShortMessage sends only text, so the link is put inside the text itself.
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦https://m.shop.example/webnine/active_goodsinfo?goodsId=998&activeId=0&rebate=0");
                }
            }
        });
    }

    /**
     * Private, so getInstants is the only way to get the shared instance.
     */
    private static void init() {
        if (instants == null) {
            instants = new ShareSDKManager();
        }
    }

    public static ShareSDKManager getInstants() {
        if (instants == null) {
            init();
        }
        return instants;
    }

}
