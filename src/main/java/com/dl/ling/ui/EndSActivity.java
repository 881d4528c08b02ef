/*
 * Shows the same result layout as EndActivity, with "恭喜您" followed by the intent's "type" extra.
 * Both the button and the Back key open the login selection screen and then finish this one.
 * initData relies on the views found in initView.
 */
package com.dl.ling.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.widget.HeadImageView;

public class EndSActivity extends BaseActivity {
    Button bt_at_close;
    TextView tv_name;
    String Type = "";
    HeadImageView iv_meavatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_endactivity;
    }

    @Override
    public void initView() {
        bt_at_close = (Button) findViewById(R.id.bt_phone_back);
        tv_name = (TextView) findViewById(R.id.tv_bangphone_YES);

    }

    @Override
    public void initData() {
        // A missing extra gives null, and the text then reads "恭喜您null".
        Type = getIntent().getStringExtra("type");
        tv_name.setText("恭喜您" + Type);
        bt_at_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LingMeiUIHelp.showLoginSelect(EndSActivity.this);//跳转到登录选择页面
                finish();
            }
        });

    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Back is reported as handled; every other key code is passed on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LingMeiUIHelp.showLoginSelect(this);//点击返回，也跳到登录选择界面
            // Finishing after starting login selection keeps this screen off the back stack behind
            // it.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
