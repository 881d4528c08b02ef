/*
 * Shows a registration screen that has only a title bar, with a fixed title and a back button that
 * closes the activity. initView keeps the soft keyboard hidden. addlist can parse the "data"
 * string of a JSON object into hostBean, but nothing else in this class reads that field.
 */
package com.dl.ling.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.HostBean;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名详情
 */

public class RegistrationDetailActivity extends BaseActivity {
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    String TAG = "RegistrationDetailAct";
    /**
     * Filled only by addlist.
     */
    HostBean hostBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_detail;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("报名");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void initData() {
        initTitleBar();
    }


    /**
     * The "data" value is read as a string and then parsed by Gson. A missing key throws
     * JSONException, and that exception propagates to the caller.
     */
    public void addlist(JSONObject jo) throws JSONException {
        Gson gson = new Gson();
        hostBean = gson.fromJson(jo.getString("data"), HostBean.class);
    }

    @Override
    public void onClick(View v) {

    }
}
