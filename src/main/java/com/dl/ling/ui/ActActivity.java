/*
 * Builds a screen with a banner carousel, a category grid, a list of three featured blocks and a
 * paged list of entries, all filled from two server requests. initData sends the banner request
 * and then Show. Show's response rebuilds the shared lists gvvaluelist, actBeanList and maBeanList
 * and installs fresh adapters that read those lists directly. Pull-to-refresh resets page to 1 and
 * reruns Show. Load-more asks for the next page and appends to maBeanList until the running total
 * stops being a multiple of ten. Clicks route to other screens through LingMeiUIHelp, some after
 * recording a tag through show.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.FirstMyAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.ActBean;
import com.dl.ling.bean.FenBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.bean.SeachBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.utils.TimeZoneUtil;
import com.dl.ling.view.FirstBaseView;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.DateTitleOnImage;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.dl.ling.widget.NoScrollGridView;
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
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the OnRefreshLoadmoreListener that initView registers on mRefreshLayout,
 * so pull gestures arrive at onRefresh and onLoadmore below.
 */
public class ActActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @InjectView(R.id.list_main)
    MyListView list_main;
    @InjectView(R.id.gv_act_type)
    MyGridView gv_act_type;
    @InjectView(R.id.mylistv_act_zhuanshu)
    MyListView mylistv_act_zhuanshu;
    /**
     * Becomes true once load-more finds that the entry total is not a multiple of ten. While it is
     * true, onLoadmore sends no request, and only onRefresh sets it back to false.
     */
    boolean isfoot = false;
    /**
     * Replaced by a new FirstMyAdapter each time Show or a load-more response rebuilds the entry
     * list, rather than being notified of changes.
     */
    FirstMyAdapter adapter;
    private onItemDeleteListener mOnItemDeleteListener;
    @InjectView(R.id.seach_title_toobar_layout) LinearLayout seach_title_toobar_layout;
    @Override protected int getLayoutId() {return R.layout.activity_act;}
    @InjectView(R.id.banner) ScaleBannerView MZB_suyuanbanner;
    @Override protected void setTitleBar() {ImmersionBar.setTitleBar(this, seach_title_toobar_layout); }
    @InjectView(R.id.seach_title_tv) TextView mTvTitle;
    @InjectView(R.id.seach_title_back)    ImageView mback;

    /**
     * Sets the fixed title text and makes the back arrow finish the screen. It is called from
     * initData, so the injected title views must already be bound by then.
     */
    private void initTitleBar() {
        mTvTitle.setText("活动");
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActActivity.this.finish();

            }
        });
    }

    /**
     * Only Back is reported as handled; other keys reach the default Activity handling. The
     * back key closes any open progress dialog before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideProgressDialog();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Banner entries in carousel order. The banner click listener indexes this list by page
     * position, so it must hold the same entries, in the same order, as the pages passed to
     * setPages.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();
    /**
     * Category grid entries. Index 0 is a local placeholder and server tags follow from index 1.
     * When the list has more than ten entries, a local 'more' entry is inserted at index 9.
     */
    ArrayList<FenBean> gvvaluelist  = new ArrayList<FenBean>();
    /**
     * Entries from every page loaded so far. Show empties and refills it with one page, and
     * onLoadmore appends each further page.
     */
    List<MABean> maBeanList = new ArrayList<>();
    /**
     * The three featured blocks, given tags 1, 2 and 3 in the order Show adds them. ListAdapter
     * reads this list by row position.
     */
    List<ActBean> actBeanList = new ArrayList<>();
    String TAG = "ActActivity";

    @Override
    public void onClick(View view) {


    }

    @InjectView(R.id.seach_seach_img) ImageView av_new_seach;
    @InjectView(R.id.pull_hot_view) RefreshLayout mRefreshLayout;
    /**
     * Number of the last page requested from getActivity. It starts at 1, onRefresh resets it to
     * 1, and onLoadmore steps it back when a request fails or returns another code.
     */
    int page = 1;
    /**
     * Registers this activity for refresh and load-more and turns off automatic load-more, so the
     * next page loads only on the user's pull. It also sets the header and footer styles. The
     * search icon opens search with type '1' and an empty tag.
     */
    @Override
    public void initView() {

        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LingMeiUIHelp.ShowSeach(ActActivity.this,"1","");
            }
        });
    }

    /**
     * Sends the banner request and calls Show back to back without waiting, so the two responses
     * can arrive in either order. The banner callbacks never hide the progress dialog opened here;
     * Show's callbacks close it.
     */
    @Override
    public void initData() {
        initTitleBar();
        showProgressDialog(this, "正在加载......");
        LingMeiApi.getBanner(ActActivity.this, LocationManager.getInstance().getAreaId(), 10, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {



                // Only code 10000 updates the banner. Any other code leaves MABeanlist and the
                // pages untouched.
                int code = ApiUtils.CheckCode(response, ActActivity.this);

                switch (code) {
                    case 10000:

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            // The array is read from data.bannner before the list is cleared. A
                            // missing key therefore throws JSONException to the catch below with
                            // MABeanlist still unchanged.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("bannner");
                            // The list is cleared before refilling, so repeated loads do not stack
                            // entries.
                            MABeanlist.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));

                            }


                            // The click position is used directly as an index into MABeanlist,
                            // which holds the same entries that setPages receives just below.
                            MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener(){
                                @Override
                                public void onPageClick(View view, int position) {
                                    // Type '20' with a non-empty web url passes that url to
                                    // showqiyeWebView. Type '10' also needs a non-empty url, but
                                    // it opens showactivity by activity id instead. Any other type
                                    // opens nothing.
                                    if(MABeanlist.get(position).getType().equals("20")&&!"".equals(MABeanlist.get(position).getWebUrl()))
                                    {
                                        LingMeiUIHelp.showqiyeWebView(ActActivity.this,MABeanlist.get(position).getWebUrl());
                                    }
                                    if(MABeanlist.get(position).getType().equals("10")&&!"".equals(MABeanlist.get(position).getWebUrl())) {
                                        LingMeiUIHelp.showactivity(ActActivity.this, MABeanlist.get(position).getActivityId(),0);
                                    }
                                    // The analytics event is sent for every banner click,
                                    // whichever branch ran or none.
                                    MobclickAgent.onEvent(ActActivity.this, "banner");
                                }
                            });
                            // The factory creates a new BannerViewHolder each time the banner asks
                            // for one, so each holder keeps its own image view.
                            MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        break;

                }

            }
        });
        // Show is requested at once, not after the banner response. Both requests are in flight
        // together.
        Show();
        // Grid positions equal gvvaluelist indexes, because GridViewAdapter shows the first ten
        // entries in list order.
        gv_act_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This branch holds only when the 'more' entry was inserted: the list has more
                // than ten entries and the grid is capped at ten cells. Example: twelve server
                // tags give 13 entries, and 14 after the insert. Positions 1 to 8 then hold tags
                // one to eight, and position 9, the 'more' cell, calls Showfen.
                if (parent.getAdapter().getCount() == 10 && gvvaluelist.size() > 10) {
                    if (position == 9) {
                        LingMeiUIHelp.Showfen(ActActivity.this,"1");
                    } else {
                        // Positions 0 to 3 go to fixed screens whatever tag is stored there.
                        // Position 0 opens ShowSeach with tag '0', position 1 opens ShowImport,
                        // position 2 opens ShowHot with '6', and position 3 opens ShowRecent.
                        if (position == 0) {
                            LingMeiUIHelp.ShowSeach(ActActivity.this, "1", "0");

                        } else if (position == 1) {


                            LingMeiUIHelp.ShowImport(ActActivity.this, "1", "重大活动", new ArrayList<String>());
                        } else if (position == 2) {
                            LingMeiUIHelp.ShowHot(ActActivity.this, "6", "热门推荐", new ArrayList<String>());

                        } else if (position == 3) {

                            LingMeiUIHelp.ShowRecent(ActActivity.this, "最新活动");
                        }else{
                            // Any other position first records its tag id through show and then
                            // opens search filtered by that tag. The record request is not
                            // awaited.
                            show("1", gvvaluelist.get(position).getTagId());
                            LingMeiUIHelp.ShowSeach(ActActivity.this, "1", gvvaluelist.get(position).getTagId());
                        }
                    }
                } else {
                    // Without the 'more' entry the grid shows every entry, at most ten, and
                    // positions map to screens the same way as above.
                    if (position == 0) {
                        LingMeiUIHelp.ShowSeach(ActActivity.this, "1", "0");

                    } else if (position == 1) {


                        LingMeiUIHelp.ShowImport(ActActivity.this, "1", "重大活动", new ArrayList<String>());
                    } else if (position == 2) {
                        LingMeiUIHelp.ShowHot(ActActivity.this, "6", "热门推荐", new ArrayList<String>());

                    } else if (position == 3) {

                        LingMeiUIHelp.ShowRecent(ActActivity.this, "最新活动");
                    }else{
                        show("1", gvvaluelist.get(position).getTagId());
                        LingMeiUIHelp.ShowSeach(ActActivity.this, "1", gvvaluelist.get(position).getTagId());
                    }
                }
            }
        });
    }

    /**
     * Loads page `page` from getActivity and rebuilds the grid, the block list and the entry list.
     * initData calls it with page still at 1 and onRefresh sets page to 1 first, so this replaces
     * the entries rather than appending.
     */
    public void Show(){
        LingMeiApi.getActivity(this, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                int code = ApiUtils.CheckCode(response, ActActivity.this);

                switch (code) {
                    case 10000:
                        gvvaluelist.clear();
                        maBeanList.clear();
                        actBeanList.clear();
                        JSONObject jsonObject;
                        JSONObject jsonObject1;
                        try {
                            jsonObject1 = new JSONObject(response);
                            jsonObject = jsonObject1.getJSONObject("data");
                            // data.tag and data.yousExclusive are read as required arrays. If
                            // either is missing, JSONException skips every adapter update below
                            // and the catch closes the dialog.
                            JSONArray jsonArraytagValues = jsonObject.getJSONArray("tag");
                            JSONArray jsonArrayenters = jsonObject.getJSONArray("yousExclusive");

                            // Each of the three block objects becomes one row of actBeanList, in
                            // order.
                            JSONObject restActivityplate1,restActivityplate2, restActivityplate3;
                            if(jsonObject.getJSONObject("restActivityplate1")!=null){
                                restActivityplate1 = jsonObject.getJSONObject("restActivityplate1");
                            }else{
                                restActivityplate1 = new JSONObject();
                            }
                            if(jsonObject.getJSONObject("restActivityplate2")!=null){
                                restActivityplate2 = jsonObject.getJSONObject("restActivityplate2");
                            }else{
                                restActivityplate2 = new JSONObject();
                            }
                            if(jsonObject.getJSONObject("restActivityplate3")!=null){
                                restActivityplate3 = jsonObject.getJSONObject("restActivityplate3");
                            }else{
                                restActivityplate3 = new JSONObject();
                            }
                            Gson gson = new Gson();
                            gvvaluelist.clear();
                            // The placeholder takes index 0, so server tags start at index 1.
                            // GridViewAdapter draws position 0 from local resources rather than
                            // from this bean's fields.
                            FenBean vaBeanfirst = new FenBean();
                            FenBean vaBeanEND  = new FenBean();
                            vaBeanfirst.setTitle("全部");
                            vaBeanfirst.setImgUrl("http://img0.imgtn.bdimg.com/it/u=3131752074,3264921862&fm=27&gp=0.jpg");

                            gvvaluelist.add(vaBeanfirst);
                            for (int i = 0; i < jsonArraytagValues.length(); i++) {


                                gvvaluelist.add(gson.fromJson(jsonArraytagValues.get(i).toString(), FenBean.class));
                            }
                            // The size check counts the placeholder. Nine tags make ten entries,
                            // so no 'more' entry is added. Ten tags make eleven, so 'more' goes in
                            // at index 9, which moves the ninth tag and every later one past the
                            // ten visible cells.
                            if (gvvaluelist.size() > 10) {
                                vaBeanEND.setTitle("更多");
                                vaBeanEND.setImgUrl("http://img0.imgtn.bdimg.com/it/u=3131752074,3264921862&fm=27&gp=0.jpg");
                                gvvaluelist.add(9, vaBeanEND);

                            }
                            // A fresh adapter is installed each time, and it reads gvvaluelist
                            // live rather than a copy.
                            gv_act_type.setAdapter(new GridViewAdapter());
                            actBeanList.clear();
                            // Rows get tags 1, 2 and 3 by their order here. getItemViewType maps
                            // each of these tags to TYPE_7, and that row's 'more' link uses the
                            // tag to choose its target screen.
                            actBeanList.add(gson.fromJson(restActivityplate1.toString(),ActBean.class));
                            actBeanList.get(0).setTag(1);
                            actBeanList.add(gson.fromJson(restActivityplate2.toString(),ActBean.class));
                            actBeanList.get(1).setTag(2);

                            actBeanList.add(gson.fromJson(restActivityplate3.toString(),ActBean.class));
                            actBeanList.get(2).setTag(3);

                            // The list adapter is installed only after all three blocks are added,
                            // because ListAdapter's count is actBeanList.size().
                            list_main.setAdapter(new ListAdapter());
                            maBeanList.clear();

                            // This first page of entries replaces any earlier pages, since
                            // maBeanList was cleared above.
                            for (int i = 0; i < jsonArrayenters.length(); i++) {
                                maBeanList.add(gson.fromJson(jsonArrayenters.get(i).toString(), MABean.class));
                            }

                            // The click handler looks up maBeanList by the clicked position and
                            // opens showactivity with that entry's activity id.
                            adapter = new FirstMyAdapter(ActActivity.this, maBeanList);
                            mylistv_act_zhuanshu.setAdapter(adapter);
                            mylistv_act_zhuanshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    LingMeiUIHelp.showactivity(ActActivity.this, maBeanList.get(position).getActivityId(),0);
                                }
                            });


                            hideProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }

                        hideProgressDialog();
                        break;
                    // Any other code only closes the dialog. The clears above run only for 10000,
                    // so the lists keep their earlier contents.
                    default:
                        hideProgressDialog();
                        break;
                }

            }
        });
    }
    /**
     * Sends the given type, called with '1' in this file, and a tag id through savaTagToRedis. The
     * response is ignored, and a failure only closes the progress dialog. Inside this method TAG
     * means the parameter, not the log-tag field.
     */
    public void show(String TAG, String sisi) {
        
        LingMeiApi.savaTagToRedis(this, TAG, sisi, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {


            }
        });


    }

    /**
     * Resets page to 1, reruns Show and clears isfoot so load-more works again. finishRefresh is
     * called right after the request is sent, so the pull header closes at once and the progress
     * dialog covers the wait.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        showProgressDialog(this,"正在加载......");
        page=1;
        Show();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadmore(true);
        isfoot=false;
    }

    /**
     * While isfoot is false, requests the next page and appends it to maBeanList. Otherwise it
     * only closes the footer.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(!isfoot) {
            showProgressDialog(this,"正在加载......");
            // page advances before the request, so the server is asked for the next page. The
            // error path and the non-10000 path step it back, so the next pull asks for the same
            // page again.
            page++;
            Log.d(TAG, "run: " + page);
            LingMeiApi.getActivity(this, page, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    hideProgressDialog();
                    page--;
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {
                    int code = ApiUtils.CheckCode(response, ActActivity.this);

                    switch (code) {
                        case 10000:
                            JSONObject jsonObject;
                            JSONObject jsonObject1;

                            try {
                                jsonObject1 = new JSONObject(response);
                                jsonObject = jsonObject1.getJSONObject("data");
                                // Only the yousExclusive array is used from later pages; the grid
                                // and block rows built by Show are not touched.
                                JSONArray jsonArrayenters = jsonObject.getJSONArray("yousExclusive");
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArrayenters.length(); i++) {
                                    // New entries go after the earlier pages, so existing
                                    // positions in maBeanList keep their entries.
                                    maBeanList.add(gson.fromJson(jsonArrayenters.get(i).toString(), MABean.class));
                                }
                                // A total that is not divisible by ten means the last page was
                                // short, so loading stops. Example: two full pages give 10 and
                                // then 20, and a third page of seven gives 27; 27 % 10 = 7, so
                                // isfoot becomes true. An empty page after 20 leaves the total at
                                // 20, so isfoot stays false.
                                if (maBeanList.size() % 10 != 0) {
                                    isfoot = true;

                                }

                                // The adapter is rebuilt over the whole list rather than notified.
                                // The click listener is set again along with it and reads the same
                                // list.
                                adapter = new FirstMyAdapter(ActActivity.this, maBeanList);
                                Log.d(TAG, "onResponse: "+maBeanList.size());
                                mylistv_act_zhuanshu.setAdapter(adapter);
                                mylistv_act_zhuanshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        LingMeiUIHelp.showactivity(ActActivity.this, maBeanList.get(position).getActivityId(),0);
                                    }
                                });

                                mRefreshLayout.finishLoadmore();
                                hideProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideProgressDialog();
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();
                            }
                            break;
                        // Any other code steps page back and closes the footer, without resetting
                        // the no-more-data state.
                        default:
                            page--;
                            hideProgressDialog();
                            mRefreshLayout.finishLoadmore();
                            break;
                    }
                }
            });


        }else{
            // Once isfoot is set, the footer closes right away and no request is made.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();

        }
    }

    public void setOnItemDeleteClickListener(
            onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(View v, int id);
    }

    /**
     * Draws one row for each actBeanList block, choosing one of seven row layouts from the block's
     * tag. Each layout reads fixed indexes of the block's getRestMajorActivities list, so that
     * list must be long enough for the chosen layout. TYPE_1 needs at least one entry, TYPE_2 and
     * TYPE_3 need five, TYPE_5 and TYPE_6 need three, and TYPE_7 needs four. TYPE_4 shows however
     * many entries there are.
     */
    class ListAdapter extends BaseAdapter {
       HostAdapter1 hostAdapter1;
       HostAdapter2 hostAdapter2;
       HostAdapter4 hostAdapter4;
        /**
         * Must cover the seven TYPE_ values 0 to 6. The list recycles views separately per type,
         * and every value from getItemViewType must be below this count.
         */
        final int VIEW_TYPE = 7;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        final int TYPE_3 = 2;
        final int TYPE_4 = 3;
        final int TYPE_5 = 4;
        final int TYPE_6 = 5;
        final int TYPE_7 = 6;

        @Override
        public int getCount() {
            return actBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return actBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        /**
         * Maps block tags to layouts. Tags 1, 2, 3 and 9 map to TYPE_7, tag 4 to TYPE_4, tags 5
         * and 7 to TYPE_1, and tags 6 and 8 to TYPE_3. Any other tag falls through to 0, which is
         * TYPE_1.
         */
        @Override
        public int getItemViewType(int position) {
            int p = 0;
            if (actBeanList.get(position).getTag() == 1) {
                p = TYPE_7;
            } else if (actBeanList.get(position).getTag() == 2) {
                p = TYPE_7;
            } else if (actBeanList.get(position).getTag() == 3) {
                p = TYPE_7;
            }  else if (actBeanList.get(position).getTag() == 4) {
                p = TYPE_4;
            } else if (actBeanList.get(position).getTag() == 5) {
                p = TYPE_1;
            } else if (actBeanList.get(position).getTag() == 6) {
                p = TYPE_3;
            } else if (actBeanList.get(position).getTag() == 7) {
                p = TYPE_1;
            } else if (actBeanList.get(position).getTag() == 8) {
                p = TYPE_3;
            } else if (actBeanList.get(position).getTag() == 9) {
                p = TYPE_7;
            }

            return p;
        }

        @Override
        public int getViewTypeCount() {

            return VIEW_TYPE;
        }
        LayoutInflater inflater;
        /**
         * Builds or reuses the row view for its type, then binds the data. Because
         * getViewTypeCount keeps types apart, a recycled convertView was inflated for the same
         * type, so its tag holds that type's holder and the casts below match.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            ViewHolder3 holder3 = null;
            ViewHolder4 holder4 = null;
            ViewHolder5 holder5 = null;
            ViewHolder6 holder6 = null;
            int type = getItemViewType(position);


            // A new row inflates the layout for its type and caches its child views in a holder
            // stored as the view's tag.
            if (convertView == null) {

                inflater = LayoutInflater.from(ActActivity.this);

                switch (type) {
                    case TYPE_1:
                        convertView = inflater.inflate(R.layout.item_actlist1, parent, false);
                        holder1 = new ViewHolder1();
                        holder1.rl_actlisttext = convertView.findViewById(R.id.rl_actlisttext);

                        holder1.tv_acttitle = convertView.findViewById(R.id.tv_acttitle);
                        holder1.tv_maintext = convertView.findViewById(R.id.tv_maintext);
                        holder1.iv_mainimg = convertView.findViewById(R.id.iv_mainimg);
                        holder1.gv_act1 = convertView.findViewById(R.id.gv_act1);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        convertView = inflater.inflate(R.layout.item_actlist2, parent, false);
                        holder2 = new ViewHolder2();
                        holder2.tv_acttitle = convertView.findViewById(R.id.tv_acttitle);
                        holder2.tv_maintext = convertView.findViewById(R.id.tv_maintext);
                        holder2.iv_mainimg = convertView.findViewById(R.id.iv_mainimg);
                        holder2.gv_act2 = convertView.findViewById(R.id.gv_act2);
                        convertView.setTag(holder2);
                        break;
                    case TYPE_3:
                        convertView = inflater.inflate(R.layout.item_actlist3, parent, false);
                        holder3 = new ViewHolder3();
                        holder3.tv_acttitle = convertView.findViewById(R.id.tv_acttitle);
                        holder3.iv_act_cpsy1 = convertView.findViewById(R.id.iv_act_cpsy1);

                        holder3.tv_act_cpsy1 = convertView.findViewById(R.id.tv_act_cpsy1);
                        holder3.iv_act_cpsy2 = convertView.findViewById(R.id.iv_act_cpsy2);
                        holder3.iv_act_cpsy3 = convertView.findViewById(R.id.iv_act_cpsy3);
                        holder3.iv_act_cpsy4 = convertView.findViewById(R.id.iv_act_cpsy4);
                        holder3.iv_act_cpsy5 = convertView.findViewById(R.id.iv_act_cpsy5);

                        holder3.tv_act_cpsy2 = convertView.findViewById(R.id.tv_act_cpsy2);
                        holder3.tv_act_cpsy3 = convertView.findViewById(R.id.tv_act_cpsy3);
                        holder3.tv_act_cpsy4 = convertView.findViewById(R.id.tv_act_cpsy4);
                        holder3.tv_act_cpsy5 = convertView.findViewById(R.id.tv_act_cpsy5);

                        convertView.setTag(holder3);
                        break;
                    case TYPE_4:
                        convertView = inflater.inflate(R.layout.item_actlist4, parent, false);
                        holder4 = new ViewHolder4();
                        holder4.tv_acttitle = convertView.findViewById(R.id.tv_acttitle);
                        holder4.gv_act4 = convertView.findViewById(R.id.gv_act4);
                        convertView.setTag(holder4);
                        break;
                    case TYPE_5:
                        convertView = inflater.inflate(R.layout.item_actlist5, parent, false);
                        holder5 = new ViewHolder5();
                        holder5.titlere=convertView.findViewById(R.id.rl_actlisttext);
                        holder5.title=convertView.findViewById(R.id.tv_acttitle);
                        holder5.image1= convertView.findViewById(R.id.iv_indexcom1);
                        holder5.image2= convertView.findViewById(R.id.iv_indexcom2);
                        holder5.image3= convertView.findViewById(R.id.iv_indexcom3);
                        holder5.datetitle1=convertView.findViewById(R.id.first_base1_import_layout);
                        holder5.datetitle2=convertView.findViewById(R.id.first_base2_import_layout);
                        holder5.datetitle3=convertView.findViewById(R.id.first_base3_import_layout);
                        convertView.setTag(holder5);
                        break;
                    // TYPE_5 and TYPE_6 share ViewHolder5 but inflate different layouts with
                    // different child ids. The holder fields therefore point at whichever layout
                    // was inflated.
                    case TYPE_6:
                        convertView = inflater.inflate(R.layout.item_actlist6, parent, false);
                        holder5 = new ViewHolder5();
                        holder5.titlere=convertView.findViewById(R.id.rl_actlisttext);
                        holder5.title=convertView.findViewById(R.id.tv_acttitle);
                        holder5.image1= convertView.findViewById(R.id.iv_index_re1);
                        holder5.image2= convertView.findViewById(R.id.iv_index_re2);
                        holder5.image3= convertView.findViewById(R.id.iv_index_re3);
                        holder5.datetitle1=convertView.findViewById(R.id.first_base1_layout);
                        holder5.datetitle2=convertView.findViewById(R.id.first_base2_layout);
                        holder5.datetitle3=convertView.findViewById(R.id.first_base3_layout);
                        convertView.setTag(holder5);
                        break;
                    case TYPE_7:
                        convertView = inflater.inflate(R.layout.item_actlist7, parent, false);
                        holder6 = new ViewHolder6();
                        holder6.view1 = convertView.findViewById(R.id.actlist7_item1);
                        holder6.view2 = convertView.findViewById(R.id.actlist7_item2);
                        holder6.view3 = convertView.findViewById(R.id.actlist7_item3);
                        holder6.view4 = convertView.findViewById(R.id.actlist7_item4);
                        holder6.tv_acttitle = convertView.findViewById(R.id.tv_acttitle);
                        holder6.actlist_more_tv= convertView.findViewById(R.id.actlist_more_tv);
                        convertView.setTag(holder6);
                        break;
                }

            } else {
                // A recycled row only fetches its holder; all data binding below runs for both new
                // and recycled rows.
                switch (type) {
                    case TYPE_1:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                    case TYPE_3:
                        holder3 = (ViewHolder3) convertView.getTag();
                        break;
                    case TYPE_4:
                        holder4 = (ViewHolder4) convertView.getTag();
                        break;
                    case TYPE_5:
                        holder5 = (ViewHolder5) convertView.getTag();
                        break;
                    case TYPE_6:
                        holder5 = (ViewHolder5) convertView.getTag();
                        break;
                    case TYPE_7:
                        holder6 = (ViewHolder6) convertView.getTag();
                        break;
                }
            }

            //2.设置数据
            Log.d(TAG, "getView: "+actBeanList.get(position).getRestMajorActivities().size());
            // Binding runs on every call, so texts and click listeners are replaced each time.
            // Each listener captures this call's position. The log call just above dereferences
            // getRestMajorActivities for every row, so that list must be non-null for every block.
            switch (type) {

                case TYPE_1:

                    holder1.tv_acttitle.setText(actBeanList.get(position).getTitle().toString());
                    holder1.tv_acttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LinkedHashSet<String> linklist = new LinkedHashSet<String>();
                            // The title opens ShowImport for tag 1 and tag-filtered search for
                            // tags 5 to 8. Other tags do nothing on click.
                            if (actBeanList.get(position).getTag() == 1) {


                                LingMeiUIHelp.ShowImport(ActActivity.this, "", "重大活动", new ArrayList<String>());
                            }else if (actBeanList.get(position).getTag() == 5||actBeanList.get(position).getTag() == 6||actBeanList.get(position).getTag() == 7||actBeanList.get(position).getTag() == 8){

                                LingMeiUIHelp.ShowSeach(ActActivity.this,"1",actBeanList.get(position).getTagId());
                            }
                        }
                    });

                    // Entry 0 fills the large text and image, and HostAdapter1 shows the remaining
                    // entries in the grid below it.
                    holder1.tv_maintext.setText(actBeanList.get(position).getRestMajorActivities().get(0).getTitle().toString());

                    holder1.iv_mainimg.load(actBeanList.get(position).getRestMajorActivities().get(0).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(0).getActivityId(),0);
                        }
                    });
                    List<ActBean.ActListBean> xingxin = new ArrayList<ActBean.ActListBean>();

                    final List<ActBean.ActListBean> l = actBeanList.get(position).getRestMajorActivities();
                    holder1.gv_act1.setAdapter(new HostAdapter1(ActActivity.this,l));
                    holder1.gv_act1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                            // HostAdapter1 leaves out the first entry, so grid positions are shifted by one
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(position1 + 1).getActivityId(),0);
                        }
                    });

                    break;
                case TYPE_2:

                    holder2.tv_acttitle.setText(actBeanList.get(position).getTitle().toString());
                    holder2.tv_acttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            LinkedHashSet<String> linklist = new LinkedHashSet<String>();
                            // Only tag 2 opens ShowHot with '6'; for any other tag, a click on
                            // this title does nothing.
                            if (actBeanList.get(position).getTag() == 2) {
                                LingMeiUIHelp.ShowHot(ActActivity.this, "6", "热门推荐", new ArrayList<String>());
                            }

                        }
                    });
                    // TYPE_2 shows entry 4 as the large item, while HostAdapter2 shows entries 0
                    // to size-2. Example: with five entries the grid shows 0 to 3 and entry 4 is
                    // the large item. With six entries the grid shows 0 to 4, so entry 4 appears
                    // in both places.
                    holder2.tv_maintext.setText(actBeanList.get(position).getRestMajorActivities().get(4).getTitle());

                    holder2.iv_mainimg.load(actBeanList.get(position).getRestMajorActivities().get(4).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(4).getActivityId(),0);
                        }
                    });
                    final List<ActBean.ActListBean> l2 = actBeanList.get(position).getRestMajorActivities();
                    holder2.gv_act2.setAdapter(new HostAdapter2(ActActivity.this, actBeanList.get(position).getRestMajorActivities()));
                    holder2.gv_act2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                            // HostAdapter2 indexes the list directly, so grid position i is entry
                            // i of l2.
                            LingMeiUIHelp.showactivity(ActActivity.this, l2.get(i).getActivityId(),0);
                        }
                    });
                    holder2.gv_act2.setClickable(false);
                    holder2.gv_act2.setFocusable(false);
                    holder2.gv_act2.setFocusable(false);
                    break;
                case TYPE_3:

                    holder3.tv_acttitle.setText(actBeanList.get(position).getTitle().toString());
                    holder3.tv_acttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tags 1 to 3 open ShowHot with the tag number and the block title,
                            // and tag 4 opens ShowHdl. Tags 6 and 8 open search by the block's
                            // tagId. Any other tag records an empty tag through show and opens
                            // search with no tag.
                            if (actBeanList.get(position).getTag() == 3||actBeanList.get(position).getTag() == 1||actBeanList.get(position).getTag() == 2) {
                                LingMeiUIHelp.ShowHot(ActActivity.this, actBeanList.get(position).getTag()+"", actBeanList.get(position).getTitle(), new ArrayList<String>());
                            }else if(actBeanList.get(position).getTag() == 4){
                                LingMeiUIHelp.ShowHdl(ActActivity.this, "", "");
                            }else if(actBeanList.get(position).getTag() == 6||actBeanList.get(position).getTag() == 8){
                                LingMeiUIHelp.ShowSeach(ActActivity.this,"1",actBeanList.get(position).getTagId());
                            }  else {
                                SeachBean.Seach seachchuan = new SeachBean.Seach();
                                seachchuan.setIslist(true);
                                seachchuan.setType("1");
                                show("1","");
                                LingMeiUIHelp.ShowSeach(ActActivity.this,"1","");
                            }
                        }
                    });

                    // Five fixed slots use entries 0 to 4 in order. Each title is paired with an
                    // image whose click opens that same entry's activity.
                    holder3.tv_act_cpsy1.setText(actBeanList.get(position).getRestMajorActivities().get(0).getTitle().toString());
                    holder3.tv_act_cpsy2.setText(actBeanList.get(position).getRestMajorActivities().get(1).getTitle().toString());
                    holder3.tv_act_cpsy3.setText(actBeanList.get(position).getRestMajorActivities().get(2).getTitle().toString());
                    holder3.tv_act_cpsy4.setText(actBeanList.get(position).getRestMajorActivities().get(3).getTitle().toString());
                    holder3.tv_act_cpsy5.setText(actBeanList.get(position).getRestMajorActivities().get(4).getTitle().toString());

                    holder3.iv_act_cpsy1.load(actBeanList.get(position).getRestMajorActivities().get(0).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(0).getActivityId(),0);
                        }
                    });
                    holder3.iv_act_cpsy2.load(actBeanList.get(position).getRestMajorActivities().get(1).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(1).getActivityId(),0);
                        }
                    });
                    holder3.iv_act_cpsy3.load(actBeanList.get(position).getRestMajorActivities().get(2).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(2).getActivityId(),0);
                        }
                    });
                    holder3.iv_act_cpsy4.load(actBeanList.get(position).getRestMajorActivities().get(3).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(3).getActivityId(),0);
                        }
                    });
                    holder3.iv_act_cpsy5.load(actBeanList.get(position).getRestMajorActivities().get(4).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(4).getActivityId(),0);
                        }
                    });


                    break;
                case TYPE_4:

                    holder4.tv_acttitle.setText(actBeanList.get(position).getTitle().toString());
                    holder4.tv_acttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Routes like the TYPE_3 title, except that no tag gets a tagId
                            // search. Any tag other than 1 to 4 records an empty tag and opens
                            // unfiltered search.
                            if (actBeanList.get(position).getTag() == 3||actBeanList.get(position).getTag() == 1||actBeanList.get(position).getTag() == 2) {
                                LingMeiUIHelp.ShowHot(ActActivity.this, actBeanList.get(position).getTag()+"", actBeanList.get(position).getTitle(), new ArrayList<String>());
                            }else if(actBeanList.get(position).getTag() == 4){
                                LingMeiUIHelp.ShowHdl(ActActivity.this, "", "");
                            }else {
                                SeachBean.Seach seachchuan = new SeachBean.Seach();
                                seachchuan.setIslist(true);
                                seachchuan.setType("1");
                                seachchuan.setType("1");
                                show("1","");
                                LingMeiUIHelp.ShowSeach(ActActivity.this,"1","");
                            }
                        }
                    });
                    // HostAdapter4 shows every entry and shares this list, so grid position i is
                    // entry i, as the click handler assumes.
                    holder4.gv_act4.setAdapter(new HostAdapter4(actBeanList.get(position).getRestMajorActivities()));
                    holder4.gv_act4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(i).getActivityId(),0);
                        }
                    });

                    holder4.gv_act4.setClickable(false);
                    holder4.gv_act4.setFocusable(false);
                    holder4.gv_act4.setFocusable(false);
                    break;
                case TYPE_5:

                    holder5.title.setText(actBeanList.get(position).getTitle().toString());

                    holder5.title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only tag 2 opens ShowHot with '6'; for any other tag, a click on
                            // this title does nothing.
                            if (actBeanList.get(position).getTag() == 2) {
                                LingMeiUIHelp.ShowHot(ActActivity.this, "6", "热门推荐", new ArrayList<String>());
                            }

                        }
                    });
                    // Three fixed slots use entries 0 to 2 for the titles, dates and images below.
                    holder5.datetitle1.setTitle(actBeanList.get(position).getRestMajorActivities().get(0).getTitle().toString());
                    holder5.datetitle2.setTitle(actBeanList.get(position).getRestMajorActivities().get(1).getTitle().toString());
                    holder5.datetitle3.setTitle(actBeanList.get(position).getRestMajorActivities().get(2).getTitle().toString());
                    // The month and day labels come from TimeZoneUtil applied to the start time,
                    // parsed as a number with Long.parseLong. A null or empty start time skips
                    // both setters, and a non-numeric one throws NumberFormatException.
                    if(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(0).getStartTime().equals("")) {
                        holder5.datetitle1.setMonth(TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime()))));
                        holder5.datetitle1.setDay(TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime()))));
                    }
                    if(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(1).getStartTime().equals("")) {
                        holder5.datetitle2.setMonth(TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime()))));
                        holder5.datetitle2.setDay(TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime()))));
                    }
                    if(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(2).getStartTime().equals("")) {
                        holder5.datetitle3.setMonth(TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime()))));
                        holder5.datetitle3.setDay(TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime()))));
                    }
                    holder5.image1.load(actBeanList.get(position).getRestMajorActivities().get(0).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(0).getActivityId(),0);
                        }
                    });
                    holder5.image2.load(actBeanList.get(position).getRestMajorActivities().get(1).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(1).getActivityId(),0);
                        }
                    });
                    holder5.image3.load(actBeanList.get(position).getRestMajorActivities().get(2).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(2).getActivityId(),0);
                        }
                    });
                    break;
                case TYPE_6:

                    holder5.title.setText(actBeanList.get(position).getTitle().toString());
                    holder5.title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tag 1 opens ShowImport and tag 3 opens ShowRecent. Any other tag
                            // leaves this title without a destination.
                            if(actBeanList.get(position).getTag() == 1){
                                LingMeiUIHelp.ShowImport(ActActivity.this, "", "重大活动", new ArrayList<String>());
                            }else if(actBeanList.get(position).getTag() == 3){
                                LingMeiUIHelp.ShowRecent(ActActivity.this,"最新活动");
                            }
                        }
                    });

                    holder5.datetitle1.setTitle(actBeanList.get(position).getRestMajorActivities().get(0).getTitle());
                    holder5.datetitle2.setTitle(actBeanList.get(position).getRestMajorActivities().get(1).getTitle());
                    holder5.datetitle3.setTitle(actBeanList.get(position).getRestMajorActivities().get(2).getTitle());
                    if(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(0).getStartTime().equals("")) {
                        holder5.datetitle1.setMonth(TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime()))));
                        holder5.datetitle1.setDay(TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime()))));
                    }
                    if(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(1).getStartTime().equals("")) {
                        holder5.datetitle2.setMonth(TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime()))));
                        holder5.datetitle2.setDay(TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime()))));
                    }
                    if(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(2).getStartTime().equals("")) {
                        holder5.datetitle3.setMonth(TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime()))));
                        holder5.datetitle3.setDay(TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime()))));
                    }
                    holder5.image1.load(actBeanList.get(position).getRestMajorActivities().get(0).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(0).getActivityId(),0);
                        }
                    });
                    holder5.image2.load(actBeanList.get(position).getRestMajorActivities().get(1).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(1).getActivityId(),0);
                        }
                    });
                    holder5.image3.load(actBeanList.get(position).getRestMajorActivities().get(2).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(2).getActivityId(),0);
                        }
                    });
                    break;
                case TYPE_7:
                    holder6.tv_acttitle.setText(actBeanList.get(position).getTitle().toString());
                    // In this layout only the 'more' text navigates from the header. Tag 1 opens
                    // ShowImport, tag 3 opens ShowRecent and tag 2 opens ShowHot with '6', so each
                    // of the three rows Show builds reaches one of these screens.
                    holder6.actlist_more_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(actBeanList.get(position).getTag() == 1){
                                LingMeiUIHelp.ShowImport(ActActivity.this, "", "重大活动", new ArrayList<String>());

                            }else if(actBeanList.get(position).getTag() == 3){
                                LingMeiUIHelp.ShowRecent(ActActivity.this,"最新活动");
                            }else if(actBeanList.get(position).getTag() == 2){
                                LingMeiUIHelp.ShowHot(ActActivity.this, "6", "热门推荐", new ArrayList<String>());
                            }
                        }
                    });
                    // setLocal runs only when the address is non-null; a null address skips it.
                    if(actBeanList.get(position).getRestMajorActivities().get(0).getAddress()!=null)
                    {
                        holder6.view1.setLocal(actBeanList.get(position).getRestMajorActivities().get(0).getAddress());
                    }
                    // Each of the four cards shows entries 0 to 3 in order, and each image click
                    // opens that card's own entry.
                    holder6.view1.setTitle(actBeanList.get(position).getRestMajorActivities().get(0).getTitle());
                    holder6.view1.setImage(actBeanList.get(position).getRestMajorActivities().get(0).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(0).getActivityId(),0);
                        }
                    });

                    if(actBeanList.get(position).getRestMajorActivities().get(1).getAddress()!=null)
                    {
                        holder6.view2.setLocal(actBeanList.get(position).getRestMajorActivities().get(1).getAddress());
                    }
                    holder6.view2.setTitle(actBeanList.get(position).getRestMajorActivities().get(1).getTitle());
                    holder6.view2.setImage(actBeanList.get(position).getRestMajorActivities().get(1).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(1).getActivityId(),0);
                        }
                    });

                    if(actBeanList.get(position).getRestMajorActivities().get(2).getAddress()!=null)
                    {
                        holder6.view3.setLocal(actBeanList.get(position).getRestMajorActivities().get(2).getAddress());
                    }
                    holder6.view3.setTitle(actBeanList.get(position).getRestMajorActivities().get(2).getTitle());
                    holder6.view3.setImage(actBeanList.get(position).getRestMajorActivities().get(2).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(2).getActivityId(),0);
                        }
                    });

                    if(actBeanList.get(position).getRestMajorActivities().get(3).getAddress()!=null)
                    {
                        holder6.view4.setLocal(actBeanList.get(position).getRestMajorActivities().get(3).getAddress());
                    }
                    holder6.view4.setTitle(actBeanList.get(position).getRestMajorActivities().get(3).getTitle());
                    holder6.view4.setImage(actBeanList.get(position).getRestMajorActivities().get(3).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LingMeiUIHelp.showactivity(ActActivity.this, actBeanList.get(position).getRestMajorActivities().get(3).getActivityId(),0);
                        }
                    });

                    // The time text joins the two TimeZoneUtil parts with no separator. These are
                    // the same two values that TYPE_5 and TYPE_6 set as separate month and day
                    // labels.
                    if(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(0).getStartTime().equals("")) {
                        String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime())))+ TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(0).getStartTime())));
                        holder6.view1.setTime(time);
                    }
                    if(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(1).getStartTime().equals("")) {
                        String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime())))+ TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(1).getStartTime())));
                        holder6.view2.setTime(time);
                    }
                    if(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(2).getStartTime().equals("")) {
                        String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime())))+ TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(2).getStartTime())));
                        holder6.view3.setTime(time);
                    }
                    if(actBeanList.get(position).getRestMajorActivities().get(3).getStartTime()!=null&&!actBeanList.get(position).getRestMajorActivities().get(3).getStartTime().equals("")) {
                        String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(3).getStartTime())))+ TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(actBeanList.get(position).getRestMajorActivities().get(3).getStartTime())));
                        holder6.view4.setTime(time);
                    }
                    break;
            }
            return convertView;
        }

        public class ViewHolder1 {
           RelativeLayout rl_actlisttext;
            TextView tv_acttitle;
            TextView tv_maintext;
            NetImageView iv_mainimg;
            NoScrollGridView gv_act1;
        }

        class ViewHolder2  {
            RelativeLayout rl_actlisttext;
            TextView tv_acttitle;
            TextView tv_maintext;
            NetImageView iv_mainimg;
            NoScrollGridView gv_act2;

        }
        public class ViewHolder3{
            LinearLayout rl_actlisttext;

            TextView tv_acttitle;
            NetImageView iv_act_cpsy1;
            NetImageView iv_act_cpsy2;
            NetImageView iv_act_cpsy3;
            NetImageView iv_act_cpsy4;
            NetImageView iv_act_cpsy5;
            TextView tv_act_cpsy1;

            TextView tv_act_cpsy2;
            TextView tv_act_cpsy3;
            TextView tv_act_cpsy4;
            TextView tv_act_cpsy5;

        }
        public class ViewHolder4{

            TextView tv_acttitle;
            NoScrollGridView gv_act4;
            LinearLayout rl_actlisttext;



        }
        /**
         * Shared by the TYPE_5 and TYPE_6 rows; the fields point at different child ids depending
         * on which layout was inflated.
         */
        public class ViewHolder5{

            private RelativeLayout titlere;
            private TextView title;
            private DateTitleOnImage datetitle1;
            private DateTitleOnImage datetitle2;
            private DateTitleOnImage datetitle3;
            private NetImageView image1;
            private NetImageView image2;
            private NetImageView image3;
        }
        /**
         * Holds the header views and the four cards of a TYPE_7 row.
         */
        public class ViewHolder6{

            private TextView tv_acttitle;
            private TextView actlist_more_tv;
            private FirstBaseView view1;
            private FirstBaseView view2;
            private FirstBaseView view3;
            private FirstBaseView view4;

        }
    }

    /**
     * Shows at most ten cells and reads gvvaluelist live on every call. Example: a 14-entry list
     * gives 10 cells, and a 7-entry list gives 7.
     */
    class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return gvvaluelist.size() <= 10 ? gvvaluelist.size() : 10;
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

            if (convertView == null) {

                // Cells are inflated from the application context returned by LMAppContext, with
                // no parent view.
                convertView = View.inflate(LMAppContext.getInstance(), R.layout.view_gvfl, null);

                viewHolder = new ViewHolder();
                viewHolder.iv_gv_imgs = convertView.findViewById(R.id.iv_gv_imgs);
                viewHolder.tv_gv_text = convertView.findViewById(R.id.tv_gv_text);

                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Position 0 always shows the local label and image and ignores the placeholder bean's
            // fields.
            if (position == 0) {

                viewHolder.tv_gv_text.setText("全部活动");
                viewHolder.iv_gv_imgs.setImageResource(R.drawable.all_suyuan);

            } else {
                // When the 'more' entry exists, position 9 uses a local image and label. Every
                // other cell loads its bean's image through getImg and shows its text.
                if (getCount() == 10 && gvvaluelist.size() > 10) {
                    if (position == 9) {
                        viewHolder.iv_gv_imgs.setImageResource(R.drawable.more_suyuan);
                        viewHolder.tv_gv_text.setText("更多");
                    } else {
                        viewHolder.iv_gv_imgs.load(gvvaluelist.get(position).getImg().toString());
                        viewHolder.tv_gv_text.setText(gvvaluelist.get(position).getText());
                    }
                } else {
                    viewHolder.iv_gv_imgs.load(gvvaluelist.get(position).getImg().toString());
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
     * Keeps its own copy of the entries minus the first, so the caller's list is not changed. An
     * empty input list makes remove(0) throw IndexOutOfBoundsException.
     */
    public static class HostAdapter1 extends BaseAdapter {
        List<ActBean.ActListBean> listBeen = new ArrayList<>();
        private Context mContext;

        public HostAdapter1(Context context,List<ActBean.ActListBean> mUserList) {

            mContext=context;
            listBeen.addAll(mUserList);
            listBeen.remove(0);

        }

        @Override
        public int getCount() {
            return listBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                holder = new ViewHolder();
                convertView=View.inflate(mContext,R.layout.item_hostgv,null);
                holder.iv_itemhost_gv = convertView.findViewById(R.id.iv_itemhost_gv);
                holder.tv_itemhost_gv=convertView.findViewById(R.id.tv_itemhost_gv);
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // The grid's item click handler is the one that opens the entry, set in ListAdapter
            // with a +1 position shift. This image load gets no click listener of its own.
            holder.iv_itemhost_gv.load(listBeen.get(position).getImgUrl().toString());

            holder.tv_itemhost_gv.setText(listBeen.get(position).getTitle().toString());

            return convertView;
        }

        class ViewHolder {
            private NetImageView iv_itemhost_gv;
            TextView tv_itemhost_gv;

        }

        private onItemDeleteListener mOnItemDeleteListener;

        public interface onItemDeleteListener {
            void onDeleteClick(View v, int id);
        }

        public void setOnItemDeleteClickListener(
                onItemDeleteListener mOnItemDeleteListener) {
            this.mOnItemDeleteListener = mOnItemDeleteListener;


        }
    }
    /**
     * Holds the caller's list itself rather than a copy, and reports one fewer item than the list
     * holds, so its last entry is left out of the grid.
     */
    public static class HostAdapter2 extends BaseAdapter {
        List<ActBean.ActListBean> listBeen = new ArrayList<>();
        private Context mContext;
        public HostAdapter2(Context context,List<ActBean.ActListBean> mUserList) {
            listBeen = mUserList;
            mContext=context;
        }

        @Override
        public int getCount() {
            return listBeen.size()-1;
        }

        @Override
        public Object getItem(int position) {
            return listBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                holder = new ViewHolder();
                convertView=View.inflate(mContext,R.layout.item_hostgv,null);
                holder.iv_itemhost_gv = convertView.findViewById(R.id.iv_itemhost_gv);
                holder.tv_itemhost_gv=convertView.findViewById(R.id.tv_itemhost_gv);
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // The image's own click opens the entry, besides the grid item click that ListAdapter
            // sets.
            holder.iv_itemhost_gv.load(listBeen.get(position).getImgUrl().toString(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LingMeiUIHelp.showactivity(mContext, listBeen.get(position).getActivityId(),0);
                }
            });

            holder.tv_itemhost_gv.setText(listBeen.get(position).getTitle().toString());

            return convertView;
        }

        class ViewHolder {
            private NetImageView iv_itemhost_gv;
            TextView tv_itemhost_gv;

        }

        private onItemDeleteListener mOnItemDeleteListener;

        public interface onItemDeleteListener {
            void onDeleteClick(View v, int id);
        }

        public void setOnItemDeleteClickListener(
                onItemDeleteListener mOnItemDeleteListener) {
            this.mOnItemDeleteListener = mOnItemDeleteListener;


        }
    }
    /**
     * An inner, non-static class, so it can use ActActivity.this as its context. It shares the
     * caller's list and shows every entry.
     */
    public class HostAdapter4 extends BaseAdapter {
        List<ActBean.ActListBean> listBeen = new ArrayList<>();
        public HostAdapter4(List<ActBean.ActListBean> mUserList) {
            listBeen = mUserList;
        }
        @Override
        public int getCount() {
            return listBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                holder = new ViewHolder();
                convertView=View.inflate(ActActivity.this,R.layout.item_hostgv,null);
                holder.iv_itemhost_gv = convertView.findViewById(R.id.iv_itemhost_gv);
                holder.tv_itemhost_gv=convertView.findViewById(R.id.tv_itemhost_gv);
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.iv_itemhost_gv.load(listBeen.get(position).getImgUrl().toString(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LingMeiUIHelp.showactivity(ActActivity.this, listBeen.get(position).getActivityId(),0);
                }
            });

            holder.tv_itemhost_gv.setText(listBeen.get(position).getTitle().toString());

            return convertView;
        }

        class ViewHolder {
            private NetImageView iv_itemhost_gv;
            TextView tv_itemhost_gv;

        }
    }
    /**
     * createView must run before onBind, because it stores the image view that onBind loads into.
     * Each holder serves one banner page.
     */
    public class BannerViewHolder implements MZViewHolder<PubBean> {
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
    /**
     * Ends analytics tracking for this page and session and pauses the banner carousel. onResume
     * starts both again, so the calls stay paired across every change in visibility.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("二级活动");
        MobclickAgent.onPause(this);
        MZB_suyuanbanner.pause();
    }

    /**
     * Starts page tracking under the same page name as onPause and restarts the banner carousel
     * each time the screen becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("二级活动");
        MobclickAgent.onResume(this);
        MZB_suyuanbanner.start();
    }
}
