/*
 * Holds only the user's avatar value, which is readable through a getter.
 */
package com.dl.ling.bean;

public class UserBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
