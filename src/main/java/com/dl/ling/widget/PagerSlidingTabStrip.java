/*
 * Builds one tab per ViewPager page in a horizontally scrollable strip and keeps the tabs in step
 * with the pager. setViewPager needs a pager that already has its adapter: it registers a
 * page-change listener, rebuilds the tabs from the adapter's count, titles and optional icons,
 * then marks the current page. A tab click jumps to its page without animation, and onPageSelected
 * then runs updateTabs to restyle every tab.
 */
package com.dl.ling.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：每页一个标签（适配器实现 IconTabProvider 时图标在上、标题在下），
 * 点标签切换到那一页，当前页的标签为选中状态、标题变蓝。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_NORMAL = 0xff666666;
    private static final int COLOR_SELECTED = 0xff12b7f5;
    /**
     * Holds the tabs in page order, so a child's index equals its page position, which updateTabs
     * relies on.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the container to the strip's width, so the weighted tabs
        // share that width instead of shrinking to their content.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        // Clears tabs built for an earlier pager before adding one per page.
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            addTab(i);
        }
        updateTabs();
    }

    private void addTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        if (pager.getAdapter() instanceof IconTabProvider) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(((IconTabProvider) pager.getAdapter()).getPageIconResId(position));
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        TextView title = new TextView(getContext());
        title.setText(pager.getAdapter().getPageTitle(position));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position, false);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the strip.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The title is always the tab's last child, added after the optional icon, so
            // getChildCount() - 1 finds it whether or not an icon exists.
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            boolean selected = i == pager.getCurrentItem();
            tab.setSelected(selected);
            ((TextView) tab.getChildAt(tab.getChildCount() - 1)).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * 为每页提供标签图标的适配器
     */
    public interface IconTabProvider {
        /**
         * Returns a drawable resource id, shown 24 dp square above the page's title.
         */
        int getPageIconResId(int position);
    }
}
