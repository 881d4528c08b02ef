// Stand-in for Tencent IM's TIMUserProfile: the sender's profile that comes with a room message.
package com.tencent;

public class TIMUserProfile {
    private final String nickName;

    public TIMUserProfile(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
