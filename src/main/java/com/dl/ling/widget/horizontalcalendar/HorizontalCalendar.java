/*
 * Sets up a horizontal date strip on a RecyclerView already in the layout. The constructor,
 * reached only through Builder.build, creates the adapter with an internal listener, selects
 * defaultSelectedDate and attaches to the view. Taps come back through that internal listener,
 * which scrolls the tapped date toward the middle before forwarding to the user's listener, if one
 * is set. refresh selects a date from code and scrolls to it without a callback, and Builder's
 * public fields are the settings the adapter reads.
 */
package com.dl.ling.widget.horizontalcalendar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dl.ling.widget.horizontalcalendar.adapter.HorizontalCalendarAdapter;
import com.dl.ling.widget.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;

/**
 * 横向滚动的日期条：在 Builder 给出的 RecyclerView 里列出 range 内的每一天，一屏显示
 * datesNumberOnScreen 天，点一天即选中它并回调 HorizontalCalendarListener。
 */
public class HorizontalCalendar {
    /**
     * The Builder itself is the configuration handed to the adapter.
     */
    private final Builder config;
    private final HorizontalCalendarAdapter adapter;
    private HorizontalCalendarListener calendarListener;
    private RecyclerView calendarView;

    private HorizontalCalendar(Builder config) {
        this.config = config;
        // Centres first, so the strip still moves when no user listener is set.
        adapter = new HorizontalCalendarAdapter(config, new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                center(position);
                if (calendarListener != null) calendarListener.onDateSelected(date, position);
            }
        });
        adapter.setSelectedDate(config.defaultSelectedDate);
        // Attaching last means a missing view can be retried once, after a post on the window's
        // decor view.
        attach(true);
    }

    /**
     * 日期条所在的 Fragment 布局可能还没放进 Activity，找不到时等界面排好再找一次
     */
    private void attach(boolean retry) {
        View view = config.activity.findViewById(config.viewId);
        if (view instanceof RecyclerView) {
            calendarView = (RecyclerView) view;
            calendarView.setLayoutManager(new LinearLayoutManager(config.activity, LinearLayoutManager.HORIZONTAL, false));
            calendarView.setAdapter(adapter);
            center(adapter.getSelectedPosition());
        } else if (retry) {
            config.activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    attach(false);
                }
            });
        }
    }

    private void center(int position) {
        // Skips when unattached or the position is negative; otherwise puts position minus half
        // the visible count at the left edge, so with 5 on screen position 10 starts the row at 8
        // and sits in the middle slot.
        if (calendarView != null && position >= 0) {
            ((LinearLayoutManager) calendarView.getLayoutManager())
                    .scrollToPositionWithOffset(Math.max(0, position - config.datesNumberOnScreen / 2), 0);
        }
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * 选中 date（不回调）并滚到它
     */
    public void refresh(Calendar date) {
        adapter.setSelectedDate(date);
        center(adapter.getSelectedPosition());
    }

    /**
     * 日期条的设置，字段供适配器读取
     */
    public static class Builder {
        public final FragmentActivity activity;
        public final int viewId;
        /**
         * Both default to the moment the Builder is created.
         */
        public Calendar startDate = Calendar.getInstance();
        public Calendar endDate = Calendar.getInstance();
        /**
         * Number of visible dates; center also uses it to place the selection mid-strip.
         */
        public int datesNumberOnScreen = 5;
        public String formatTopText = "MMM";
        public String formatMiddleText = "dd";
        public String formatBottomText = "EEE";
        public boolean showTopText = true;
        public boolean showBottomText = true;
        public int textColorNormal = Color.LTGRAY;
        public int textColorSelected = Color.BLACK;
        public int colorMiddleNormal = Color.LTGRAY;
        public int colorMiddleSelected = Color.BLACK;
        public float sizeTopText = 14f;
        public float sizeMiddleText = 24f;
        public float sizeBottomText = 14f;
        public Drawable selectedDateBackground;
        public Calendar defaultSelectedDate = Calendar.getInstance();

        public Builder(FragmentActivity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        /**
         * Keeps references to the given Calendars without copying them.
         */
        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int datesNumberOnScreen) {
            this.datesNumberOnScreen = datesNumberOnScreen;
            return this;
        }

        // 以下外观设置写在 configure() 与 end() 之间
        public Builder configure() {
            // Returns the same Builder and changes nothing; configure and end only group calls
            // within a chain.
            return this;
        }

        public Builder end() {
            return this;
        }

        public Builder selectedDateBackground(Drawable selectedDateBackground) {
            this.selectedDateBackground = selectedDateBackground;
            return this;
        }

        public Builder formatTopText(String format) {
            formatTopText = format;
            return this;
        }

        public Builder formatMiddleText(String format) {
            formatMiddleText = format;
            return this;
        }

        public Builder formatBottomText(String format) {
            formatBottomText = format;
            return this;
        }

        public Builder showTopText(boolean show) {
            showTopText = show;
            return this;
        }

        public Builder showBottomText(boolean show) {
            showBottomText = show;
            return this;
        }

        /**
         * 上下两行文字的颜色：未选中、选中
         */
        public Builder textColor(int normal, int selected) {
            textColorNormal = normal;
            textColorSelected = selected;
            return this;
        }

        /**
         * 中间一行文字的颜色：未选中、选中
         */
        public Builder colorTextMiddle(int normal, int selected) {
            colorMiddleNormal = normal;
            colorMiddleSelected = selected;
            return this;
        }

        /**
         * 三行文字的大小（sp）
         */
        public Builder textSize(float top, float middle, float bottom) {
            sizeTopText = top;
            sizeMiddleText = middle;
            sizeBottomText = bottom;
            return this;
        }

        public Builder defaultSelectedDate(Calendar date) {
            defaultSelectedDate = date;
            return this;
        }

        /**
         * Every call makes a new HorizontalCalendar that attaches to the same view id and sets
         * that RecyclerView's layout manager and adapter again.
         */
        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
