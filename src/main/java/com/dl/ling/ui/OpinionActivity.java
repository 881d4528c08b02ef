/*
 * Feedback form with content, name and phone fields under a custom title bar. setTitleBar hands
 * the injected title layout to ImmersionBar, initData sets the title text and back action, and
 * initView wires the submit button. Submitting needs an available network and non-empty text in
 * all three fields. It then sends them with LingMeiApi.sendFeedback and shows a toast for a failed
 * request or for a success code.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.utils.NoDoubleClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OpinionActivity extends BaseActivity {
    EditText ed_opinion;
    EditText ed_opinion_name;
    EditText ed_opinion_phone;

    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    /**
     * Feedback text: refreshed from ed_opinion on each submit, because the value read in initView
     * is taken before the user has typed anything.
     */
    String text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    Boolean isintent = true;
    String TAG = "OpinionActivity";

    @Override
    protected void setTitleBar() {
        //通过自定义标题栏高度
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("意见反馈");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        ed_opinion = (EditText) findViewById(R.id.ed_opinion);
        ed_opinion_name = (EditText) findViewById(R.id.ed_opinion_name);
        ed_opinion_phone = (EditText) findViewById(R.id.ed_opinion_phone);
        text = ed_opinion.getText().toString();
        // The button uses onClickListener below, not the activity's empty onClick.
        findViewById(R.id.btn_opinion).setOnClickListener(onClickListener);

    }

    @Override
    public void initData() {
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
    }

    View.OnClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_opinion:
                    // With no network the tap does nothing and shows no message.
                    if (NetworkUtil.isAvailable(OpinionActivity.this)) {
                        // 读取当前输入的反馈内容
                        text = ed_opinion.getText().toString();
                        // All three fields must be non-empty. Nothing is trimmed, so input made
                        // only of spaces still counts.
                        if (text.length() != 0
                                && ed_opinion_name.getText().toString().length() != 0
                                && ed_opinion_phone.getText().toString().length() != 0) {
                            LingMeiApi.sendFeedback(OpinionActivity.this, text, ed_opinion_name.getText().toString(),
                                    ed_opinion_phone.getText().toString(),
                                    new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            // Shown when the request itself fails, for example
                                            // when no response arrives.
                                            LMAppContext.showToastAppMsg(OpinionActivity.this, "提交失败，请稍后重试");

                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            // The success toast appears only when CheckCode
                                            // returns 10000; any other code gets no toast from
                                            // this callback.
                                            if (ApiUtils.CheckCode(response, OpinionActivity.this) == 10000) {
                                                LMAppContext.showToastAppMsg(OpinionActivity.this, "提交成功");
                                            }
                                        }
                                    });
                        } else {
                            LMAppContext.showToastAppMsg(OpinionActivity.this, "内容不能为空");
                        }

                    }
                default:
                    break;
            }
        }
    };
}
