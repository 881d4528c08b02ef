/*
 * Adds one custom command code to the live SDK's constant set.
 */
package com.dl.ling.ui.livingui;

import com.tencent.livesdk.ILVLiveConstants;

public class MyILiveCustomConstants extends ILVLiveConstants {
    public final static int ILVLIVE_CMD_CUSTOM_PARISE= 0x801;
}
