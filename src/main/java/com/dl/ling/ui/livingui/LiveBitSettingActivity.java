/*
 * A settings page whose only behaviour is its title bar. BaseActivity takes the layout from
 * getLayoutId. The annotated fields receive their views through the view injector, and initData
 * then sets the title text and makes the back arrow finish the activity.
 */
package com.dl.ling.ui.livingui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class LiveBitSettingActivity extends BaseActivity {
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
       // Uses the injected title views, so view injection must already have run.
       initTitleBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_setting;
    }

    @Override
    protected void setTitleBar() {
        // Hands the title layout to ImmersionBar, which adjusts it to sit correctly under an
        // immersive status bar.
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initTitleBar() {
        base_title_tv.setText("配置推流地址及推流码");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
