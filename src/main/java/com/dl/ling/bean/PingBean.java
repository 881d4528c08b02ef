/*
 * Data holder for a message record (id, user, nickname, avatar, content, time) plus a list of
 * official messages, each with text and date. Several accessors are named differently from the
 * fields they touch.
 */
package com.dl.ling.bean;

import java.util.List;

public class PingBean {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserd() {
        return userd;
    }

    public void setUserd(String userd) {
        this.userd = userd;
    }

    String id;
    String userd;

    /**
     * Reads and writes the recordMessageId field; there is no messageId field.
     */
    public String getMessageId() {
        return recordMessageId;
    }

    public void setMessageId(String messageId) {
        this.recordMessageId = messageId;
    }

    String recordMessageId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessageContent() {
        return messageContent;
    }

    /**
     * The parameter is named userMessage but is stored in messageContent; setMessageTime likewise
     * stores userDate into messageTime.
     */
    public void setMessageContent(String userMessage) {
        this.messageContent = userMessage;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String userDate) {
        this.messageTime = userDate;
    }

    String nickName;
    String avatar;
    String messageContent;
    String messageTime;

    List<messageListBean> messageList;

    /**
     * getOffMessage and setOffMessage access the messageList field, which is null until set.
     */
    public List<messageListBean> getOffMessage() {
        return messageList;
    }

    public void setOffMessage(List<messageListBean> offMessage) {
        this.messageList = offMessage;
    }

    /**
     * A non-static inner class, so each messageListBean needs an enclosing PingBean instance to be
     * constructed.
     */
    public class messageListBean {
        public String getOfficialMessage() {
            return officialMessage;
        }

        public void setOfficialMessage(String officialMessage) {
            this.officialMessage = officialMessage;
        }

        public String getOfficialDate() {
            return officialDate;
        }

        public void setOfficialDate(String officialDate) {
            this.officialDate = officialDate;
        }

        String officialMessage;
        String officialDate;
    }

}
