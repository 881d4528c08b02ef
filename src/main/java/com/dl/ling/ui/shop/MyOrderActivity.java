/*
 * Shows the user's orders in six tabs. Each tab is a MyOrderFragment2 created with index "0" to
 * "5", paged by a ViewPager tied to a TabLayout. The activity registers itself with every fragment
 * through add and unregisters in onDestroy. When OnRefresh is called it makes all six fragments
 * reload, so a change made in one tab also updates the others. Each time the window gains focus,
 * setIndicator uses reflection to reach the TabLayout's private tab strip and resize each tab.
 */
package com.dl.ling.ui.shop;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.shop.Observers.OrderRefreshObserverListener;
import com.dl.ling.ui.shop.adapter.MyOrderPagerAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/*
 *
 * 我的订单界面
 *
 */
public class MyOrderActivity extends BaseActivity implements OrderRefreshObserverListener {


    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.vp_myorder)
    ViewPager viewPager;
    @InjectView(R.id.tablayout_myorder)
    TabLayout tabLayout;

    private List<MyOrderFragment2> list = new ArrayList<>();
    private MyOrderPagerAdapter myOrderPagerAdapter;

    /**
     * Titles by position; the order must match the fragments added in initData.
     */
    private String[] tabstrings = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消"};
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void setTitleBar() {
        // Lets ImmersionBar adjust the title layout for the immersive status bar.
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    protected void initView() {

    }


    private void initTitleBar() {
        base_title_tv.setText("我的订单");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initTitleBar();

        // The first argument is the tab index, matching tabstrings by position.
        list.add(MyOrderFragment2.newInstance("0", "2"));
        list.add(MyOrderFragment2.newInstance("1", "2"));
        list.add(MyOrderFragment2.newInstance("2", "2"));
        list.add(MyOrderFragment2.newInstance("3", "2"));
        list.add(MyOrderFragment2.newInstance("4", "2"));
        list.add(MyOrderFragment2.newInstance("5", "2"));

        // Hands this listener to every fragment; onDestroy removes it again.
        for (MyOrderFragment2 fragment2 : list) {
            fragment2.add(this);
        }


        viewPager = (ViewPager) findViewById(R.id.vp_myorder);
        tabLayout = (TabLayout) findViewById(R.id.tablayout_myorder);
        fragmentManager = getSupportFragmentManager();
        myOrderPagerAdapter = new MyOrderPagerAdapter(fragmentManager, list, tabstrings);


        viewPager.setAdapter(myOrderPagerAdapter);


        tabLayout.setupWithViewPager(viewPager);
        // A limit of 5 on each side keeps all six pages alive, so switching tabs never destroys a
        // fragment.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (MyOrderFragment2 fragment2 : list) {
            fragment2.remove(this);
        }
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change because tab child widths are known only after layout.
        setIndicator(tabLayout, 10, 10);
    }

    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads TabLayout's private mTabStrip field, the LinearLayout holding one view per
            // tab.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dips to pixels with system metrics; 10dp at density 2.0 gives 20px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);

            if (child instanceof ViewGroup) {
                int childCount = ((ViewGroup) child).getChildCount();
                Log.e("TAG", "setIndicator: " + childCount);
                for (int j = 0; j < childCount; j++) {
                    String name = ((ViewGroup) child).getChildAt(j).getClass().getName();
                    Log.e("TAG", "setIndicator: " + name + "--" + j);
                }

                // Copies child 1's current width into child 0's layout params; the class-name
                // logging above only shows what these children are.
                View childAt = ((ViewGroup) child).getChildAt(1);
                int width = childAt.getWidth();
                Log.e("TAG", "setIndicator: " + width);
                View imageview = ((ViewGroup) child).getChildAt(0);
                LinearLayout.LayoutParams ivparams = (LinearLayout.LayoutParams) imageview.getLayoutParams();
                ivparams.width = width;
            }

            // Width 0 with weight 1 splits the strip evenly among tabs, and the margins then
            // narrow each tab by the given pixels on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

            params.leftMargin = left;
            params.rightMargin = right;


            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * Fans one refresh out to all six fragments through refreshList.
     */
    @Override
    public void OnRefresh() {
        for (MyOrderFragment2 fragment2 : list) {
            fragment2.refreshList();
        }
    }
}
