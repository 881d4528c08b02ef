/*
 * Lists the user's saved shops in a paged, pull-to-refresh list and lets them select entries and
 * remove them from favourites. onCreate binds the views, builds the RecyclerView over the shared
 * list and loads the current page through getShopFav. Refresh resets page to 0 and sets isRefrsh,
 * so the next successful reply replaces list. Load-more raises page and appends to list. The edit
 * button toggles isManage, which shows the bottom bar and the per-item selection controls.
 * Selection lives on each GoodListBean, and ivCheckall mirrors whether every item is selected.
 * Removing sends the selected ids as a comma-joined string and reloads from page 0 on success.
 */
package com.dl.ling.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.shop.adapter.MyShopFavAdapter;
import com.dl.ling.ui.shop.shopbean.FamousShopBean;
import com.dl.ling.ui.shop.shopbean.GoodListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
名店街收藏
 */

public class FamousShopActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_edit)
    TextView tvEdit;
    @InjectView(R.id.rv_shopFav)
    RecyclerView rvShopFav;
    @InjectView(R.id.iv_checkall)
    ImageView ivCheckall;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.tv_del)
    TextView tvDel;
    @InjectView(R.id.lin_bottom)
    LinearLayout linBottom;
    @InjectView(R.id.refresh_shopFav)
    SmartRefreshLayout refreshShopFav;
    /**
     * True while in management mode; only the tv_edit click flips it.
     */
    private boolean isManage;
    private MyShopFavAdapter myShopFavAdapter;
    private List<GoodListBean> list;
    /**
     * Zero-based page index sent with each load; as an int it starts at 0, so the first load asks
     * for page 0.
     */
    private int page;
    /**
     * When true, the next successful load clears list before appending; it starts false, and list
     * is empty at that point, so the first load simply fills it.
     */
    private boolean isRefrsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields; it must run before initRv, which uses rvShopFav and
        // refreshShopFav.
        ButterKnife.inject(this);
        initRv();
        getShopFav();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_shop;
    }


    private void initRv() {
        // The adapter holds this same list, so later clear/addAll calls followed by
        // notifyDataSetChanged are what update the screen.
        list = new ArrayList<>();
        rvShopFav.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvShopFav.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myShopFavAdapter = new MyShopFavAdapter(list);
        rvShopFav.setAdapter(myShopFavAdapter);
        myShopFavAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_select:    //点击选择单项
                        //切换选中状态并刷新
                        GoodListBean goodListBean = list.get(position);
                        // Toggles only the tapped item's flag, then recomputes the check-all icon
                        // from every item.
                        goodListBean.setSelected(!goodListBean.isSelected());
                        myShopFavAdapter.notifyDataSetChanged();

                        //判断是否全选
                        ivCheckall.setSelected(checkAllSelected());
                        break;
                }
            }
        });
        myShopFavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens ShopActivity with the item's pId under the "shopid" extra.
                String s = list.get(position).getpId();
                Intent intent = new Intent(FamousShopActivity.this, ShopActivity.class);
                intent.putExtra("shopid", s);
                startActivity(intent);
            }
        });

        //刷新
        refreshShopFav.setEnableAutoLoadmore(false);
        // Auto load-more is disabled just above, so load-more fires only when the user pulls up.
        refreshShopFav.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefrsh = false;
                page = page + 1;
                getShopFav();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefrsh = true;
                page = 0;
                getShopFav();
            }
        });

    }

    void getShopFav() {
        // Sends the literal "70" and the current page; refresh or load-more must set page and
        // isRefrsh before calling.
        showProgressDialog(this, "加载中");
        LingMeiApi.getMyOperation(this, "70", page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
                // State is read before refreshFinish ends the animation; a failed load-more steps
                // page back, so page 2 failing leaves page 1 and the next pull asks for 2 again.
                if (refreshShopFav.getState() == RefreshState.Loading) {
                    page = page - 1;
                }
                refreshFinish();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                // Stops the refresh or load animation before parsing, so it ends even when the
                // reply is rejected.
                refreshFinish();
                // CheckCode must yield 10000 before the body is parsed; the parsed status string
                // is then checked for "10000" again.
                if (ApiUtils.CheckCode(response, FamousShopActivity.this) == 10000) {
                    Type type = new TypeToken<LmResponse<FamousShopBean>>() {
                    }.getType();

                    Gson gson = new Gson();
                    LmResponse<FamousShopBean> lmResponse = gson.fromJson(response, type);
                    if ("10000".equals(lmResponse.status)) {
                        // Refresh replaces and load-more appends: page 0 with 10 items, then page
                        // 1 with 10, leaves 20 in list.
                        if (isRefrsh) list.clear();
                        list.addAll(lmResponse.data.getGoodList());
                        myShopFavAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(FamousShopActivity.this, lmResponse.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Ends whichever animation the layout reports as running; in any other state it does nothing.
     */
    void refreshFinish() {
        RefreshState state = refreshShopFav.getState();
        if (state == RefreshState.Loading) {
            refreshShopFav.finishLoadmore();
        } else if (state == RefreshState.Refreshing) {
            refreshShopFav.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One handler for the five views the injector wires up, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.iv_checkall, R.id.tv_all, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Managing shows "完成" in blue and the bottom bar; leaving shows "管理" in black and
            // hides the bar.
            case R.id.tv_edit:
                //切换管理状态
                isManage = !isManage;

                //刷新
                if (isManage) {
                    tvEdit.setText("完成");
                    tvEdit.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    linBottom.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setText("管理");
                    tvEdit.setTextColor(ContextCompat.getColor(this, R.color.black));
                    linBottom.setVisibility(View.GONE);
                }

                // Pushes the mode into each item's show flag so the adapter can show or hide
                // selection icons.
                showSelcted(isManage);
                break;
            // Both the icon and the label invert the current check-all state: if it was selected,
            // every item is cleared, otherwise every item is selected.
            case R.id.iv_checkall:      //全选
                //刷新数据
                selectAll(!ivCheckall.isSelected());

                break;
            case R.id.tv_all:
                //刷新数据
                selectAll(!ivCheckall.isSelected());
                break;
            case R.id.tv_del:   //取消收藏

                deleteFromShopFav();

                break;
        }
    }

    /**
     * Joins the pIds of selected items in list order with commas and no trailing comma; selected
     * items with ids "a" and "c" give "a,c".
     */
    private void deleteFromShopFav() {
        StringBuffer stringBuffer = new StringBuffer();
        //收集选中项的id
        List<String> templist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                templist.add(list.get(i).getpId());
            }
        }
        for (int i = 0; i < templist.size(); i++) {
            stringBuffer.append(templist.get(i));
            if (i != templist.size() - 1) {
                stringBuffer.append(",");
            }
        }


        // Sends the joined ids with the literal "5" as the second argument.
        LingMeiApi.userAddFollow(this, stringBuffer.toString(), "5", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error only a no-internet tip is shown; list and selections stay as
                // they are.
                Toast.makeText(FamousShopActivity.this, R.string.tip_no_internet, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, FamousShopActivity.this) == 10000) {
                    Type type = new TypeToken<LmResponse<Object>>() {
                    }.getType();

                    Gson gson = new Gson();
                    LmResponse<String> lmResponse = gson.fromJson(response, type);
                    String data = lmResponse.data;
                    // On success, reloads page 0 in replace mode so removed shops drop out; the
                    // server message is shown whether or not status matched.
                    if ("10000".equals(lmResponse.status)) {
                        isRefrsh = true;
                        page = 0;
                        getShopFav();
                    }
                    Toast.makeText(FamousShopActivity.this, lmResponse.message, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //显示选择
    private void showSelcted(boolean isManage) {

        // Sets the show flag on every item, then redraws once.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setShow(isManage);
        }
        //数据刷新
        myShopFavAdapter.notifyDataSetChanged();
    }

    //判断是否全选
    boolean checkAllSelected() {
        // ANDs every item's selected flag starting from true, so [true, false, true] gives false
        // and an empty list gives true.
        boolean isAllSelected = true;
        for (int i = 0; i < list.size(); i++) {
            boolean selected = list.get(i).isSelected();
            isAllSelected = isAllSelected & selected;
        }
        return isAllSelected;
    }

    //全选
    void selectAll(boolean isSelected) {
        // Updates the check-all icon first, then sets every item's flag and notifies the adapter.
        ivCheckall.setSelected(isSelected);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(isSelected);
            myShopFavAdapter.notifyDataSetChanged();
        }
    }
}
