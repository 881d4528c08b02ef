/*
 * Shows a page of live entries: a title bar, a banner carousel, a grid of category tags and a
 * paged list of live items with pull-to-refresh and load-more. initView wires the clicks and the
 * refresh layout. initData then requests page 1 through stringCallback, which rebuilds the tag
 * grid and passes the live items to enterlist, while the banner is fetched with its own callback.
 * Paging state lives in getNum and isfoot: onRefresh clears both lists and resets that state, and
 * onLoadmore advances getNum and appends through enterlist. enterlist sets isfoot once the total
 * stops being a multiple of ten.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.FenBean;
import com.dl.ling.bean.LiveMainBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.dl.ling.widget.ScaleImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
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

public class LiveMainActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @InjectView(R.id.seach_title_toobar_layout)
    LinearLayout seach_title_toobar_layout;
    @InjectView(R.id.seach_title_tv)
    /*使用ButterKnife替代findviewbyid**/
            TextView mTvTitle;
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    @InjectView(R.id.seach_seach_img)
    ImageView av_new_seach;
    @InjectView(R.id.sv_gv)
    ScrollView sv_gv;
    @InjectView(R.id.list_shuyuan)
    MyListView list_shuyuan;
    @InjectView(R.id.gv_suyuan_logo)
    MyGridView gv_suyuan_logo;
    @InjectView(R.id.MZB_suyuanbanner)
    ScaleBannerView MZB_suyuanbanner;
    @InjectView(R.id.pull_suyuan_view)
    RefreshLayout mRrefreshLayout;
    int num = 1;

    String TAG = "LiveMainActivity";

    /**
     * Grid data: the local "all" bean is added first, then the server tags, and past ten entries
     * the "more" bean sits at index 9. The grid adapter and its click handler both index this list
     * by cell position.
     */
    ArrayList<FenBean> gvvaluelist = new ArrayList<FenBean>();
    /**
     * List data accumulates across pages through enterlist and is emptied only by onRefresh.
     */
    ArrayList<LiveMainBean> lvvaluelist = new ArrayList<>();
    /**
     * The same bean object is reused on every first-page load, so its title and image are set
     * again each time.
     */
    FenBean vaBeanfirst = new FenBean();//自定义bena放在头部全部环境分类的数据+
    FenBean vaBeanEND = new FenBean();//自定义bena放在尾部更多数据+
    String TYPE;
    /**
     * Starts at 1. It is incremented before each load-more request, decremented if that request
     * errors, and set back to 1 by onRefresh.
     */
    int getNum = 1;//用来记录请求到的页数
    private List<PubBean> MABeanlist = new ArrayList<>();//banner数据集合

    /**
     * A single adapter instance backs the list, so enterlist can reattach it and notify after each
     * append.
     */
    ListAdapter listAdapter = new ListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shuyuan;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, seach_title_toobar_layout);
    }

    private void initTitleBar() {
        mTvTitle.setText("览购");
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LingMeiUIHelp.ShowSeach(LiveMainActivity.this,"4","");
            }
        });
        // Dismissed by stringCallback, after the first page is parsed or on error.
        showProgressDialog(LiveMainActivity.this, "正在加载......");

        TYPE = getIntent().getStringExtra("type");
        list_shuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position indexes lvvaluelist directly to get the id of the item
                // to open.
                LingMeiUIHelp.showactivity(LiveMainActivity.this, lvvaluelist.get(position).getId(),0);
            }
        });
        mRrefreshLayout.setOnRefreshLoadmoreListener(this);//刷新和加载更多监听
        // With auto load-more off, onLoadmore runs only when the user pulls up at the bottom.
        mRrefreshLayout.setEnableAutoLoadmore(false);//关闭自动加载
        mRrefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRrefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }

    @Override
    public void initData() {
        initTitleBar();
        // The first page is requested from here; its response arrives in stringCallback.
        LingMeiApi.getLivePage(this, getNum, stringCallback);
        gv_suyuan_logo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The "more" case holds only when the adapter is capped at ten cells and the list
                // holds more than ten entries, which is when the "more" bean sits at index 9. For
                // example, "all" plus 12 tags plus "more" gives 14 entries, so cell 9 opens the
                // full category screen instead of a search.
                if (adapterView.getAdapter().getCount() == 10 && gvvaluelist.size() > 10 && i == 9) {//执行更多的跳转
                    LingMeiUIHelp.Showfen(LiveMainActivity.this,"4");
                    return;
                }
                // Cell 0 searches with tag "0". Every other cell searches with its bean's tag id,
                // using the same index the adapter displays.
                if (i == 0) {//全部
                    LingMeiUIHelp.ShowSeach(LiveMainActivity.this, "4", "0");
                } else {
                    LingMeiUIHelp.ShowSeach(LiveMainActivity.this, "4", gvvaluelist.get(i).getTagId());
                }

            }
        });
        // Banner errors are ignored, which leaves the carousel without pages.
        LingMeiApi.getBanner(this,LocationManager.getInstance().getAreaId(),5,new StringCallback(){

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                if(ApiUtils.CheckCode(response,LiveMainActivity.this)==10000){
                    JSONObject jsonObject= null;
                    try {
                        jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("bannner");
                        // Clearing first means a repeated response replaces the banners instead of
                        // appending to them.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                // Type "20" opens the web URL in a web view, and type "10" opens
                                // the activity by its activity id. Both are skipped when the web
                                // URL is empty, and other types do nothing.
                                if (MABeanlist.get(position).getType().equals("20") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showqiyeWebView(LiveMainActivity.this, MABeanlist.get(position).getWebUrl());
                                }
                                if (MABeanlist.get(position).getType().equals("10") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showactivity(LiveMainActivity.this, MABeanlist.get(position).getActivityId(),0);
                                }
                            }
                        });
                        // The factory gives each page its own BannerViewHolder. start begins the
                        // carousel once its pages are set.
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        MZB_suyuanbanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });



    }

    /**
     * Holds one banner page. createView inflates the item and keeps its image view, and onBind
     * loads the bean's image URL into that view, so onBind relies on createView having already run
     * on the same holder.
     */
    public class BannerViewHolder implements MZViewHolder<MABean> {
        private ScaleImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item1, null);
            mImageView = (ScaleImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, PubBean data) {
            // 数据绑定

            mImageView.load(data.getImgUrl().toString());

        }
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Shows at most ten cells. When more than ten entries exist, cell 9 is drawn as "more" from a
     * local image.
     */
    class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 14 entries give 10 cells and 7 entries give 7.
            return gvvaluelist.size() <= 10 ? gvvaluelist.size() : 10;
        }

        @Override
        public Object getItem(int i) {
            return gvvaluelist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new cell is inflated only when there is no recycled view; otherwise its holder
            // comes back from the view's tag.
            if (view == null) {
                view = View.inflate(LMAppContext.getInstance(), R.layout.view_gvfl, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_gv_imgs = (NetImageView) view.findViewById(R.id.iv_gv_imgs);
                viewHolder.tv_gv_text = (TextView) view.findViewById(R.id.tv_gv_text);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Cell 0 is drawn from local text and a local drawable rather than from the "all"
            // bean's own values.
            if (i == 0) {//全部
                viewHolder.tv_gv_text.setText("全部览购");
                viewHolder.iv_gv_imgs.setImageResource(R.drawable.all_suyuan);
            } else {
                // This is the same condition the click handler uses, so the cell that looks like
                // "more" is also the one that opens the category screen.
                if (getCount() == 10 && gvvaluelist.size() > 10) {
                    if (i == 9) {//这里为"更多"
                        viewHolder.iv_gv_imgs.setImageResource(R.drawable.more_suyuan);
                        viewHolder.tv_gv_text.setText("更多");
                    } else {
                        viewHolder.iv_gv_imgs.load(gvvaluelist.get(i).getImg().toString());
                        viewHolder.tv_gv_text.setText(gvvaluelist.get(i).getText());
                    }
                } else {
                    viewHolder.iv_gv_imgs.load(gvvaluelist.get(i).getImg().toString());
                    viewHolder.tv_gv_text.setText(gvvaluelist.get(i).getText());
                }
            }

            return view;
        }

        private class ViewHolder {
            public NetImageView iv_gv_imgs;
            public TextView tv_gv_text;
        }
    }

    /**
     * Once true, onLoadmore makes no further requests until onRefresh sets it back to false.
     */
    boolean isfoot = false;//listview是否加载全

    /**
     * Reads lvvaluelist directly, so appended items appear only after enterlist calls
     * notifyDataSetChanged.
     */
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lvvaluelist.size();
        }

        @Override
        public Object getItem(int position) {
            return lvvaluelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolders viewHolder;
            if (convertView == null) {
                convertView = View.inflate(LMAppContext.getInstance(), R.layout.first_myadapter_item_layout, null);
                viewHolder = new ViewHolders();
                viewHolder.tv_listview1_title = (TextView) convertView.findViewById(R.id.title_tv);
                viewHolder.tv_local = (TextView) convertView.findViewById(R.id.local_tv);
                viewHolder.tv_qiyename = (TextView) convertView.findViewById(R.id.company_name);
                viewHolder.iv_play1 = (NetImageView) convertView.findViewById(R.id.icon_img);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolders) convertView.getTag();
            }
            viewHolder.tv_listview1_title.setText(lvvaluelist.get(position).getTitle().toString());
            // The cover is loaded only when the bean carries one.
            if (lvvaluelist.get(position).getLiveCoverImg() != null) {
                viewHolder.iv_play1.load(lvvaluelist.get(position).getLiveCoverImg().toString());
            }
            return convertView;

        }

        private class ViewHolders {
            public TextView tv_qiyetext;
            public TextView tv_listview1_title;
            public TextView tv_qiyename;
            public TextView tv_local;
            public TextView people;
            public NetImageView iv_play1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        MZB_suyuanbanner.start();
    }

    /**
     * Handles page-1 responses for both initData and onRefresh. It rebuilds the grid and hands the
     * live items to enterlist.
     */
    StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: response");
            // Parsing happens only when CheckCode returns 10000, but the dialog is hidden whatever
            // the result.
            if (ApiUtils.CheckCode(response,LiveMainActivity.this)==10000) {
                JSONArray jsonArraytagValues;
                JSONArray jsonArrayenters;
                JSONObject jodata;

                try {
                    jodata = new JSONObject(response).getJSONObject("data");
                    jsonArraytagValues = jodata.getJSONArray("tag");

                    jsonArrayenters = jodata.getJSONArray("restLiveValues");
                    vaBeanfirst.setTitle("全部览购");
                    vaBeanfirst.setImgUrl("http://img0.imgtn.bdimg.com/it/u=3131752074,3264921862&fm=27&gp=0.jpg");

                    // Added first so it lands at index 0. This relies on gvvaluelist being empty,
                    // which onRefresh ensures by clearing it before requesting.
                    gvvaluelist.add(vaBeanfirst);
                    Gson gson = new Gson();

                    for (int i = 0; i < jsonArraytagValues.length(); i++) {
                        gvvaluelist.add(gson.fromJson(jsonArraytagValues.get(i).toString(), FenBean.class));

                    }
                    // Over ten entries means the tags do not all fit in ten cells. Inserting
                    // "more" at index 9 shifts later tags up by one, so 12 entries become 13, and
                    // cells 0 to 8 show "all" plus the first eight tags.
                    if (gvvaluelist.size() > 10) {//表示可能有更多数据
                        vaBeanEND.setTitle("更多");
                        vaBeanEND.setImgUrl("http://img0.imgtn.bdimg.com/it/u=3131752074,3264921862&fm=27&gp=0.jpg");
                        gvvaluelist.add(9, vaBeanEND);
                    }
                    // A fresh adapter is attached each time so the grid reflects the rebuilt list.
                    gv_suyuan_logo.setAdapter(new GridViewAdapter());

                    // Appends the page's live items and updates isfoot.
                    enterlist(jsonArrayenters);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            hideProgressDialog();
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        //清除以前的vs的集合，重新加载数据
        gvvaluelist.clear();
        lvvaluelist.clear();
        //从第一页开始刷新
        getNum = 1;
        isfoot = false;
        showProgressDialog(LiveMainActivity.this, "正在加载......");
        LingMeiApi.getLivePage(this, getNum, stringCallback);
        // The refresh header closes as soon as the request is sent, not when the response arrives;
        // the progress dialog covers the wait.
        mRrefreshLayout.finishRefresh();
        mRrefreshLayout.setEnableLoadmore(true);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {//非foot
            getNum++;
            if (getNum != 0) {
                Log.d(TAG, "run: getNum" + getNum);
                showProgressDialog(LiveMainActivity.this, "正在加载......");
                LingMeiApi.getLivePage(this, getNum, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Rolling back makes the next pull request the same page again.
                        getNum--;
                        mRrefreshLayout.finishLoadmore();
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {

                        if (ApiUtils.CheckCode(response,LiveMainActivity.this)==10000) {
                            JSONArray jsonArrayenters;
                            try {
                                JSONObject jodata = new JSONObject(response).getJSONObject("data");

                                jsonArrayenters = jodata.getJSONArray("restLiveValues");
                                //填充listview
                                enterlist(jsonArrayenters);
                                // Closes the load-more indicator only after the new rows are
                                // appended.
                                mRrefreshLayout.finishLoadmore();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A response whose code is not 10000 closes the indicator, and getNum
                            // stays at the advanced page.
                            mRrefreshLayout.finishLoadmore();
                            mRrefreshLayout.resetNoMoreData();
                        }
                        hideProgressDialog();
                    }
                });
            }
        } else {//isfoot表示数据已全部加载
            // Once everything is loaded, the indicator closes without a request.
            mRrefreshLayout.finishLoadmore();
            mRrefreshLayout.resetNoMoreData();
        }
    }

    /**
     * Parses each array element into a LiveMainBean and appends it to lvvaluelist. A JSONException
     * stops at that element and keeps the beans already added.
     */
    public void enterlist(JSONArray jsonArray) {
        Gson gson = new Gson();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                lvvaluelist.add(gson.fromJson(jsonArray.get(i).toString(), LiveMainBean.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With pages of ten, 10 + 10 + 4 gives a total of 24, and 24 % 10 = 4 sets isfoot. A total
        // that is an exact multiple of ten, including zero, leaves isfoot false, so one more
        // load-more request is made.
        if (lvvaluelist.size() % 10 != 0) {//表示加载完毕，不会在加载更多
            isfoot = true;
        }
        // Reattaching the same adapter and then notifying refreshes the list with every row
        // appended so far.
        list_shuyuan.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        // Hiding here also covers the load-more path, which hides the dialog again after enterlist
        // returns.
        hideProgressDialog();
    }
}
