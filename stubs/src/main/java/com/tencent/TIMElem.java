// Stand-in for Tencent IM's TIMElem: one element of a message.
package com.tencent;

public class TIMElem {
    private final TIMElemType type;

    public TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
