/*
 * Shows the page given in the "url" intent extra inside a WebView, appends the Wi-Fi state and two
 * stored preferences to its query, and lets page JavaScript call into native code. initView finds
 * the WebView and opens a loading dialog, which onPageFinished later hides. initData configures
 * the WebView and registers four bridge objects under the names hello, share, pop and product. It
 * then loads the URL and installs a client that intercepts tel:, close: and login: links.
 * getEntInfo and shareEnt replace the shared hjson field with JSON sent by the page, and click
 * handlers read it later. The lifecycle methods pause, resume and destroy the WebView and report
 * page time to MobclickAgent.
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.HJson;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.ui.dialog.RewritePopwindow;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class WebH5Activity extends BaseActivity {
    String TAG = "WebH5Activity";
    WebView mWebView;
    /**
     * Starts as an empty HJson, so the logo click handler and share buttons have a non-null object
     * before any page data arrives. getEntInfo and shareEnt replace it.
     */
    HJson hjson = new HJson();
    /**
     * getEntInfo and shareEnt set this from the hjson held before they parse the new message.
     */
    String LOGO = "";
    @InjectView(R.id.iv_webview_back)
    ImageView iv_webview_back;
    @InjectView(R.id.iv_webview_logo)
    ImageView iv_webview_logo;
    @InjectView(R.id.iv_webview_title)
    NetImageView iv_webview_title;
    /**
     * Built anew on every shareEnt call.
     */
    RewritePopwindow mPopwindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webs;
    }

    @Override
    public void onClick(View v) {
    }

    // 判断 本地网络状态 是否为 Wifi
    private static int isWifi(Context mContext) {

        // Returns 10 when the active network is Wi-Fi and 20 otherwise, including when there is no
        // active network and getActiveNetworkInfo returns null. initData sends this value as the
        // wifi query parameter.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 10;
        }
        return 20;
    }


    @Override
    public void initView() {
        // The WebView is not an injected field, so it is looked up here. initData dereferences
        // mWebView, so initView has to run first.
        mWebView = ((WebView) findViewById(R.id.webView));
        iv_webview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog stays up until onPageFinished, the back key or onDestroy hides it.
        showProgressDialog("提示", "正在加载......");
    }

    @Override
    public void initData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);//开启插件
        // Each object is exposed to page script under the given name, for example
        // window.hello.getEntInfo(json). Only methods annotated with @JavascriptInterface are
        // reachable, and WebView calls them on a background thread, which is why most bridge
        // methods post their UI work with runOnUiThread.
        mWebView.addJavascriptInterface(new JiaoHu(), "hello");
        mWebView.addJavascriptInterface(new JiaoHus(), "share");
        // 支持js，与js交互
        mWebView.addJavascriptInterface(new JiaoHupop(), "pop");
        mWebView.addJavascriptInterface(new AndroidtoJs(), "product");
        mWebView.clearHistory();
        mWebView.clearFormData();
        // The WebView never answers from its cache, so every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 17) {     //网页中的视频无需用户操作即可播放
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            //为了加载https中的http图片
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置为单列显示网页
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // H5页面 预定播放 App 设定提醒开始
        SharedPreferences sp = getSharedPreferences("myTUI", MODE_PRIVATE);
        // When these preferences were never written, wifiOff defaults to "10" and wifiAlert to
        // "20".
        String wifiOff = sp.getString("wifiOff", "10");
        String wifiAlert = sp.getString("wifiAlert", "20");
        // The parameters are joined with '&', so the extra needs to carry a query already. For
        // example, "page?id=5" on Wi-Fi with the default preferences becomes
        // "page?id=5&wifi=10&wifiOff=10&wifiAlert=20".
        mWebView.loadUrl(getIntent().getStringExtra("url")
                + "&wifi=" + isWifi(this)
                + "&wifiOff=" + wifiOff
                + "&wifiAlert=" + wifiAlert);
        mWebView.setWebChromeClient(new WebChromeClient());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {//载入页面完成
                super.onPageFinished(view, url);
                // Calls the page's autoPlay function once loading ends. evaluateJavascript exists
                // only from API 19, so older devices run it as a javascript: URL. The returned
                // value is ignored.
                if (android.os.Build.VERSION.SDK_INT < 19) {
                    mWebView.loadUrl("javascript:autoPlay()");
                } else {
                    mWebView.evaluateJavascript("javascript:autoPlay()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
                hideProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is called only on API 23 and later. Only a failed main document
                // hides the WebView and shows the toast; failed sub-resources such as images are
                // ignored.
                if (request.isForMainFrame()) {
                    mWebView.setVisibility(View.GONE);
                    Toast.makeText(WebH5Activity.this, "同步失败，请稍候再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For tel:, the WebView first goes back one page, or closes the activity when
                // there is no history, and then the number is handed to ACTION_VIEW. login: does
                // the same back-or-close step but starts nothing.
                if (url.startsWith("tel:")) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        mWebView.clearHistory();
                        finish();
                    }
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("close:")) {
                    finish();
                } else if (url.startsWith("login:")) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        mWebView.clearHistory();
                        finish();
                    }
                } else {
                    view.loadUrl(url);
                }
                // Every branch handles the URL itself: other schemes are loaded in this same
                // WebView. Returning true therefore stops the WebView from loading the URL again.
                return true;
            }
        });

    }

    /**
     * Registered as "hello". activityDetail passes the page's message to
     * LingMeiUIHelp.showactivity with 0 as the third argument, where goTo passes 2.
     */
    public class JiaoHu {
        @JavascriptInterface
        public void getEntInfo(final String MESSAGE) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Building a JSONObject first makes malformed text throw JSONException,
                        // which is only printed. Gson then maps the same text onto HJson.
                        JSONObject js = new JSONObject(MESSAGE);
                        Gson gson = new Gson();
                        Log.d(TAG, "getEntInfo: " + MESSAGE);
                        LOGO = hjson.getEntSquareLogo();
                        // The handler reads hjson when tapped, so it uses whatever data the latest
                        // message set, not the data present at registration.
                        iv_webview_logo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LingMeiUIHelp.showma(WebH5Activity.this, getIntent().getStringExtra("url"), hjson.getEntSquareLogo());
                            }
                        });
                        hjson = gson.fromJson(js.toString(), HJson.class);
                        // The title logo is used first, and the square logo only when the title
                        // logo equals "". A null field does not equal "", so it is passed to load
                        // as is.
                        if (!"".equals(hjson.getEntTitleLogo())) {
                            iv_webview_title.load(hjson.getEntTitleLogo());
                        } else if (!"".equals(hjson.getEntSquareLogo())) {
                            iv_webview_title.load(hjson.getEntSquareLogo());
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void activityDetail(final String MESSAGE) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LingMeiUIHelp.showactivity(WebH5Activity.this, MESSAGE, 0);
                }
            });
        }
    }

    /**
     * Registered as "product". Unlike the other bridge methods, goTo calls showactivity directly
     * on the bridge thread.
     */
    public class AndroidtoJs// 定义js调用的方法
    {
        @JavascriptInterface
        public void goTo(String shopid) {
            LingMeiUIHelp.showactivity(WebH5Activity.this, shopid, 2);
        }
    }

    /**
     * Registered as "share". Each call parses the page's JSON into hjson and then opens a share
     * popup over the WebView.
     */
    public class JiaoHus {
        @JavascriptInterface
        public void shareEnt(final String MESSAGE) {
            Log.d(TAG, "shareEnt: JiaoHus" + MESSAGE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject js = new JSONObject(MESSAGE);
                        Gson gson = new Gson();
                        Log.d(TAG, "getEntInfo: " + MESSAGE);
                        LOGO = hjson.getEntSquareLogo();
                        // hjson is replaced before the popup is built, so the buttons share this
                        // message's name, url and big logo.
                        hjson = gson.fromJson(js.toString(), HJson.class);

                        View contentView = LayoutInflater.from(WebH5Activity.this).inflate(
                                R.layout.activity_webs, null);
                        // Three options share through the matching platform with no result
                        // listener, and the link option copies the entry URL to the clipboard. Ids
                        // not listed here do nothing.
                        mPopwindow = new RewritePopwindow(WebH5Activity.this, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.ly_pop_wx:
                                        share(WebH5Activity.this, Wechat.NAME, hjson.getEntName(), hjson.getEntUrl(), hjson.getEntBigLogo(), null);
                                        Toast.makeText(WebH5Activity.this, "微信好友", Toast.LENGTH_SHORT).show();
                                        break;
                                    case R.id.ly_pop_wxqune:
                                        share(WebH5Activity.this, WechatMoments.NAME, hjson.getEntName(), hjson.getEntUrl(), hjson.getEntBigLogo(), null);
                                        Toast.makeText(WebH5Activity.this, "朋友圈", Toast.LENGTH_SHORT).show();
                                        break;
                                    case R.id.ly_pop_qq:
                                        share(WebH5Activity.this, QQ.NAME, hjson.getEntName(), hjson.getEntUrl(), hjson.getEntBigLogo(), null);
                                        Toast.makeText(WebH5Activity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                                        break;
                                    case R.id.ly_pop_lian:
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(hjson.getEntUrl());
                                        Toast.makeText(WebH5Activity.this, "复制链接成功", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
                        // The popup is anchored to the WebView at the bottom centre with no
                        // offset.
                        mPopwindow.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        String[] ss = {SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME, QQ.NAME};
                        mPopwindow.backgroundAlpha(WebH5Activity.this, 1.0f);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Registered as "pop". Both methods show the page's text in a dialog whose two buttons only
     * dismiss it: PopMessage through showPromptDialog and PopPlay through showDialog.
     */
    public class JiaoHupop {
        @JavascriptInterface
        public void PopMessage(final String MESSAGE) {
            Log.d(TAG, "PopMessage" + MESSAGE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelp.showPromptDialog(WebH5Activity.this, MESSAGE, new DialogInterface() {
                        @Override
                        public void cancelDialog(View findViewById, Dialog promptDialog) {
                            promptDialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View findViewById, Dialog promptDialog) {
                            promptDialog.dismiss();
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void PopPlay(final String MESSAGE) {
            Log.d(TAG, "PopPlay" + MESSAGE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelp.showDialog(WebH5Activity.this, MESSAGE, new DialogInterface() {
                        @Override
                        public void cancelDialog(View findViewById, Dialog loadDialog) {
                            loadDialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View findViewById, Dialog loadDialog) {
                            loadDialog.dismiss();
                        }
                    });
                }
            });

        }
    }

    /**
     * 返回键关闭页面，音量键调节媒体音量，其余按键一律消费
     *
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity instead of going back in WebView history. The loading dialog is
        // hidden too, since it is still open if the page has not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();// 按返回键关闭页面
            hideProgressDialog();
        }
        AudioManager mAudioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Each press moves the music stream by one step from its current level, for example 5 to 6
        // or 5 to 4, and FLAG_SHOW_UI shows the system volume panel.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            //执行增大音量时的动作
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, AudioManager.FLAG_SHOW_UI);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            //执行降低音量时的动作
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    //进度框
    private ProgressDialog progressDialog;

    /**
     * The dialog is created once, indeterminate and not cancelable, then reused. A new title and
     * message are applied only while it is showing, so a hidden dialog reopens with its earlier
     * text.
     */
    public void showProgressDialog(String title, String msg) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, title, msg,
                    true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so onPageFinished,
        // the back key and onDestroy can each call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a silent one-key share aimed at a single platform. name becomes the title, url1 the
     * link, site and title URL, img the image, and the app name the site; the body text is fixed.
     * listener may be null, as in every call in this class.
     */
    public static void share(Context mcontext, String platform, String name, String url1, String img, PlatformActionListener listener) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //指定分享的平台
        oks.setPlatform(platform);
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(name);
        oks.setText("美好生活由你我共同创造！");
        oks.setImageUrl(img);
        if (platform.equals(Wechat.NAME) || platform.equals(WechatMoments.NAME)) {
            oks.setUrl(url1);
            oks.setSiteUrl(url1);
            oks.setTitleUrl(url1);
        } else {
            oks.setUrl(url1);
            oks.setSiteUrl(url1);
            oks.setTitleUrl(url1); // QQ
        }
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(mcontext.getString(R.string.app_name));
        oks.setCallback(listener);
        oks.show(mcontext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers undoes onPause's pauseTimers. These timers are global to every WebView in
        // the process, not just this one.
        mWebView.resumeTimers();
        mWebView.onResume();
        MobclickAgent.onPageStart("webview");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and dropped before super.onDestroy. The dialog is dismissed so
        // it is not left attached to the closing activity's window.
        mWebView.destroy();
        mWebView = null;
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause pauses this page's scripts and media, and pauseTimers halts JavaScript timers
        // for all WebViews until onResume resumes them. The MobclickAgent calls pair with the
        // "webview" page start and resume in onResume.
        mWebView.onPause();
        mWebView.pauseTimers();
        MobclickAgent.onPageEnd("webview");
        MobclickAgent.onPause(this);
    }
}
