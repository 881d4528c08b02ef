// Stand-in for Tencent livesdk's ILVText: a text message to a user or a group.
package com.tencent.livesdk;

public class ILVText<T> {
    public enum ILVTextType {
        eC2CMsg, eGroupMsg
    }

    private final ILVTextType type;
    private final String destId;
    private final String text;

    public ILVText(ILVTextType type, String destId, String text) {
        this.type = type;
        this.destId = destId;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
