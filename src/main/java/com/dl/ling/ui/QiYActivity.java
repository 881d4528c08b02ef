/*
 * Shows an enterprise screen with a banner carousel, a grid of category tags and a paged list of
 * enterprise cards, with pull-to-refresh and load-more. initData fetches banners once and calls
 * showfen, whose single response fills both the tag grid and the first page of the list;
 * onLoadmore appends later pages to the same list. The two adapters are inner classes that read
 * the activity's fenBeanlist and ls directly, so refilling those lists and then calling setAdapter
 * or notifyDataSetChanged is what redraws the screen. page and isfoot are shared by refresh and
 * load-more to track the page number and whether paging has ended.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.FenBean;
import com.dl.ling.bean.FollowBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.bean.QiBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.utils.LMUrlAnalyzeUtils;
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
 * Registers itself as the refresh layout's listener in initView, so onRefresh and onLoadmore below
 * run on the user's pull gestures.
 */
public class QiYActivity extends BaseActivity implements OnRefreshLoadmoreListener{

    /**
     * These fields stay package-private so the view injector in this package can assign them; they
     * hold views only after injection has run.
     */
    @InjectView(R.id.seach_title_toobar_layout)
    LinearLayout seach_title_toobar_layout;
    @InjectView(R.id.MZB_suyuanbanner)
    ScaleBannerView MZB_suyuanbanner;
    @InjectView(R.id.gv_qiye_bar)
    MyGridView gv_qiye_bar;
    @InjectView(R.id.list_qiye)
    MyListView list_qiye;
    @InjectView(R.id.pull_view)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.seach_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    @InjectView(R.id.seach_seach_img)
    ImageView av_new_seach;
    /**
     * Grid entries: index 0 is a locally built entry, then the server tags, with a second local
     * entry inserted at index 9 when the list holds more than ten entries.
     */
    List<FenBean> fenBeanlist = new ArrayList<>();
    /**
     * Enterprise cards from every loaded page in load order; showfen clears it and onLoadmore
     * appends to it.
     */
    ArrayList<QiBean> ls = new ArrayList<>();
    SyListPublicAdapter syListPublicAdapter = new SyListPublicAdapter();
    String TAG = "QiYActivity";
    /**
     * Banner pages, refilled on each banner response; the page click listener reads this list by
     * the clicked position.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();
    /**
     * Page number of the last requested enterprise page, starting at 1.
     */
    int page=1;
    /**
     * Set once a loaded batch leaves the list size off a multiple of ten; while true, load-more
     * sends no request, and only onRefresh clears it.
     */
    boolean isfoot = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiye;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, seach_title_toobar_layout);
    }
    private void initTitleBar() {
        mTvTitle.setText("企业");
        mback.setOnClickListener(new View.OnClickListener() {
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

        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Auto load-more is off, so a new page is requested only when the user pulls the footer.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search entry passes "2" with an empty last argument; the grid's first cell
                // passes "0" in that slot instead.
                LingMeiUIHelp.ShowSeach(QiYActivity.this,"2","");
            }
        });
    }

    @Override
    public void initData() {
        initTitleBar();
        // showfen shows a progress dialog and requests the page held in page, which is still 1 at
        // this point.
        showfen();

        gv_qiye_bar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The last cell gets special handling only when the grid is capped at 10 and fenBeanlist
        // holds more than ten entries; e.g. with 12 server tags fenBeanlist has 14 entries, the
        // grid shows 10 cells, and tapping position 9 calls Showfen instead of a search.
        if (adapterView.getAdapter().getCount() == 10 && fenBeanlist.size() > 10 && i == 9) {
          LingMeiUIHelp.Showfen(QiYActivity.this, "2");
        } else {
          // Position 0 is the locally built entry, so it searches with "0" rather than a tag id;
          // other positions take the tag id at the same index, which matches the cell because the
          // grid draws fenBeanlist in order.
          if (i == 0) {
            LingMeiUIHelp.ShowSeach(QiYActivity.this, "2", "0");
          } else {
            LingMeiUIHelp.ShowSeach(QiYActivity.this, "2", fenBeanlist.get(i).getTagId());
          }
        }
      }
    });

        // Requests banners for the current area id with the fixed argument 11; onError is empty,
        // so a failed request leaves the banner without pages.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(),11, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }
            @Override
            public void onResponse(String s) {
                // Only a response whose checked code equals 10000 is parsed; any other response
                // changes nothing here.
                if (ApiUtils.CheckCode(s, QiYActivity.this)== 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        Gson gson = new Gson();
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonData.getJSONArray("bannner");
                        // Clearing before the refill makes each response replace the banner pages
                        // rather than add to them.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++){
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(),PubBean.class));
                        }
                        // The two type checks are independent: type "20" with a non-empty web URL
                        // calls showqiyeWebView with that URL, type "10" with a non-empty web URL
                        // calls showactivity with the page's activity id, and any other type only
                        // records the analytics event, which is logged on every click.
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener(){
                            @Override
                            public void onPageClick(View view, int i) {

                                if (MABeanlist.get(i).getType().equals("20") && !"".equals(MABeanlist.get(i).getWebUrl())){

                                    LingMeiUIHelp.showqiyeWebView(QiYActivity.this, MABeanlist.get(i).getWebUrl());
                                }

                                if (MABeanlist.get(i).getType().equals("10") && !"".equals(MABeanlist.get(i).getWebUrl())){
                                    LingMeiUIHelp.showactivity(QiYActivity.this, MABeanlist.get(i).getActivityId(), 0);

                                }
                                MobclickAgent.onEvent(QiYActivity.this,"banner");
                            }
                        });

                        // setPages takes a creator because the banner builds one holder per page;
                        // start is called only after the pages are set, and onPause and onResume
                        // pause and restart the same banner.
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
     * Holder for one banner page: createView inflates the page layout and keeps its image view,
     * and onBind then loads the page's image URL into that same view.
     */
    public class BannerViewHolder implements MZViewHolder<MABean> {
        private ScaleImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item1, null);
            mImageView = (ScaleImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int i, PubBean MABean) {
            mImageView.load(MABean.getImgUrl().toString());

        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts paging at page 1 and clears the end flag; once its response checks out,
        // showfen replaces both the grid and the list.
        page = 1;
        isfoot = false;
        showfen();
        // The header is finished as soon as the request is sent, not when its response arrives;
        // load-more is then enabled again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // While isfoot is false the page number is advanced before the request, and onError steps
        // it back, so a failed page is requested again on the next pull.
        if (!isfoot) {
            page = page+1;
            LingMeiApi.getEnterpriseActivity(this, page, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    page = page-1;
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                }

                @Override
                public void onResponse(String s) {
                    if (ApiUtils.CheckCode(s, QiYActivity.this) == 10000) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject jdata = jsonObject.getJSONObject("data");
                            JSONArray jArray = jdata.getJSONArray("enterpriseList");
                            for (int i = 0; i < jArray.length(); i++) {
                                // Cards are appended, never replaced, so ls keeps every page in
                                // order.
                                ls.add(gson.fromJson(jArray.get(i).toString(), QiBean.class));
                            }
                            // Paging ends when the total stops being a multiple of ten: pages of
                            // 10 and 10 give 20, which keeps isfoot false; a third page of 7 gives
                            // 27, so isfoot becomes true.
                            if ((ls.size() % 10) != 0) {
                                isfoot = true;
                            }
                            // Setting the same adapter again and notifying redraws the list with
                            // the appended cards.
                            list_qiye.setAdapter(syListPublicAdapter);
                            syListPublicAdapter.notifyDataSetChanged();

                            hideProgressDialog();
                            mRefreshLayout.finishLoadmore();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            mRefreshLayout.finishLoadmore();
                        }

                    }
                    // These run after every response, whether or not the code check or the parsing
                    // succeeded, so the dialog and the footer are released in all cases.
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                }


            });
            // This finishes the footer right after the request is sent, without waiting for the
            // callback, which finishes it again when the response comes.
            mRefreshLayout.finishLoadmore();

        } else {
            // With paging ended, the footer is closed and its no-more-data state reset, so each
            // later pull comes back to this branch while isfoot stays true.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The page-end and pause calls pair with the page-start and resume calls in onResume and
        // use the same page name.
        MobclickAgent.onPageEnd("企业二级首页");
        MobclickAgent.onPause(this);
        // 停止播放
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("企业二级首页");
        MobclickAgent.onResume(this);
        // 开始播放
        MZB_suyuanbanner.start();
    }

    /**
     * Loads the tag grid and the current page of enterprises from one request and replaces both
     * lists; it uses whatever page holds, which is 1 on first load and after a refresh.
     */
    public void showfen(){
        showProgressDialog(QiYActivity.this, "正在加载......");
        LingMeiApi.getEnterpriseActivity(this, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String s) {
                if (ApiUtils.CheckCode(s, QiYActivity.this)== 10000) {
                    Gson gson = new Gson();
                    try {

                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject jdata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jdata.getJSONArray("tagValues");
                        // Both lists are cleared only after a response checks out, so a failed
                        // request keeps the old content on screen.
                        fenBeanlist.clear();
                        ls.clear();
                        // The first local entry always goes in at index 0 before the server tags,
                        // so server tags start at index 1.
                        FenBean vaBeanfirst = new FenBean();
                        FenBean vaBeanEND = new FenBean();
                        vaBeanfirst.setTitle("全部");
                        vaBeanfirst.setImgUrl("http://img0.imgtn.bdimg.com/it/u=3131752074,3264921862&fm=27&gp=0.jpg");
                        fenBeanlist.add(vaBeanfirst);
                       for (int i = 0; i<jsonArray.length();i++){
                           fenBeanlist.add(gson.fromJson(jsonArray.get(i).toString(), FenBean.class));

                       }
                        // With ten or more server tags the list exceeds ten entries, and the
                        // second local entry goes in at index 9, pushing the ninth server tag and
                        // later ones past the ten cells the grid shows; with 9 tags the list holds
                        // exactly 10 entries and nothing is inserted.
                        if (fenBeanlist.size()>10){
                            vaBeanEND.setTitle("更多");
                            vaBeanEND.setImgUrl("http://img0.imgtn.bdimg.com/it/u=3131752074,3264921862&fm=27&gp=0.jpg");
                            fenBeanlist.add(9,vaBeanEND);
                        }

                        // A new grid adapter is made on every response, so the grid rebuilds from
                        // the refilled list.
                        gv_qiye_bar.setAdapter(new GridViewAdapter());
                        Log.d(TAG, "onResponse: fenBeanlist"+fenBeanlist.size());
                        JSONArray jArray = jdata.getJSONArray("enterpriseList");
                        for (int i =0;i < jArray.length();i++){
                            ls.add(gson.fromJson(jArray.get(i).toString(),QiBean.class));
                        }
                        // Same end-of-paging rule as onLoadmore: a first page of 6 cards sets
                        // isfoot at once, while exactly 10, or 0, leaves it false.
                        if ((ls.size()%10) != 0){
                            isfoot = true;
                        }
                        list_qiye.setAdapter(syListPublicAdapter);
                        syListPublicAdapter.notifyDataSetChanged();
                        hideProgressDialog();


                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }

                }
                hideProgressDialog();
            }
        });

    }

    /**
     * List adapter that reads ls directly and picks each row's layout from how many activities the
     * enterprise carries.
     */
    class SyListPublicAdapter extends BaseAdapter {
        Context mContext = QiYActivity.this;
        LayoutInflater inflater;
        /**
         * Three layouts share the list, so getViewTypeCount returns 3 and each recycled row comes
         * back with a holder of its own type.
         */
        final int VIEW_TYPE = 3;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        final int TYPE_3 = 2;
        List<QiBean.activityTypebean> activityType;
        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int i) {
            return ls.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            // Exactly one activity maps to TYPE_2 and exactly two to TYPE_3; none, or three or
            // more, fall back to TYPE_1, whose layout has no activity previews.
            int type = TYPE_1;
            if (ls.get(position).getActivityList().size() == 1) {
                type = TYPE_2;
            } else if (ls.get(position).getActivityList().size() == 2) {
                type = TYPE_3;
            }
            Log.d(TAG, "getItemViewType: "+type);
            return type;
        }
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // Only the holder matching this row's type is filled; the other two stay null and no
            // branch reads them.
            ViewHolder1 viewHolder1 = null;
            ViewHolder2 viewHolder2 = null;
            ViewHolder3 viewHolder3 = null;
            int type = getItemViewType(i);
            activityType = ls.get(i).getActivityType();
            // A new row inflates the layout for its type and stores its holder as the tag; a
            // recycled row reuses that tag, which has the right class because recycling is kept
            // per type.
            if (view == null) {
                switch (type) {
                    case TYPE_1:
                        view = View.inflate(QiYActivity.this, R.layout.item_qiye_index, null);
                        viewHolder1 = new ViewHolder1();
                        viewHolder1.tv_qiye_type = (TextView) view.findViewById(R.id.tv_qiye_type);
                        viewHolder1.tv_qiye_text = (TextView) view.findViewById(R.id.tv_qiye_text);
                        viewHolder1.iv_qiye_img = (NetImageView) view.findViewById(R.id.iv_qiye_img);
                        viewHolder1.ly_qiye = (LinearLayout) view.findViewById(R.id.ly_qiye);
                        viewHolder1.enter_company_tv = (TextView) view.findViewById(R.id.enter_company_tv);
                        view.setTag(viewHolder1);
                        break;
                    case TYPE_2:
                        view = View.inflate(QiYActivity.this, R.layout.item_qiye1, null);
                        viewHolder2 = new ViewHolder2();
                        viewHolder2.tv_qiye_type = (TextView) view.findViewById(R.id.tv_qiye_type);
                        viewHolder2.tv_qiye_text = (TextView) view.findViewById(R.id.tv_qiye_text);
                        viewHolder2.tv_local = (TextView) view.findViewById(R.id.tv_local);
                        viewHolder2.tv_qiyename = (TextView) view.findViewById(R.id.tv_qiyename);
                        viewHolder2.iv_play1 = (NetImageView) view.findViewById(R.id.iv_play1);
                        viewHolder2.tv_qiyetext = (TextView) view.findViewById(R.id.tv_qiyetext);
                        viewHolder2.iv_qiye_img = (NetImageView) view.findViewById(R.id.iv_qiye_img);
                        viewHolder2.ly_qiye = (LinearLayout) view.findViewById(R.id.ly_qiye);
                        viewHolder2.ly_text = (LinearLayout) view.findViewById(R.id.ly_text);
                        viewHolder2.item_act_count = (TextView) view.findViewById(R.id.item_act_count);
                        viewHolder2.enter_company_tv = (TextView) view.findViewById(R.id.enter_company_tv);
                        view.setTag(viewHolder2);
                        break;
                    case TYPE_3:
                        view = View.inflate(QiYActivity.this, R.layout.item_qiye2, null);
                        viewHolder3 = new ViewHolder3();
                        viewHolder3.tv_qiye_type = (TextView) view.findViewById(R.id.tv_qiye_type);
                        viewHolder3.tv_qiye_text = (TextView) view.findViewById(R.id.tv_qiye_text);
                        viewHolder3.iv_qiye_img = (NetImageView) view.findViewById(R.id.iv_qiye_img);

                        viewHolder3.tv_qname1 = (TextView) view.findViewById(R.id.tv_qname1);
                        viewHolder3.tv_qname2 = (TextView) view.findViewById(R.id.tv_qname2);
                        viewHolder3.ly_qiye = (LinearLayout) view.findViewById(R.id.ly_qiye);
                        viewHolder3.iv_imgqiye1 = (NetImageView) view.findViewById(R.id.iv_imgqiye1);
                        viewHolder3.iv_imgqiye2 = (NetImageView) view.findViewById(R.id.iv_imgqiye2);
                        viewHolder3.item_act_count = (TextView) view.findViewById(R.id.item_act_count);
                        viewHolder3.enter_company_tv = (TextView) view.findViewById(R.id.enter_company_tv);
                        view.setTag(viewHolder3);

                        break;
                }
            }else{
                switch (type) {
                    case TYPE_1:
                        viewHolder1 = (ViewHolder1) view.getTag();
                        break;
                    case TYPE_2:
                        viewHolder2 = (ViewHolder2) view.getTag();
                        break;
                    case TYPE_3:
                        viewHolder3 = (ViewHolder3) view.getTag();
                        break;
                }
            }
            switch (type) {
                case TYPE_1:
                    // Every click handler here reads ls.get(i) when tapped rather than when bound,
                    // so it uses whatever sits at that position at click time.
                    if (ls.get(i) != null){
                        if (ls.get(i).getEnterpriseLabel() != null)
                            viewHolder1.tv_qiye_type.setText(ls.get(i).getEnterpriseLabel().toString());
                            if (ls.get(i).getEnterpriseName() != null)
                                viewHolder1.tv_qiye_text.setText(ls.get(i).getEnterpriseName().toString());
                        if (ls.get(i).getEnterpriseImageUrl() != null){
                           viewHolder1.iv_qiye_img.load(ls.get(i).getEnterpriseImageUrl().toString(),new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                               }
                           });
                        }
                        viewHolder1.enter_company_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                            }
                        });
                    }
                    break;
                case TYPE_2:
                    if (ls.get(i) != null){
                        if (ls.get(i).getEnterpriseLabel() != null)
                            viewHolder2.tv_qiye_type.setText(ls.get(i).getEnterpriseLabel().toString());
                        if (ls.get(i).getEnterpriseName() != null)
                            viewHolder2.tv_qiye_text.setText(ls.get(i).getEnterpriseName().toString());
                        // A null activity count falls back to the text for one activity, which
                        // fits this type carrying exactly one activity.
                        viewHolder2.item_act_count.setText(ls.get(i).getActivityCount()!=null?ls.get(i).getActivityCount()+"个活动":"1个活动");
                        viewHolder2.ly_text.setBackgroundColor(Color.parseColor("#40ffffff"));
                        if (ls.get(i).getEnterpriseImageUrl() != null)
                        viewHolder2.iv_qiye_img.load(ls.get(i).getEnterpriseImageUrl().toString(),new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                            }
                        });
                        if (ls.get(i).getActivityList() .size() > 0){
                            viewHolder2.tv_qiyetext.setText(ls.get(i).getActivityList().get(0).getTitle() != null?ls.get(i).getActivityList().get(0).getTitle().toString():"");
                            viewHolder2.iv_play1.load(ls.get(i).getActivityList().get(0).getImg() != null?ls.get(i).getActivityList().get(0).getImg().toString():"",new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                  // The activity's own URL decides the target: an enterprise-type
                                  // URL calls showqiyeWebView with this enterprise's web URL, an
                                  // activity-type URL calls showactivity with the id parsed from
                                  // that URL, and any other type does nothing.
                                  int type=  LMUrlAnalyzeUtils.getTypeByUrl(ls.get(i).getActivityList().get(0).getWebUrl());
                                  if (type==LMUrlAnalyzeUtils.ENT_TYPE){
                                      LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                                  }else if (type==LMUrlAnalyzeUtils.ACT_TYPE){
                                      LingMeiUIHelp.showactivity(QiYActivity.this, LMUrlAnalyzeUtils.getIdByUrl(ls.get(i).getActivityList().get(0).getWebUrl()), 0);
                                  }
                                }
                            });
                        }
                        viewHolder2.enter_company_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                            }
                        });
                    }
                    break;
                case TYPE_3:
                    if (ls.get(i).getEnterpriseLabel() != null)
                        viewHolder3.tv_qiye_type.setText(ls.get(i).getEnterpriseLabel().toString());
                    if (ls.get(i).getEnterpriseName() != null)
                        viewHolder3.tv_qiye_text.setText(ls.get(i).getEnterpriseName().toString());
                    viewHolder3.item_act_count.setText(ls.get(i).getActivityCount()+"个活动");

                    if (ls.get(i).getEnterpriseImageUrl() != null)
                    viewHolder3.iv_qiye_img.load(ls.get(i).getEnterpriseImageUrl().toString(),new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                        }
                    });
                    // TYPE_3 is chosen only when the activity list has exactly two entries, so
                    // indices 0 and 1 exist when the row is bound; an IndexOutOfBoundsException
                    // here is caught and the remaining preview views keep what they held before.
                    try {
                        viewHolder3.tv_qname2.setText(ls.get(i).getActivityList().get(1).getTitle().toString());
                        viewHolder3.tv_qname1.setText(ls.get(i).getActivityList().get(0).getTitle().toString());
                        viewHolder3.iv_imgqiye1.load(ls.get(i).getActivityList().get(0).getImg().toString(),new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int type=  LMUrlAnalyzeUtils.getTypeByUrl(ls.get(i).getActivityList().get(0).getWebUrl());
                                if (type==LMUrlAnalyzeUtils.ENT_TYPE){
                                    LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                                }else if (type==LMUrlAnalyzeUtils.ACT_TYPE){
                                    LingMeiUIHelp.showactivity(QiYActivity.this, LMUrlAnalyzeUtils.getIdByUrl(ls.get(i).getActivityList().get(0).getWebUrl()), 0);
                                }
                            }
                        });
                        // The second preview follows the same URL-type rule, using the second
                        // activity's URL.
                        viewHolder3.iv_imgqiye2.load(ls.get(i).getActivityList().get(1).getImg().toString(),new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int type=  LMUrlAnalyzeUtils.getTypeByUrl(ls.get(i).getActivityList().get(1).getWebUrl());
                                if (type==LMUrlAnalyzeUtils.ENT_TYPE){
                                    LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                                }else if (type==LMUrlAnalyzeUtils.ACT_TYPE){
                                    LingMeiUIHelp.showactivity(QiYActivity.this, LMUrlAnalyzeUtils.getIdByUrl(ls.get(i).getActivityList().get(1).getWebUrl()), 0);
                                }
                            }
                        });
                    }catch(IndexOutOfBoundsException e){

                    }

                    viewHolder3.enter_company_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showqiyeWebView(QiYActivity.this, ls.get(i).getWebUrl());
                        }
                    });



                    break;
            }

            return view;
        }

        /**
         * Holders keep the looked-up child views so a recycled row skips the findViewById calls.
         */
        public class ViewHolder1 {
            TextView tv_qiye_text, tv_qiye_type, enter_company_tv;
            NetImageView iv_qiye_img;
            LinearLayout ly_qiye;
        }

        public class ViewHolder2 {
            TextView tv_qiye_type,tv_qiye_text,tv_qiyename,tv_qiyetext,tv_local;
            NetImageView iv_play1,iv_qiye_img;
            LinearLayout ly_qiye,ly_text;
            TextView item_act_count,enter_company_tv;
        }
        public class ViewHolder3 {
            TextView tv_qiye_type,tv_qname1,tv_qname2,tv_qiye_text;
            NetImageView iv_qiye_img,iv_imgqiye1,iv_imgqiye2;
            LinearLayout ly_qiye;
            TextView item_act_count,enter_company_tv;
        }


    }
    /**
     * Grid adapter over fenBeanlist, capped at ten cells.
     */
    class GridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Shows the smaller of the list size and 10: e.g. 14 entries give 10 cells, 6 entries
            // give 6.
            return fenBeanlist.size()<=10?fenBeanlist.size():10;
        }
        @Override
        public Object getItem(int position) {
            return fenBeanlist.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflated with the application context rather than the activity.
                convertView = View.inflate(LMAppContext.getInstance(), R.layout.view_gvfl, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_gv_imgs = (NetImageView) convertView.findViewById(R.id.iv_gv_imgs);
                viewHolder.tv_gv_text = (TextView) convertView.findViewById(R.id.tv_gv_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Position 0, and position 9 when the cap applies, are drawn from local drawables and
            // fixed text; the local entries are filled through setTitle and setImgUrl, while the
            // other cells read getText and getImg.
            if (position==0){
                viewHolder.tv_gv_text.setText("全部企业");
                viewHolder.iv_gv_imgs.setImageResource(R.drawable.all_suyuan);
            }else if (getCount()==10 && fenBeanlist.size() >10){
                if (position == 9){
                  viewHolder.iv_gv_imgs.setImageResource(R.drawable.more_suyuan);
                    viewHolder.tv_gv_text.setText("更多");

                }else{
                    viewHolder.iv_gv_imgs.load(fenBeanlist.get(position).getImg().toString());
                    viewHolder.tv_gv_text.setText(fenBeanlist.get(position).getText());
                }

            }else {
                // When no special last cell is shown, each cell checks its entry, image and text
                // for null before drawing.
                if (fenBeanlist.get(position) != null) {
                    if (fenBeanlist.get(position).getImg() != null)
                        viewHolder.iv_gv_imgs.load(fenBeanlist.get(position).getImg().toString());
                }
                if (fenBeanlist.get(position) != null) {
                    if (fenBeanlist.get(position).getText() != null)
                        viewHolder.tv_gv_text.setText(fenBeanlist.get(position).getText());
                }
            }
            return convertView;
        }
        private class ViewHolder {
            public TextView tv_gv_text;
            public NetImageView iv_gv_imgs;
        }


    }

}
