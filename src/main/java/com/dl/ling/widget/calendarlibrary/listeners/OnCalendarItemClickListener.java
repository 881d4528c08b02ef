/*
 * A callback pair for tapping and long-pressing a calendar day, each given that day's date.
 */
package com.dl.ling.widget.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarItemClickListener {
    void onClick(Date itemDate);

    void onLongClick(Date itemDate);
}
