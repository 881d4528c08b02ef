// Stand-in for ShareSDK's WechatMoments platform: its name, as Platform.getName() gives it.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
