package com.dl.ling.widget.horizontalcalendar.model;

/**
 * 日历某一天上的一个事件，由 CalendarEventsPredicate 按日期给出
 */
public class CalendarEvent {
}
