/*
 * Drives the calendar pager with three reused Calendar views. Page position picks a view by
 * position % 3 and shows the period that is (position - anchorPosition) steps from anchorDate.
 * setPrimaryItem records the current page. notifyDataChanged, switchToWeek and switchToMonth all
 * call reanchor, which pins the current page to a new date and redraws every attached view. Date
 * picks from any page are copied to all three views before being passed to the caller. The
 * listener for view-type changes fires only when reanchor actually switches between week and
 * month.
 */
package com.dl.ling.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dl.ling.interf.OnSelectDateListener;
import com.dl.ling.model.CalendarDate;
import com.dl.ling.utils.CalendarUtils;
import com.dl.ling.view.Calendar;
import com.dl.ling.view.DayView;
import com.dl.ling.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * MonthPager 的适配器：三页 Calendar 轮流使用，第 position 页显示 anchorDate 之后
 * (position - anchorPosition) 个月（周视图时为周）。
 */
public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private CalendarAttr.CalendarType calendarType;
    private OnCalendarTypeChanged onCalendarTypeChangedListener;
    /**
     * Shared by all three pages, so a selection made on one page shows on the others.
     */
    private CalendarDate selectedDate = new CalendarDate();
    private CalendarDate anchorDate = new CalendarDate();
    /**
     * Starts at the same index as currentPosition, so the first page shown has offset 0 and
     * displays anchorDate.
     */
    private int anchorPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    /**
     * 每周从星期日开始，weekArrayType 只有 Sunday 一种
     */
    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, CalendarAttr.WeekArrayType weekArrayType,
                               DayView dayView) {
        this.calendarType = calendarType;
        // 选中的日期在三页之间同步，再转给调用方
        OnSelectDateListener listener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Records the pick first, so a later switchToMonth can reopen the month that holds
                // it.
                selectedDate = date;
                for (Calendar calendar : calendars) {
                    calendar.setSelectedDate(date);
                }
                if (onSelectDateListener != null) onSelectDateListener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                if (onSelectDateListener != null) onSelectDateListener.onSelectOtherMonth(offset);
            }
        };
        for (int i = 0; i < 3; i++) {
            // Each page receives the result of dayView.copy() rather than dayView itself.
            Calendar calendar = new Calendar(context, listener, (DayView) dayView.copy());
            calendar.setSelectedDate(selectedDate);
            calendars.add(calendar);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page p uses view p % 3. Pages p-1, p and p+1 therefore use three different views, and
        // any three consecutive pages never share one.
        Calendar calendar = calendars.get(position % calendars.size());
        // A reused view may still be attached elsewhere. Adding a View that already has a parent
        // throws IllegalStateException, so it is detached first.
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        show(calendar, position);
        return calendar;
    }

    private void show(Calendar calendar, int position) {
        // The tag stores the page position, so reanchor can redraw each attached view for its own
        // page.
        calendar.setTag(position);
        // For example, if anchorPosition is p, then page p+2 gets offset 2 and page p-1 gets
        // offset -1.
        int offset = position - anchorPosition;
        if (calendarType == CalendarAttr.CalendarType.WEEK) {
            // A week step is 7 days added to the anchor day. For example, offset 2 passes
            // anchorDate.day + 14.
            calendar.showDate(new CalendarDate(anchorDate.year, anchorDate.month, anchorDate.day + 7 * offset), true);
        } else {
            // A month step adds offset to the month and always uses day 1. For example, offset -1
            // passes anchorDate.month - 1.
            calendar.showDate(new CalendarDate(anchorDate.year, anchorDate.month + offset, 1), false);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // current() and reanchor rely on this position, so both act on the page most recently made
        // primary.
        currentPosition = position;
    }

    @Override
    public int getCount() {
        // Twice the start index, so the pager starts at the midpoint and can move the same number
        // of pages either way.
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /**
     * 选中 date 并让当前页显示它
     */
    public void notifyDataChanged(CalendarDate date) {
        selectedDate = date;
        for (Calendar calendar : calendars) {
            calendar.setSelectedDate(date);
        }
        // Passes the current type, so only the anchor moves and no type-change callback fires.
        reanchor(date, calendarType);
    }

    public void setMarkData(HashMap<String, String> markData) {
        // The marks go to CalendarUtils rather than to the views. invalidate then redraws each
        // page so it picks them up.
        CalendarUtils.setMarkData(markData);
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }

    /**
     * 切换到周视图，显示当前页第 rowIndex 行的那一周
     */
    public void switchToWeek(int rowIndex) {
        // Reads the row's date from the current page before reanchor changes anchorDate.
        reanchor(current().getRowDate(rowIndex), CalendarAttr.CalendarType.WEEK);
    }

    /**
     * 切换到月视图，显示选中日期（不在当前页时为当前页）所在的月
     */
    public void switchToMonth() {
        Calendar calendar = current();
        // A non-negative selected row index means the selection is visible on this page. In that
        // case the month of the selection is shown. Otherwise the page's seed date is used, so the
        // month does not jump away.
        reanchor(calendar.getSelectedRowIndex() >= 0 ? selectedDate : calendar.getSeedDate(), CalendarAttr.CalendarType.MONTH);
    }

    private Calendar current() {
        return calendars.get(currentPosition % calendars.size());
    }

    private void reanchor(CalendarDate date, CalendarAttr.CalendarType type) {
        // Compared before calendarType is overwritten. Otherwise the check would always be false.
        boolean changed = type != calendarType;
        anchorDate = date;
        // The page now on screen becomes offset 0, so it shows date while its neighbours shift
        // around it.
        anchorPosition = currentPosition;
        calendarType = type;
        for (Calendar calendar : calendars) {
            // Views never instantiated have no tag yet and are skipped. They get their dates in
            // instantiateItem.
            if (calendar.getTag() != null) show(calendar, (Integer) calendar.getTag());
        }
        if (changed && onCalendarTypeChangedListener != null) {
            onCalendarTypeChangedListener.onCalendarTypeChanged(type);
        }
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged onCalendarTypeChangedListener) {
        this.onCalendarTypeChangedListener = onCalendarTypeChangedListener;
    }

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }
}
