/*
 * Acts as a MyViewPager for month pages, opened at CURRENT_DAY_INDEX so there is room to page back
 * and forward. It can force its height to a fixed pixel value, and it reads the selected row of
 * the current month from the CalendarViewAdapter's list of pagers.
 */
package com.dl.ling.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.dl.ling.component.CalendarViewAdapter;

import java.util.List;

/**
 * 日历翻页控件，从第 CURRENT_DAY_INDEX 页（本月）开始，可左右翻很多页。
 */
public class MonthPager extends MyViewPager {
    /**
     * Static and not final, so it is shared by every MonthPager and can be changed from outside.
     */
    public static int CURRENT_DAY_INDEX = 1000;
    private int viewHeight;

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 月视图的高度（像素），6 行平分
     */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        // requestLayout makes onMeasure run again with the new height.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height of 0 or less keeps the parent's height spec.
        if (viewHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 当前页中选中日期所在的行，不在本页时为 0
     */
    public int getRowIndex() {
        if (!(getAdapter() instanceof CalendarViewAdapter)) return 0;
        List<Calendar> pagers = ((CalendarViewAdapter) getAdapter()).getPagers();
        // Pagers are reused in turn, picked by item modulo their count; for example, item 1000
        // with 3 pagers uses pagers.get(1). A negative row is clamped to 0.
        return Math.max(0, pagers.get(getCurrentItem() % pagers.size()).getSelectedRowIndex());
    }

    /**
     * 向前（负数）或向后翻 offset 页
     */
    public void selectOtherMonth(int offset) {
        // ViewPager clamps the target item to the adapter's range.
        setCurrentItem(getCurrentItem() + offset);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
