/*
 * Shows an event's latitude and longitude as text under a titled bar. The back arrow finishes the
 * page, and clicks routed to onClick do nothing.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 活动位置：显示纬度("V1")和经度("V2")，这里没有地图SDK
 */
public class MarkerActivity extends BaseActivity {
    LinearLayout title_layout;
    ImageView base_back_img;
    TextView base_title_tv;
    TextView tv_marker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marker;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        // initData writes to tv_marker and the title view, so it relies on initView having found
        // them first.
        title_layout = (LinearLayout) findViewById(R.id.base_title_layout);
        base_back_img = (ImageView) findViewById(R.id.base_back_img);
        base_title_tv = (TextView) findViewById(R.id.base_title_tv);
        tv_marker = (TextView) findViewById(R.id.tv_marker);
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        base_title_tv.setText("活动地点");
        // Both values are read as strings; a missing extra is concatenated as the text "null".
        tv_marker.setText("纬度：" + getIntent().getStringExtra("V1") + "\n经度：" + getIntent().getStringExtra("V2"));
    }
}
