/*
 * Binds the views of ShopActivity's layout to its fields and sends their clicks to one handler.
 * inject looks up each required view in the source by resource id, casts it to the field's
 * declared type and stores it on the target. For the clickable views it also attaches a
 * DebouncingOnClickListener that passes the clicked view to onViewClicked, where a switch on the
 * view id picks the action. reset nulls each field that inject assigned, so the activity drops its
 * view references once the views are no longer used.
 */
package com.dl.ling.ui.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

/**
 * Typed on T extends ShopActivity so the package-private fields of ShopActivity can be assigned
 * directly; that field access only compiles while this class stays in the same package as
 * ShopActivity.
 */
public class ShopActivity$$ViewInjector<T extends ShopActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method; ButterKnife puts it in the error
        // it raises when the id is missing from the layout, so a missing view fails here instead
        // of leaving the field null.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against the field's declared type (ImageView here), so a
        // layout that changes the widget type fails here with the field named.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores further clicks until a re-enable posted to the main
        // thread has run, across all debouncing listeners, so a rapid double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view itself, so onViewClicked tells the cases
                // apart only by getId(); each id bound here needs a matching case there.
                target.onViewClicked(p0);
            }
        });
        // The pager, content and text fields below get no listener; they are only read or filled
        // by the activity once the shop data arrives.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
        target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_image, "field 'tvImage' and method 'onViewClicked'");
        target.tvImage = finder.castView(view, R.id.tv_image, "field 'tvImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_content, "field 'linContent'");
        target.linContent = finder.castView(view, R.id.lin_content, "field 'linContent'");
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.rela_head, "field 'relaHead'");
        target.relaHead = finder.castView(view, R.id.rela_head, "field 'relaHead'");
        view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvYunfei'");
        target.tvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'tvYunfei'");
        view = finder.findRequiredView(source, R.id.iv_qiye, "field 'ivQiye'");
        target.ivQiye = finder.castView(view, R.id.iv_qiye, "field 'ivQiye'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_bottombar_qiye, "field 'tvBottombarQiye'");
        target.tvBottombarQiye = finder.castView(view, R.id.tv_bottombar_qiye, "field 'tvBottombarQiye'");
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'buy'");
        target.buy = finder.castView(view, R.id.tv_buy, "field 'buy'");
        // The product tab text and its underline both call the same handler, so a tap on either
        // switches to the product view.
        view = finder.findRequiredView(source, R.id.tv_shangpin, "field 'tvShangpin' and method 'onViewClicked'");
        target.tvShangpin = finder.castView(view, R.id.tv_shangpin, "field 'tvShangpin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_shangpin, "field 'lineShangpin' and method 'onViewClicked'");
        // The two underline views are stored as plain View with no cast, because setTopTab only
        // changes their background color and visibility.
        target.lineShangpin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The detail tab text and its underline below also share one handler case each in
        // onViewClicked, mirroring the product tab pair above.
        view = finder.findRequiredView(source, R.id.tv_shangpingdetail, "field 'tvShangpingdetail' and method 'onViewClicked'");
        target.tvShangpingdetail = finder.castView(view, R.id.tv_shangpingdetail, "field 'tvShangpingdetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_shangpindetail, "field 'lineShangpindetail' and method 'onViewClicked'");
        target.lineShangpindetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bottombar_qiye, "field 'ivBottombarQiye' and method 'onViewClicked'");
        target.ivBottombarQiye = finder.castView(view, R.id.iv_bottombar_qiye, "field 'ivBottombarQiye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two hold the upper scroll view and the sliding layout that the tab clicks scroll,
        // open and close.
        view = finder.findRequiredView(source, R.id.shop_top_layout, "field 'scrollParent'");
        target.scrollParent = finder.castView(view, R.id.shop_top_layout, "field 'scrollParent'");
        view = finder.findRequiredView(source, R.id.shop_scrollcontainer, "field 'container'");
        target.container = finder.castView(view, R.id.shop_scrollcontainer, "field 'container'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'onViewClicked'");
        target.tvFavorite = finder.castView(view, R.id.tv_favorite, "field 'tvFavorite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The coupon row is clickable as a whole; its three label TextViews below are only filled
        // in and shown or hidden.
        view = finder.findRequiredView(source, R.id.shop_lingquan_linear, "field 'lingquan_linear' and method 'onViewClicked'");
        target.lingquan_linear = finder.castView(view, R.id.shop_lingquan_linear, "field 'lingquan_linear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_quan_img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.shop_quan_img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.shop_quan_img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.shop_quan_img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.shop_quan_img3, "field 'img3'");
        target.img3 = finder.castView(view, R.id.shop_quan_img3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.tv_com1, "field 'tvCom1'");
        target.tvCom1 = finder.castView(view, R.id.tv_com1, "field 'tvCom1'");
        view = finder.findRequiredView(source, R.id.tv_com2, "field 'tvCom2'");
        target.tvCom2 = finder.castView(view, R.id.tv_com2, "field 'tvCom2'");
        view = finder.findRequiredView(source, R.id.tv_com3, "field 'tvCom3'");
        target.tvCom3 = finder.castView(view, R.id.tv_com3, "field 'tvCom3'");
        // The WebView is only bound here; its settings and the HTML it shows are set later by the
        // activity.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rela_content, "field 'relaContent'");
        target.relaContent = finder.castView(view, R.id.rela_content, "field 'relaContent'");
        view = finder.findRequiredView(source, R.id.lin_root, "field 'linRoot'");
        target.linRoot = finder.castView(view, R.id.lin_root, "field 'linRoot'");
        // The bottom area is clickable as well and opens the detail section when tapped.
        view = finder.findRequiredView(source, R.id.show_bottom, "field 'show_bottom_layout' and method 'onViewClicked'");
        target.show_bottom_layout = finder.castView(view, R.id.show_bottom, "field 'show_bottom_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.ivBack = null;
        target.viewpager = null;
        target.tvVideo = null;
        target.tvImage = null;
        target.linContent = null;
        target.tv = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.tvPrice = null;
        target.relaHead = null;
        target.tvYunfei = null;
        target.ivQiye = null;
        target.tvName = null;
        target.tvBottombarQiye = null;
        target.buy = null;
        target.tvShangpin = null;
        target.lineShangpin = null;
        target.tvShangpingdetail = null;
        target.lineShangpindetail = null;
        target.ivBottombarQiye = null;
        target.scrollParent = null;
        target.container = null;
        target.ivShare = null;
        target.tvFavorite = null;
        target.lingquan_linear = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.tvCom1 = null;
        target.tvCom2 = null;
        target.tvCom3 = null;
        target.webview = null;
        target.tvEnter = null;
        target.relaContent = null;
        target.linRoot = null;
        target.show_bottom_layout = null;
    }
}
