/*
 * Shows a paged list of notices in a pull-to-refresh list. Pulling down requests page 1 and
 * replaces couponBeanList. Pulling up requests the next page and appends to that list. Both paths
 * then build a new ListPublicAdapter over the same list and set it on listview. pagenum, isfoot
 * and couponBeanList are shared by the two paths, so a refresh resets paging before load-more can
 * go on. initView must run before any pull, because it finds mRefreshLayout and registers this
 * fragment as its listener. Item and picture clicks open an activity page only for entries whose
 * image URL is not empty.
 */
package com.dl.ling.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.bean.LiveBean;
import com.dl.ling.bean.MesBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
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

public class NoticeFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    /**
     * Set by NoticeFragment$$ViewInjector, which fails if the layout has no lv_list view and sets
     * the field back to null on reset.
     */
    @InjectView(R.id.lv_list)
    MyListView listview;
    /**
     * Replaced by a new instance after each successful refresh or load-more.
     */
    ListPublicAdapter listPublicAdapter;
    View rootView;
    DataUserBean userBean = new DataUserBean();
    ArrayList<LiveBean> listBeenlist = new ArrayList<>();
    String TAG = "OneFragment";
    /**
     * Backing list for every adapter this fragment builds. onRefresh clears and refills it, and
     * onLoadmore appends to it. The click handlers index into it by row position, so it must match
     * what listview shows.
     */
    List<MesBean> couponBeanList = new ArrayList<>();
    /**
     * Number of the page last requested. It starts at 1, and onRefresh and onDestroy set it back
     * to 1.
     */
    int pagenum = 1;
    ScrollView sv_gv;
    /**
     * Set when a loaded page leaves the list size off a multiple of 10. While it is true,
     * onLoadmore sends no request. Only onRefresh and onDestroy clear it.
     */
    boolean isfoot = false;//是否加载完

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Found in initView. The refresh and load-more callbacks use it, so they depend on initView
     * having run.
     */
    RefreshLayout mRefreshLayout;
    @Override
    protected int setContentView() {
        return R.layout.activity_lists;
    }

    @Override
    public void initView(View view) {
        rootView = view;
        // Both branches below hide the dialog again, so it stays up only during the network check.
        super.showProgressDialog(getContext(), "提示", "正在加载......");
        sv_gv = (ScrollView) view.findViewById(R.id.sv_gv);
        userBean = LMAppContext.getInstance().getLoginUser();
        mRefreshLayout=(RefreshLayout) view.findViewById(R.id.pull_hot_view);
        // ly_un is shown only when no network is available. The list setup below runs in either
        // case.
        if (NetworkUtil.isAvailable(getActivity())) {
            super.hideProgressDialog();
            view.findViewById(R.id.ly_un).setVisibility(View.GONE);
        } else {
            super.hideProgressDialog();
            LMAppContext.getInstance().showToastShort("请检查您当前网络");
            view.findViewById(R.id.ly_un).setVisibility(View.VISIBLE);
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    final long id) {
                // Rows with an empty image URL do nothing on click. A null URL does not equal the
                // empty string, so it counts as present.
                if (!"".equals(couponBeanList.get(position).getImgUrl()))
                    LingMeiUIHelp.showactivity(getContext(), couponBeanList.get(position).getActivityId(), 0);
            }
        });
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // With auto load-more off, onLoadmore runs only when the user pulls up on the footer, not
        // when scrolling reaches the end.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));

    }


    @Override
    public void initData() {
        // Sends the Getui client id and the current page number as a string. Both callbacks are
        // empty, so the reply changes no state here.
        LingMeiApi.pushGetList(PushManager.getInstance().getClientid(getActivity()),String.valueOf(pagenum), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });

    }


    @Override
    public void onClick(View v) {

    }


    //listView  部分
    class ListPublicAdapter extends BaseAdapter {
        List<MesBean> ls;
        Context mContext;
        LayoutInflater inflater;
        TextView tex;
        LinearLayout linearLayout = null;
        /**
         * Must equal the number of distinct values getItemViewType returns, which are 0 to 2.
         * ListView sizes its recycler by this count and requires every type to be below it.
         */
        final int VIEW_TYPE = 3;

        final int TYPE_1 = 0;

        final int TYPE_2 = 1;

        final int TYPE_3 = 2;

        public ListPublicAdapter(Context context, List<MesBean> ls) {
            this.ls = ls;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int position) {
            return ls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The layout is chosen from two fields. An imgUrl of "x" gives TYPE_1 whatever activityId
         * holds. An imgUrl of "" with activityId "" gives TYPE_3. An imgUrl of "" with activityId
         * "7" gives TYPE_2.
         */
        @Override
        public int getItemViewType(int position) {

            int p = 0;

            if (!"".equals(ls.get(position).getImgUrl())) {

                p = TYPE_1;

            } else if ("".equals(ls.get(position).getActivityId())) {

                p = TYPE_3;

            } else {

                p = TYPE_2;

            }

            return p;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }


        /**
         * A layout and holder are inflated only when no recycled view is passed in. Otherwise the
         * tag is cast to the holder class for this row's type, which holds because ListView hands
         * back views only to rows of the same type.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder1 viewHolder1 = null;
            ViewHolder2 viewHolder2 = null;
            ViewHolder3 viewHolder3 = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                inflater = LayoutInflater.from(getContext());
                switch (type) {
                    case TYPE_1:
                        convertView = inflater.inflate(R.layout.item_noticlistpic, parent, false);
                        viewHolder1 = new ViewHolder1();

                        viewHolder1.tv_notictitle = (TextView) convertView.findViewById(R.id.tv_notictitle);
                        viewHolder1.tv_noticdata = (TextView) convertView.findViewById(R.id.tv_noticdata);
                        viewHolder1. iv_noticpic=(NetImageView)convertView.findViewById(R.id.iv_noticpic);
                        viewHolder1.list_next = (LinearLayout) convertView.findViewById(R.id.list_next);
                        convertView.setTag(viewHolder1);
                        break;
                    case TYPE_2:
                        convertView = inflater.inflate(R.layout.item_noticlist1, parent, false);
                        viewHolder2 = new ViewHolder2();
                        viewHolder2.tv_notic_title = (TextView) convertView.findViewById(R.id.tv_notic_title);
                        viewHolder2.tv_notic_act = (TextView) convertView.findViewById(R.id.tv_notic_act);
                        viewHolder2.list_next2 = (LinearLayout) convertView.findViewById(R.id.list_next);
                        convertView.setTag(viewHolder2);
                        break;
                    case TYPE_3:
                        convertView = inflater.inflate(R.layout.item_noticlist2, parent, false);
                        viewHolder3 = new ViewHolder3();
                        viewHolder3.tv_notic_tit = (TextView) convertView.findViewById(R.id.tv_notic_tit);
                        viewHolder3.tv_notic_acy = (TextView) convertView.findViewById(R.id.tv_notic_acy);
                        viewHolder3.ly_notic_next = (LinearLayout) convertView.findViewById(R.id.ly_notic_next);
                        convertView.setTag(viewHolder3);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        viewHolder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_2:
                        viewHolder2 = (ViewHolder2) convertView.getTag();
                        break;
                    case TYPE_3:
                        viewHolder3 = (ViewHolder3) convertView.getTag();
                        break;
                }
            }

            switch (type) {

                case TYPE_1:
                    // Title, start time and image URL are each converted with toString, so a
                    // TYPE_1 row needs all three to be non-null.
                    viewHolder1.tv_notictitle.setText(ls.get(position).getTitle().toString());

                    viewHolder1.tv_noticdata.setText(DateUtils.getStrTime2(ls.get(position).getStartTime().toString()));
                    // The handler reads couponBeanList rather than ls. Both places that build this
                    // adapter pass couponBeanList, so the same entry is looked up.
                    viewHolder1.iv_noticpic.load(ls.get(position).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!"".equals(couponBeanList.get(position).getImgUrl()))
                                LingMeiUIHelp.showactivity(getContext(), couponBeanList.get(position).getActivityId(), 0);
                        }

                    });

                    break;
                case TYPE_2:
                    // TYPE_2 and TYPE_3 rows fill title and summary the same way and differ only
                    // in layout. Both need a non-null summary.
                    viewHolder2.tv_notic_title.setText(ls.get(position).getTitle().toString());
                    viewHolder2.tv_notic_act.setText(ls.get(position).getSummary().toString());

                    break;
                case TYPE_3:
                    viewHolder3.tv_notic_tit.setText(ls.get(position).getTitle().toString());
                    viewHolder3.tv_notic_acy.setText(ls.get(position).getSummary().toString());

                    break;
                default:
                    break;
            }
            return convertView;


        }


        /**
         * Each holder caches the views of one layout, so a reused row skips findViewById. It is
         * stored as the row's tag.
         */
        public class ViewHolder1{
            TextView tv_notictitle, tv_noticdata;
            NetImageView iv_noticpic;
            LinearLayout list_next;
        }

        public class ViewHolder2 {
            TextView tv_notic_title;
            TextView tv_notic_act;
            LinearLayout list_next2;
        }

        public class ViewHolder3 {
            TextView tv_notic_tit, tv_notic_acy;
            LinearLayout ly_notic_next;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared list and paging state so no old page number or end flag carries over.
        pagenum = 1;
        couponBeanList.clear();
        super.onDestroy();
        isfoot = false;

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isfoot = false;
        super.showProgressDialog(getContext(), "提示", "正在加载....");
        pagenum = 1;

        LingMeiApi.getMessageotification(getContext(), pagenum, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: response");
                    // Only code 10000 leads to parsing. Any other code leaves the list as it was.
                    if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                        try {
                            // The data.restMajorActivities array is read before the clear, so if
                            // either key is missing the JSONException skips the clear and the old
                            // rows stay.
                            JSONArray jsonArray = new JSONObject(response).getJSONObject("data").getJSONArray("restMajorActivities");
                            couponBeanList.clear();
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned back into a JSON string and parsed by
                                // Gson into a MesBean.
                                couponBeanList.add(gson.fromJson(jsonArray.get(i).toString(), MesBean.class));
                            }
                            listPublicAdapter = new ListPublicAdapter(getContext(), couponBeanList);
                            listview.setAdapter(listPublicAdapter);
                            listPublicAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.setEnableLoadmore(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.setEnableLoadmore(true);
                        }
                    } else {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    }
                    hideProgressDialog();
                }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When isfoot is set, the else branch only closes the footer, so no request is sent after
        // the last page has arrived.
        if (!isfoot) {
            // The page number is advanced before the request and is rolled back on error, on a
            // parse failure or on a non-10000 code. The next pull then retries the same page.
            pagenum++;
            super.showProgressDialog(getContext(), "提示", "正在加载....");
            LingMeiApi.getMessageotification(getContext(), pagenum, 0, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.d(TAG, "onError: " + e.getMessage());
                    pagenum--;
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.resetNoMoreData();


                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse: response");
                        if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("restMajorActivities");
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    couponBeanList.add(gson.fromJson(jsonArray.get(i).toString(), MesBean.class));
                                }
                                // Paging ends on a short page, judged by the total size. For
                                // example, 10 rows after a refresh plus a page of 7 gives 17, and
                                // 17 % 10 = 7, so isfoot becomes true. A full page of 10 gives 20
                                // and paging goes on. An empty page leaves 20, so isfoot stays
                                // false and the next pull asks for the following page.
                                if (couponBeanList.size() % 10 != 0) {
                                    isfoot = true;
                                }
                                listPublicAdapter = new ListPublicAdapter(getContext(), couponBeanList);
                                listview.setAdapter(listPublicAdapter);
                                listPublicAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadmore();

                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                                pagenum--;
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();

                            }
                        } else {
                            // The page number is rolled back, but unlike the error and
                            // parse-failure paths, resetNoMoreData is not called here.
                            pagenum--;
                            mRefreshLayout.finishLoadmore();
                        }
                        hideProgressDialog();

                    }


            });

        } else {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here and onPageStart in onResume use the same page name. Umeng pairs them so
        // each visible period counts as one view of that page.
        MobclickAgent.onPageEnd("消息页面");
        MobclickAgent.onPause(getContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("消息页面");
        MobclickAgent.onResume(getContext());
    }
}
