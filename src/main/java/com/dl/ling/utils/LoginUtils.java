/*
 * A lazily created singleton for post-login analytics, plus a static logout that clears the saved
 * user through LMAppContext and ends the Umeng analytics profile session.
 */
package com.dl.ling.utils;

import android.content.Context;

import com.dl.ling.LMAppContext;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录后的初始化和退出登录
 */
public class LoginUtils {

    private static LoginUtils instance;

    public static LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    /**
     * 登录成功并保存用户之后：统计里记下登录的用户
     */
    public void OtherInit(Context context) {
        // Reads the id from the user stored in LMAppContext, so the user must be saved before this
        // is called.
        MobclickAgent.onProfileSignIn(String.valueOf(LMAppContext.getInstance().getLoginUser().getId()));
    }

    /**
     * 退出登录：清除保存的用户
     */
    public static void outLogin(Context context) {
        LMAppContext.getInstance().saveUserInfo(null);
        MobclickAgent.onProfileSignOff();
    }
}
