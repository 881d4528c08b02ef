// Stand-in for Tencent iLiveSDK's AVRootView. No video renderer is rebuilt: a plain FrameLayout where the
// video would show, so the pause/resume and layout calls have nothing to draw.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoOrientation(boolean auto) {
    }

    public void setLocalFullScreen(boolean fullScreen) {
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
