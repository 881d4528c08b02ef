/*
 * Shows the about screen. initData sets the title to "关于", makes the back arrow finish the
 * activity, and fills version_tv with the app's version name. Its views are bound through
 * @InjectView into the fields below.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 关于
 */

public class AboutActivity extends BaseActivity {


    @InjectView(R.id.version_tv)
    TextView version_tv;
   
    @InjectView(R.id.check_version)
    TextView check_version;
    @InjectView(R.id.agreement_tv)
    TextView agreement_tv;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setTitleBar() {
        // Passes the title layout to ImmersionBar so the title bar sits correctly under the status
        // bar.
        ImmersionBar.setTitleBar(AboutActivity.this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("关于");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

   

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar();
        // Reads versionName from the package info returned by the application instance.
        version_tv.setText("版本："+LMAppContext.getInstance().getPackageInfo().versionName);
    }
}
