/*
 * Shows a category screen: four radio buttons select a type id, each selection requests that
 * type's tag list from the server and fills a grid, and a banner carousel above is loaded once and
 * rotated while the screen is visible. initView shows a loading dialog and wires the tab listener;
 * initData sets up the title, requests the list for the starting TYPE_ID and requests the banner.
 * TYPE_ID is shared state: the listener writes it and the list callback compares against it to
 * drop replies for a type no longer selected. The loading dialog is closed only by the list
 * request's callbacks; the banner request never touches it.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.GridViewAdapter;
import com.dl.ling.adapter.GridfenQViewAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.FenBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.ScaleImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenActivity extends BaseActivity {

    /**
     * Adapter installed for every type except "2"; replaced with a new instance on each accepted
     * reply.
     */
    GridViewAdapter gridViewAdapter;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.rb_fen_suyuan)
    RadioButton rb_fen_suyuan;
    @InjectView(R.id.rb_fen_activity)
    RadioButton rb_fen_activity;
    @InjectView(R.id.rb_fen_qiye)
    RadioButton rb_fen_qiye;
    @InjectView(R.id.rb_fen_live)
    RadioButton rb_fen_live;
    @InjectView(R.id.rg_text)
    RadioGroup rg_text;
    @InjectView(R.id.lv_fenlei)
    GridView lv_fenlei;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.MZB_suyuanbanner)
    ScaleBannerView MZB_suyuanbanner;
    /**
     * Adapter installed only when the reply is for type "2".
     */
    GridfenQViewAdapter getGridViewAdapter;
    /**
     * Currently selected type; starts at "1", the value the listener gives rb_fen_activity, and is
     * the reference against which list replies are checked.
     */
    String TYPE_ID = "1";
    /**
     * Single list reused for every reply: cleared, refilled, then handed to the new adapter.
     */
    List<FenBean> fenBeanList = new ArrayList<>();
    /**
     * Banner items in page order; the click listener indexes it by page position, so it must hold
     * the same items passed to setPages.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();
    String TAG = "FenActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenlei;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * Sets the title text and makes the back image close the activity.
     */
    private void initTitleBar() {
        base_title_tv.setText("分类");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Left empty; clicks on this screen go through the listeners set in initTitleBar and initView.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {
        // This dialog stays up until a list reply or error hides it.
        showProgressDialog(this, "正在加载......");
        rg_text.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button to a type string and requests its list; for example tapping
                // rb_fen_qiye sets "2", showfen("2") runs, and its reply installs
                // GridfenQViewAdapter. Any other id leaves TYPE_ID unchanged and sends nothing.
                switch (checkedId) {
                    case R.id.rb_fen_activity:
                        TYPE_ID = "1";
                        showfen(TYPE_ID);
                        break;
                    case R.id.rb_fen_qiye:
                        TYPE_ID = "2";
                        showfen(TYPE_ID);
                        break;
                    case R.id.rb_fen_suyuan:
                        TYPE_ID = "3";
                        showfen(TYPE_ID);
                        break;
                    case R.id.rb_fen_live:
                        TYPE_ID = "4";
                        showfen(TYPE_ID);
                        break;
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the screen is not visible; onResume starts it again.
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始轮播
        MZB_suyuanbanner.start();
    }

    @Override
    public void initData() {
        initTitleBar();
        // The first list request uses the initial "1" before any button has been checked.
        showfen(TYPE_ID);
        // Banner request for the area id held by LocationManager; onError does nothing, so a
        // failed request leaves the carousel empty.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 8, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                // Only a CheckCode result of 10000 is parsed; any other result leaves the current
                // banner pages as they are.
                if (ApiUtils.CheckCode(response, FenActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray bannner = data.getJSONArray("bannner");
                        // Cleared before refilling so a repeated response does not duplicate
                        // pages.
                        MABeanlist.clear();
                        for (int i = 0; i < bannner.length(); i++) {
                            MABeanlist.add(gson.fromJson(bannner.get(i).toString(), PubBean.class));
                        }

                        //activity进入的类型
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            // position indexes MABeanlist: type "20" with a non-empty webUrl opens
                            // showqiyeWebView on that URL, type "10" with a non-empty webUrl opens
                            // showactivity with the item's activityId and 0, and any other type
                            // does nothing.
                            @Override
                            public void onPageClick(View view, int position) {
                                //企业进入
                                if (MABeanlist.get(position).getType().equals("20")) {
                                    if (!"".equals(MABeanlist.get(position).getWebUrl())) {
                                        LingMeiUIHelp.showqiyeWebView(FenActivity.this, MABeanlist.get(position).getWebUrl());
                                    }
                                }
                                //活动
                                if (MABeanlist.get(position).getType().equals("10")) {
                                    if (!"".equals(MABeanlist.get(position).getWebUrl())) {
                                        LingMeiUIHelp.showactivity(FenActivity.this, MABeanlist.get(position).getActivityId(), 0);
                                    }
                                }
                            }
                        });
                        // Hands the filled list to the banner with a creator that builds a fresh
                        // BannerViewHolder each time it is asked.
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        // Starts rotation once pages exist, since the start in onResume may have
                        // run before this reply arrived.
                        MZB_suyuanbanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Holder for one banner page: createView inflates the item layout and keeps its image view,
     * and onBind loads the item's image into it, so createView must run before onBind.
     */
    public class BannerViewHolder implements MZViewHolder<MABean> {
        private ScaleImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item1, null);
            // Kept in a field because onBind has no access to the inflated view.
            mImageView = (ScaleImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, PubBean data) {
            // Loads the page item's imgUrl through the ScaleImageView.
            mImageView.load(data.getImgUrl().toString());
        }
    }

    /**
     * Requests the tag list for type; type is captured so the reply can be compared with whatever
     * TYPE_ID is when it arrives.
     */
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
                // Drops replies for a type no longer selected: tap "2" then "3", and if the "2"
                // reply arrives after TYPE_ID became "3" it is ignored, so the grid shows only
                // type "3". This return leaves the dialog as it is.
                if (!type.equals(TYPE_ID)) {
                    return;
                }
                // A result other than 10000 skips parsing and only hides the dialog, so the grid
                // keeps its previous adapter.
                if (ApiUtils.CheckCode(response, FenActivity.this) == 10000) {
                    Gson gson = new Gson();
                    fenBeanList.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Each element of data.tag is turned back into a string and parsed by Gson
                        // into a FenBean.
                        JSONArray tag = data.getJSONArray("tag");
                        for (int i = 0; i < tag.length(); i++) {
                            fenBeanList.add(gson.fromJson(tag.get(i).toString(), FenBean.class));
                        }
                        // Type "2" gets GridfenQViewAdapter and every other type GridViewAdapter;
                        // TYPE_ID equals type here because of the check above.
                        if (!type.equals("2")) {
                            gridViewAdapter = new GridViewAdapter(TYPE_ID, fenBeanList, FenActivity.this);
                            lv_fenlei.setAdapter(gridViewAdapter);
                            gridViewAdapter.notifyDataSetChanged();
                        } else {
                            Log.d(TAG, "onResponse: 2");
                            getGridViewAdapter = new GridfenQViewAdapter(TYPE_ID, fenBeanList, FenActivity.this);
                            lv_fenlei.setAdapter(getGridViewAdapter);
                            getGridViewAdapter.notifyDataSetChanged();
                        }
                        hideProgressDialog();
                    } catch (JSONException e) {
                        // On a JSON error the grid keeps its previous adapter, while fenBeanList
                        // may already be cleared or partly filled.
                        e.printStackTrace();
                        hideProgressDialog();
                    }

                    hideProgressDialog();
                } else {

                    hideProgressDialog();
                }

            }
        });
    }
}
