package com.dl.ling.utils;

/**
 * 城市选择页持有的汉字转拼音工具。城市的拼音（areaKey）由服务器给出，
 * 字母索引由 PinyinUtils 从 areaKey 取首字母，这里无需转换。
 */
public class CharacterParser {
}
