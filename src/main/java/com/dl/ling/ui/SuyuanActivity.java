/*
 * Shows a screen with a banner carousel, a grid of category tags and a pageable list of entries,
 * all filled from two network requests started in initData. The page request's response, handled
 * by the shared stringCallback field, appends to gvvaluelist for the grid and to sylist for the
 * list, while the banner response refills MABeanlist and starts the carousel. Pull-to-refresh
 * clears both lists and asks again for page 1 through the same callback. Load-more asks for the
 * next page with its own callback and only appends to sylist. getNum and isfoot carry the paging
 * state between these handlers.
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
import com.dl.ling.adapter.ACSYAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.ACSYBean;
import com.dl.ling.bean.FenBean;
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
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 溯源
 */
public class SuyuanActivity extends BaseActivity implements OnRefreshLoadmoreListener{
    /**
     * Each field in this group is filled and cleared by SuyuanActivity$$ViewInjector.
     */
    @InjectView(R.id.seach_title_toobar_layout)
    LinearLayout seach_title_toobar_layout;
    @InjectView(R.id.seach_title_tv)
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
    RefreshLayout mRefreshLayout;

    String TAG = "SuyuanActivity";
    /**
     * Grid items: index 0 is the fixed 全部溯源 entry, then the tags from the page response, with 更多
     * inserted at index 9 when there are more than ten items.
     */
    ArrayList<FenBean> gvvaluelist = new ArrayList<FenBean>();
    ACSYAdapter adapter;
    /**
     * Entries shown in list_shuyuan; it grows with each loaded page and is emptied only by
     * onRefresh.
     */
    List<ACSYBean> sylist = new ArrayList<ACSYBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shuyuan;
    }

    @Override
    protected void setTitleBar() {
        // Passes the toolbar layout to ImmersionBar so that layout is adjusted for the status bar.
        ImmersionBar.setTitleBar(this, seach_title_toobar_layout);
    }

    /**
     * Called from initData; sets the title text and makes the back icon close the activity.
     */
    private void initTitleBar() {
        mTvTitle.setText("溯源");
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty: each click on this screen is handled by a listener set directly on its own view.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        // The search icon opens search with type "3" and an empty tag id, while grid cells pass
        // "0" or a tag id.
        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LingMeiUIHelp.ShowSeach(SuyuanActivity.this, "3", "");
            }
        });
        showProgressDialog(this, "加载中");
        TYPE = getIntent().getStringExtra("type");
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more starts only when the user pulls the footer, not when the list is scrolled to
        // its end.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }

    @Override
    public void initData() {
        initTitleBar();
        showProgressDialog(this, "正在加载......");
        // Both requests start together and may complete in either order; the page request fills
        // the grid and list through stringCallback, which also hides the progress dialog.
        LingMeiApi.getOriginPageInfo(this, getNum, stringCallback);
        // Requests banners for the current location's area id; the 4 is passed through unchanged
        // to the API.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 4, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                int code = ApiUtils.CheckCode(response, SuyuanActivity.this);
                // Only a response whose checked code is 10000 is parsed; any other code leaves the
                // banner as it was.
                if (code == 10000) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("bannner");
                        // Cleared before refilling so a repeated response does not duplicate
                        // slides; the click listener looks slides up in this list by page
                        // position.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PubBean ma1 = gson.fromJson(jsonArray.get(i).toString(), PubBean.class);
                            MABeanlist.add(ma1);
                        }
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, final int position) {

                                // Type "20" opens the web url in a web view and type "10" opens
                                // the activity by its id, each only when the web url is non-empty;
                                // other types only record the event.
                                if (MABeanlist.get(position).getType().equals("20")&&!"".equals(MABeanlist.get(position).getWebUrl())){
                                    LingMeiUIHelp.showqiyeWebView(SuyuanActivity.this, MABeanlist.get(position).getWebUrl());
                                }
                                if( MABeanlist.get(position).getType().equals("10")&&!"".equals(MABeanlist.get(position).getWebUrl())){
                                    LingMeiUIHelp.showactivity(SuyuanActivity.this, MABeanlist.get(position).getActivityId(), 0);
                                }
                                // The analytics event is recorded on every banner tap, whatever
                                // the slide's type.
                                MobclickAgent.onEvent(SuyuanActivity.this, "banner");
                            }
                        });
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        // Starts autoplay once the pages are set; onPause and onResume later pause
                        // and restart it.
                        MZB_suyuanbanner.start();
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("溯源二级");
        MobclickAgent.onPause(this);
        // Stops the carousel turning pages while the screen is hidden; onResume starts it again.
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("溯源二级");
        MobclickAgent.onResume(this);
        MZB_suyuanbanner.start();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging to page 1 and empties both lists before reloading, because stringCallback
        // appends to them instead of replacing them.
        gvvaluelist.clear();
        sylist.clear();
        getNum = 1;
        isfoot = false;
        showProgressDialog(this, "正在加载......");
        LingMeiApi.getOriginPageInfo(this, getNum, stringCallback);
        // The header is closed right away; the new data arrives later through stringCallback,
        // which hides the progress dialog.
        mRefreshLayout.finishRefresh();
        // Turns load-more back on for the freshly loaded first page.
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // isfoot is set once a page comes back empty; after that each pull only closes the footer
        // until onRefresh clears the flag.
        if (!isfoot) {
            // The page number is advanced before the request, so each failure path below steps it
            // back and a retry asks for the same page. Example: page 2 is loaded, getNum becomes
            // 3, the request fails, getNum returns to 2, and the next pull asks for 3 again.
            getNum++;
            if (getNum >= 0) {
                LingMeiApi.getOriginPageInfo(SuyuanActivity.this, getNum, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        getNum--;
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onResponse(String response) {
                        int code = ApiUtils.CheckCode(response, SuyuanActivity.this);
                        if (code == 10000) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                JSONObject jodata = jsonObject.getJSONObject("data");
                                JSONArray jsonArrayenters = jodata.getJSONArray("originEnterList");
                                // A non-empty page is appended to sylist and the list is rebuilt;
                                // an empty page marks the end of the data.
                                if (jsonArrayenters.length() > 0) {
                                    Gson gson = new Gson();
                                    for (int i = 0; i < jsonArrayenters.length(); i++) {
                                        sylist.add(gson.fromJson(jsonArrayenters.get(i).toString(), ACSYBean.class));
                                    }

                                    // enterlist rebuilds the adapter over the whole of sylist, so
                                    // the list shows every page loaded so far.
                                    enterlist();
                                    mRefreshLayout.finishLoadmore();
                                } else {
                                    isfoot = true;
                                    mRefreshLayout.finishLoadmore();
                                    mRefreshLayout.resetNoMoreData();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getNum--;
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();
                            }
                        } else {
                            getNum--;
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.resetNoMoreData();
                        }
                    }
                });
            }
        } else {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }

    }

    /**
     * Fixed grid entries: vaBeanfirst is appended first and vaBeanEND is inserted at index 9 by
     * stringCallback, which also sets their titles and image urls, though GridViewAdapter draws
     * positions 0 and 9 from local drawables.
     */
    FenBean vaBeanfirst =new FenBean();
    FenBean vaBeanEND =new FenBean();
    /**
     * Current page number, starting at 1; onRefresh resets it and onLoadmore moves it.
     */
    int getNum = 1;
    String TYPE;
    /**
     * Handles page responses for initData and onRefresh: it rebuilds the grid and list from the
     * appended data, and it hides the progress dialog after success, failure, a parse error or an
     * unexpected code.
     */
    StringCallback stringCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: response");
            int code = ApiUtils.CheckCode(response, SuyuanActivity.this);
            if (code == 10000) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONObject jodata = jsonObject.getJSONObject("data");
                    JSONArray jsonArraytagValues = jodata.getJSONArray("tag");
                    // Both arrays must be present: a missing key throws JSONException, which skips
                    // the grid and list update.
                    JSONArray jsonArrayenters = jodata.getJSONArray("originEnterList");

                    vaBeanfirst.setTitle("全部溯源");
                    vaBeanfirst.setImgUrl("http://img0.imgtn.bdimg.com/it/u=3131752074,3264921862&fm=27&gp=0.jpg");
                    // Appended rather than set at index 0, so gvvaluelist must be empty beforehand
                    // for this entry to land first; onRefresh clears it for that reason.
                    gvvaluelist.add(vaBeanfirst);
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArraytagValues.length(); i++) {
                        FenBean value = gson.fromJson(jsonArraytagValues.get(i).toString(), FenBean.class);
                        gvvaluelist.add(value);

                    }

                    for (int i = 0; i < jsonArrayenters.length(); i++) {
                        sylist.add(gson.fromJson(jsonArrayenters.get(i).toString(), ACSYBean.class));
                    }
                    // With the first entry plus more than nine tags, 更多 is inserted at index 9,
                    // and the grid, capped at ten cells, hides the rest. Example: 1 + 12 tags
                    // gives 13 items, the insert makes 14, and the grid shows indices 0 to 9 with
                    // 更多 last.
                    if(gvvaluelist.size()>10){
                        vaBeanEND.setTitle("更多");
                        vaBeanEND.setImgUrl("http://img0.imgtn.bdimg.com/it/u=3131752074,3264921862&fm=27&gp=0.jpg");
                        gvvaluelist.add(9, vaBeanEND);
                    }

                    gv_suyuan_logo.setAdapter(new GridViewAdapter());
                    gv_suyuan_logo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // When the grid is truncated, position 9 is 更多 and opens the category
                            // page; position 0 searches with tag "0", and every other position
                            // searches with that item's tag id.
                            if(adapterView.getAdapter().getCount()==10&&gvvaluelist.size()>10){
                                if(i==9){
                                    LingMeiUIHelp.Showfen(SuyuanActivity.this, "3");
                                }else{
                                    if (i == 0) {
                                        LingMeiUIHelp.ShowSeach(SuyuanActivity.this, "3", "0");
                                    } else {
                                        LingMeiUIHelp.ShowSeach(SuyuanActivity.this, "3", gvvaluelist.get(i).getTagId());
                                    }
                                }

                            }else{
                                if (i == 0) {
                                    LingMeiUIHelp.ShowSeach(SuyuanActivity.this, "3", "0");
                                } else {
                                    LingMeiUIHelp.ShowSeach(SuyuanActivity.this, "3", gvvaluelist.get(i).getTagId());
                                }
                            }
                        }
                    });
                    // Shows the first page of entries; enterlist also hides the progress dialog.
                    enterlist();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            hideProgressDialog();
        }
    };
    /**
     * Becomes true once load-more gets an empty page; only onRefresh resets it.
     */
    boolean isfoot = false;

    /**
     * Builds a new adapter on each call instead of updating the old one, so sylist must already
     * hold every row to show; tapping a row opens that entry's web url.
     */
    public void enterlist() {
        adapter = new ACSYAdapter(SuyuanActivity.this, sylist);
        list_shuyuan.setAdapter(adapter);
        list_shuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LingMeiUIHelp.showqiyeWebView(SuyuanActivity.this, sylist.get(i).getWebUrl());
            }
        });
        adapter.notifyDataSetChanged();
        hideProgressDialog();
    }

    class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Caps the grid at ten cells; with 更多 inserted at index 9, the items after it are not
            // shown.
            return gvvaluelist.size() > 10 ? 10 : gvvaluelist.size();
        }

        @Override
        public Object getItem(int position) {
            return gvvaluelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a cell only when no recycled view is given, and keeps its child views in
            // the tag so later calls skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(LMAppContext.getInstance(), R.layout.view_gvfl, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_gv_imgs = (NetImageView) convertView.findViewById(R.id.iv_gv_imgs);
                viewHolder.tv_gv_text = (TextView) convertView.findViewById(R.id.tv_gv_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Position 0 always shows 全部溯源 from a local drawable, whatever url is set on
            // vaBeanfirst.
            if (position == 0) {
                viewHolder.tv_gv_text.setText("全部溯源");
                viewHolder.iv_gv_imgs.setImageResource(R.drawable.all_suyuan);
            }  else {
                // Only a truncated grid has 更多 at position 9; otherwise position 9 is an ordinary
                // tag that loads its own image url.
                if(this.getCount()==10&&gvvaluelist.size()>10){
                    if(position==9){
                        viewHolder.iv_gv_imgs.setImageResource(R.drawable.more_suyuan);
                        viewHolder.tv_gv_text.setText("更多");
                    }else{
                        viewHolder.iv_gv_imgs.load(gvvaluelist.get(position).getImg().toString());
                        viewHolder.tv_gv_text.setText(gvvaluelist.get(position).getText());
                    }
                }else{
                    viewHolder.iv_gv_imgs.load( gvvaluelist.get(position).getImg().toString());
                    viewHolder.tv_gv_text.setText(gvvaluelist.get(position).getText());
                }
            }

            return convertView;
        }

        private class ViewHolder {
            public NetImageView iv_gv_imgs;
            public TextView tv_gv_text;
        }
    }


    /**
     * Builds one carousel page: createView inflates the layout and keeps its image view, and
     * onBind loads the slide's image url into that view.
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
            mImageView.load(data.getImgUrl().toString());
        }
    }

    /**
     * Banner slides, refilled by the banner response and read by the click listener by page
     * position.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();
}
