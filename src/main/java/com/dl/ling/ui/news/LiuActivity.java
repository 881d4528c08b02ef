/*
 * Displays the shipping details of one order, namely order number, courier name and tracking
 * number, taken from intent extras, and lets the user copy the tracking number to the clipboard.
 * initData fills the labels and stores the tracking number in liuBean. onViewClicked later reads
 * it from there when the copy label is tapped. The copy label is shown only when a tracking number
 * was supplied.
 */
package com.dl.ling.ui.news;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.R;
import com.dl.ling.adapter.TraceAdapter;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.LiuBean;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class LiuActivity extends BaseActivity {
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    private ArrayList<LiuBean.InfoListBean> mTraceList = new ArrayList<>();

    String TAG = "LiuActivity";
    @InjectView(R.id.tv_orderId)
    TextView tvOrderId;
    @InjectView(R.id.tv_companyName)
    TextView tvCompanyName;
    @InjectView(R.id.tv_logisticId)
    TextView tvLogisticId;
    @InjectView(R.id.tv_liucopy)
    TextView tvLiucopy;
    private RecyclerView traceRv;
    /**
     * Holds the tracking number between initData and the copy click; it is set only when the
     * logisticId extra is non-empty.
     */
    LiuBean liuBean = new LiuBean();

    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liu;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("收货地址");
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
    private TraceAdapter mAdapter;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar();
        traceRv = (RecyclerView) findViewById(R.id.traceRv);

        tvOrderId.setText("订单编号："+getIntent().getStringExtra("orderId"));
        // A null or empty logisticId shows a no-tracking-number text and hides the copy label, so
        // onViewClicked cannot be reached without liuBean holding a number.
        if (getIntent().getStringExtra("logisticId") == null || getIntent().getStringExtra("logisticId").equals("")) {
            tvLogisticId.setText("物流单号：无快递单号");
            tvLiucopy.setVisibility(View.GONE);
        } else {
            tvLogisticId.setText("物流单号：" + getIntent().getStringExtra("logisticId"));
            liuBean.setLogisticId(getIntent().getStringExtra("logisticId"));
            tvLiucopy.setVisibility(View.VISIBLE);
        }
        // The order number and courier name are shown as given; a missing extra appears as the
        // text null after the prefix, through string concatenation.
        tvCompanyName.setText("快递公司："+getIntent().getStringExtra("logisticName"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the copy click listener to this activity's views.
        ButterKnife.inject(this);

    }


    @OnClick(R.id.tv_liucopy)
    public void onViewClicked() {
        // Uses the text-only setText of ClipboardManager, which replaces whatever the clipboard
        // held, then confirms with a short toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(liuBean.getLogisticId());
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                break;
        }
    }


}
