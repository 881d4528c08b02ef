/*
 * Draws one calendar day cell. It shows a mark label for dates found in
 * CalendarUtils.loadMarkData, shows "今" in place of today's number, and colours the date by its
 * State. refreshContent runs renderMarker, then renderToday, then renderSelect. The later steps
 * can hide ly_mark after an earlier step made it visible, so this order decides what is finally
 * shown. copy gives a new cell with the same layout resource.
 */
package com.dl.ling.supercalendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.component.State;
import com.dl.ling.interf.IDayRenderer;
import com.dl.ling.model.CalendarDate;
import com.dl.ling.utils.CalendarUtils;
import com.dl.ling.view.DayView;

public class CustomDayView extends DayView {
    /**
     * Compared with each cell's date, by equals in renderToday and by toString in renderMarker.
     */
    private final CalendarDate today = new CalendarDate();
    String TAG = "CustomDayView";

    /**
     * Container for the mark label; it is visible only for a marked date that is neither selected
     * nor today.
     */
    private RelativeLayout ly_mark = (RelativeLayout) findViewById(R.id.ly_mark);
    private TextView dateTv;
    private TextView marker;
    private View selectedBackground;
    private View todayBackground;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);

        dateTv = (TextView) findViewById(R.id.date);
        marker = (TextView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    // 需要刷新内容时调用
    @Override
    public void refreshContent() {

        // Runs marker, today and selection rendering in that order; for days of another month, the
        // later steps hide the mark again.
        renderMarker(day.getDate(), day.getState());
        renderToday(day.getDate(), day.getState());
        renderSelect(day.getState());

        super.refreshContent();
    }

    /**
     * 渲染日期数据
     *
     * @param date
     * @param state
     */
    private void renderMarker(CalendarDate date, State state) {
        // Mark data is keyed by the date's toString form; a date with no entry always hides the
        // container.
        if (CalendarUtils.loadMarkData().containsKey(date.toString())) {
            // A selected cell or today's cell shows no mark, even when data exists for that date.
            if (state == State.SELECT || date.toString().equals(today.toString())) {
                ly_mark.setVisibility(View.GONE);
            } else {
                if (state == State.NEXT_MONTH && state == State.PAST_MONTH) {
                    ly_mark.setVisibility(View.GONE);
                } else {
                    ly_mark.setVisibility(View.VISIBLE);
                    // Shows the map value's toString as the label text.
                    marker.setText(CalendarUtils.loadMarkData().get(date.toString()).toString());
                }
            }
        } else {
            ly_mark.setVisibility(View.GONE);
        }
    }

    /**
     * 渲染日期数据
     *
     * @param state
     */
    private void renderSelect(State state) {
        // A selected day gets the selected background and white text, whatever renderToday set
        // before.
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
            dateTv.setTextColor(Color.WHITE);
        } else {
            if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
                selectedBackground.setVisibility(View.GONE);
                ly_mark.setVisibility(View.GONE);
                // Days outside the current month get grey #d5d5d5 text and lose any mark shown by
                // renderMarker.
                dateTv.setTextColor(Color.parseColor("#d5d5d5"));
            } else {
                selectedBackground.setVisibility(View.GONE);
                // Ordinary days in the current month use #111111 text.
                dateTv.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    /**
     * 渲染日期数据
     *
     * @param date
     * @param state
     */
    private void renderToday(CalendarDate date, State state) {
        // With a null date, the text and the today background are left as they were.
        if (date != null) {
            // Today's cell shows "今" in blue; renderSelect runs afterwards and overrides the
            // colour.
            if (date.equals(today)) {
                dateTv.setText("今");
                dateTv.setTextColor(Color.BLUE);
                if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
                    todayBackground.setVisibility(View.GONE);
                    ly_mark.setVisibility(View.GONE);
                } else {
                    todayBackground.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other day shows its day number as text.
                dateTv.setText("" + date.day);
                todayBackground.setVisibility(View.GONE);
                if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
                    ly_mark.setVisibility(View.GONE);
                }
            }
        }
    }

    // 必须实现的方法
    // 因为你不知道该view具体的类型，也就无法实现该方法
    @Override
    public IDayRenderer copy() {
        // Uses the context and layout resource inherited from DayView.
        return new CustomDayView(context, layoutResource);
    }
}
