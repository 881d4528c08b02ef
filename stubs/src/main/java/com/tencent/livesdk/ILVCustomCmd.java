// Stand-in for Tencent livesdk's ILVCustomCmd: a custom command (e.g. a like) with a parameter.
package com.tencent.livesdk;

public class ILVCustomCmd {
    private int cmd;
    private String param;
    private ILVText.ILVTextType type;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }
}
