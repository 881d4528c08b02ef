// Stand-in for Tencent IM's TIMElemType.
package com.tencent;

public enum TIMElemType {
    Text, Custom, GroupSystem
}
