/*
 * Shows a contact screen whose back image closes the activity and whose text view shows the
 * installed version name. The three title views are injected, while tv_version is looked up by
 * hand in initData, which also sets the title text and back action.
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

public class LianxiActivity extends BaseActivity{
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    private ImageView btn_start;
    private TextView tv_version;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lianxi;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    public void onClick(View v) {

    }
    private void initTitleBar() {
        base_title_tv.setText("联系我们");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar();
        // tv_version is looked up by id here rather than injected, so the layout must contain that
        // id.
        tv_version = (TextView)findViewById(R.id.tv_version);
        // The version name comes from the package info held by the app context.
        tv_version.setText(  LMAppContext.getInstance().getPackageInfo().versionName);

    }

    @Override
    protected void onDestroy() {
        // Asks for a garbage collection before the base teardown. The runtime treats this as a
        // hint and may ignore it.
        System.gc();
        super.onDestroy();
    }
}
