/*
 * Binds the views of EdetailsActivity's layout to its fields and wires up click handling. inject
 * looks up each required view by resource id under source, casts it to the field's type and stores
 * it on target. For seven of those views it also installs a listener that forwards clicks to
 * target.onViewClicked. reset later nulls every field that inject assigned, but it leaves the
 * listeners on the views. The activity reads these fields in initView, initData and its callbacks,
 * so inject must have run before any of them.
 */
package com.dl.ling.ui.news;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;

public class EdetailsActivity$$ViewInjector<T extends EdetailsActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Fills target's fields from views found under source, and finder decides how source is
     * searched. The steps run in field order, so an exception from the first missing or mistyped
     * view stops the method and leaves every later field unassigned.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each pair of lines overwrites it before use.
        // This is what makes each listener below attach to the view that was just found.
        View view;
        // findRequiredView throws when no view with this id exists and puts the quoted description
        // into the message. castView then throws if the view is not a LinearLayout. Both
        // descriptions name the field, so a failure points at the binding that broke.
        view = (View) finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = (LinearLayout) finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = (View) finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = (ImageView) finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = (View) finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = (TextView) finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = (View) finder.findRequiredView(source, R.id.iv_ticket, "field 'ivTicket'");
        target.ivTicket = (NetImageView) finder.castView(view, R.id.iv_ticket, "field 'ivTicket'");
        view = (View) finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
        target.tvTicket = (TextView) finder.castView(view, R.id.tv_ticket, "field 'tvTicket'");
        view = (View) finder.findRequiredView(source, R.id.tv_ticketlocal, "field 'tvTicketlocal'");
        target.tvTicketlocal = (TextView) finder.castView(view, R.id.tv_ticketlocal, "field 'tvTicketlocal'");
        view = (View) finder.findRequiredView(source, R.id.tv_ticket_data, "field 'tvTicketData'");
        target.tvTicketData = (TextView) finder.castView(view, R.id.tv_ticket_data, "field 'tvTicketData'");
        // The description names both the field and onViewClicked because this view plays both
        // roles. The same view object is stored in btEdetailYes and then given a click listener.
        view = (View) finder.findRequiredView(source, R.id.bt_edetail_yes, "field 'btEdetailYes' and method 'onViewClicked'");
        target.btEdetailYes = (Button) finder.castView(view, R.id.bt_edetail_yes, "field 'btEdetailYes'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap on the confirm button reaches onViewClicked once. The
        // anonymous listener captures target, which is why that parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // Passes the clicked view through unchanged, and onViewClicked tells the seven
                // bound views apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        // Both list fields are MyListView, so castView fails if the layout holds a plain ListView
        // under either id.
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (MyListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.lvtext, "field 'lvtext'");
        target.lvtext = (MyListView) finder.castView(view, R.id.lvtext, "field 'lvtext'");
        view = (View) finder.findRequiredView(source, R.id.iv_edlvticket, "field 'ivEdlvticket' and method 'onViewClicked'");
        target.ivEdlvticket = (ImageView) finder.castView(view, R.id.iv_edlvticket, "field 'ivEdlvticket'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_edlvname, "field 'ivEdlvname' and method 'onViewClicked'");
        target.ivEdlvname = (ImageView) finder.castView(view, R.id.iv_edlvname, "field 'ivEdlvname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ly_baomingtext, "field 'lyBaomingtext'");
        target.lyBaomingtext = (LinearLayout) finder.castView(view, R.id.ly_baomingtext, "field 'lyBaomingtext'");
        view = (View) finder.findRequiredView(source, R.id.tv_allmoney, "field 'tvAllmoney'");
        target.tvAllmoney = (TextView) finder.castView(view, R.id.tv_allmoney, "field 'tvAllmoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_chose, "field 'tvPayChose'");
        target.tvPayChose = (TextView) finder.castView(view, R.id.tv_pay_chose, "field 'tvPayChose'");
        view = (View) finder.findRequiredView(source, R.id.iv_pay1, "field 'ivPay1'");
        target.ivPay1 = (NetImageView) finder.castView(view, R.id.iv_pay1, "field 'ivPay1'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay1, "field 'tvPay1'");
        target.tvPay1 = (TextView) finder.castView(view, R.id.tv_pay1, "field 'tvPay1'");
        // The radio images get listeners but the rows ly_pay1 to ly_pay3 do not. Only a tap on the
        // image itself changes the chosen payment way.
        view = (View) finder.findRequiredView(source, R.id.iv_rb1, "field 'ivRb1' and method 'onViewClicked'");
        target.ivRb1 = (ImageView) finder.castView(view, R.id.iv_rb1, "field 'ivRb1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ly_pay1, "field 'lyPay1'");
        target.lyPay1 = (LinearLayout) finder.castView(view, R.id.ly_pay1, "field 'lyPay1'");
        view = (View) finder.findRequiredView(source, R.id.iv_pay2, "field 'ivPay2'");
        target.ivPay2 = (NetImageView) finder.castView(view, R.id.iv_pay2, "field 'ivPay2'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay2, "field 'tvPay2'");
        target.tvPay2 = (TextView) finder.castView(view, R.id.tv_pay2, "field 'tvPay2'");
        view = (View) finder.findRequiredView(source, R.id.iv_rb2, "field 'ivRb2' and method 'onViewClicked'");
        target.ivRb2 = (ImageView) finder.castView(view, R.id.iv_rb2, "field 'ivRb2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ly_pay2, "field 'lyPay2'");
        target.lyPay2 = (LinearLayout) finder.castView(view, R.id.ly_pay2, "field 'lyPay2'");
        view = (View) finder.findRequiredView(source, R.id.iv_pay3, "field 'ivPay3'");
        target.ivPay3 = (NetImageView) finder.castView(view, R.id.iv_pay3, "field 'ivPay3'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay3, "field 'tvPay3'");
        target.tvPay3 = (TextView) finder.castView(view, R.id.tv_pay3, "field 'tvPay3'");
        view = (View) finder.findRequiredView(source, R.id.iv_rb3, "field 'ivRb3' and method 'onViewClicked'");
        target.ivRb3 = (ImageView) finder.castView(view, R.id.iv_rb3, "field 'ivRb3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ly_pay3, "field 'lyPay3'");
        target.lyPay3 = (LinearLayout) finder.castView(view, R.id.ly_pay3, "field 'lyPay3'");
        view = (View) finder.findRequiredView(source, R.id.coupon_text, "field 'coupon_text'");
        target.coupon_text = (TextView) finder.castView(view, R.id.coupon_text, "field 'coupon_text'");
        // The coupon row is bound as a RelativeLayout, and its clicks open the coupon dialog
        // through onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.select_coupon_relative, "field 'select_coupon_relative' and method 'onViewClicked'");
        target.select_coupon_relative = (RelativeLayout) finder.castView(view, R.id.select_coupon_relative, "field 'select_coupon_relative'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each field that inject set, so target no longer holds the views. The click listeners
     * stay attached to those views and keep their reference to target until the views themselves
     * are released.
     */
    @Override
    public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.ivTicket = null;
        target.tvTicket = null;
        target.tvTicketlocal = null;
        target.tvTicketData = null;
        target.btEdetailYes = null;
        target.listView = null;
        target.lvtext = null;
        target.ivEdlvticket = null;
        target.ivEdlvname = null;
        target.lyBaomingtext = null;
        target.tvAllmoney = null;
        target.tvPayChose = null;
        target.ivPay1 = null;
        target.tvPay1 = null;
        target.ivRb1 = null;
        target.lyPay1 = null;
        target.ivPay2 = null;
        target.tvPay2 = null;
        target.ivRb2 = null;
        target.lyPay2 = null;
        target.ivPay3 = null;
        target.tvPay3 = null;
        target.ivRb3 = null;
        target.lyPay3 = null;
        target.coupon_text = null;
        target.select_coupon_relative = null;
    }
}
