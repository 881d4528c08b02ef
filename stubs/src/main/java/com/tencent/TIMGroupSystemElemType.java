// Stand-in for Tencent IM's TIMGroupSystemElemType: the group events the app handles.
package com.tencent;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
