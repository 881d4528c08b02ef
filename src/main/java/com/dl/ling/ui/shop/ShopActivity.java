/*
 * Shows one shop product: it loads the product by the id from the launching intent and lets the
 * user favorite, share, open the enterprise page or buy. initData shows a progress dialog and
 * calls getShopData, whose callback stores shopBean, builds the pager pages, fills the text views
 * and starts getCouponList, initVp and initWebView. Most actions read shopBean, so they wait until
 * it is loaded or check it for null. Injected clicks arrive in onViewClicked, while the buy button
 * opens a bottom sheet whose count goes to the order screen. setTopTab and setVpSelect keep the
 * tab and label highlights in step with the sliding layout and the pager.
 */
package com.dl.ling.ui.shop;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dl.ling.ImageLoaderKit;
import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.ShareSDKManager;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.CouponBean;
import com.dl.ling.fragment.CouponFragment;
import com.dl.ling.fragment.ImageFragment;
import com.dl.ling.fragment.VideoFragment;
import com.dl.ling.ui.dialog.RewritePopwindow;
import com.dl.ling.ui.shop.adapter.MyPagerAdapter;
import com.dl.ling.ui.shop.shopbean.ShopBean;
import com.dl.ling.widget.NetImageView;
import com.dl.ling.widget.RoundImageView;
import com.dl.ling.widget.SlideDetailsLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Injected fields are assigned by ShopActivity$$ViewInjector; initData uses container at once, so
 * injection must have run before it.
 */
public class ShopActivity extends BaseActivity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.tv_video)
    TextView tvVideo;
    @InjectView(R.id.tv_image)
    TextView tvImage;
    @InjectView(R.id.lin_content)
    LinearLayout linContent;
    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.rela_head)
    LinearLayout relaHead;
    @InjectView(R.id.tv_yunfei)
    TextView tvYunfei;
    @InjectView(R.id.iv_qiye)
    NetImageView ivQiye;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_bottombar_qiye)
    TextView tvBottombarQiye;
    @InjectView(R.id.tv_buy)
    TextView buy;
    @InjectView(R.id.tv_shangpin)
    TextView tvShangpin;
    @InjectView(R.id.line_shangpin)
    View lineShangpin;
    @InjectView(R.id.tv_shangpingdetail)
    TextView tvShangpingdetail;
    @InjectView(R.id.line_shangpindetail)
    View lineShangpindetail;
    @InjectView(R.id.iv_bottombar_qiye)
    ImageView ivBottombarQiye;
    @InjectView(R.id.shop_top_layout)
    ScrollView scrollParent;
    @InjectView(R.id.shop_scrollcontainer)
    SlideDetailsLayout container;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Its selected state is the favorite flag that setMyFav flips, and its image is chosen from
     * that state.
     */
    @InjectView(R.id.tv_favorite)
    ImageView tvFavorite;
    @InjectView(R.id.shop_lingquan_linear)
    RelativeLayout lingquan_linear;
    /**
     * These three TextViews show up to three coupon labels; setCouponlist decides which are
     * visible and what they say.
     */
    @InjectView(R.id.shop_quan_img1)
    TextView img1;
    @InjectView(R.id.shop_quan_img2)
    TextView img2;
    @InjectView(R.id.shop_quan_img3)
    TextView img3;
    @InjectView(R.id.tv_com1)
    TextView tvCom1;
    @InjectView(R.id.tv_com2)
    TextView tvCom2;
    @InjectView(R.id.tv_com3)
    TextView tvCom3;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Coupons from getCouponList are appended here with addAll, and setCouponlist reads its size
     * to pick how many labels to show.
     */
    private List<CouponBean.CouponListBean> couponlist=new ArrayList<>();
    @InjectView(R.id.rela_content)
    RelativeLayout relaContent;

    @InjectView(R.id.lin_root)
    RelativeLayout linRoot;
    @InjectView(R.id.show_bottom)
    RelativeLayout show_bottom_layout;
    /**
     * Built in initData: the show animations start one own height above (-1) or two below (2) and
     * end in place, and the hide animations do the reverse.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mShowAction2;
    TranslateAnimation mHiddenAction;
    TranslateAnimation mHiddenAction2;

    /**
     * Stays null until the getShopData callback parses a response; share, enterprise and buy check
     * it, while getCouponList, initWebView and initBottomSheet expect it and its data to be set.
     */
    private ShopBean shopBean;
    /**
     * Pager pages in order: an optional video page first, then one page for each non-empty image
     * URL 1 to 5. Indexes here are the ViewPager positions that setVpSelect uses.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    RoundImageView shoppinghead;
    private TextView tv_shop_detail,tvPricebottom;
    private TextView tv_count;
    /**
     * The purchase quantity starts at 1 and is kept across bottom sheet openings; the minus button
     * never lowers it below 1 and the plus button stops at the stock.
     */
    private int count=1;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Replaced by the "shopid" intent extra in initData and sent with the shop, coupon and
     * favorite requests.
     */
    private String shopid="";
    private String shareUrl;
    private String str_type1;
    private String str_type2;
    /**
     * Created in initData before getShopData is called, so it exists when setCouponlist calls
     * initData on it and when the coupon row is tapped.
     */
    private CouponFragment bottomfragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmain;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One entry point for the 13 listed ids; ids in the annotation without a case in the switch do
     * nothing, because there is no default branch.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_shangpin,R.id.tv_enter,
            R.id.tv_shangpingdetail, R.id.iv_bottombar_qiye, R.id.tv_video,R.id.show_bottom,
            R.id.tv_image, R.id.tv_favorite, R.id.shop_lingquan_linear,
            R.id.line_shangpin, R.id.line_shangpindetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                shopShare();
                break;
            case R.id.tv_shangpin:
                // Closing the slide layout and scrolling the upper part back to 0 returns to the
                // product view. The status listener in initData also calls setTopTab when the
                // layout state changes.
                container.smoothClose(true);
                scrollParent.scrollTo(0,0);
                setTopTab(0);
                break;
            case R.id.tv_shangpingdetail:
                container.smoothOpen(true);
                setTopTab(1);
                break;

            case R.id.iv_bottombar_qiye:
                enterEnterprise();
                break;

            case R.id.tv_video:
                // The check keeps setVpSelect from reading index 0 of an empty list when the tab
                // is tapped before the data has loaded.
                if (!fragmentList.isEmpty()) {
                    setVpSelect(0);
                    viewpager.setCurrentItem(0);
                }
                break;

            case R.id.tv_image:
                // Image pages start at 1 when a video page leads the list, else at 0. With a video
                // and two images the list is [video, image, image], so imagePos is 1. The size
                // check covers a list holding only a video, where 1 is out of range.
                int imagePos = (!fragmentList.isEmpty() && fragmentList.get(0) instanceof VideoFragment) ? 1 : 0;
                if (imagePos < fragmentList.size()) {
                    setVpSelect(imagePos);
                    viewpager.setCurrentItem(imagePos);
                }
                break;

            case R.id.tv_favorite:
                setMyFav();
                break;

            case R.id.shop_lingquan_linear:
                // Shows the coupon dialog fragment created in initData, which setCouponlist has
                // filled once coupons arrived.
                bottomfragment.show(getSupportFragmentManager(),"ShopActivity");
                break;

            case  R.id.tv_enter:
                enterEnterprise();
                break;
            case  R.id.show_bottom:
                container.smoothOpen(true);
                break;
        }
    }

    /**
     * Both the enterprise icon and the enter text come here; it does nothing until the shop data
     * has loaded.
     */
    private void enterEnterprise() {
        if (shopBean == null || shopBean.getData() == null) {
            return;
        }
        LingMeiUIHelp.showqiyeWebView(this,shopBean.getData().getEntUrl());
    }

    //收藏商品
    private void setMyFav() {
        // Sends shopid and the fixed argument "5" to the follow call; the icon state changes only
        // after a successful reply.
        LingMeiApi.userAddFollow(this, shopid, "5", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The body is parsed only when ApiUtils.CheckCode yields 10000, and the status
                // field is checked again before the icon changes.
                if (ApiUtils.CheckCode(response, ShopActivity.this) == 10000) {
                    // The TypeToken subclass keeps the generic argument, so Gson can build an
                    // LmResponse<String> instead of an untyped object.
                    Type type = new TypeToken<LmResponse<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    LmResponse<String> lm = gson.fromJson(response, type);
                    String data = (String) lm.data;
                    Toast.makeText(ShopActivity.this, lm.message, Toast.LENGTH_SHORT).show();
                    if ("10000".equals(lm.status)) {
                        // The icon follows a local toggle of the selected flag, not a value read
                        // from the response, and the image is then picked from that flag so the
                        // two stay in step.
                        tvFavorite.setSelected(!tvFavorite.isSelected());

                        if(tvFavorite.isSelected()){
                            tvFavorite.setImageResource(R.drawable.shop_fav_selected);
                        }else{
                            tvFavorite.setImageResource(R.drawable.shop_fav);
                        }

                    }

                }
            }
        });
    }

    //分享商品
    private void shopShare() {
        // Every share happens inside this popup's click handler; copying the link works before the
        // data loads, while the other options need shopBean.
        final RewritePopwindow mPopwindow = new RewritePopwindow(ShopActivity.this,new View.OnClickListener() {

            public void onClick(View v) {
                // Only the copy-link option may run without shop data, because it reads just
                // shareUrl; the other options read title, summary and the first image URL from
                // shopBean.
                if (v.getId() != R.id.ly_pop_lian && (shopBean == null || shopBean.getData() == null)) {
                    return;
                }
                switch (v.getId()) {
                    case  R.id.ly_pop_wx :
                        // The three share options differ only in the platform name passed; title,
                        // summary, first image URL and shareUrl are the same for each.
                        ShareSDKManager.getInstants().ShopShare(ShopActivity.this, Wechat.NAME,
                                shopBean.getData().getTitle(),shopBean.getData().getSummary(),
                                shopBean.getData().getResImgUrl1(),shareUrl,null);
                        break;
                    case  R.id.ly_pop_wxqune :
                        ShareSDKManager.getInstants().ShopShare(ShopActivity.this, WechatMoments.NAME,
                                shopBean.getData().getTitle(),shopBean.getData().getSummary(),
                                shopBean.getData().getResImgUrl1(),shareUrl,null);
                        break;
                    case  R.id.ly_pop_qq:
                        ShareSDKManager.getInstants().ShopShare(ShopActivity.this, QQ.NAME,
                                shopBean.getData().getTitle(),shopBean.getData().getSummary(),
                                shopBean.getData().getResImgUrl1(),shareUrl,null);
                        break;
                    case  R.id.ly_pop_lian:
                        // The link goes to the system clipboard through the text clipboard API,
                        // followed by a short confirmation toast.
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cm.setText(shareUrl);
                        Toast.makeText(ShopActivity.this, "复制链接成功", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        //显示窗口
        mPopwindow.showAtLocation(relaContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        String[] pltNameStr = {SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME, QQ.NAME};
        mPopwindow.backgroundAlpha(ShopActivity.this, 1f);

    }

    /**
     * 获取优惠券信息
     */
    private void getCouponList(){
        // Called only from getShopData's success path after shopBean is set, so
        // getData().getEnterpriseId() can be read here; "1" is passed as it stands.
        LingMeiApi.getOpenCoupon(ShopActivity.this,shopid, shopBean.getData().getEnterpriseId(),"1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }
            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, ShopActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // A status other than "10000" shows the server's message instead of
                        // parsing; a body that is not valid JSON ends in the catch and leaves the
                        // labels unchanged.
                        if(jsonObject.getString("status").equals("10000")) {
                            JSONObject json = jsonObject.getJSONObject("data");
                            final Gson gson = new Gson();
                            CouponBean bean = gson.fromJson(json.toString(), CouponBean.class);
                            // addAll appends to the list kept on the activity, and the whole list
                            // is passed on, so the labels reflect every coupon received so far.
                            couponlist.addAll(bean.getCouponList());
                            setCouponlist(couponlist);
                        }else{
                            Toast.makeText(ShopActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Asks for the product by shopid. The callback fills shopBean, the pager pages and the views,
     * and starts the coupon request.
     */
    private void getShopData() {
        LingMeiApi.getShopData(this, shopid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {

                if (ApiUtils.CheckCode(response, ShopActivity.this) == 10000) {
                    Gson gson = new Gson();
                    // shopBean is replaced by the parsed body even when the status check below
                    // fails, so later null checks on it pass but getData() may still be null.
                    shopBean = gson.fromJson(response, ShopBean.class);

                    if ("10000".equals(shopBean.getStatus())) {
                        // The coupon request goes out before the views are filled; its callback
                        // arrives later and fills the coupon labels.
                        getCouponList();
                        if(shopBean!=null&&shopBean.getData()!=null) {
                            // A non-empty video URL puts a VideoFragment at position 0 and selects
                            // the video label; otherwise the image label starts selected.
                            // onViewClicked and setVpSelect rely on this order.
                            if(shopBean.getData().getResVideoUrl()!=null&&!shopBean.getData().getResVideoUrl().equals("")) {
                                VideoFragment videoFragment = new VideoFragment();
                                videoFragment.setData(shopBean.getData().getResVideoUrl());
                                if(shopBean.getData().getResVideoThumbnailUrl()!=null) {
                                    videoFragment.setThum(shopBean.getData().getResVideoThumbnailUrl());
                                }
                                tvVideo.setSelected(true);
                                fragmentList.add(videoFragment);
                            }else{
                                tvImage.setSelected(true);
                            }
                            // Each of image URLs 1 to 5 adds a page only when it is non-null and
                            // non-empty, so unset URLs leave no blank pages. With only URLs 1 and
                            // 3 set, two image pages follow any video page.
                            if(shopBean.getData().getResImgUrl1()!=null&&!shopBean.getData().getResImgUrl1().equals("")) {
                                ImageFragment imageFragment1 = new ImageFragment();
                                imageFragment1.setData(shopBean.getData().getResImgUrl1());
                                fragmentList.add(imageFragment1);
                            }
                            if(shopBean.getData().getResImgUrl2()!=null&&!shopBean.getData().getResImgUrl2().equals("")) {
                                ImageFragment imageFragment2 = new ImageFragment();
                                imageFragment2.setData(shopBean.getData().getResImgUrl2());
                                fragmentList.add(imageFragment2);
                            }
                            if(shopBean.getData().getResImgUrl3()!=null&&!shopBean.getData().getResImgUrl3().equals("")) {
                                ImageFragment imageFragment3 = new ImageFragment();
                                imageFragment3.setData(shopBean.getData().getResImgUrl3());
                                fragmentList.add(imageFragment3);
                            }
                            if(shopBean.getData().getResImgUrl4()!=null&&!shopBean.getData().getResImgUrl4().equals("")) {
                                ImageFragment imageFragment4 = new ImageFragment();
                                imageFragment4.setData(shopBean.getData().getResImgUrl4());
                                fragmentList.add(imageFragment4);
                            }
                            if(shopBean.getData().getResImgUrl5()!=null&&!shopBean.getData().getResImgUrl5().equals("")) {
                                ImageFragment imageFragment5 = new ImageFragment();
                                imageFragment5.setData(shopBean.getData().getResImgUrl5());
                                fragmentList.add(imageFragment5);
                            }
                            if(shopBean.getData().getTitle()!=null) {
                                tvTitle.setText(shopBean.getData().getTitle());
                            }
                            if(shopBean.getData().getSummary()!=null) {
                                tvDetail.setText(shopBean.getData().getSummary());
                            }
                            if(shopBean.getData().getGdsPrice()!=null) {
                                // The price is shown as a currency sign followed by the raw string
                                // from the server.
                                tvPrice.setText("￥"+shopBean.getData().getGdsPrice());
                            }
                            if(shopBean.getData().getFreight()!=null) {
                                tvYunfei.setText("运费："+shopBean.getData().getFreight());
                            }
                            if(shopBean.getData().getEntAppLogo()!=null) {
                                ivQiye.load(shopBean.getData().getEntAppLogo());
                            }
                            if(shopBean.getData().getCompanyName()!=null){
                                tvName.setText(shopBean.getData().getCompanyName());
                            }
                            // The first statistic is the sum of the two activity counts parsed as
                            // ints, so "3" and "2" show "5". A value that is not an integer makes
                            // parseInt throw NumberFormatException.
                            if(shopBean.getData().getActivityCount()!=null&&shopBean.getData().getLiveActivityCount()!=null){
                                tvCom1.setText(String.valueOf(Integer.parseInt(shopBean.getData().getActivityCount())+
                                        Integer.parseInt(shopBean.getData().getLiveActivityCount())));

                            }
                            if(shopBean.getData().getProductCount()!=null){
                                tvCom2.setText(shopBean.getData().getProductCount());
                            }
                            if(shopBean.getData().getEntFollowCount()!=null){
                                tvCom3.setText(shopBean.getData().getEntFollowCount());
                            }
                            // initVp needs the finished fragmentList and initWebView reads the
                            // detail HTML from shopBean, so both run after everything above.
                            initVp();
                            initWebView();
                        }
                    }
                }
                // The progress dialog is hidden here for every response and in onError.
                hideProgressDialog();
            }
        });

    }

    /**
     * Hands the list to the coupon dialog, then shows one label per coupon up to three and hides
     * the rest. A coupon type of "0" gets a currency sign before its text. With two coupons, img1
     * and img2 are shown and img3 is hidden; with five, only the first three appear.
     */
    public void setCouponlist(List<CouponBean.CouponListBean> couponlist) {
        bottomfragment.initData(couponlist,shopid);
        if(couponlist.size()==1){
            img1.setVisibility(View.VISIBLE);
            if(couponlist.get(0).getCouponType().equals("0")){
                img1.setText("￥"+couponlist.get(0).getCouponTypeText());
            }else{
                img1.setText(couponlist.get(0).getCouponTypeText());
            }
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        }else if(couponlist.size()==2){
            img2.setVisibility(View.VISIBLE);
            if(couponlist.get(1).getCouponType().equals("0")){
                img2.setText("￥"+couponlist.get(1).getCouponTypeText());
            }else{
                img2.setText(couponlist.get(1).getCouponTypeText());
            }
            img1.setVisibility(View.VISIBLE);
            if(couponlist.get(0).getCouponType().equals("0")){
                img1.setText("￥"+couponlist.get(0).getCouponTypeText());
            }else{
                img1.setText(couponlist.get(0).getCouponTypeText());
            }
            img3.setVisibility(View.GONE);
        }else if(couponlist.size()==0){
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        }else{
            img3.setVisibility(View.VISIBLE);
            if(couponlist.get(2).getCouponType().equals("0")){
                img3.setText("￥"+couponlist.get(2).getCouponTypeText());
            }else{
                img3.setText(couponlist.get(2).getCouponTypeText());
            }
            img2.setVisibility(View.VISIBLE);
            if(couponlist.get(1).getCouponType().equals("0")){
                img2.setText("￥"+couponlist.get(1).getCouponTypeText());
            }else{
                img2.setText(couponlist.get(1).getCouponTypeText());
            }
            img1.setVisibility(View.VISIBLE);
            if(couponlist.get(0).getCouponType().equals("0")){
                img1.setText("￥"+couponlist.get(0).getCouponTypeText());
            }else{
                img1.setText(couponlist.get(0).getCouponTypeText());
            }
        }
    }

    /**
     * Enables JavaScript and DOM storage and turns off caching. It lets media start without a tap
     * on API 17 and later and allows mixed content in compatibility mode on API 21 and later, then
     * loads the product's detail HTML.
     */
    private void initWebView() {

        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //允许视频自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 网页自适应屏幕
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 滚动条
        webview.setVerticalScrollBarEnabled(false);
        webview.setVerticalScrollbarOverlay(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setHorizontalScrollbarOverlay(false);

        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // 链接都在当前WebView中打开
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("rtsp://")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with a certificate error is not shown; cancel stops that request.
                handler.cancel();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");

        // With a null base URL the content loads as about:blank, so any image or style in the
        // detail HTML must use an absolute URL.
        webview.loadDataWithBaseURL(null, shopBean.getData().getDetail(), "text/html", "UTF-8", null);
    }

    /**
     * Position 0 highlights the product tab and shows its underline; any other value highlights
     * the detail tab. Tab clicks and the slide listener both call it, so the tabs follow the
     * layout even when the user drags it.
     */
    void setTopTab(int position) {
        if (position == 0) {
            tvShangpin.setTextColor(ContextCompat.getColor(this, R.color.shopblue));
            lineShangpin.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            tvShangpingdetail.setTextColor(ContextCompat.getColor(this, R.color.textblack));
            lineShangpindetail.setBackgroundColor(ContextCompat.getColor(this, R.color.textblack));
            lineShangpindetail.setVisibility(View.GONE);
            lineShangpin.setVisibility(View.VISIBLE);
        } else {
            tvShangpin.setTextColor(ContextCompat.getColor(this, R.color.textblack));
            lineShangpin.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            tvShangpingdetail.setTextColor(ContextCompat.getColor(this, R.color.textblack));
            // The later setTextColor call is the one that takes effect, leaving the detail tab in
            // the highlight color.
            tvShangpingdetail.setTextColor(ContextCompat.getColor(this, R.color.shopblue));
            lineShangpindetail.setBackgroundColor(ContextCompat.getColor(this, R.color.shopblue));
            lineShangpin.setVisibility(View.GONE);
            lineShangpindetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the title makes it focusable, focuses it and asks the input method to show the
     * keyboard for it; tapping buy opens the purchase sheet.
     */
    @Override
    public void initView() {
        findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                v.setFocusable(true);
                v.requestFocus();
                imm.showSoftInput(v, 0);
            }
        });
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
            }
        });
    }



    /**
     * The status listener is registered and bottomfragment is created before getShopData is
     * called, so both exist by the time its asynchronous callback runs.
     */
    @Override
    public void initData() {
        showProgressDialog(this,"请稍后...");
        container.setOnStatusChangeListener(new SlideDetailsLayout.OnStatusChangeListener() {
            @Override
            public void statusChange(SlideDetailsLayout.Status status) {
                if(status== SlideDetailsLayout.Status.OPEN){
                    setTopTab(1);
                }else{
                    setTopTab(0);
                }
            }
        });
        // If the extra is missing, getStringExtra returns null and this replaces the empty
        // default.
        shopid=getIntent().getStringExtra("shopid");
        bottomfragment =new CouponFragment();
        getShopData();

        // With RELATIVE_TO_SELF, -1f means one own height above the view's place and 2f means two
        // heights below; each animation starts or ends at the view's normal position.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,-1f, Animation.RELATIVE_TO_SELF,0f);
        mShowAction.setDuration(500);
        mShowAction2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,2f, Animation.RELATIVE_TO_SELF,0f);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        mHiddenAction2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f);
        mHiddenAction.setDuration(500);
    }

    /**
     * Opens the sheet only when the stock parses above 0 and does nothing before the data loads. A
     * new dialog is built on every call, so stock and price come from the current shopBean.
     */
    void showBottomSheet() {
        if (shopBean != null) {

            // The stock string must be an integer; null or other text makes parseInt throw.
            if (Integer.parseInt(shopBean.getData().getGdsStock()) > 0) {
                initBottomSheet();
                bottomSheetDialog.show();
            } else {
                Toast.makeText(this, "库存不足暂时无法购买", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The offscreen limit equals the page count, so with 4 pages every page is kept alive and a
     * playing video is not destroyed when the user swipes to an image.
     */
    void initVp() {
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.setOffscreenPageLimit(fragmentList.size());

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                String str = position + "-" + positionOffset + "--" + positionOffsetPixels;
                Log.e("TAG", "onPageScrolled: " + str);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the video and image labels in step when the user swipes instead of tapping
                // the labels.
                setVpSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Selects exactly one of the two labels from the type of the page at position; any other
     * fragment type leaves both unchanged. Each caller passes an index that exists in
     * fragmentList.
     */
    private void setVpSelect(int position) {
        if (fragmentList.get(position) instanceof VideoFragment) {
            tvVideo.setSelected(true);
            tvImage.setSelected(false);
        } else if (fragmentList.get(position) instanceof ImageFragment) {
            tvImage.setSelected(true);
            tvVideo.setSelected(false);
        }
    }


    /**
     * Inflates the purchase sheet and sizes its peek height to the content so it opens fully. It
     * aligns the sheet container to the top and center with a transparent background, then fills
     * the product image, stock and price and wires the count and confirm buttons.
     */
    void initBottomSheet() {
        View contentview = LayoutInflater.from(this).inflate(R.layout.layout_bottomsheet, null, false);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(contentview);

        // The parent exists only after setContentView, which places the content inside the sheet
        // container that BottomSheetBehavior.from needs.
        final View parent = (View) contentview.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes UNSPECIFIED for both axes, so getMeasuredHeight is the content's
        // natural height, which then becomes the peek height.
        contentview.measure(0, 0);
        behavior.setPeekHeight(contentview.getMeasuredHeight());

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
        parent.setBackgroundColor(Color.argb(0, 0, 0, 0));

        contentview.findViewById(R.id.iv_exit_sheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: dismiss");
                bottomSheetDialog.dismiss();
            }
        });
        shoppinghead = (RoundImageView) contentview.findViewById(R.id.iv_shoppinghead);
        tv_shop_detail = (TextView) contentview.findViewById(R.id.tv_detail);
        tv_count = (TextView) contentview.findViewById(R.id.tv_count);
        // Shows the count kept from earlier openings instead of resetting it to 1.
        tv_count.setText(String.valueOf(count));
        ImageView iv_minus = (ImageView) contentview.findViewById(R.id.iv_minuscount);
        ImageView iv_add = (ImageView) contentview.findViewById(R.id.iv_addcount);
        TextView tv_commit = (TextView) contentview.findViewById(R.id.tv_commit);
        TextView shop_bottom_title = (TextView) contentview.findViewById(R.id.shop_bottom_title);
         shop_bottom_title.setText(shopBean.getData().getTitle());
         tvPricebottom = (TextView) contentview.findViewById(R.id.tv_price_bottomSheet);

        if (shopBean.getData().getResImgUrl1() != null) {
            // Without a first image URL the placeholder drawable is shown; ImageLoader fetches the
            // image asynchronously into the round view.
            ImageLoader.getInstance().displayImage(shopBean.getData().getResImgUrl1(), shoppinghead, ImageLoaderKit.createImageOptions());
        } else {
            shoppinghead.setImageResource(R.drawable.lm_img_defult);
        }
        tv_shop_detail.setText("库存剩余" + shopBean.getData().getGdsStock() + "件");
        tvPricebottom.setText(shopBean.getData().getGdsPrice());

        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("TAG", "onCancel: dismiss");
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(ShopActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("确认购买?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The sheet closes before the order screen starts, so returning
                                // from it does not show the sheet again.
                                bottomSheetDialog.dismiss();
                                Intent intent = new Intent(ShopActivity.this, CofirmOrderActivity.class);
                                intent.putExtra("shopBean", shopBean);
                                // The whole ShopBean is passed as an extra, which needs it to be
                                // Serializable or Parcelable, and the count goes as trimmed text.
                                intent.putExtra("count", tv_count.getText().toString().trim());
                                startActivity(intent);
                            }
                        }).show();

            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stock is positive, the plus button stops at it: with stock 3, taps give
                // 1, 2, 3, and a fourth tap shows the limit toast instead.
                if ((Integer.valueOf(shopBean.getData().getGdsStock()) > 0) && (count == Integer.valueOf(shopBean.getData().getGdsStock()))) {
                    Toast.makeText(ShopActivity.this, "库存紧张,您最多只能购买" + shopBean.getData().getGdsStock() + "件", Toast.LENGTH_SHORT).show();
                } else {
                    count++;
                    tv_count.setText(String.valueOf(count));
                }
            }
        });
        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button does nothing at 1, so the count never drops below one.
                if (count > 1) {
                    count--;
                    tv_count.setText(String.valueOf(count));
                }
            }
        });
    }
    /**
     * Static, so it is shared by every instance; onResume reads it and resets it to 0, opening the
     * result screen at most once for each time it is set to 1.
     */
    public static int isPay = 0;
    @Override
    protected void onResume() {
        super.onResume();
        // This runs only when Build.MODEL equals one fixed string exactly; other devices skip the
        // check.
        if (Build.MODEL.equals("OPPO")) {
            if (isPay == 1) {
                Log.e("支付成功", "onResume");
                isPay = 0;
                // The result screen gets the first entry of PayOrderManager's list, cast to
                // String.
                LingMeiUIHelp.ShowFinally(ShopActivity.this, false, 1, (String) PayOrderManager.getInstants().getList().get(0));
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the progress dialog first and then goes through onBackPressed, so a
        // full-screen video player can take the press before the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            hideProgressDialog();
            onBackPressed();
            return true;
        }
        AudioManager mAudioManager;
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Each volume key moves the music stream by one step from its current level, with the
        // system volume UI shown; at level 5, up sets 6.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            //KeyEvent.KEYCODE_VOLUME_UP keyCode定义音量调节键
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, AudioManager.FLAG_SHOW_UI);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            //KeyEvent.KEYCODE_VOLUME_DOWN keyCode定义音量减低键
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume- 1, AudioManager.FLAG_SHOW_UI);
        }
        // Returns true for the two volume keys so the press is consumed here; every other key goes
        // to the superclass.
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the video player handled the press itself, and then the
        // activity stays open.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }
    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha 1f为不透明 0f为透明
     */
     public void backgroundAlpha(float bgAlpha)
    {
        // Changes the whole window's alpha through its layout params; the value only takes effect
        // once setAttributes is called with them.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


}
