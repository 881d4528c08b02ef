/*
 * Shows a result screen whose text is "恭喜您" followed by the intent's "type" extra, with a button
 * that closes it. initData uses the button and text view found in initView, and the back key does
 * nothing here.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.widget.HeadImageView;

public class EndActivity extends BaseActivity {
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
        // If the extra is missing, getStringExtra returns null and the text reads "恭喜您null".
        Type = getIntent().getStringExtra("type");
        tv_name.setText("恭喜您" + Type);
        bt_at_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
