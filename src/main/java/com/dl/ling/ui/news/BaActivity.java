/*
 * Shows the detail page for one entry whose id arrives as the intent extra "SID". initData sets up
 * the title bar, reads the id and calls show. show requests the detail through LingMeiApi, maps
 * the JSON "data" object onto a TicketBean, and fills the header, the price, the dates and three
 * lists from it. Every response path, including errors, hides the progress dialog opened in
 * initView. The four arrow images toggle their sections open and closed through onViewClicked, and
 * tapping a row in listView1 opens a MaPopwindow holding that entry's code.
 */
package com.dl.ling.ui.news;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.R;
import com.dl.ling.adapter.TickBAdapter;
import com.dl.ling.adapter.TickBsAdapter;
import com.dl.ling.adapter.TicketNameAadpter;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.TicketBean;
import com.dl.ling.ui.dialog.MaPopwindow;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BaActivity extends BaseActivity {


    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.iv_ticket)
    NetImageView ivTicket;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.tv_ticketlocal)
    TextView tvTicketlocal;
    @InjectView(R.id.tv_ticket_data)
    TextView tvTicketData;
    @InjectView(R.id.tv_ticket_money)
    TextView tvTicketMoney;
    @InjectView(R.id.iv_edlvticket)
    ImageView ivEdlvticket;
    @InjectView(R.id.ly_tick)
    LinearLayout ly_tick;
    @InjectView(R.id.tv_edatail_tikname)
    TextView tvEdatailTikname;
    @InjectView(R.id.tv_edatail_tikmoney)
    TextView tvEdatailTikmoney;
    @InjectView(R.id.tv_edatail_tiknum)
    TextView tvEdatailTiknum;
    @InjectView(R.id.iv_edlvticket1)
    ImageView ivEdlvticket1;
    @InjectView(R.id.listView1)
    ListView listView1;
    @InjectView(R.id.iv_edlvticket2)
    ImageView ivEdlvticket2;
    @InjectView(R.id.listView2)
    ListView listView2;
    @InjectView(R.id.iv_edlvticket3)
    ImageView ivEdlvticket3;
    @InjectView(R.id.listView3)
    MyListView listView3;
    @InjectView(R.id.tv_dataset)
    TextView tvDataset;
    @InjectView(R.id.ly_bao)
    LinearLayout lyBao;
    String TAG = "BaActivity";
    /**
     * Adapter for listView1, fed with getValidTickets of the loaded bean.
     */
    TickBAdapter mFootviewAdapter;
    /**
     * Adapter for listView2, fed with getInvalidTickets.
     */
    TickBsAdapter tickBsAdapter;
    /**
     * Adapter for listView3, built only when getSignUpInfo is non-empty.
     */
    TicketNameAadpter ticketNameAadpter;
    /**
     * Replaced in initData by the "SID" extra. getStringExtra returns null when that extra is
     * absent, and the null is then passed on to show.
     */
    String sid = "";


    @Override
    protected int getLayoutId() {
        // The layout that the injector searches, so every bound id has to live in it.
        return R.layout.act_ba;
    }

    @Override
    protected void setTitleBar() {
        // Hands title_layout to ImmersionBar so the title bar is fitted under the status bar.
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("报名详情");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        // The dialog stays up until a branch of show's callbacks calls hideProgressDialog.
        showProgressDialog(this, "正在加载......");
    }

    /**
     * Set in onResponse and read later by the listView1 row listener, which has to run after a
     * successful load.
     */
    TicketBean ticketBean;

    public void show(String id) {
        // The request is asynchronous, and the views are filled only inside onResponse.
        LingMeiApi.getTicketDetail(this, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Only a result of 10000 from ApiUtils.CheckCode fills the page; any other result
                // just closes the dialog.
                if (ApiUtils.CheckCode(response, BaActivity.this) == 10000) {
                    JSONObject ja;
                    try {
                        ja = new JSONObject(response).getJSONObject("data");
                        Gson gson = new Gson();
                        ticketBean = gson.fromJson(ja.toString(), TicketBean.class);
                        ivTicket.load(ticketBean.getCoverImg());
                        tvTicket.setText(ticketBean.getTitle());
                        tvTicketlocal.setText(ticketBean.getPosition());
                        // Example: a price of "0" shows the free label 免费 in color cc, while a
                        // price of "25" shows "¥ 25" in textff.
                        if (ticketBean.getPrice().equals("0")) {
                            tvTicketMoney.setText("免费");
                            tvTicketMoney.setTextColor(getResources().getColor(R.color.cc));
                        } else {
                            tvTicketMoney.setTextColor(getResources().getColor(R.color.textff));
                            tvTicketMoney.setText("¥ " + ticketBean.getPrice());
                        }
                        // The start and end dates are each formatted by DateUtils.getTime3 and
                        // joined with 至.
                        tvTicketData.setText(DateUtils.getTime3(ticketBean.getStartDate()) + "至" + DateUtils.getTime3(ticketBean.getEndDate()));
                        // A null or whitespace-only expiry leaves tvDataset with whatever text the
                        // layout gives it.
                        if (ticketBean.getExpiryDate() != null && !"".equals(ticketBean.getExpiryDate().trim())) {
                            tvDataset.setText("有效期至" + DateUtils.getStrTime2(ticketBean.getExpiryDate()));
                        }
                        tvEdatailTikname.setText("票种：" + ticketBean.getName());
                        // This line always shows the raw price, so a free entry reads "¥0" here
                        // even though the header shows the free label.
                        tvEdatailTikmoney.setText("¥" + ticketBean.getPrice());
                        tvEdatailTiknum.setText("×" + ticketBean.getNum());
                        mFootviewAdapter = new TickBAdapter(BaActivity.this, listView1);
                        listView1.setAdapter(mFootviewAdapter);
                        mFootviewAdapter.setAdapterData(ticketBean.getValidTickets());
                        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The row position i indexes getValidTickets directly, which holds
                                // because the same list was given to the adapter and listView1 has
                                // no header rows.
                                maPopwindow = new MaPopwindow(BaActivity.this, ticketBean.getValidTickets().get(i).getCode());
                                maPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                            }
                        });

                        tickBsAdapter = new TickBsAdapter(BaActivity.this, listView2);
                        listView2.setAdapter(tickBsAdapter);
                        tickBsAdapter.setAdapterData(ticketBean.getInvalidTickets());

                        // An empty sign-up list hides the whole lyBao block instead of showing an
                        // empty listView3.
                        if (ticketBean.getSignUpInfo().size() == 0) {
                            lyBao.setVisibility(View.GONE);
                        } else {
                            ticketNameAadpter = new TicketNameAadpter(BaActivity.this, ticketBean.getSignUpInfo());
                            listView3.setAdapter(ticketNameAadpter);
                            ticketNameAadpter.notifyDataSetChanged();
                        }
                        // On success the dialog is hidden only after every view has been filled.
                        hideProgressDialog();
                    } catch (JSONException e) {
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
    public void initData() {
        // Needs the views already bound, since initTitleBar writes to base_title_tv and
        // base_back_img.
        initTitleBar();
        sid = getIntent().getStringExtra("SID");
        show(sid);
    }

    /**
     * Holds the most recently opened popup; each tap on a listView1 row replaces it.
     */
    MaPopwindow maPopwindow;

    /**
     * Each case flips one section between VISIBLE and GONE. Example: a visible ly_tick becomes
     * GONE on the first tap and VISIBLE again on the second. A view in any other state, such as
     * INVISIBLE, becomes VISIBLE.
     */
    @OnClick({R.id.iv_edlvticket, R.id.iv_edlvticket1, R.id.iv_edlvticket2, R.id.iv_edlvticket3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edlvticket:
                if (ly_tick.getVisibility() == View.VISIBLE) {
                    ly_tick.setVisibility(View.GONE);
                } else {
                    ly_tick.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_edlvticket1:
                if (listView1.getVisibility() == View.VISIBLE) {
                    listView1.setVisibility(View.GONE);
                } else {
                    listView1.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_edlvticket2:
                if (listView2.getVisibility() == View.VISIBLE) {
                    listView2.setVisibility(View.GONE);
                } else {
                    listView2.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_edlvticket3:
                if (listView3.getVisibility() == View.VISIBLE) {
                    listView3.setVisibility(View.GONE);
                } else {
                    listView3.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
