/*
 * Six distinct int constants, 1 through 6, naming kinds of setting entries.
 */
package com.dl.ling.bean.livingbean;

public interface SettingType {
    int TYPE_DEFAULE = 0x1;
    int TYPE_DETAIL = 0x2;
    int TYPE_TOGGLE = 0x3;
    int TYPE_SEPERATOR = 0x4;
    int TYPE_LINE = 0x5;
    int TYPE_TEXT = 0x6;
}
