/*
 * A custom view that lays out one page of 42 CalendarDate cells from a seed date and hands the
 * drawing of each cell to a shared DayView renderer. showDate fills the dates and states arrays
 * and the seed, and onDraw paints them with the selected date highlighted. Taps are turned into a
 * cell index and reported to OnSelectDateListener, which is also asked to change month when a
 * previous- or next-month cell is tapped. In week mode only the first seven cells are drawn and
 * accept taps.
 */
package com.dl.ling.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import com.dl.ling.component.State;
import com.dl.ling.interf.OnSelectDateListener;
import com.dl.ling.model.CalendarDate;

/**
 * 一页日历：整月（6 行 x 7 列，从星期日开始，前后月的日子置灰）或一周（只画第一行）。
 */
public class Calendar extends View {
    private final OnSelectDateListener onSelectDateListener;
    private final DayView renderer;
    /**
     * 42 cells is six rows of seven; states runs parallel to dates by index.
     */
    private final CalendarDate[] dates = new CalendarDate[42];
    private final State[] states = new State[42];
    /**
     * In month mode this is the first of the month; in week mode it is the first cell of the week.
     */
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate;
    private boolean weekMode;
    private float downX, downY;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, DayView renderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.renderer = renderer;
        showDate(seedDate, false);
    }

    /**
     * 显示 date 所在的月，或 date 所在的那一周
     */
    public void showDate(CalendarDate date, boolean weekMode) {
        this.weekMode = weekMode;
        CalendarDate first = weekMode ? date : new CalendarDate(date.year, date.month, 1);
        // The grid starts getDayOfWeek() days before first: if that value is 3, start is first.day
        // - 3 and cell 3 holds first.day.
        int start = first.day - first.getDayOfWeek();
        for (int i = 0; i < 42; i++) {
            dates[i] = new CalendarDate(first.year, first.month, start + i);
            // The month offset counts across years: with first in month 12 and a cell in month 1
            // of the next year, diff is 12 + 1 - 12 = 1, which means next month.
            int diff = (dates[i].year - first.year) * 12 + dates[i].month - first.month;
            // In week mode every cell counts as current month, so nothing is greyed out and no tap
            // asks for a month change.
            states[i] = weekMode || diff == 0 ? State.CURRENT_MONTH : diff < 0 ? State.PAST_MONTH : State.NEXT_MONTH;
        }
        seedDate = weekMode ? dates[0] : first;
        // Asks for a redraw so onDraw paints the new grid.
        invalidate();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void setSelectedDate(CalendarDate date) {
        selectedDate = date;
        invalidate();
    }

    /**
     * 选中日期在本页的行，不在本页时为 -1
     */
    public int getSelectedRowIndex() {
        for (int i = 0; i < (weekMode ? 7 : 42); i++) {
            // Only current-month cells match, so a selected date that sits in a greyed cell gives
            // -1.
            if (states[i] == State.CURRENT_MONTH && dates[i].equals(selectedDate)) return i / 7;
        }
        return -1;
    }

    /**
     * 第 row 行的第一天（星期日）
     */
    public CalendarDate getRowDate(int row) {
        // The row is clamped to 0–5, so row 7 gives dates[35]; week mode always returns dates[0].
        return weekMode ? dates[0] : dates[Math.max(0, Math.min(5, row)) * 7];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer cell sizes leave any remainder pixels unused; the height is divided by 6 even in
        // week mode.
        int w = getWidth() / 7, h = getHeight() / 6;
        for (int i = 0; i < (weekMode ? 7 : 42); i++) {
            // The selection highlight replaces only current-month states.
            State state = states[i] == State.CURRENT_MONTH && dates[i].equals(selectedDate) ? State.SELECT : states[i];
            // A new Day is built for every cell on every draw, while the same renderer draws all
            // of them.
            renderer.drawDay(canvas, new DayView.Day(dates[i], state), i % 7 * w, i / 7 * h, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is kept so that ACTION_UP can tell a tap from a drag.
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Only counts as a tap if the finger moved less than the touch slop on both axes.
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                // Example: width 700 and x=250 give 250*7/700 = 2.5, which truncates to column 2.
                int col = (int) (event.getX() * 7 / getWidth());
                int row = (int) (event.getY() * 6 / getHeight());
                // In week mode only row 0 is accepted, matching the seven drawn cells.
                if (col >= 0 && col < 7 && row >= 0 && row < (weekMode ? 1 : 6)) {
                    onClickDay(row * 7 + col);
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what lets the view receive the later
        // ACTION_UP.
        return true;
    }

    private void onClickDay(int index) {
        // The listener gets the tapped date before any month-change request.
        onSelectDateListener.onSelectDate(dates[index]);
        // 点了前后月的日子就翻到那个月
        if (states[index] == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (states[index] == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        }
    }
}
