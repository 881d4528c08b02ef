/*
 * Screen where a ticket code is typed in and checked against the server for the activity whose id
 * arrives in the launching intent. Views are bound by ButterKnife after the base onCreate has run,
 * and onViewClicked drives the rest. Confirm sends the code through LingMeiApi.checkTicket. Its
 * callback either clears the input and shows the final result screen, or puts an error text into
 * tvMisstext and reveals the lyMiss banner. Tapping the banner hides it, and cancel clears the
 * input and closes the screen.
 */
package com.dl.ling.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.widget.BankCardTextWatcher;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
    验票码验证界面
 */

public class MaYanActivity extends BaseActivity {
    String TAG = "MaYanActivity";

    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.ed_ma)
    EditText edMa;
    @InjectView(R.id.bt_ma_diss)
    Button btMaDiss;
    @InjectView(R.id.bt_ma_yes)
    Button btMaYes;
    @InjectView(R.id.tv_misstext)
    TextView tvMisstext;
    @InjectView(R.id.ly_miss)
    LinearLayout lyMiss;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mayan;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("输入票劵码");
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
        BankCardTextWatcher.bind(edMa);
    }

    @OnClick({R.id.ly_miss, R.id.bt_ma_diss, R.id.bt_ma_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_miss:
                lyMiss.setVisibility(View.GONE);
                break;
            case R.id.bt_ma_diss:
                edMa.setText("");
                finish();
                break;
            case R.id.bt_ma_yes:
                // All spaces are removed before sending, so an entry shown as "1234 5678" is sent
                // as "12345678".
                String code = edMa.getText().toString().replaceAll(" ", "");
                // getStringExtra returns null when the launching intent carries no activityId
                // extra, and that null is passed on to checkTicket unchanged.
                String activityId = getIntent().getStringExtra("activityId");
                LingMeiApi.checkTicket(this, activityId, code.trim(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request is logged and shown to the user in the error banner.
                        Log.d(TAG, "onError: " + e.getMessage());
                        tvMisstext.setText(R.string.tip_no_internet);
                        lyMiss.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String s) {
                        Log.d(TAG, "onResponse: " + s);
                        // CheckCodenole turns the raw response into a result code. Only 10000
                        // counts as a valid ticket, and any other code takes the error branch.
                        int resultCode = ApiUtils.CheckCodenole(s, MaYanActivity.this);
                        if (resultCode==10000){
                            try {
                                // The body is parsed before the input is cleared. A response that
                                // is not valid JSON therefore skips both the clearing and the
                                // result screen and only prints the stack trace.
                                JSONObject jsonObject = new JSONObject(s);
                                edMa.setText("");
                                LingMeiUIHelp.ShowFinally(MaYanActivity.this, true,2, "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The server's message text becomes the banner text. If the body
                                // has no message key, getString throws and the banner stays
                                // hidden.
                                tvMisstext.setText(jsonObject.getString("message"));
                                lyMiss.setVisibility(View.VISIBLE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and registers the @OnClick handler. These fields stay null
        // until this line has run.
        ButterKnife.inject(this);
    }
}
