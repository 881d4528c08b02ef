/*
 * Checks for blank strings and turns a located city and district into the name used in the city
 * list.
 */
package com.dl.ling.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、"" 和只有空白的字符串都算空
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * 定位结果转成城市列表里的名字：县级定位用县名，否则用城市名，都去掉最后的"县"或"市"。
     * 例："北京市","朝阳区" 得 "北京"；"保定市","清苑县" 得 "清苑"。
     */
    public static String extractLocation(String city, String district) {
        // The district is used only when it ends with the county character; any other district
        // falls back to the city.
        String name = district != null && district.endsWith("县") ? district : city;
        // Null or one-character names come back unchanged, so a lone suffix character is never
        // reduced to "".
        if (name == null || name.length() < 2) {
            return name;
        }
        return name.endsWith("县") || name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
