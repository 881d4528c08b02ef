/*
 * A callback that receives a Calendar whenever the selected date changes.
 */
package com.dl.ling.widget.calendarlibrary.listeners;

import java.util.Calendar;

public interface OnCalendarSelectedChangeListener {
    void onSelectedChange(Calendar calendar);
}
