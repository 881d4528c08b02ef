/*
 * Mutable settings for the vertical calendar, filled through a Builder chain. Each Builder writes
 * into the single instance it creates, and build returns that same instance, so setters called
 * after build still change it. MNCalendarVertical writes the tapped day into selectData.
 */
package com.dl.ling.widget.calendarlibrary.model;

import java.util.Calendar;

/**
 * 竖向月历的设置，颜色为 "#RRGGBB" 或 "#AARRGGBB"，由 Builder 生成
 */
public class MNCalendarVerticalConfig {
    public boolean showWeek = true;
    public boolean showLunar = true;
    public String colorWeek = "#000000";
    /**
     * SimpleDateFormat pattern for each month's title.
     */
    public String titleFormat = "yyyy-MM";
    public String colorTitle = "#000000";
    public String colorSolar = "#000000";
    public String colorLunar = "#999999";
    public String colorBeforeToday = "#cccccc";
    public String colorRangeBg = "#9930C553";
    public String colorRangeText = "#FFFFFF";
    public String colorStartAndEndBg = "#0070c9";
    /**
     * Number of months listed, counting from the first shown month.
     */
    public int countMonth = 12;
    /**
     * Selected day; null means none is selected and the list starts at the current month.
     */
    public Calendar selectData;

    public static class Builder {
        /**
         * Created with the Builder; build hands out this same object rather than a copy.
         */
        private final MNCalendarVerticalConfig config = new MNCalendarVerticalConfig();

        public Builder setMnCalendar_showWeek(boolean showWeek) {
            config.showWeek = showWeek;
            return this;
        }

        public Builder setMnCalendar_showLunar(boolean showLunar) {
            config.showLunar = showLunar;
            return this;
        }

        public Builder setMnCalendar_colorWeek(String color) {
            config.colorWeek = color;
            return this;
        }

        public Builder setMnCalendar_titleFormat(String format) {
            config.titleFormat = format;
            return this;
        }

        public Builder setMnCalendar_colorTitle(String color) {
            config.colorTitle = color;
            return this;
        }

        public Builder setMnCalendar_colorSolar(String color) {
            config.colorSolar = color;
            return this;
        }

        public Builder setMnCalendar_colorLunar(String color) {
            config.colorLunar = color;
            return this;
        }

        public Builder setMnCalendar_colorBeforeToday(String color) {
            config.colorBeforeToday = color;
            return this;
        }

        public Builder setMnCalendar_colorRangeBg(String color) {
            config.colorRangeBg = color;
            return this;
        }

        public Builder setMnCalendar_colorRangeText(String color) {
            config.colorRangeText = color;
            return this;
        }

        public Builder setMnCalendar_colorStartAndEndBg(String color) {
            config.colorStartAndEndBg = color;
            return this;
        }

        public Builder setMnCalendar_countMonth(int countMonth) {
            config.countMonth = countMonth;
            return this;
        }

        public Builder setMnCalendar_selectData(Calendar selectData) {
            config.selectData = selectData;
            return this;
        }

        public MNCalendarVerticalConfig build() {
            return config;
        }
    }
}
