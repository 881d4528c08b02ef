package com.dl.ling.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 获取汉字对应的拼音首字母
 */

public class PinyinUtils {
    /**
     * 获取汉字对应的拼音首字母
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "定位";
        }
        // The first character, or a leading two-character section code, is looked at. A letter comes
        // back upper-cased, e.g. "beijing" gives "B". "10" gives "常用", "20" gives "热门", anything else gives "定位".
        String firstLetter = pinyin.substring(0, 1);
        Pattern pattern=Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(firstLetter).matches()){
            return firstLetter.toUpperCase();
        } else if ("00".equals(firstLetter)) {
            return  "定位";
        }else if (pinyin.startsWith("10")) {
            return  "常用";
        } else  if (pinyin.startsWith("20")) {
            return "热门";
        }
        return "定位";
    }

}
