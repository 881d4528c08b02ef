/*
 * Describes one row of the live settings list. The type value chooses how the row is drawn: a
 * detail row with a value, a group separator, or a line. The factory methods build the two kinds
 * of row that carry no content, with id 0 and a null title.
 */
package com.dl.ling.bean.livingbean;

/**
 * 直播设置列表的一行，type 取 SettingType 的值。
 */
public class SettingTemplate {
    private int id;
    private String title;
    private String value;
    /**
     * Callers switch on this value to pick a row layout.
     */
    private int type;

    // 带说明文字的一行
    public SettingTemplate(int id, String title, String value) {
        // Delegates with TYPE_DETAIL and then sets value, which the three-argument type
        // constructor leaves null.
        this(id, title, SettingType.TYPE_DETAIL);
        this.value = value;
    }

    public SettingTemplate(int id, String title, int type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    // 分组之间的间隔
    public static SettingTemplate makeSeperator() {
        // Uses id 0 and a null title, so click handling must not rely on the id of a spacer.
        return new SettingTemplate(0, null, SettingType.TYPE_SEPERATOR);
    }

    // 组内的分割线
    public static SettingTemplate addLine() {
        return new SettingTemplate(0, null, SettingType.TYPE_LINE);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
