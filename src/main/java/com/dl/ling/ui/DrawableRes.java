/*
 * Holds a shared static int array, LevelImg, which starts out empty.
 */
package com.dl.ling.ui;

public class DrawableRes {
    public static int[] LevelImg =new int[]{};

}
