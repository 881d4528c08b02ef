// Stand-in for Tencent livesdk's ILVLiveRoomOption: how to join a room (role, video mode, camera, mic, speaker).
// With no video service these choices change nothing.
package com.tencent.livesdk;

public class ILVLiveRoomOption {
    public ILVLiveRoomOption(String hostId) {
    }

    public ILVLiveRoomOption controlRole(String role) {
        return this;
    }

    public ILVLiveRoomOption videoMode(int mode) {
        return this;
    }

    public ILVLiveRoomOption autoCamera(boolean auto) {
        return this;
    }

    public ILVLiveRoomOption autoSpeaker(boolean auto) {
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean auto) {
        return this;
    }
}
