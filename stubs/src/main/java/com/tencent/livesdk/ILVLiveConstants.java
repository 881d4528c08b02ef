// Stand-in for Tencent livesdk's ILVLiveConstants: the base the app's own command constants extend.
package com.tencent.livesdk;

public class ILVLiveConstants {
}
