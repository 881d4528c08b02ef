/*
 * Shows a sign-up web page in a WebView and lets the page's script call back into the app.
 * initView finds the WebView, wires the back button and shows a loading dialog. initData
 * configures the WebView, registers three script bridges named hello, share and pop, and loads the
 * sign-up URL of the TicketBean passed in the Intent. The JEdetial bridge merges the submitted
 * form into that ticket, then either creates a free order through the API or opens the details
 * screen. The lifecycle methods pause, resume and destroy the WebView together with analytics page
 * tracking.
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.HJson;
import com.dl.ling.bean.TBean;
import com.dl.ling.bean.TicketBean;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.ui.dialog.RewritePopwindow;
import com.dl.ling.utils.DialogHelp;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebBAOActivity extends BaseActivity {
    String TAG = "WebH5Activity";
    @InjectView(R.id.iv_webview_back)
    ImageView mBack;
    RewritePopwindow mPopwindow;
    @InjectView(R.id.tv_webview_title)
    TextView mTitle;
    /**
     * Found by id in initView rather than injected, and set to null in onDestroy, which is why the
     * back-button handler checks it for null.
     */
    WebView mWebView;

    /**
     * hjson and LOGO are overwritten on the UI thread whenever the page calls getEntInfo or
     * shareEnt; a message that is not valid JSON leaves them unchanged.
     */
    HJson hjson = new HJson();
    String LOGO = "";
    /**
     * Read from the Intent in initData; JEdetial later replaces its sign-up info and reads its
     * price, selected id and ticket types.
     */
    TicketBean ticketBean;

    /**
     * Reused as the order request body; each free order replaces its data before createOrder is
     * called.
     */
    TBean tBean = new TBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onClick(android.view.View v) {

    }

    // WiFi返回10，否则返回20
    private static int isWifi(Context mContext) {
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
        // initData dereferences mWebView, so it relies on this lookup having run first.
        mWebView = (WebView) findViewById(R.id.webView);
        //第一步：首先设置单击效果
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the WebView's own history and closes the activity only when
                // there is no page to return to.
                if (mWebView != null) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();// 返回前一个页面
                    } else {
                        finish();
                    }
                }
            }
        });
        // The dialog stays up until onPageFinished hides it.
        showProgressDialog(this, "正在加载......");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initData() {
        WebSettings webSettings = mWebView.getSettings();
        mTitle.setText("报名");
        webSettings.setDomStorageEnabled(true); // 设置适应Html5 重点是这个设置
        webSettings.setJavaScriptEnabled(true);// 允许JS与Android交互
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Each bridge object becomes a script global under the given name, for example
        // window.pop.PopMessage(text); bridge methods run on a WebView background thread, which is
        // why every one posts its work with runOnUiThread.
        mWebView.addJavascriptInterface(new JiaoHu(), "hello");
        mWebView.addJavascriptInterface(new JiaoHus(), "share");
        mWebView.addJavascriptInterface(new JiaoHupop(), "pop");
        // setMediaPlaybackRequiresUserGesture exists from API 17; turning it off lets the
        // autoPlay() call in onPageFinished start media without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);//开启自动播放
        }
        // Mixed-content modes exist from Lollipop; compatibility mode lets an https page load some
        // http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The starting Intent must carry a TicketBean under the extra "ticketBean", because its
        // sign-up URL is loaded at once and its host is used later for link routing.
        ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
        mWebView.loadUrl(ticketBean.getSignUpH5());

        //第三步：设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //第四步：设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript exists from API 19; older versions run the script through a
                // javascript: URL, which returns no result, while newer ones log the result.
                if (Build.VERSION.SDK_INT < 19) {
                    mWebView.loadUrl("javascript:autoPlay()");
                } else {
                    mWebView.evaluateJavascript("javascript:autoPlay()", new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String value) {
                            Log.d(TAG, "onReceiveValue: " + value);
                        }
                    });
                }
                hideProgressDialog();
                // Replaces the initial "报名" title with the loaded document's title.
                mTitle.setText(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("", "onReceivedError: " + request.toString());
                /**设置加载错误不显示的界面**/
                if (request.isForMainFrame()) {
                    mWebView.setVisibility(View.GONE);
                    Toast.makeText(WebBAOActivity.this, "同步失败，请稍候再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            // 点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();// 返回前一个页面
                    } else {
                        mWebView.clearHistory();// 清空历史条目
                        finish();
                    }
                    // For tel: the WebView first steps back or the activity closes, then the
                    // number is handed to an app that can view it, such as the dialer.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("close:")) {
                    finish();
                } else if (url.startsWith("login:")) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();// 返回前一个页面
                    } else {
                        mWebView.clearHistory();// 清空历史条目
                        finish();
                    }
                } else if (Uri.parse(url).getHost() != null
                        && Uri.parse(url).getHost().equals(Uri.parse(ticketBean.getSignUpH5()).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
    }

    /**
     * Builds a one-key share for the platform named by name. The URL serves as text, link, site
     * link and title link, the current login user's avatar serves as the image, and the app name
     * serves as the site. listener receives the outcome.
     */
    public static void share(final Context context, final String name, final String url, final PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(name);
        oks.setTitle(context.getString(R.string.shartitle));
        oks.setText(url);
        oks.setImageUrl(LMAppContext.getInstance().getLoginUser().getAvatar());
        if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        } else {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }

        oks.setSite(context.getString(R.string.app_name));
        oks.setCallback(listener);
        oks.show(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, so this call must stay
        // paired with the one in onPause.
        mWebView.resumeTimers();
        mWebView.onResume();
        MobclickAgent.onPageStart("webview");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // After destroy the field is nulled, so later back-button clicks skip the WebView instead
        // of touching a destroyed one.
        mWebView.destroy();
        mWebView = null;
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
        MobclickAgent.onPageEnd("webview");
        MobclickAgent.onPause(this);
    }


    /**
     * Exposed to the page as "pop". PopMessage shows a prompt dialog and PopPlay a plain dialog
     * with the page's text, and both buttons only dismiss.
     */
    public class JiaoHupop {
        @JavascriptInterface
        public void PopMessage(final String MESSAGE) {
            Log.d(TAG, "PopMessage" + MESSAGE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelp.showPromptDialog(WebBAOActivity.this, MESSAGE, new DialogInterface() {
                        @Override
                        public void cancelDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View view, Dialog dialog) {
                            dialog.dismiss();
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
                    DialogHelp.showDialog(WebBAOActivity.this, MESSAGE, new DialogInterface() {
                        @Override
                        public void cancelDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }


    }

    /**
     * Exposed as "share". shareEnt first parses the message with JSONObject, so invalid JSON is
     * caught and logged, then maps the same text to HJson with Gson and keeps its square logo in
     * LOGO.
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
                        hjson = gson.fromJson(js.toString(), HJson.class);
                        LOGO = hjson.getEntSquareLogo();
                        LayoutInflater.from(WebBAOActivity.this).inflate(R.layout.activity_webs, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Exposed as "hello". It holds the enterprise-info, activity-detail and form-submit callbacks.
     */
    public class JiaoHu {
        @JavascriptInterface
        public void getEntInfo(final String MESSAGE) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject js = new JSONObject(MESSAGE);
                        Gson gson = new Gson();
                        Log.d(TAG, "getEntInfo: " + MESSAGE);
                        hjson = gson.fromJson(js.toString(), HJson.class);
                        LOGO = hjson.getEntSquareLogo();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Passes the raw message string, together with 0, to LingMeiUIHelp.showactivity.
         */
        @JavascriptInterface
        public void activityDetail(final String MESSAGE) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LingMeiUIHelp.showactivity(WebBAOActivity.this, MESSAGE, 0);
                }
            });
        }

        /**
         * Expects a JSON object whose "signUpInfo" array holds form fields. Each field becomes a
         * TicketTextBean, and the list replaces the ticket's sign-up info before the price decides
         * the next step.
         */
        @JavascriptInterface
        public void JEdetial(final String MESSAGE) throws JSONException {
            Log.d(TAG, "run:JEdetial " + MESSAGE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run:JEdetial " + MESSAGE);
                    try {
                        Gson gson = new Gson();
                        JSONObject jsonObject = new JSONObject(MESSAGE);
                        ArrayList<TicketBean.TicketTextBean> hjson = new ArrayList<>();
                        JSONArray js = jsonObject.getJSONArray("signUpInfo");
                        for (int i = 0; i < js.length(); i++) {
                            hjson.add(gson.fromJson(js.get(i).toString(), TicketBean.TicketTextBean.class));
                        }
                        ticketBean.setSignUpInfo(hjson);
                        // The price string is compared numerically, so "0" and "0.00" both take
                        // the free-order path, while any other price goes to the details screen.
                        if (Double.parseDouble(ticketBean.getTotalPrice()) == 0) {
                            showProgressDialog(WebBAOActivity.this, "正在支付......");
                            //创建免费订单
                            TBean.vBean vBean = new TBean.vBean();
                            vBean.setTotalPrice(ticketBean.getTotalPrice());
                            vBean.setsId(ticketBean.getsId());
                            vBean.setActivityId(ticketBean.getActivityId());
                            vBean.setCoverImg(ticketBean.getCoverImg());
                            vBean.setPosition(ticketBean.getPosition());
                            vBean.setStartDate(ticketBean.getStartDate());
                            vBean.setEndDate(ticketBean.getEndDate());
                            vBean.setTitle(ticketBean.getTitle());
                            ArrayList<TBean.val> vallist = new ArrayList<>();
                            //每个订单下所选的票的种类
                            for (int i = 0; i < ticketBean.getTicketTypeList().size(); i++) {
                                if (!ticketBean.getTicketTypeList().get(i).getTicketId().equals(ticketBean.getSelectId())) {
                                    continue;
                                }
                                TBean.val ticketVal = new TBean.val();
                                ticketVal.setTicketId(ticketBean.getTicketTypeList().get(i).getTicketId());
                                ticketVal.setName(ticketBean.getTicketTypeList().get(i).getName());//票名
                                ticketVal.setPrice(ticketBean.getTicketTypeList().get(i).getPrice());//金额
                                ticketVal.setTicketAmount(ticketBean.getTicketTypeList().get(i).getTicketAmount() + "");
                                ticketVal.setTicketTimeStart(ticketBean.getTicketTypeList().get(i).getTicketTimeStart());
                                ticketVal.setTicketTimeEnd(ticketBean.getTicketTypeList().get(i).getTicketTimeEnd());
                                vallist.add(ticketVal);
                            }
                            vBean.setTicketTypeList(vallist);
                            ArrayList<TBean.val> vallistsign = new ArrayList<>();
                            //每个订单下所有的票的表单
                            for (int i = 0; i < ticketBean.getSignUpInfo().size(); i++) {
                                TBean.val ticketVal = new TBean.val();
                                ticketVal.setName(ticketBean.getSignUpInfo().get(i).getName());
                                ticketVal.setValue(ticketBean.getSignUpInfo().get(i).getValue());
                                vallistsign.add(ticketVal);
                            }
                            vBean.setSignUpInfo(vallistsign);
                            tBean.setData(vBean);
                            LingMeiApi.createOrder(WebBAOActivity.this, tBean, new StringCallback() {
                                @Override
                                public void onError(Call cal, Exception e) {
                                    Log.d(TAG, "onError: " + e.getMessage());
                                    hideProgressDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d(TAG, "onResponse:" + response);
                                    // A success code of 10000 leads to reading data.ticketOrderId
                                    // as an array of objects and collecting each orderId. The
                                    // first id opens the completion page and this activity closes.
                                    // An empty array makes get(0) throw, which the catch below
                                    // turns into a toast.
                                    if (ApiUtils.CheckCode(response, getApplicationContext())
                                            == 10000) {
                                        try {
                                            JSONArray jsonArray = new JSONObject(response).getJSONObject("data").getJSONArray("ticketOrderId");
                                            List<String> orderlist = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                orderlist.add(((JSONObject) jsonArray.get(i)).getString("orderId"));
                                            }
                                            //跳转支付完成页面
                                            LingMeiUIHelp.ShowFinally(WebBAOActivity.this, true, 0, orderlist.get(0));
                                            hideProgressDialog();
                                            finish();
                                        } catch (Exception e) {
                                            Log.e("PAY_GET", "" + e.getMessage());
                                            Toast.makeText(WebBAOActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                            hideProgressDialog();
                                        }
                                    } else {
                                        hideProgressDialog();
                                    }
                                    hideProgressDialog();
                                }
                            });
                        } else {
                            // For a paid ticket, the updated ticketBean with its form is handed to
                            // the details screen and this page closes.
                            LingMeiUIHelp.ShowEdetails(WebBAOActivity.this, ticketBean);
                            hideProgressDialog();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

}
