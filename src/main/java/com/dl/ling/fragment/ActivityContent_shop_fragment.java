/*
 * Lists the goods for one activity id in a paged ListView under a pull-to-refresh layout, and
 * opens ShopActivity for a tapped item. setData stores the id and loads the current page,
 * onRefresh reloads from page 1, and onLoadmore appends the next page. All three share shoplist
 * and pageNum. A response is only used when CheckCode returns 10000 and the parsed bean's status
 * equals "10000", and each use builds a new ActivityContentShopAdapter over shoplist.
 */
package com.dl.ling.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.ActivityContentShopAdapter;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.ActivityContentShopBean;
import com.dl.ling.ui.shop.ShopActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityContent_shop_fragment extends BaseFragment implements OnRefreshLoadmoreListener {
    @InjectView(R.id.activity_shop_listview)
    ListView shop_listview;
    @InjectView(R.id.activity_content_shop_refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced by a new adapter on every accepted load rather than updated in place.
     */
    ActivityContentShopAdapter shopAdapter;
    int pageNum = 1;
    /**
     * Items in display order. An index here equals a ListView position, and the item click relies
     * on that.
     */
    List<ActivityContentShopBean.DataBean.ListBean> shoplist = new ArrayList<>();
    boolean isfoot = false;

    @Override
    protected int setContentView() {
        return R.layout.fragment_content4;
    }

    private String actId = "";

    /**
     * Appends to shoplist instead of replacing it, so calling setData twice for the same page
     * shows that page twice. The dialog is hidden only when CheckCode returns 10000.
     */
    public void setData(String actId) {
        this.actId = actId;
        LingMeiApi.getShopListByActId(getActivity(), actId, pageNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    Gson gson = new Gson();
                    ActivityContentShopBean bean = gson.fromJson(response, ActivityContentShopBean.class);
                    if (bean.getStatus().equals("10000")) {
                        shoplist.addAll(bean.getData().getList());
                        shopAdapter = new ActivityContentShopAdapter(getActivity(), shoplist);
                        shop_listview.setAdapter(shopAdapter);
                        shopAdapter.notifyDataSetChanged();
                    }
                    hideProgressDialog();
                }

            }
        });
    }

    @Override
    protected void initView(View view) {
        //设置是否启用或禁用上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);
        //设置自定义头部是可以的，HeaderView必须实现 RefreshHeader 接口
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        //设置自定义底部，FooterView 必须实现 RefreshFooter 接口
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        //设置了下拉刷新监听器的是实现 OnRefreshListener接口
        refreshLayout.setOnRefreshLoadmoreListener(this);

    }

    @Override
    protected void initData() {

        // position indexes straight into shoplist, which is the list the adapter was built from.
        // That item's getPrdId value is passed to ShopActivity as the "shopid" extra.
        shop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shopid", shoplist.get(position).getPrdId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        pageNum = 1;
        isfoot = false;
        // The list is cleared before the request. If the request fails or the response is not
        // accepted, shoplist stays empty until the next accepted load, and the cleared list is not
        // handed to an adapter on those paths.
        shoplist.clear();
        LingMeiApi.getShopListByActId(getActivity(), actId, pageNum, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                refreshlayout.finishRefresh();
                refreshlayout.setEnableLoadmore(true);
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    Gson gson = new Gson();
                    ActivityContentShopBean bean = gson.fromJson(response, ActivityContentShopBean.class);
                    if (bean.getStatus().equals("10000")) {
                        shoplist.addAll(bean.getData().getList());
                        shopAdapter = new ActivityContentShopAdapter(getActivity(), shoplist);
                        shop_listview.setAdapter(shopAdapter);
                        shopAdapter.notifyDataSetChanged();
                    }
                    hideProgressDialog();
                }
                // finishRefresh and setEnableLoadmore(true) run after any response, whether or not
                // it was accepted, and onError does the same.
                refreshlayout.finishRefresh();
                refreshlayout.setEnableLoadmore(true);
            }
        });
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        if (!isfoot) {
            // pageNum is raised before the request and lowered again on error, so a retry asks for
            // the same page.
            pageNum++;
            LingMeiApi.getShopListByActId(getActivity(), actId, pageNum, new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    pageNum--;
                    refreshlayout.finishLoadmore();
                    hideProgressDialog();
                }

                @Override
                public void onResponse(String response) {

                    // Only onError lowers pageNum. A response with another code keeps the raised
                    // value, so the next pull asks for the page after it.
                    if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                        Gson gson = new Gson();
                        ActivityContentShopBean bean = gson.fromJson(response, ActivityContentShopBean.class);
                        if (bean.getStatus().equals("10000")) {
                            // Records the first visible row and its pixel offset before the
                            // adapter is replaced, because setAdapter puts the list back at its
                            // start; setSelectionFromTop then restores the view. For example, with
                            // row 7 shown 12 px above the top, firstPos is 7 and firstTop is -12,
                            // and the list returns there after the new rows are added. With no
                            // visible child the offset is taken as 0.
                            int firstPos = shop_listview.getFirstVisiblePosition();
                            View firstChild = shop_listview.getChildAt(0);
                            int firstTop = firstChild == null ? 0 : firstChild.getTop();
                            shoplist.addAll(bean.getData().getList());
                            shopAdapter = new ActivityContentShopAdapter(getActivity(), shoplist);
                            shop_listview.setAdapter(shopAdapter);
                            shopAdapter.notifyDataSetChanged();
                            shop_listview.setSelectionFromTop(firstPos, firstTop);
                        }
                        hideProgressDialog();
                    }
                    // The footer is closed after any response, whether or not it was accepted.
                    refreshlayout.finishLoadmore();
                }
            });
        }
    }
}
