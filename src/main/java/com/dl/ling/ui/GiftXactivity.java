/*
 * Shows the details of one gift handed over by the launching screen. The generated view injector
 * fills the three title-bar fields that setTitleBar and initTitleBar use. initView looks up the
 * content views, and initData then fills the name, comment, issue time and picture from the
 * GiftBean.GiftListBean carried by the intent.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.GiftBean;
import com.dl.ling.widget.NetImageView;
import com.gyf.barlibrary.ImmersionBar;

public class GiftXactivity extends BaseActivity {
    TextView tv_data_title, tv_data_neri, tv_data_startTime, tv_gift_card, tv_gift_sec;
    NetImageView iv_data_img;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    GiftBean.GiftListBean giftBean;

    @Override
    protected int getLayoutId() {
        return R.layout.item_listgift;
    }

    @Override
    protected void setTitleBar() {
        // Uses title_layout, so the injector must already have bound it when this runs.
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * Sets the fixed title text and makes the back arrow close this screen.
     */
    private void initTitleBar() {
        base_title_tv.setText("礼物");
        base_back_img.setOnClickListener(new View.OnClickListener() {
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
    public void initView() {
        tv_data_title = (TextView) findViewById(R.id.tv_data_title);
        tv_data_neri = (TextView) findViewById(R.id.tv_data_neri);
        tv_data_startTime = (TextView) findViewById(R.id.tv_data_startTime);
        tv_gift_card = (TextView) findViewById(R.id.tv_gift_card);
        tv_gift_sec = (TextView) findViewById(R.id.tv_gift_sec);
        iv_data_img = (NetImageView) findViewById(R.id.iv_data_img);
    }

    @Override
    public void initData() {
        initTitleBar();
        showProgressDialog(this, "正在加载......");
        // The intent must carry a serializable GiftBean.GiftListBean under the key "giftBean". The
        // text views written below must already have been found by initView, so initView has to
        // run before initData.
        giftBean = (GiftBean.GiftListBean) getIntent().getSerializableExtra("giftBean");
        tv_data_title.setText(giftBean.getGiftName());
        tv_data_neri.setText(giftBean.getComment());
        tv_data_startTime.setText(giftBean.getIssueTime());
        iv_data_img.load(giftBean.getPicPath().toString());
        hideProgressDialog();
    }
}
