/*
 * Runs the invite screen: a paged list of invite records, a banner carousel, a rules link and a
 * share popup. initData sets the title and starts three requests: page 0 of the invite records
 * through show, home-page data into hostBean for share links, and banner entries into MABeanlist.
 * Pull-to-refresh reloads page 0 and resets the paging state. Load-more asks for the page number
 * held in num and appends to pubBeanList until a short page sets isfoot. Both paths redraw the
 * list by setting a new MeanAdapter that reads pubBeanList directly.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.HostBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.ui.dialog.RewritePopwindow;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ReboundScrollView;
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

public class InviteActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Invite records behind MeanAdapter. show replaces the contents and onLoadmore appends to
     * them.
     */
    List<PubBean> pubBeanList = new ArrayList<>();

    @InjectView(R.id.lv_invite)
    MyListView lv_invite;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.tv_activity_rule)
    TextView tv_activity_rule;
    @InjectView(R.id.tv_invite_share)
    TextView tv_invite_share;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.sv)
    ReboundScrollView sv;
    @InjectView(R.id.banner)
    MZBannerView mMZBanner;
    /**
     * Home-page data from initData, null until that request succeeds. Each share target reads its
     * link from the first module of the first local group.
     */
    HostBean hostBean;
    /**
     * Banner entries, cleared and refilled on each banner response and indexed by page position in
     * the banner click listener.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();

    /**
     * Replaced on every share tap. itemsOnClick uses the latest instance to restore the window
     * alpha.
     */
    RewritePopwindow mPopwindow;
    String TAG = "InviteActivity";
    /**
     * Last page number requested by load-more. Page 0 is the one show fetches, so the first
     * load-more asks for page 1.
     */
    int num = 0;
    /**
     * Set once the list size stops being a multiple of ten. While it is true, load-more sends no
     * request.
     */
    boolean isfoot = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("邀请有礼");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returns the outer scroll view to the top each time the activity becomes visible.
        sv.smoothScrollTo(0, 0);
    }


    /**
     * Starts a reload of page 0 and resets paging, so load-more begins again at page 1 with isfoot
     * cleared. show only starts an asynchronous request, so finishRefresh and hideProgressDialog
     * run before the data arrives. The list updates later, when show's response replaces
     * pubBeanList.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        showProgressDialog(this, "正在加载....");
        this.show(0);
        num = 0;
        isfoot = false;
        sv.smoothScrollTo(0, 20);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadmore(true);
        this.hideProgressDialog();
    }

    /**
     * Requests page num+1 and appends it to pubBeanList. Example: show loads 10 records and
     * load-more adds 7, giving a size of 17. Since 17 % 10 != 0, isfoot becomes true, and later
     * pulls only close the footer.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {
            num++;
            showProgressDialog(this, "正在加载....");
            LingMeiApi.getInvitesourtesy(this, num, new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    // Undoes the increment so the next pull asks for the same page again instead
                    // of skipping it.
                    num--;
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {
                    // 10000 is the success code from ApiUtils.CheckCode. Any other code closes
                    // the footer and reaches the final hideProgressDialog().
                    if (ApiUtils.CheckCode(response, InviteActivity.this) == 10000) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject jsonobject = object.getJSONObject("data");
                            JSONArray jsonArraytagValues = jsonobject.getJSONArray("restInvitesCourtesies");
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArraytagValues.length(); i++) {
                                pubBeanList.add(gson.fromJson(jsonArraytagValues.get(i).toString(), PubBean.class));
                            }
                            // 不是整页时视为已加载到底
                            if (pubBeanList.size() % 10 != 0) {
                                isfoot = true;
                            }
                            // A new adapter is set rather than notified, so the list re-reads all
                            // of pubBeanList, including the appended rows.
                            lv_invite.setAdapter(new MeanAdapter());
                            mRefreshLayout.finishLoadmore();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.resetNoMoreData();
                        }
                    } else {
                        mRefreshLayout.finishLoadmore();
                    }
                    hideProgressDialog();
                }
            });
        } else {
            // The end of the data has been reached, so only the footer animation is closed and no
            // request is sent.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void initView() {
        tv_invite_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is made per tap. Its item clicks go to itemsOnClick, which relies on
                // mPopwindow being assigned here first.
                mPopwindow = new RewritePopwindow(InviteActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
        // This activity handles both pull-down refresh and pull-up load-more. Auto load-more is
        // off, so the next page is fetched only when the user pulls.
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        tv_activity_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the activity-rules page in the app's web view, with the title shown on
                // that screen.
                LingMeiUIHelp.showWebView(InviteActivity.this,"http://app.invite.example/views/inviteCourtesy/inviteCourtesyActivitiesRules.html","活动规则");
            }
        });

    }

    /**
     * 分享功能
     *
     * @param context:上下文
     * @param platform:平台
     * @param url:网址
     * @param callback:回调
     */
    public static void share(Context context, String platform, String url, PlatformActionListener callback) {
        // Builds a OnekeyShare request for one platform and shows it. The title comes from a
        // string resource, the text and all three link fields are url, the image is the logged-in
        // user's avatar and the site name is the app name.
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        oks.disableSSOWhenAuthorize();

        oks.setPlatform(platform);
        // title标题
        oks.setTitle(context.getString(R.string.shartitle));

        // text是分享文本
        oks.setText(url);

        // imageUrl是图片的网络路径
        oks.setImageUrl(LMAppContext.getInstance().getLoginUser().getAvatar());

        // Both branches set the same three link fields, so every platform receives the same links.
        if (platform.equals(Wechat.NAME) || platform.equals(WechatMoments.NAME)) {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        } else {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }
        oks.setSite(context.getString(R.string.app_name));
        // 启动分享GUI
        oks.setCallback(callback);
        // Every caller in itemsOnClick passes null as callback, so those shares report no result
        // to this activity.
        oks.show(context);
    }

    /**
     * Handles taps in the share popup. It first restores full window alpha, then shares hostBean's
     * link to WeChat friends, WeChat Moments or QQ, chosen by the clicked view's id.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            String[] ss = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
            mPopwindow.backgroundAlpha(InviteActivity.this, 1f);
            // Until the request in initData has filled hostBean, only the copy-link item responds.
            // The share items return early instead of reading from null.
            if (hostBean == null && v.getId() != R.id.ly_pop_lian) {
                return;
            }
            switch (v.getId()) {
                // 微信好友
                case R.id.ly_pop_wx:
                    share(InviteActivity.this, Wechat.NAME, hostBean.getLocalGroupValueList().get(0).getModuleList().get(0).getWebUrl(), null);
                    break;
                // 微信朋友圈
                case R.id.ly_pop_wxqune:
                    share(InviteActivity.this, WechatMoments.NAME, hostBean.getLocalGroupValueList().get(0).getModuleList().get(0).getWebUrl(), null);
                    break;
                // 手机QQ好友
                case R.id.ly_pop_qq:
                    share(InviteActivity.this, QQ.NAME, hostBean.getLocalGroupValueList().get(0).getModuleList().get(0).getWebUrl(), null);
                    break;
                // 复制链接
                case R.id.ly_pop_lian:
                    Toast.makeText(InviteActivity.this, "复制链接", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and restarting in onResume keeps the carousel from advancing while the
        // screen is hidden.
        mMZBanner.pause();//暂停轮播
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBanner.start();//开始轮播
    }

    /**
     * The three requests started here are independent, and their responses may arrive in any
     * order. Empty onError handlers leave the related views and fields unchanged.
     */
    @Override
    public void initData() {
        initTitleBar();
        // Loads page 0 of the invite records, which matches num's starting value of 0.
        this.show(0);
        // 分享的链接取自首页数据
        LingMeiApi.getIndexActivities(this, LocationManager.getInstance().getAreaId(), 1, new StringCallback() {
            // If this fails, hostBean stays null and the share items do nothing.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, InviteActivity.this) == 10000) {
                    try {
                        // Only the data object is mapped into HostBean. A JSON error leaves
                        // hostBean as it was.
                        hostBean = new Gson().fromJson(new JSONObject(response).getString("data"), HostBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Fetches the banner entries for the current area id.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 15, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, InviteActivity.this) == 10000) {
                    try {
                        JSONObject object = new JSONObject(response);
                        Gson gson = new Gson();
                        // 轮播图
                        JSONObject jsonobject = object.getJSONObject("data");
                        JSONArray jsonArray = jsonobject.getJSONArray("bannner");
                        // Clearing first makes a repeated response replace the banners instead of
                        // adding duplicates.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }
                        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int i) {
                                // Type "20" with a non-empty web url opens a web page, and type
                                // "10" with a non-empty web url opens the activity by activityId.
                                // Other types do nothing. equals is called on getType() directly,
                                // so every entry needs a type.
                                if (MABeanlist.get(i).getType().equals("20") && !"".equals(MABeanlist.get(i).getWebUrl())) {
                                    LingMeiUIHelp.showqiyeWebView(InviteActivity.this, MABeanlist.get(i).getWebUrl());
                                }
                                if (MABeanlist.get(i).getType().equals("10") && !"".equals(MABeanlist.get(i).getWebUrl())) {
                                    LingMeiUIHelp.showactivity(InviteActivity.this, MABeanlist.get(i).getActivityId(), 0);
                                }

                            }
                        });
                        // Each page gets its own BannerViewHolder, which inflates the page layout
                        // and loads the entry's image. start is called after setPages so the
                        // carousel begins with the new pages.
                        mMZBanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        mMZBanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mMZBanner.setFocusable(true);
    }


    /**
     * 请求
     */
    public void show(int Num) {
        // Fetches one page and replaces pubBeanList with it, then sets a new adapter. Unlike
        // onLoadmore, it leaves num, isfoot and the progress dialog alone, so callers reset those
        // themselves.
        LingMeiApi.getInvitesourtesy(this, Num, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, InviteActivity.this) == 10000) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject jsonobject = object.getJSONObject("data");
                        JSONArray jsonArraytagValues = jsonobject.getJSONArray("restInvitesCourtesies");
                        // The list is cleared only after data and restInvitesCourtesies have been
                        // read. A response missing either key keeps the old rows.
                        pubBeanList.clear();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArraytagValues.length(); i++) {
                            pubBeanList.add(gson.fromJson(jsonArraytagValues.get(i).toString(), PubBean.class));
                        }
                        Log.d(TAG, "onResponse: pubBeanList" + pubBeanList.size());
                        lv_invite.setAdapter(new MeanAdapter());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        lv_invite.setFocusable(false);

    }

    /**
     * Reads pubBeanList live rather than a copy, and uses each row's position as its id.
     */
    class MeanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pubBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return pubBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Caches the three row views in the row's tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            private NetImageView iv_invite_list_avater;
            private TextView tv_invite_list_name;
            private TextView tv_invite_list_time;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(InviteActivity.this, R.layout.item_invitelist, null);
                holder.tv_invite_list_name = (TextView) convertView.findViewById(R.id.tv_invite_list_name);
                holder.tv_invite_list_time = (TextView) convertView.findViewById(R.id.tv_invite_list_time);
                holder.iv_invite_list_avater = (NetImageView) convertView.findViewById(R.id.iv_invite_list_avater);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every field is rebound on every call, so a recycled row never shows data left over
            // from its previous position.
            holder.iv_invite_list_avater.load(pubBeanList.get(position).getImgUrl());
            holder.tv_invite_list_name.setText("昵称：" + pubBeanList.get(position).getNickName());
            holder.tv_invite_list_time.setText("邀请时间： " + pubBeanList.get(position).getDate());
            return convertView;
        }
    }

    /**
     * 轮播图
     */
    public class BannerViewHolder implements MZViewHolder<MABean> {
        /**
         * Set in createView and used in onBind, so createView must run on a holder before it is
         * bound.
         */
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
}
