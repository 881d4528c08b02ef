/*
 * Three String codes for the locating, located and failed states; compare them with equals, not
 * ==.
 */
package com.dl.ling.bean;

public class LocateState {
    /**
     * 正在定位
     **/
    public final static String LOCATING = "111";

    /**
     * 定位成功
     **/
    public final static String SUCCESS = "888";

    /**
     * 定位失败
     **/
    public final static String FAILED = "666";
}
