/*
 * Holds one chat message: the sender's name, the text and a timestamp.
 */
package com.dl.ling.bean.livingbean;

/**
 * 一条弹幕
 */
public class LiveMessageCustomBean {
    private String userName;
    private String message;
    /**
     * Has a setter but no getter, so the time can be set here and then only read by whatever
     * serializes the object.
     */
    private long messageTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
