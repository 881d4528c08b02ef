/*
 * Shows a payment result screen. initData titles both title bars with R.string.payresult and makes
 * both back controls finish the activity. It then reads the int extra "result" and shows "ok" for
 * 1 and "no" for any other value.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class AlipayResultActivity extends BaseActivity {
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    @InjectView(R.id.tv_alipaypay_result)
    TextView mAliPayResult;
    @InjectView(R.id.seach_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_result;
    }

    @Override
    protected void setTitleBar() {
        // Passes the title layout to ImmersionBar so the title bar sits correctly under the status
        // bar.
        ImmersionBar.setTitleBar(AlipayResultActivity.this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText(getString(R.string.payresult));
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar();
        mTvTitle.setText(getString(R.string.payresult));
        // A second back control; it also only finishes the activity.
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // A missing extra defaults to 0, so it shows "no"; only the exact value 1 shows "ok".
        int result = getIntent().getIntExtra("result", 0);
        if (result == 1) {
            mAliPayResult.setText("ok");
        } else {
            mAliPayResult.setText("no");
        }
    }
}
