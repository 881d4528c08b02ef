/*
 * Shows one tag grid, titled "行业", for a type id passed in the launching intent under "TYPE".
 * initView shows a loading dialog; initData sets the title and back button, reads the type and
 * makes a single getClassTagInfo request. Its reply fills fenBeanList and installs a new
 * GridViewAdapter on gv_list, and each callback path, success, error, parse failure or other
 * result code, hides the dialog.
 */
package com.dl.ling.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.GridViewAdapter;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.FenBean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.widget.NoScrollGridView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenLActivity extends BaseActivity {
    GridViewAdapter gridViewAdapter;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.gv_list)
    NoScrollGridView gv_list;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    private List<PubBean> MABeanlist = new ArrayList<>();
    /**
     * Default "1" is replaced in initData by the intent extra, and becomes null if the extra is
     * absent.
     */
    String TYPE_ID = "1";
    String TAG = "FenActivity";
    List<FenBean> fenBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gridview;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("行业");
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
        showProgressDialog(this, "正在加载......");
    }

    @Override
    public void initData() {
        initTitleBar();
        // The type is set only here, so unlike FenActivity no stale-reply check is needed in the
        // callback.
        TYPE_ID = getIntent().getStringExtra("TYPE");
        showfen(TYPE_ID);

    }

    public void showfen(final String type) {
        Log.d(TAG, "showfen: " + type);
        LingMeiApi.getClassTagInfo(this, type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Only a CheckCode result of 10000 is parsed; otherwise the dialog is hidden and
                // the grid stays empty.
                if (ApiUtils.CheckCode(response, FenLActivity.this) == 10000) {
                    Gson gson = new Gson();
                    // Cleared before parsing so a repeated reply does not append duplicates.
                    fenBeanList.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray tag = data.getJSONArray("tag");
                        for (int i = 0; i < tag.length(); i++) {
                            fenBeanList.add(gson.fromJson(tag.get(i).toString(), FenBean.class));
                        }
                        // The adapter receives the same type string that was sent with the
                        // request.
                        gridViewAdapter = new GridViewAdapter(TYPE_ID, fenBeanList, FenLActivity.this);
                        gv_list.setAdapter(gridViewAdapter);
                        gridViewAdapter.notifyDataSetChanged();
                        hideProgressDialog();
                    } catch (JSONException e) {
                        // On a JSON error no adapter is installed, so the grid stays empty.
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                } else {

                    hideProgressDialog();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown runs.
        MABeanlist.clear();
        super.onDestroy();

    }
}
