/*
 * Holds the logged-in user and is Serializable, so it can be stored or passed between screens. It
 * carries two separate tokens, several ids and a signature, along with the profile fields. Login
 * name, nickname, mobile and avatar have setters so profile edits can update the held object.
 * Birthday, email and sex have only setters here.
 */
package com.dl.ling.bean;

import java.io.Serializable;

/**
 * 登录用户 (登录接口的 data)
 */
public class DataUserBean implements Serializable {
    private String id;
    /**
     * Token for this app's own requests, kept apart from the token field below it.
     */
    private String appToken;
    // 直播服务的 token
    private String token;
    private String uid;
    private String userSig;
    private String loginName;
    private String nickName;
    // "" 表示第三方用户未绑定手机
    private String mobile;
    private String avatar;
    private String birthday;
    private String email;
    private String sex;
    // "1" 企业用户
    private String userType;
    /**
     * Enterprise id, read together with userType.
     */
    private String entId;

    public String getId() {
        return id;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Storing a non-empty number here changes the object from the empty-mobile state described on
     * the field, which marks a third-party user without a bound phone.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserType() {
        return userType;
    }

    public String getEntId() {
        return entId;
    }
}
