package com.dl.ling.widget.horizontalcalendar.utils;

import com.dl.ling.widget.horizontalcalendar.model.CalendarEvent;

import java.util.Calendar;
import java.util.List;

/**
 * 日历事件
 */
public interface CalendarEventsPredicate {
    /**
     * 获取日历的事件
     * @param date date
     * @return events
     */
    List<CalendarEvent> events(Calendar date);
}
