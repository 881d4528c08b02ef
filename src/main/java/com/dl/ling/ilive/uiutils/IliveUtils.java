package com.dl.ling.ilive.uiutils;

/**
 * Text helpers of the live screens.
 */
public class IliveUtils {

    /**
     * Cuts text longer than max characters to max and adds "..."; null gives "".
     */
    public static String getLimitString(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }
}
