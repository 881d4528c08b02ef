/*
 * Shows a horizontal strip of consecutive days, from config.startDate to config.endDate, with one
 * RecyclerView item per day, and tracks at most one selected day. Positions and days are linked
 * through dayNumber, which counts local calendar days so that the time of day is ignored.
 * getItemCount and setSelectedDate use day differences from startDate, and getDate turns a
 * position back into a Calendar. Each item is a vertical LinearLayout built in code, holding three
 * TextViews filled by the builder's three patterns. A tap or setSelectedDate stores the position
 * and rebinds every item so colours follow the selection; a tap then reports the day to the
 * listener.
 */
package com.dl.ling.widget.horizontalcalendar.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.widget.horizontalcalendar.HorizontalCalendar;
import com.dl.ling.widget.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 日期条的适配器：第 position 项是 startDate 之后第 position 天，到 endDate 为止
 */
public class HorizontalCalendarAdapter extends RecyclerView.Adapter<DateViewHolder> {
    /**
     * Kept by reference and read on every count, bind and click, so dates, sizes and colours are
     * whatever the builder holds at that moment.
     */
    private final HorizontalCalendar.Builder config;
    private final HorizontalCalendarListener onDateClick;
    /**
     * Built once from the builder's patterns, so later pattern changes in config do not reach
     * these formatters.
     */
    private final SimpleDateFormat topFormat, middleFormat, bottomFormat;
    /**
     * Adapter position of the selected day, or -1 when none; each bind compares its position with
     * it.
     */
    private int selectedPosition = -1;

    public HorizontalCalendarAdapter(HorizontalCalendar.Builder config, HorizontalCalendarListener onDateClick) {
        this.config = config;
        this.onDateClick = onDateClick;
        topFormat = new SimpleDateFormat(config.formatTopText);
        middleFormat = new SimpleDateFormat(config.formatMiddleText);
        bottomFormat = new SimpleDateFormat(config.formatBottomText);
    }

    /**
     * Adding the zone and DST offsets turns UTC millis into local wall-clock millis, and
     * truncating to days makes two times on one local date equal. For example, 23:00 on one day
     * and 01:00 the next give numbers one apart, though only two hours separate them.
     */
    private static long dayNumber(Calendar c) {
        // 按本地日期计天数，不受时分秒影响
        return TimeUnit.MILLISECONDS.toDays(c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET));
    }

    private Calendar getDate(int position) {
        // The clone leaves config.startDate unchanged, since add mutates the Calendar it is called
        // on.
        Calendar date = (Calendar) config.startDate.clone();
        // DAY_OF_MONTH carries into month and year: position 3 from January 30 gives February 2.
        date.add(Calendar.DAY_OF_MONTH, position);
        return date;
    }

    /**
     * 选中 date，不在范围内时不选
     */
    public void setSelectedDate(Calendar date) {
        // With startDate on the 1st and date on the 3rd of the same month, the position is 2
        // whatever the clock times are.
        int position = (int) (dayNumber(date) - dayNumber(config.startDate));
        // A date outside the range clears the selection instead of keeping the old one.
        selectedPosition = position >= 0 && position < getItemCount() ? position : -1;
        // Rebinds every item, so both the previously selected item and the new one redraw.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        // Both ends are counted: a start and end on the same day give one item, and the 1st to the
        // 7th give seven.
        return (int) (dayNumber(config.endDate) - dayNumber(config.startDate)) + 1;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setId(R.id.hc_layoutContent);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        // Before the parent is laid out its width is 0, so the screen width sizes those first
        // items instead.
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        // Integer division gives each item an equal share; for example, 1080 pixels over 7 dates
        // gives 154 pixels per item.
        item.setLayoutParams(new RecyclerView.LayoutParams(width / config.datesNumberOnScreen, ViewGroup.LayoutParams.MATCH_PARENT));
        addText(item, R.id.hc_text_top, config.sizeTopText, config.showTopText);
        // The middle line is always shown; top and bottom follow the show flags, and GONE removes
        // their space from the column.
        addText(item, R.id.hc_text_middle, config.sizeMiddleText, true);
        addText(item, R.id.hc_text_bottom, config.sizeBottomText, config.showBottomText);
        return new DateViewHolder(item);
    }

    private static void addText(LinearLayout item, int id, float size, boolean show) {
        TextView text = new TextView(item.getContext());
        text.setId(id);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        text.setVisibility(show ? View.VISIBLE : View.GONE);
        item.addView(text);
    }

    @Override
    public void onBindViewHolder(final DateViewHolder holder, int position) {
        Calendar date = getDate(position);
        boolean selected = position == selectedPosition;
        holder.textTop.setText(topFormat.format(date.getTime()));
        holder.textMiddle.setText(middleFormat.format(date.getTime()));
        holder.textBottom.setText(bottomFormat.format(date.getTime()));
        holder.textTop.setTextColor(selected ? config.textColorSelected : config.textColorNormal);
        holder.textBottom.setTextColor(selected ? config.textColorSelected : config.textColorNormal);
        holder.textMiddle.setTextColor(selected ? config.colorMiddleSelected : config.colorMiddleNormal);
        // A null background on unselected items clears a selection background left on a recycled
        // view.
        holder.layoutContent.setBackground(selected ? config.selectedDateBackground : null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the one passed to bind may be stale
                // after changes; NO_POSITION means the view no longer stands for an item, so the
                // tap is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                selectedPosition = position;
                // Selection is stored and redrawn before the listener runs, and the listener gets
                // a fresh Calendar from getDate, not the builder's startDate.
                notifyDataSetChanged();
                onDateClick.onDateSelected(getDate(position), position);
            }
        });
    }
}
