/*
 * Vertical month calendar driven by a config; the constructor adds no children, so nothing shows
 * until setConfig builds an optional week header and a ListView of countMonth months from
 * firstMonth. Each MonthView draws its title and day cells on a canvas and turns taps back into
 * days. A tap stores the day in config.selectData, redraws all months through notifyDataSetChanged
 * and reports the date to the listener.
 */
package com.dl.ling.widget.calendarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.calendarlibrary.constant.MNConst;
import com.dl.ling.widget.calendarlibrary.listeners.OnCalendarChangeListener;
import com.dl.ling.widget.calendarlibrary.model.MNCalendarVerticalConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 竖向滚动的月历：从本月（选中日期更早时从选中的月）起共 countMonth 个月，每月一个标题和日期格，
 * 可显示星期栏和农历。点一天即通过 OnCalendarChangeListener 交出这一天。
 */
public class MNCalendarVertical extends LinearLayout {
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Default settings until setConfig replaces them; MonthView reads this config when drawing and
     * on taps.
     */
    private MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder().build();
    private OnCalendarChangeListener onCalendarChangeListener;
    /**
     * Midnight on the first day of the first listed month; adapter position n is n months after
     * it.
     */
    private Calendar firstMonth;
    private MonthAdapter adapter;
    private final float dp;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener onCalendarChangeListener) {
        this.onCalendarChangeListener = onCalendarChangeListener;
    }

    public void setConfig(MNCalendarVerticalConfig config) {
        this.config = config;
        // Rebuilds everything, so calling setConfig again replaces the header and list instead of
        // adding more.
        removeAllViews();
        if (config.showWeek) {
            LinearLayout weekBar = new LinearLayout(getContext());
            for (String week : WEEKS) {
                TextView tv = new TextView(getContext());
                tv.setText(week);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor(config.colorWeek));
                // Equal weights give seven equal columns lining up with MonthView's seven cell
                // columns, Sunday first.
                weekBar.addView(tv, new LayoutParams(0, (int) (32 * dp), 1));
            }
            addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        Calendar today = Calendar.getInstance();
        // Starts from the selected month only when the selection is earlier than now; otherwise
        // from the current month.
        firstMonth = config.selectData != null && config.selectData.before(today) ? (Calendar) config.selectData.clone() : today;
        firstMonth = monthStart(firstMonth, 0);
        ListView listView = new ListView(getContext());
        listView.setDivider(null);
        adapter = new MonthAdapter();
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (config.selectData != null) {
            Calendar selected = config.selectData;
            // Scrolls to the selected month by month difference: from November (MONTH 10) to
            // February (MONTH 1) of the next year gives 12 + 1 - 10 = 3.
            listView.setSelection((selected.get(Calendar.YEAR) - firstMonth.get(Calendar.YEAR)) * 12
                    + selected.get(Calendar.MONTH) - firstMonth.get(Calendar.MONTH));
        }
    }

    /**
     * Calendar's lenient set rolls month overflow into the year, so month 11 plus 2 becomes
     * February of the next year.
     */
    private static Calendar monthStart(Calendar c, int addMonths) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + addMonths, 1);
        return month;
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return config.countMonth;
        }

        @Override
        public Object getItem(int position) {
            return monthStart(firstMonth, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled MonthView when ListView offers one, only changing its month.
            MonthView view = convertView != null ? (MonthView) convertView : new MonthView(getContext());
            view.setMonth((Calendar) getItem(position));
            return view;
        }
    }

    /**
     * 一个月：标题加 7 列日期格
     */
    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float titleHeight = 40 * dp;
        /**
         * Fixed when the MonthView is built, with extra room for a lunar line.
         */
        private final float cellHeight = (config.showLunar ? 52 : 40) * dp;
        private Calendar month;
        /**
         * offset counts blank cells before day 1; days is the month's length.
         */
        private int offset, days;
        private String[] lunar;
        private float downX, downY;

        MonthView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void setMonth(Calendar month) {
            this.month = month;
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a month starting on Wednesday (4) leaves 3
            // blank cells.
            offset = month.get(Calendar.DAY_OF_WEEK) - 1;
            days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (config.showLunar) {
                lunar = new String[days];
                for (int d = 0; d < days; d++) {
                    // Lunar labels are computed once per month here, from an unpadded
                    // year-month-day string, not on every draw.
                    lunar[d] = DateUtils.getLunarDay(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-" + (d + 1));
                }
            }
            requestLayout();
            invalidate();
        }

        private Calendar dayOf(int d) {
            Calendar c = (Calendar) month.clone();
            c.set(Calendar.DAY_OF_MONTH, d + 1);
            return c;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Rounds the used cells up to whole weeks: offset 3 and 31 days give (3 + 31 + 6) / 7
            // = 5 rows.
            int rows = (offset + days + 6) / 7;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (titleHeight + rows * cellHeight));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            paint.setColor(Color.parseColor(config.colorTitle));
            paint.setTextSize(16 * dp);
            // The paint centres text, so the title sits mid-width with its baseline at 65% of the
            // title band.
            canvas.drawText(new SimpleDateFormat(config.titleFormat).format(month.getTime()), getWidth() / 2f, titleHeight * 0.65f, paint);
            // Today and the selection are formatted once per draw with the same formatter as each
            // day, so matching is a string comparison.
            String today = MNConst.sdf_yyy_MM_dd.format(new Date());
            String selected = config.selectData == null ? "" : MNConst.sdf_yyy_MM_dd.format(config.selectData.getTime());
            for (int d = 0; d < days; d++) {
                int cell = offset + d;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                // Column is cell % 7 and row cell / 7; with offset 3, day 1 lands in column 3 of
                // row 0 and day 5 in column 0 of row 1.
                float top = titleHeight + cell / 7 * cellHeight;
                String day = MNConst.sdf_yyy_MM_dd.format(dayOf(d).getTime());
                boolean isSelected = selected.equals(day);
                if (isSelected) {
                    paint.setColor(Color.parseColor(config.colorStartAndEndBg));
                    canvas.drawCircle(cx, top + cellHeight / 2, Math.min(cellWidth, cellHeight) / 2 - 2 * dp, paint);
                }
                // The selected day uses colorRangeText over its colorStartAndEndBg circle; earlier
                // days use colorBeforeToday, later ones colorSolar.
                paint.setColor(Color.parseColor(isSelected ? config.colorRangeText
                        : day.compareTo(today) < 0 ? config.colorBeforeToday : config.colorSolar));
                paint.setTextSize(15 * dp);
                // The number's baseline moves up when a lunar line is drawn under it at 40 dp.
                canvas.drawText(String.valueOf(d + 1), cx, top + (config.showLunar ? 24 : 26) * dp, paint);
                if (config.showLunar) {
                    if (!isSelected) paint.setColor(Color.parseColor(config.colorLunar));
                    paint.setTextSize(10 * dp);
                    canvas.drawText(lunar[d], cx, top + 40 * dp, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                return true;
            }
            // Counts as a tap only if the finger moved under 10 dp on both axes and lifted below
            // the title band, so scrolling the list selects nothing.
            if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) < 10 * dp
                    && Math.abs(event.getY() - downY) < 10 * dp && event.getY() > titleHeight) {
                // Row comes from y below the title and column from x in sevenths of the width; row
                // 1, column 2 with offset 3 gives cell 9, index 6, the 7th.
                int cell = (int) ((event.getY() - titleHeight) / cellHeight) * 7 + (int) (event.getX() * 7 / getWidth());
                int d = cell - offset;
                // Blank cells before day 1 or after the last day give an index outside the month
                // and are ignored.
                if (d >= 0 && d < days) {
                    config.selectData = dayOf(d);
                    // Redraws every month row so the previous selection's circle goes away.
                    adapter.notifyDataSetChanged();
                    if (onCalendarChangeListener != null) onCalendarChangeListener.onPageChange(config.selectData.getTime());
                }
            }
            // Consumes every event so the UP that follows a DOWN reaches this view.
            return true;
        }
    }
}
