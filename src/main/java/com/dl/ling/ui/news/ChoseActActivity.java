/*
 * Shows a paged, pull-to-refresh list of activities, lets the user pick one with a radio mark, and
 * opens the next screen for that activity. Each request passes the current page and a page size of
 * ten, and every answer reaches the one shared stringCallback. That callback appends rows to
 * actListBeenlist, rebuilds the adapter and updates selectPosition. onRefresh clears the page,
 * list and selection before asking again, while onLoadmore advances the page unless isfoot says
 * the last page came back short.
 */
package com.dl.ling.ui.news;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.ActBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.ScaleImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoseActActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.list_choseact)
    MyListView listChoseact;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mrefreshLayout;
    /**
     * Page number sent with each request, starting at 1. onLoadmore raises it and onError lowers
     * it again while it is above 1.
     */
    int page = 1;
    @InjectView(R.id.tv_yan)
    TextView tvYan;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choseact;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("选择活动");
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
        mrefreshLayout.setOnRefreshLoadmoreListener(this);
        mrefreshLayout.setEnableAutoLoadmore(false);
        mrefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mrefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));

    }

    @Override
    public void initData() {
        initTitleBar();


        if (!NetworkUtil.isAvailable(this)) {
            LMAppContext.getInstance().showToastShort("当前网络不可用");
        } else {
            showProgressDialog(this, "正在加载......");
            LingMeiApi.getEntActivityList(this, page + "", pageatst, stringCallback);
        }
        tvYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectPosition indexes actListBeenlist, so it must be reset whenever that list
                // is cleared.
                if (selectPosition >= 0) {
                    LingMeiUIHelp.showsao(ChoseActActivity.this, actListBeenlist.get(selectPosition).getActivityId());
                } else {
                    LMAppContext.getInstance().showToastShort("请选择活动");
                }
            }
        });

    }

    /**
     * Replaced by a new instance on every successful response.
     */
    ListAdapter listAdapter;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        isfoot = false;
        actListBeenlist.clear();
        selectPosition = -1;
        showProgressDialog(this, "正在加载......");
        LingMeiApi.getEntActivityList(this, page + "", pageatst, stringCallback);
        mrefreshLayout.finishRefresh();
        mrefreshLayout.setEnableLoadmore(true);


    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {
            page++;
            showProgressDialog(this, "正在加载......");
            LingMeiApi.getEntActivityList(this, page + "", pageatst, stringCallback);
            mrefreshLayout.finishLoadmore();

        } else {
            mrefreshLayout.finishLoadmore();
            mrefreshLayout.resetNoMoreData();
        }


    }

    /**
     * Index of the checked row in actListBeenlist, or -1 when no row is picked.
     */
    private int selectPosition = -1;
    /**
     * True once the total row count is not a multiple of pageatst, which is read as the last page
     * having come back short.
     */
    boolean isfoot = false;
    /**
     * Holds every row from page 1 up to the current page. Each new adapter is handed this same
     * list object.
     */
    ArrayList<ActBean.ActListBean> actListBeenlist = new ArrayList<>();
    String TAG = "ChoseActActivity";
    /**
     * Page size sent with each request, and also the divisor used for isfoot.
     */
    int pageatst = 10;
    StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            Log.d(TAG, "onError: " + e.toString());
            // A failed load-more steps the page back, so the next pull asks for it again.
            if (page > 1) {
                page--;
            }
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse:" + response);
            if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray activityList = data.getJSONArray("activityList");
                    for (int i = 0; i < activityList.length(); i++) {
                        Object o = activityList.get(i);
                        ActBean.ActListBean activityListBean = gson.fromJson(o.toString(), ActBean.ActListBean.class);

                        actListBeenlist.add(activityListBean);
                    }
                    Log.d(TAG, "onResponse: " + actListBeenlist.size());
                    // For example, pages of 10 and 3 rows give 13 % 10 = 3, so isfoot becomes true
                    // and load-more stops. A total of 20 rows gives 0, so one more page is asked
                    // for.
                    isfoot = actListBeenlist.size() % pageatst != 0 ? true : false;
                    // The adapter and click listener are set anew on each response, so the list
                    // shows every row gathered so far.
                    listAdapter = new ListAdapter(ChoseActActivity.this, actListBeenlist);
                    listChoseact.setAdapter(listAdapter);
                    listChoseact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            // Moves the single check mark to the tapped row, because the redraw
                            // calls getView, which checks only the row equal to selectPosition.
                            selectPosition = position;
                            listAdapter.notifyDataSetChanged();
                        }
                    });

                    // A successful response selects the first row only when no row is picked
                    // yet, so a row the user had picked is kept.
                    if (actListBeenlist.size() > 0) {
                        if (selectPosition < 0) {
                            selectPosition = 0;
                        }
                    } else {
                        selectPosition = -1;
                    }
                    listAdapter.notifyDataSetChanged();
                    hideProgressDialog();
                } catch (JSONException e) {
                    // Rows appended before the parse error stay in the list, and the dialog is
                    // still hidden.
                    e.printStackTrace();
                    hideProgressDialog();
                }

            } else {
                hideProgressDialog();
            }


        }
    };

    /**
     * Adapter with one row per ActListBean. It reads selectPosition of the enclosing activity, so
     * the check mark follows the activity's state.
     */
    class ListAdapter extends BaseAdapter {
        ArrayList<ActBean.ActListBean> actListBeenlist;

        public ListAdapter(Context mContext, ArrayList<ActBean.ActListBean> actListBeanlist) {
            this.actListBeenlist = actListBeanlist;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return actListBeenlist.size();
        }

        @Override
        public Object getItem(int position) {
            return actListBeenlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private Context mContext;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choseact, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ActBean.ActListBean actListBean = actListBeenlist.get(position);

            viewHolder.ivNoticpic.load(actListBean.getCoverImg());
            viewHolder.tvNotictitle.setText(actListBean.getTitle());
            // getStartTime() and getEndTime() must not be null, because toString() is called on
            // each half of the date range.
            viewHolder.tvNoticdata.setText(DateUtils.getStrTime2(actListBean.getStartTime()
                    .toString()) + " - " + DateUtils.getStrTime2(actListBean.getEndTime()
                    .toString()));

            if (selectPosition == position) {
                viewHolder.check.setChecked(true);
            } else {
                viewHolder.check.setChecked(false);
            }

            return convertView;
        }

        /**
         * Holds one row's views, filled by ButterKnife.inject in the constructor.
         */
        class ViewHolder {
            @InjectView(R.id.check)
            RadioButton check;
            @InjectView(R.id.iv_noticpic)
            ScaleImageView ivNoticpic;
            @InjectView(R.id.tv_notictitle)
            TextView tvNotictitle;
            @InjectView(R.id.tv_status)
            TextView tvStatus;
            @InjectView(R.id.tv_noticdata)
            TextView tvNoticdata;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);

            }
        }
    }

}
