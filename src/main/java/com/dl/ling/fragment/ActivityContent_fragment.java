/*
 * Shows one activity's details from an ActConBean: title, time range, banner image, tag grid,
 * enterprise name, address and up to three coupon badges, plus the activity's web page in a
 * WebView. initData creates the CouponFragment that the coupon row and setCouponlist rely on, and
 * views must be bound before setData fills them. setData stores the bean in hostBean, which the
 * tag adapter and the page load also read, then sets up and loads the WebView through showweb. The
 * page calls back through the object registered as pop to show dialogs and start its autoPlay
 * function. onResume and onPause keep the WebView and analytics in step with the fragment's
 * lifecycle.
 */
package com.dl.ling.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.ActConBean;
import com.dl.ling.bean.CouponBean;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.ScaleImageView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class ActivityContent_fragment extends BaseFragment {

    @InjectView(R.id.activity_img)
    ScaleImageView activity_img;
    @InjectView(R.id.webView)
    WebView wv;
    @InjectView(R.id.ly_act_address)
    LinearLayout ly_act_address;
    @InjectView(R.id.activity_title)
    TextView activity_title;
    @InjectView(R.id.activity_tag_grid)
    MyGridView mygridview;
    @InjectView(R.id.tv_activity_name)
    TextView tv_activity_name;
    @InjectView(R.id.tv_activity_time)
    TextView tv_activity_time;
    @InjectView(R.id.tv_activity_address)
    TextView tv_activity_address;
    @InjectView(R.id.ent_name_layout)
    LinearLayout ent_name_layout;
    @InjectView(R.id.lingquan_linear)
    RelativeLayout lingquan_linear;
    @InjectView(R.id.quan_img1)
    TextView img1;
    @InjectView(R.id.quan_img2)
    TextView img2;
    @InjectView(R.id.quan_img3)
    TextView img3;

    /**
     * Starts as an empty bean and is replaced in setData. The tag adapter calls getTags() on it,
     * so the bean must have a non-null tag list before the grid asks for its count.
     */
    ActConBean hostBean = new ActConBean();

    /**
     * Null until initData runs; the coupon row's click and setCouponlist both call into it.
     */
    CouponFragment bottomfragment;

    MeanAdapter meanadapter = new MeanAdapter();

    public ActivityContent_fragment() {

    }

    /**
     * Stores the bean and fills every view from it. isOverDue hides the coupon row. Title, start
     * time, end time and banner image are read with toString(), so they must be non-null. If the
     * enterprise name is set but tv_activity_name is not yet bound, the method returns before
     * touching anything else.
     */
    public void setData(ActConBean bean, boolean isOverDue) {
        this.hostBean = bean;
        if (hostBean.getEnterpriseName() != null && hostBean.getEnterpriseName() != null) {
            if (tv_activity_name == null) {
                return;
            }
            tv_activity_name.setText(hostBean.getEnterpriseName().toString());
        }
        // Tapping the enterprise row opens the enterprise's home URL from the bean.
        ent_name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LingMeiUIHelp.showqiyeWebView(getActivity(), hostBean.getEnterpriseHomeUrl());
            }
        });

        // A non-empty address is shown, and tapping the row opens a location view with the bean's
        // latitude and longitude. An absent or empty address hides the row.
        if (hostBean.getAddress() != null && !"".equals(hostBean.getAddress())) {
            tv_activity_address.setText(hostBean.getAddress().toString());
            ly_act_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LingMeiUIHelp.showDINGWEI(getActivity(), hostBean.getLat(), hostBean.getLng());
                }
            });
        } else {
            ly_act_address.setVisibility(View.GONE);
        }
        lingquan_linear.setVisibility(isOverDue ? View.GONE : View.VISIBLE);
        // The coupon sheet opens from the CouponFragment made in initData, under the tag
        // CouponFragment.
        lingquan_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomfragment.show(getFragmentManager(), "CouponFragment");
            }
        });
        // Starts the page load before the remaining text and image views are filled.
        showweb();
        activity_title.setText(hostBean.getTitle().toString());
        // Shows start and end as one range joined by a dash, each formatted by
        // DateUtils.getStrTimemm.
        tv_activity_time.setText(DateUtils.getStrTimemm(hostBean.getStartTime().toString()) + "-" + DateUtils.getStrTimemm(hostBean.getEndTime().toString()));
        activity_img.load(hostBean.getBannerImg().toString());
        // Attaching the adapter makes the grid read hostBean's tags: one cell per tag.
        mygridview.setAdapter(meanadapter);
        meanadapter.notifyDataSetChanged();

    }

    /**
     * Passes the list and activity id to the coupon sheet, then shows one badge per coupon, up to
     * three. Zero coupons hide all three badges. One coupon shows img1, and two show img1 and
     * img2. Three or more fill img1 to img3 from the first three entries; later ones get no badge.
     * The list must be non-null because size() is called on it.
     */
    public void setCouponlist(List<CouponBean.CouponListBean> list) {
        bottomfragment.initData(list, hostBean.getActivityId());
        if (list.size() == 1) {
            img1.setVisibility(View.VISIBLE);
            // Coupon type "0" gets a ￥ prefix: type text 5 becomes ￥5. Any other type shows its
            // text as is.
            if (list.get(0).getCouponType().equals("0")) {
                img1.setText("￥" + list.get(0).getCouponTypeText());
            } else {
                img1.setText(list.get(0).getCouponTypeText());
            }
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        } else if (list.size() == 2) {
            img2.setVisibility(View.VISIBLE);
            if (list.get(1).getCouponType().equals("0")) {
                img2.setText("￥" + list.get(1).getCouponTypeText());
            } else {
                img2.setText(list.get(1).getCouponTypeText());
            }
            img1.setVisibility(View.VISIBLE);
            if (list.get(0).getCouponType().equals("0")) {
                img1.setText("￥" + list.get(0).getCouponTypeText());
            } else {
                img1.setText(list.get(0).getCouponTypeText());
            }
            img3.setVisibility(View.GONE);
        } else if (list.size() == 0) {
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        } else {
            img3.setVisibility(View.VISIBLE);
            if (list.get(2).getCouponType().equals("0")) {
                img3.setText("￥" + list.get(2).getCouponTypeText());
            } else {
                img3.setText(list.get(2).getCouponTypeText());
            }
            img2.setVisibility(View.VISIBLE);
            if (list.get(1).getCouponType().equals("0")) {
                img2.setText("￥" + list.get(1).getCouponTypeText());
            } else {
                img2.setText(list.get(1).getCouponTypeText());
            }
            img1.setVisibility(View.VISIBLE);
            if (list.get(0).getCouponType().equals("0")) {
                img1.setText("￥" + list.get(0).getCouponTypeText());
            } else {
                img1.setText(list.get(0).getCouponTypeText());
            }
        }
    }

    @Override
    protected int setContentView() {
        // The layout whose views the ButterKnife bindings fill.
        return R.layout.fragment_content1;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        // Creates the coupon sheet early so setData's click handler and setCouponlist have an
        // instance to call.
        bottomfragment = new CouponFragment();
    }

    /**
     * Resumes the WebView's JavaScript timers and the view itself, then reports the page start to
     * analytics. After super.onResume it calls onResume again by reflection. Any reflection
     * failure is only printed, so the fragment still resumes.
     */
    @Override
    public void onResume() {
        wv.resumeTimers();
        wv.onResume();
        MobclickAgent.onPageStart("活动详情页面");
        MobclickAgent.onResume(getActivity());
        super.onResume();
        try {
            wv.getClass()
                    .getMethod("onResume")
                    .invoke(wv, (Object[]) null);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reverses onResume: it pauses the WebView and its timers and ends the analytics page. The
     * reflective onPause call only prints its failures, and super.onPause runs last.
     */
    @Override
    public void onPause() {
        wv.onPause();
        wv.pauseTimers();
        MobclickAgent.onPageEnd("活动详情页面");
        MobclickAgent.onPause(getActivity());
        try {
            wv.getClass()
                    .getMethod("onPause")
                    .invoke(wv, (Object[]) null);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Sets up the WebView and then loads hostBean's activity URL. It needs wv to be bound and
     * hostBean to be set, so setData calls it after storing the bean.
     */
    public void showweb() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setDomStorageEnabled(true);        // set DOM storage
        webSettings.setJavaScriptEnabled(true);        // enable javascript
        webSettings.setDomStorageEnabled(true);        // set DOM storage
        // LOAD_NO_CACHE fetches the page from the network each time instead of reusing cached
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // setMediaPlaybackRequiresUserGesture exists from API 17; turning it off lets the page's
        // autoPlay start media without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Mixed content mode exists from API 21. Compatibility mode lets an HTTPS page load some
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setVerticalScrollBarEnabled(false);
        wv.setVerticalScrollbarOverlay(false);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setHorizontalScrollbarOverlay(false);
        wv.setWebChromeClient(new WebChromeClient());
        // Page scripts reach JiaoHupop under the name pop, for example pop.PopMessage(text).
        wv.addJavascriptInterface(new JiaoHupop(), "pop");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any SSL error stops that load rather than continuing with the
                // certificate problem.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView; returning true tells the WebView that the
                // app has handled the navigation.
                wv.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // evaluateJavascript exists only from API 19, so older devices run autoPlay
                // through a javascript: URL. The returned value is ignored either way.
                if (Build.VERSION.SDK_INT < 19) {
                    wv.loadUrl("javascript:autoPlay()");
                } else {
                    wv.evaluateJavascript("javascript:autoPlay()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }

                wv.measure(0, 0);
                // UNSPECIFIED specs let the WebView measure to its content's own size once the
                // page has loaded.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                wv.measure(w, h);
                // Hides the progress dialog from BaseFragment only after the page has finished
                // loading.
                hideProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        wv.getSettings()
                .setJavaScriptEnabled(true);

        SharedPreferences sp = getActivity().getSharedPreferences("myTUI", 0);
        sp.getString("wifiOff", "10");
        sp.getString("wifiAlert", "20");
        wv.loadUrl(hostBean.getActivityUrl());
    }


    /**
     * Backs the tag grid with hostBean's tag list: each position maps to one tag, and the position
     * doubles as its id.
     */
    class MeanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hostBean.getTags().size();
        }

        @Override
        public Object getItem(int position) {
            return hostBean.getTags().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new cell is inflated only when no recycled view is offered. Its TextView is kept
            // in a holder stored as the view's tag, so reused cells skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_activity_tag_gridview, null);

                holder.text_tag = (TextView) convertView.findViewById(R.id.text_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each tag's text must be non-null, because toString() is called on it.
            holder.text_tag.setText(hostBean.getTags().get(position).getText().toString());
            return convertView;
        }

        /**
         * view的复用
         */
        class ViewHolder {
            private TextView text_tag;
        }
    }

    /**
     * 供网页 JavaScript 调用的接口（注册名为 pop）
     */
    public class JiaoHupop {
        /**
         * WebView calls this off the UI thread, so the dialog is posted to the UI thread. It shows
         * the page's message, and both buttons only dismiss it.
         */
        @JavascriptInterface
        public void PopMessage(final String MESSAGE) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelp.showPromptDialog(getActivity(), MESSAGE, new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog d) {
                            d.dismiss();
                        }

                        @Override
                        public void determineDialog(View v, Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }

            });

        }

        /**
         * Shows the page's message in a dialog. Confirming runs the page's autoPlay function,
         * using the same API 19 split as onPageFinished, then dismisses the dialog; cancelling
         * only dismisses it.
         */
        @JavascriptInterface
        public void PopPlay(final String MESSAGE) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelp.showDialog(getActivity(), MESSAGE, new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog d) {
                            d.dismiss();
                        }

                        @Override
                        public void determineDialog(View v, Dialog d) {
                            if (Build.VERSION.SDK_INT < 19) {
                                wv.loadUrl("javascript:autoPlay()");
                            } else {
                                wv.evaluateJavascript("javascript:autoPlay()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                    }
                                });
                            }
                            d.dismiss();
                        }
                    });
                }
            });
        }
    }

    private static int isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 10;
        }
        return 20;
    }
}
