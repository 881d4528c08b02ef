/*
 * Shows the user's ticket orders in five tabs, each page a TicketOrderFragment filtered by a
 * status value. initData builds the fragments and registers this activity with each one. It then
 * hands them to a FragmentPagerAdapter, which the TabLayout mirrors for its tabs and titles.
 * OnRefresh refreshes every fragment's list, so a refresh reaches all tabs and not only the
 * visible one.
 */
package com.dl.ling.ui.news;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.shop.Observers.OrderRefreshObserverListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MyTicketOrderActivity extends BaseActivity implements OrderRefreshObserverListener {

    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;

    private MyTicketOrderPagerAdapter myOrderPagerAdapter;

    @InjectView(R.id.ticket_order_tablayout)
    TabLayout ticketordertab;

    @InjectView(R.id.ticket_order_vp)
    ViewPager ticket_order_vp;
    private List<TicketOrderFragment> list = new ArrayList<>();
    /**
     * Titles pair with fragments by index, so index 1, "待付款", labels the fragment built with
     * status "10".
     */
    private String[] tabstrings = {"全部","待付款","待参加","已参加","已过期"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ticket_order;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("我的票劵");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initTitleBar();

        // one fragment per tab, each filtered by an order status code
        list.add(TicketOrderFragment.newInstance(""));
        list.add(TicketOrderFragment.newInstance("10"));
        list.add(TicketOrderFragment.newInstance("20"));
        list.add(TicketOrderFragment.newInstance("30"));
        list.add(TicketOrderFragment.newInstance("40"));
        for (TicketOrderFragment t : list) {
            // Each fragment is handed this activity, the OrderRefreshObserverListener whose
            // OnRefresh reloads all five lists.
            t.add(this);
        }

        myOrderPagerAdapter = new MyTicketOrderPagerAdapter(getSupportFragmentManager(), list, tabstrings);
        ticket_order_vp.setAdapter(myOrderPagerAdapter);
        ticketordertab.setupWithViewPager(ticket_order_vp);
        // With five pages, the farthest page is 4 away, so a limit of 5 on each side keeps all
        // five fragments created while swiping.
        ticket_order_vp.setOffscreenPageLimit(5);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnRefresh() {
        for (TicketOrderFragment t: list) {
            // Loops over the same list the adapter shows, so every tab is reloaded on one refresh.
            t.refreshList();
        }
    }

    class MyTicketOrderPagerAdapter extends FragmentPagerAdapter {

        private List<TicketOrderFragment> fragmentList;
        private String[] strings;

        public MyTicketOrderPagerAdapter(FragmentManager fm, List<TicketOrderFragment> fragmentList, String[] strings) {
            super(fm);
            this.fragmentList = fragmentList;
            this.strings = strings;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone. getPageTitle indexes strings with
            // the same position, so a list longer than the title array would throw
            // ArrayIndexOutOfBoundsException.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings[position];
        }
    }
}
