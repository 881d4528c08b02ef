/*
 * Wires the views of the ticket-choosing screen to the activity's fields by resource id, and
 * undoes that wiring again. inject looks up each view, casts it to the field's type and stores it;
 * the confirm button also gets a click listener that forwards to the activity's onViewClicked.
 * reset clears every field that inject set.
 */
package com.dl.ling.ui.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;
import com.dl.ling.widget.NetImageView;

public class ChoseTicketsActivity$$ViewInjector<T extends ChoseTicketsActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is found as a required view, so a layout without one of these ids stops injection
     * at that view. The quoted text names the field and is what the finder reports if a lookup or
     * cast fails.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = finder.findRequiredView(source, R.id.iv_ticket, "field 'ivTicket'");
        target.ivTicket = finder.castView(view, R.id.iv_ticket, "field 'ivTicket'");
        view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
        target.tvTicket = finder.castView(view, R.id.tv_ticket, "field 'tvTicket'");
        view = finder.findRequiredView(source, R.id.tv_ticketlocal, "field 'tvTicketlocal'");
        target.tvTicketlocal = finder.castView(view, R.id.tv_ticketlocal, "field 'tvTicketlocal'");
        view = finder.findRequiredView(source, R.id.tv_ticket_data, "field 'tvTicketData'");
        target.tvTicketData = finder.castView(view, R.id.tv_ticket_data, "field 'tvTicketData'");
        view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'tvTicketMoney'");
        target.tvTicketMoney = finder.castView(view, R.id.tv_ticket_money, "field 'tvTicketMoney'");
        view = finder.findRequiredView(source, R.id.tv_tick_allmoney, "field 'tvTickAllmoney'");
        target.tvTickAllmoney = finder.castView(view, R.id.tv_tick_allmoney, "field 'tvTickAllmoney'");
        // The confirm button is both a field and a click target. The debouncing listener drops
        // repeat taps that arrive in quick succession before it calls onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_tick_yes, "field 'tvTickYes' and method 'onViewClicked'");
        target.tvTickYes = finder.castView(view, R.id.tv_tick_yes, "field 'tvTickYes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.chose_ticket_listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.chose_ticket_listView, "field 'listView'");
    }

    /**
     * Sets to null each of the eleven fields that inject assigned, so the activity holds no view
     * references after unbinding.
     */
    @Override public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.ivTicket = null;
        target.tvTicket = null;
        target.tvTicketlocal = null;
        target.tvTicketData = null;
        target.tvTicketMoney = null;
        target.tvTickAllmoney = null;
        target.tvTickYes = null;
        target.listView = null;
    }
}
