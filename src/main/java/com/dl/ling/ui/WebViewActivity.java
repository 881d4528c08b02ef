/*
 * Loads the bundle's url into a WebView and shows its title in the bar. A progress dialog covers
 * the load until a page finishes. Both the back arrow and the Back key step back through the page
 * history before closing the screen.
 */
package com.dl.ling.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 网页：网址和标题放在Bundle "URL_INFO"的"url"、"title"里
 */
public class WebViewActivity extends BaseActivity {
    LinearLayout title_layout;
    ImageView base_back_img;
    TextView base_title_tv;
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        title_layout = (LinearLayout) findViewById(R.id.base_title_layout);
        base_back_img = (ImageView) findViewById(R.id.base_back_img);
        base_title_tv = (TextView) findViewById(R.id.base_title_tv);
        mWebView = (WebView) findViewById(R.id.webView);
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed makes the arrow step back in page history, just like
                // the Back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("URL_INFO");
        base_title_tv.setText(bundle.getString("title"));
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled for pages that need scripts and local storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished page, so the dialog shown before the first load
                // comes down at that point.
                hideProgressDialog();
            }
        });
        showProgressDialog(this, "正在加载......");
        mWebView.loadUrl(bundle.getString("url"));
    }

    @Override
    public void onBackPressed() {
        // 网页能后退先后退
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden here as well in case the screen closes before any page finishes.
        // The WebView is destroyed before the activity itself.
        hideProgressDialog();
        mWebView.destroy();
        super.onDestroy();
    }
}
