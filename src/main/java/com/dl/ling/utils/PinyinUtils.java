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
        // Only the first character is looked at. A letter comes back upper-cased, e.g. "beijing"
        // gives "B". Anything else gives "定位".
        String firstLetter = pinyin.substring(0, 1);
        Pattern pattern=Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(firstLetter).matches()){
            return firstLetter.toUpperCase();
        } else if ("00".equals(firstLetter)) {
            return  "定位";
        }else if ("10".equals(firstLetter)) {
            return  "常用";
        } else  if ("20".equals(firstLetter)) {
            return "热门";
        }
        return "定位";
    }

}
