package com.dl.ling.ui;

/**
 * 企业网页：与WebViewActivity相同，网址已带appToken
 */
public class QiWebViewActivity extends WebViewActivity {
}
