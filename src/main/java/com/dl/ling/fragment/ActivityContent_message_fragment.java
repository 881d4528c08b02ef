/*
 * Shows the leaving messages for one id as a paged list under a pull-to-refresh layout, and lets
 * the user post a new message. setData stores the id and loads a page, onRefresh reloads page 1,
 * onLoadmore appends the next page, and a successful post reloads page 1 again. These paths share
 * listping, page and isfoot, and every load they accept rebuilds a PingAdapter over listping and
 * sets it on list_ping. A response is only parsed when ApiUtils.CheckCode returns 10000 for it.
 */
package com.dl.ling.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.PingAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.PingBean;
import com.dl.ling.utils.NoDoubleClickListener;
import com.dl.ling.widget.MyListView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityContent_message_fragment extends BaseFragment implements OnRefreshLoadmoreListener {

    @InjectView(R.id.pull_suyuan_view)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.list_ping)
    MyListView list_ping;
    @InjectView(R.id.tv_text_ping)
    EditText tv_text_ping;
    @InjectView(R.id.tv_ping_act)
    TextView tv_ping_act;

    /**
     * Holds every message loaded so far. Page-1 loads clear it before refilling, load-more appends
     * to it, and each new PingAdapter is given this same list.
     */
    List<PingBean> listping = new ArrayList<>();

    /**
     * Id sent with every load and post. It stays "" until setData runs, so a refresh, load-more or
     * post before that sends an empty id.
     */
    private String MessageToolId = "";

    /**
     * Records the id for later calls and requests whatever page currently holds, which is 1 unless
     * a load-more ran first. A JSONException from the "data" lookup leaves listping untouched,
     * while one from the "restLeavingMessages" lookup comes after the clear and leaves it empty
     * with no new adapter set.
     */
    public void setData(String MessageToolId) {
        this.MessageToolId = MessageToolId;
        LingMeiApi.LeavingMessage(getActivity(), MessageToolId, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    try {
                        JSONObject jsonData = new JSONObject(response).getJSONObject("data");
                        listping.clear();
                        Gson gson = new Gson();
                        JSONArray jsonArray2_2 = jsonData.getJSONArray("restLeavingMessages");
                        for (int j = 0; j < jsonArray2_2.length(); j++) {
                            PingBean pingBean = gson.fromJson(jsonArray2_2.get(j).toString(), PingBean.class);
                            listping.add(pingBean);
                        }
                        list_ping.setAdapter(new PingAdapter(getActivity(),listping));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideProgressDialog();
            }
        });
    }
    /**
     * The last page requested. Load-more raises it before asking and lowers it again when that
     * request does not succeed, and every page-1 load sets it back to 1.
     */
    int page = 1;
    /**
     * Set to true when a load-more leaves the list at a size that is not a multiple of 10. Once
     * true it stops further load-more requests until a refresh or a successful post sets it back
     * to false.
     */
    boolean isfoot = false;
    @Override
    protected int setContentView() {
        return R.layout.fragment_content3;
    }

    /**
     * Auto load-more is off, so the next page is only requested when the user pulls the footer.
     * Registering this fragment as the listener routes both pull gestures to onRefresh and
     * onLoadmore below.
     */
    @Override
    protected void initView(View view) {
        //设置是否启用或禁用上拉加载功能
        mRefreshLayout.setEnableAutoLoadmore(false);
        //设置自定义头部是可以的，HeaderView必须实现 RefreshHeader 接口
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        //设置自定义底部，FooterView 必须实现 RefreshFooter 接口
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        //设置了下拉刷新监听器的是实现 OnRefreshListener接口
        mRefreshLayout.setOnRefreshLoadmoreListener(this);

        tv_text_ping.setOnClickListener(listener);
    }

    View.OnClickListener listener= new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.tv_text_ping:
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // The progress dialog is shown before the emptiness check, so the empty branch has to hide
        // it itself. The check uses the trimmed text but the untrimmed text is sent: "  hi " goes
        // out with its spaces, while "   " only shows the toast.
        tv_ping_act.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showProgressDialog(getActivity(), "提示", "正在评论......");
                if (!"".equals(tv_text_ping.getText().toString().trim())) {
                    LingMeiApi.sendLeavingMessage(getActivity(), MessageToolId, tv_text_ping.getText().toString(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            // The dialog is hidden as soon as the post answers, so the page-1
                            // reload that follows runs without it.
                            hideProgressDialog();
                            if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                                tv_text_ping.setText("");
                                // The keyboard is hidden with the window token of the activity's
                                // decor view rather than the token of the edit text.
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                                // This reloads from page 1 and replaces listping with that page.
                                page = 1;
                                isfoot = false;
                                LingMeiApi.LeavingMessage(getActivity(), MessageToolId, page, new StringCallback() {

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                                            try {
                                                JSONObject jsonData = new JSONObject(response).getJSONObject("data");
                                                listping.clear();
                                                Gson gson = new Gson();
                                                JSONArray jsonArray2_2 = jsonData.getJSONArray("restLeavingMessages");
                                                for (int j = 0; j < jsonArray2_2.length(); j++) {
                                                    PingBean pingBean = gson.fromJson(jsonArray2_2.get(j).toString(), PingBean.class);
                                                    listping.add(pingBean);
                                                }
                                                list_ping.setAdapter(new PingAdapter(getActivity(),listping));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            } else if (ApiUtils.CheckCode(response, getActivity()) == 10001) {
                                LingMeiUIHelp.showLoginSelect(getActivity());
                            }

                        }
                    });
                } else {
                    LMAppContext.getInstance().showToastShort("留言不能为空");
                    hideProgressDialog();
                }
            }
        });
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        page = 1;
        isfoot = false;
        showProgressDialog(getActivity(), "提示", "正在加载......");
        LingMeiApi.LeavingMessage(getActivity(), MessageToolId, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    try {
                        JSONObject jsonData = new JSONObject(response).getJSONObject("data");
                        listping.clear();
                        Gson gson = new Gson();
                        JSONArray jsonArray2_2 = jsonData.getJSONArray("restLeavingMessages");
                        for (int j = 0; j < jsonArray2_2.length(); j++) {
                            PingBean pingBean = gson.fromJson(jsonArray2_2.get(j).toString(), PingBean.class);
                            listping.add(pingBean);
                        }
                        list_ping.setAdapter(new PingAdapter(getActivity(),listping));
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    }
                } else {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setEnableLoadmore(true);
                }
            }
        });
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        if (!isfoot) {
            page++;
            LingMeiApi.LeavingMessage(getActivity(), MessageToolId, page, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                    // resetNoMoreData keeps the footer usable so the user can pull again. page
                    // is stepped back, so the retry asks for the same page.
                    page--;
                    mRefreshLayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {
                    if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                        try {
                            JSONObject jsonData = new JSONObject(response).getJSONObject("data");
                            Gson gson = new Gson();
                            JSONArray jsonArray2_2 = jsonData.getJSONArray("restLeavingMessages");
                            for (int j = 0; j < jsonArray2_2.length(); j++) {
                                PingBean pingBean = gson.fromJson(jsonArray2_2.get(j).toString(), PingBean.class);
                                listping.add(pingBean);
                            }

                            // After page 1 the list holds 10. If page 2 brings 10 more, the size
                            // is 20 and 20 % 10 = 0, so more pages may follow. If page 3 brings 4,
                            // the size is 24 and 24 % 10 = 4, so isfoot becomes true. An empty
                            // page arriving when the size is already a multiple of 10 leaves
                            // isfoot false, so the next pull asks for yet another page.
                            if (listping.size()%10 != 0) {
                                isfoot = true;
                            }
                            list_ping.setAdapter(new PingAdapter(getActivity(),listping));
                            mRefreshLayout.finishLoadmore();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure steps page back just like the error path, so the
                            // next pull asks for the same page again.
                            page--;
                            hideProgressDialog();
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.resetNoMoreData();
                        }
                    } else {
                        // A code other than 10000 also steps page back, so the same page is
                        // retried on the next pull.
                        page--;
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                    }
                    hideProgressDialog();
                }
            });
        } else {
            // With isfoot set, no request is made and the footer is simply closed.
            hideProgressDialog();
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
    }

    /**
     * Reads the window's current layout params, sets their alpha and writes them back with
     * setAttributes, because changing the params object alone does not update the window.
     * FLAG_DIM_BEHIND is added on every call and is not cleared here.
     */
    public void backgroundAlpha(Activity context, float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
