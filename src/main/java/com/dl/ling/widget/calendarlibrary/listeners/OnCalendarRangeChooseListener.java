/*
 * A marker interface for range choosing that declares no methods.
 */
package com.dl.ling.widget.calendarlibrary.listeners;

public interface OnCalendarRangeChooseListener {
}
