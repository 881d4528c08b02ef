// Stand-in for Tencent IM's TIMCallBack (not served by any registry).
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
