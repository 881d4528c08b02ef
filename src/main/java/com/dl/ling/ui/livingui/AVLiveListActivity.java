/*
 * Lists the enterprise's live activities and opens LiveHostActivity for the tapped one with a
 * chosen orientation. initData sets up the title bar and item clicks, reads the enterprise id from
 * the logged-in user and starts the request. The string callback parses the reply, appends the
 * entries to beanlist and posts to handler, which builds the adapter and closes the progress
 * dialog. beanlist is shared by the callback, the handler and the click listener, so list
 * positions map straight to its entries.
 */
package com.dl.ling.ui.livingui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.livingad.AVListAdapter;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.livingbean.AVActionBean;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tandong.bottomview.view.BottomView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AVLiveListActivity extends BaseActivity {
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.av_listview)
    ListView av_listview;
    private AVListAdapter adapter;
    /**
     * Only onResponse adds to this list, with addAll, and the item click listener reads it by
     * position.
     */
    private List<AVActionBean.DataBean> beanlist = new ArrayList<>();
    /**
     * 设置沉浸式
     */
    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_av_live_list;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Created as a field with no looper given, so it runs on the thread that builds the activity;
     * it sets a fresh AVListAdapter over beanlist whenever any message arrives, whatever its what
     * value.
     */
    Handler handler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          adapter = new AVListAdapter(AVLiveListActivity.this, beanlist);
          av_listview.setAdapter(adapter);
          adapter.notifyDataSetChanged();
          hideProgressDialog();
      }
    };

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar();
        // The request is sent only when this id is non-empty; otherwise a toast asks the user to
        // log in again and no progress dialog is shown.
        entId = LMAppContext.getInstance().getLoginUser().getEntId();
        av_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Intent intent = new Intent(AVLiveListActivity.this,LiveHostActivity.class);
                Log.e("TAG","activityId"+beanlist.get(i).getActivityId());
                intent.putExtra("activityId",beanlist.get(i).getActivityId());
                showSwitchOrientation(intent);
            }
        });
        if (!"".equals(entId)&&entId!=null){
           showProgressDialog(this,"正在加载......");
            LingMeiApi.getActivityList(entId, callback);
        }else {
            Toast.makeText(this, "企业信息错误请重新登陆", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Shows a bottom sheet over the given intent: tapping port_item adds Orientation 1, tapping
     * land_item adds Orientation 0, and either one starts the intent and dismisses the sheet, so
     * nothing starts until a choice is made.
     */
    private void showSwitchOrientation(final Intent targetIntent) {
        final BottomView view = new BottomView(AVLiveListActivity.this, R.style.LiveBottomViewSwitchTheme,
                R.layout.live_switch_bottom_layout);
        TextView tv1 = (TextView) view.getView().findViewById(R.id.port_item);
        TextView tv2 = (TextView) view.getView().findViewById(R.id.land_item);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetIntent.putExtra("Orientation", 1);
                startActivity(targetIntent);
                view.dismissBottomView();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetIntent.putExtra("Orientation", 0);
                startActivity(targetIntent);
                view.dismissBottomView();
            }
        });
        view.setAnimation(R.style.BottomToTopAnim);
        view.showBottomView(false);
    }
    private void initTitleBar(){
        base_title_tv.setText("活动列表");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private String entId;
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
            Toast.makeText(AVLiveListActivity.this, "活动列表加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                // Status is read with org.json first, so a reply whose status is not "0" never
                // reaches Gson; a missing status key throws JSONException and lands in the catch.
                if (status.equals("0")) {
                    Gson gson = new Gson();
                    AVActionBean actionbean = gson.fromJson(response, AVActionBean.class);
                    String mstatus = actionbean.getStatus();
                    if (mstatus.equals("0")) {
                        // A null or empty data list shows a toast instead of posting to the
                        // handler, so no adapter is set in that case.
                        if (actionbean.getData() != null && actionbean.getData().size() > 0) {
                            beanlist.addAll(actionbean.getData() != null ? actionbean.getData() : new ArrayList<AVActionBean.DataBean>());
                            handler.sendEmptyMessage(0);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AVLiveListActivity.this, "没有待直播的活动.", Toast.LENGTH_SHORT).show();
                                    hideProgressDialog();
                                }
                            });

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgressDialog();
            }
            // Reached on every path through onResponse, so the dialog closes even when the status
            // is not "0".
            hideProgressDialog();
        }
    };
}
