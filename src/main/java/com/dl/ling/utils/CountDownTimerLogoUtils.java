/*
 * Drives the countdown on a verification code button. While the timer runs, each tick disables the
 * TextView and shows the seconds left; when it ends, the view becomes clickable again with a
 * prompt to fetch a new code.
 */
package com.dl.ling.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dl.ling.R;

/**
 * 登录页面--》登录时 倒计时
 *
 */
public class CountDownTimerLogoUtils extends CountDownTimer {
    private TextView mTextView;
    public CountDownTimerLogoUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the remainder, so 59999 ms left shows 59.
        mTextView.setText("重新发送：" + millisUntilFinished / 1000);
        mTextView.setBackgroundResource(R.drawable.btn_grey_num);
    }
    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        // The same grey background is set in both states, so only text and clickability change.
        mTextView.setBackgroundResource(R.drawable.btn_grey_num);
    }
}
