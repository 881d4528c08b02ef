/*
 * An abstract RelativeLayout used as a reusable cell stamp: it inflates its layout once, and
 * drawDay then stores the Day and the cell size, measures and lays itself out to that size, and
 * draws into the canvas shifted to the cell. One instance can paint every cell of a Calendar, and
 * copy supplies further renderer instances.
 */
package com.dl.ling.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dl.ling.component.State;
import com.dl.ling.interf.IDayRenderer;
import com.dl.ling.model.CalendarDate;

/**
 * 日历格子的渲染器：加载 layoutResource 作为格子的内容，由 Calendar 逐格设置 day、刷新后画到画布上。
 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Context context;
    protected int layoutResource;
    /**
     * Replaced for each cell by drawDay, so it only describes the cell currently being drawn.
     */
    protected Day day;
    private int cellWidth;
    private int cellHeight;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        // 子类的字段初始化在此之后执行，能找到布局里的控件
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * 子类更新控件后调用，按格子大小重新排版
     */
    public void refreshContent() {
        // Exact measure specs force the cell size; the layout sits at the origin because drawDay
        // shifts the canvas instead.
        measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        layout(0, 0, cellWidth, cellHeight);
    }

    /**
     * 在 (left, top) 处画出一个 width x height 的格子
     */
    public void drawDay(Canvas canvas, Day day, int left, int top, int width, int height) {
        this.day = day;
        cellWidth = width;
        cellHeight = height;
        refreshContent();
        // save and restore keep this cell's translation from shifting the next cell.
        canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restore();
    }

    public abstract IDayRenderer copy();

    /**
     * An immutable pair of a date and the display state chosen for its cell.
     */
    public static class Day {
        private final CalendarDate date;
        private final State state;

        public Day(CalendarDate date, State state) {
            this.date = date;
            this.state = state;
        }

        public CalendarDate getDate() {
            return date;
        }

        public State getState() {
            return state;
        }
    }
}
