/*
 * Shows the user's shopping cart grouped by shop, keeps its selection state in step with the
 * server and hands the selected goods on to order confirmation. The server's cart is flattened
 * into one list of shop header rows, each followed by its goods, and that same list backs the
 * RecyclerView adapter. Handlers therefore edit rows in place and then call notifyDataSetChanged
 * and showTotalPriceAndNum. Selection changes are sent first and applied to the list only when the
 * reply carries status "10000". Quantity edits work the other way: they are written locally first
 * and rolled back from oldnum if the update fails. Delete reloads the whole cart, and buy turns
 * the selected goods into JSON for CofirmOrderActivity.
 */
package com.dl.ling.ui.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dl.ling.ui.shop.adapter.ShopCartAdapter;
import com.dl.ling.ui.shop.shopbean.GoodListBean;
import com.dl.ling.ui.shop.shopbean.MyShopSectionBean;
import com.dl.ling.ui.shop.shopbean.ShopCartBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.Call;

public class ShopcartActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_manager)
    TextView tvManager;
    @InjectView(R.id.rv_shopcart)
    RecyclerView rvShopcart;
    @InjectView(R.id.iv_check)
    ImageView ivCheck;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.tv_price_shopcart)
    TextView tvPriceShopcart;
    @InjectView(R.id.tv_buy)
    TextView tvBuy;
    @InjectView(R.id.tv_del)
    TextView tvDel;
    @InjectView(R.id.tv_addtofav)
    TextView tvAddtofav;
    @InjectView(R.id.rela_manager)
    RelativeLayout relaManager;
    private ShopCartAdapter shopCartAdapter;
    /**
     * Sent as the cart request's paging argument. Nothing in this class assigns it, so it stays at
     * 0.
     */
    private int startNum;

    /**
     * Last successful cart reply. getSeclist reads it, so it must be set before that call.
     */
    private ShopCartBean data;
    /**
     * Flat rows in display order: a header row for each shop followed by that shop's goods, whose
     * father holds the shop name. Header and good rows are matched by that name throughout the
     * class.
     */
    private List<MyShopSectionBean> list;
    /**
     * Flipped by the manage button; true shows the bar holding delete and add-to-favourites.
     */
    private boolean isManager = false;
    /**
     * Quantity currently being edited in the number dialog.
     */
    private int countdialog;
    /**
     * Quantity the good had when the number dialog opened. upDataShopCart and the dialog's cancel
     * listener both restore it, so only one dialog's edit can be pending at a time.
     */
    private int oldnum;
    private boolean isSelectAll = false;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must run before initRv, which uses rvShopcart. list is created before initRv
        // because initRv hands it to the adapter. The request comes last so its reply has an
        // adapter to notify.
        ButterKnife.inject(this);
        list = new ArrayList<>();
        initRv();
        getShopcartData();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcart;
    }

   /*
   * 初始化RV的适配器，item子view的点击事件
   * */

    private void initRv() {
        rvShopcart.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItem = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvShopcart.addItemDecoration(dividerItem);
        shopCartAdapter = new ShopCartAdapter(list);
        rvShopcart.setAdapter(shopCartAdapter);
        // Child clicks are told apart by row kind and view id. The shop checkbox on a header sends
        // optype "1" and the good checkbox sends "2", each with the inverse of the current state.
        // The quantity view opens the number dialog, and other child views are ignored.
        shopCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into list, the same list the adapter was given.
                final MyShopSectionBean myShopSectionBean = list.get(position);
                //header布局
                if (myShopSectionBean.isHeader) {
                    switch (view.getId()) {
                        case R.id.iv_shopselect:     //选择这一家店
                            upDateSelect(myShopSectionBean, !myShopSectionBean.isSelceted(), "1");
                            break;
                    }

                } else {  //item布局
                    switch (view.getId()) {
                        case R.id.iv_select://item选择
                            upDateSelect(myShopSectionBean, !myShopSectionBean.t.isSelected(), "2");
                            break;
                        case R.id.tv_num:
                            showNumDialog(myShopSectionBean);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 设置header选择或者不选择,这一家的，谁有一个没选，header就没有被选
     */

    private void toggleHeaderSelect(String father) {
        // Counts the goods under father and how many of them are selected, then sets the header
        // with that name. The header is selected only when selnum equals totolnum and at least one
        // is selected. For example, 2 of 3 selected leaves isHeaderAll at its initial false, and
        // so does a shop with no goods (0 of 0).
        int totolnum = 0;
        int selnum = 0;
        boolean isHeaderAll = false;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHeader) {
                if (father.equals(list.get(i).getFather())) {
                    if (list.get(i).t.isSelected())
                        ++selnum;
                    ++totolnum;
                }
            }
        }
        if (selnum == 0) {
            isHeaderAll = false;
        } else if (selnum == totolnum) {
            isHeaderAll = true;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isHeader) {
                 if(father.equals(list.get(i).header))
                 list.get(i).setSelceted(isHeaderAll);
            }

        }
    }


    /**
     * ANDs the selected flag of every header row, so one unselected shop clears the select-all
     * box. Good rows are not looked at, and a list with no headers yields true.
     */
    boolean checkAllSelected() {
        boolean isAllSelected = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isHeader) {
                boolean selected = list.get(i).isSelceted();
                isAllSelected = isAllSelected & selected;
            }
        }
        return isAllSelected;
    }


    /**
     * 更新header下面	item的状态
     */
    private void changeItemSelected(boolean isSelected, String header) {
        Log.e("TAG", "changeItemSelected: " + isSelected + header);
        // Sets every good whose father equals header and leaves other shops and all header rows
        // untouched; callers set the header row themselves.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHeader) {
                if (header.equals(list.get(i).getFather())) {
                    list.get(i).t.setSelected(isSelected);
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*购物车数据请求
    * */
    private void getShopcartData() {
        // On a network error only a toast is shown, and the current list is kept as it is.
        LingMeiApi.getShopCartList(this, String.valueOf(startNum), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(ShopcartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("ShopcartActivity", response);
                // The anonymous TypeToken subclass keeps the generic argument, so Gson can build
                // the ShopCartBean nested inside LmResponse.
                Type type = new TypeToken<LmResponse<ShopCartBean>>() {
                }.getType();
                Gson gson = new Gson();
                LmResponse<ShopCartBean> beanLmResponse = gson.fromJson(response, type);
                if ("10000".equals(beanLmResponse.status)) {
                    data = beanLmResponse.data;
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // was built on this list object. Totals are recomputed afterwards because the
                    // server's selection may differ from what was shown.
                    list.clear();
                    list.addAll(getSeclist());
                    shopCartAdapter.notifyDataSetChanged();
                    showTotalPriceAndNum();
                } else {
                    Toast.makeText(ShopcartActivity.this, beanLmResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    //把购物车列表list集合转化成sectionEntityList
    private List<MyShopSectionBean> getSeclist() {
        // Flattens data's cart into rows. Each shop gets one header row built from its name,
        // image, selected flag and id, followed by one row per good tagged with the shop name as
        // father. A shop A with goods g1 and g2 adds [A, g1, g2] and marks g2 as last, writing
        // that flag onto the GoodListBean objects held by data.
        List<MyShopSectionBean> mySectionList = new ArrayList<>();
        for (int i = 0; i < data.getCartList().size(); i++) {
            ShopCartBean.CartListBean cartListBean = data.getCartList().get(i);
            MyShopSectionBean section = new MyShopSectionBean(true, cartListBean.getEntName(), cartListBean.getEntImg(), cartListBean.isSelected(), cartListBean.getEntId());
            mySectionList.add(section);
            List<GoodListBean> shopBeanList = cartListBean.getGoodList();
            for (int j = 0; j < shopBeanList.size(); j++) {
                if (j == shopBeanList.size() - 1) {
                    shopBeanList.get(j).setLast(true);
                }
                MyShopSectionBean mySection = new MyShopSectionBean(shopBeanList.get(j));
                mySection.setFather(cartListBean.getEntName());
                mySectionList.add(mySection);
            }
        }
        return mySectionList;
    }


    /**
     * 页面按钮点击
     */
    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_del, R.id.tv_manager, R.id.tv_addtofav, R.id.iv_check, R.id.tv_buy})
    public void onViewClicked(View view) {
        // tv_all and iv_check act the same way: they ask the server to set every row to the
        // opposite of the select-all box's current state, with a null bean and optype "0".
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                //全选
                upDateSelect(null, ivCheck.isSelected() ? false : true, "0");
                break;
            case R.id.tv_del:
                delFromShopCart();
                break;
            case R.id.tv_manager:
                // Flips edit mode and lets setManager swap the bottom bar and the button label.
                if (isManager)
                    isManager = false;
                else
                    isManager = true;
                setManager(isManager);
                break;
            case R.id.tv_addtofav:
                addToFav();
                break;
            case R.id.iv_check:

                upDateSelect(null, ivCheck.isSelected() ? false : true, "0");
                break;
            case R.id.tv_buy:
                cofirmShopCartToBuy();
                break;
        }
    }


    /**
     * 确认提交购物车列表进行购买
     * 把选中的商品按店铺筛选成为一个CartList的json数据，提交生成订单的界面
     */
    private void cofirmShopCartToBuy() {

        List<ShopCartBean.CartListBean> cartListBeans = new ArrayList<>();
        //去重店铺
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHeader) {
                if (list.get(i).t.isSelected()) {
                    set.add(list.get(i).getFather());
                }
            }
        }

        HashMap<String, List<GoodListBean>> map = new HashMap<>();

        for (String s : set) {
            // For shop s, copies the id, name, quantity, price, image and specification list of
            // each selected good into new GoodListBean objects.
            List<GoodListBean> goodListBeans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isHeader) {
                    if (list.get(i).getFather().equals(s)) {
                        //同一个店铺的时候
                        if (list.get(i).t.isSelected()) {
                            GoodListBean goodBean = new GoodListBean();
                            goodBean.setGoodId(list.get(i).t.getGoodId());
                            goodBean.setGoodName(list.get(i).t.getGoodName());
                            goodBean.setGoodNum(list.get(i).t.getGoodNum());
                            goodBean.setGoodPrice(list.get(i).t.getGoodPrice());
                            goodBean.setImgUrl(list.get(i).t.getImgUrl());
                            goodBean.setSpecificationList(list.get(i).t.getSpecificationList());
                            goodListBeans.add(goodBean);
                        }

                    }
                }
            }
            //相当于K---V,表示这家店的所有商品的集合
            map.put(s, goodListBeans);
            // Finds the header row whose name is s and wraps its image, its name and the copied
            // goods into a CartListBean. A shop with no selected goods never enters set, so it is
            // left out.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isHeader) {
                    if(list.get(i).header.equals(s)){
                        ShopCartBean.CartListBean cartListBean = new ShopCartBean.CartListBean();
                        cartListBean.setEntImg(list.get(i).getImage());
                        cartListBean.setEntName(list.get(i).header);
                        cartListBean.setGoodList(goodListBeans);
                        cartListBeans.add(cartListBean);
                    }

                }
            }
        }

        // With nothing selected Gson writes an empty JSON array, and the order screen is still
        // opened.
        Gson gson = new Gson();
        String s = gson.toJson(cartListBeans);
        Intent intent = new Intent(this, CofirmOrderActivity.class);
        intent.putExtra("shopjson", s);
        startActivity(intent);
    }


    //添加到收藏
    private void addToFav() {
        // Passes the comma-joined pId values from getShopIds to setMyFav.
        setMyFav(getShopIds());

    }


    //更新购物车上选择与不选
    private void upDateSelect(final MyShopSectionBean bean, final boolean isSelect, final String optype) {
        // Sends entId for a header row, goodId for a good row and neither when bean is null
        // (select all). The wanted state goes as flag "1" or "0", and the scope goes as optype.
        showProgressDialog(this, "请求中");
        String entId = null;
        String goodId = null;
        if(bean!=null){
            if (bean.isHeader) {
                entId = bean.getEntId();
            } else {
                goodId = bean.t.getGoodId();
            }
        }
        String flag = isSelect ? "1" : "0";
        LingMeiApi.updateSelectCart(this, goodId, flag, optype, entId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // When the request fails, only the progress dialog is closed and nothing changes
                // locally.
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                Gson gson = new Gson();
                LmResponse lmResponse = gson.fromJson(response, LmResponse.class);
                // Local state changes only on status "10000", so the checkboxes follow the
                // server's answer. The message toast appears in either case.
                if ("10000".equals(lmResponse.status)) {
                    switch (optype) {
                        case "0":  //全选的状态改变
                            setAllSelectedState(isSelect);
                            break;
                        case "1":   //选择一家商铺
                            // A shop pick pushes the new state down to all of its goods and then
                            // rechecks the select-all box.
                            bean.setSelceted(isSelect);
                            changeItemSelected(bean.isSelceted(),bean.header);
                            ivCheck.setSelected(checkAllSelected());
                            shopCartAdapter.notifyDataSetChanged();
                            showTotalPriceAndNum();
                            break;
                        case "2":   //选择一个商品
                            ((GoodListBean)bean.t).setSelected(isSelect);
                            toggleHeaderSelect(bean.getFather());
                            ivCheck.setSelected(checkAllSelected());
                            shopCartAdapter.notifyDataSetChanged();
                            showTotalPriceAndNum();
                            break;
                    }
                }
                Toast.makeText(ShopcartActivity.this, lmResponse.message, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Sends the good's id and the quantity the number dialog already wrote into it. On a network
     * error or a status other than "10000", the quantity is reset to oldnum; for example, editing
     * 3 to 5 and failing puts 3 back. Totals are recomputed on a reply, whatever its status.
     */
    private void upDataShopCart(final MyShopSectionBean bean) {
        showProgressDialog(this, "请求中");
        LingMeiApi.updateShopCartList(ShopcartActivity.this, bean.t.getGoodId(), bean.t.getGoodNum(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(ShopcartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                ((GoodListBean) bean.t).setGoodNum(String.valueOf(oldnum));
                hideProgressDialog();
            }

            @Override

            public void onResponse(String response) {
                hideProgressDialog();
                Gson gson = new Gson();
                LmResponse lmResponse = gson.fromJson(response, LmResponse.class);
                if ("10000".equals(lmResponse.status)) {  //商品数量更改一次，更新商品数量

                    shopCartAdapter.notifyDataSetChanged();

                } else {
                    ((GoodListBean) bean.t).setGoodNum(String.valueOf(oldnum));
                }
                //更新购物车总价格
                showTotalPriceAndNum();
                Toast.makeText(ShopcartActivity.this, lmResponse.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //从购物车删除选中的商品
    private void delFromShopCart() {

        // Deletes the goods named by getSelectedGoods. When both ApiUtils.CheckCode and the parsed
        // status give 10000, it reloads the whole cart from the server instead of removing rows
        // locally.
        showProgressDialog(this, "请求中");
        LingMeiApi.delFromCart(this, getSelectedGoods(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {

                hideProgressDialog();
                if (ApiUtils.CheckCode(response, ShopcartActivity.this) == 10000) {
                    Gson gson = new Gson();
                    LmResponse lmResponse = gson.fromJson(response, LmResponse.class);
                    if ("10000".equals(lmResponse.status)) {

                        getShopcartData();

                    }
                    Toast.makeText(ShopcartActivity.this, lmResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 根据编辑状态显示UI
     */
    private void setManager(boolean isManager) {
        // Edit mode shows relaManager and marks tvManager selected, with the done label in blue.
        // Leaving edit mode hides the bar and restores the manage label in black.
        if (isManager) {
            relaManager.setVisibility(View.VISIBLE);
            tvManager.setText("完成");
            tvManager.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvManager.setSelected(true);

        } else {
            relaManager.setVisibility(View.GONE);
            tvManager.setText("管理");
            tvManager.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvManager.setSelected(false);
        }
    }

    /*组织选择的商品ID
    * */
    private String getSelectedGoods() {
        // Joins the ids of selected goods with commas and no trailing comma, skipping header rows;
        // ids "a", "b", "c" give "a,b,c".
        StringBuffer buffer = new StringBuffer();
        List<String> goodlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHeader) {
                boolean selected = list.get(i).t.isSelected();
                if (selected) {
                    String goodId = list.get(i).t.getGoodId();
                    goodlist.add(goodId);
                }
            }
        }

        for (int i = 0; i < goodlist.size(); i++) {
            buffer.append(goodlist.get(i));
            if (i != goodlist.size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();

    }

    /**
     * 组织被选中商品的pId，用于添加关注
     */
    private String getShopIds() {
        // Joins with commas the pId of each non-header row whose isSelceted flag is set.
        StringBuffer buffer = new StringBuffer();
        List<String> shops = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHeader) {
                boolean selected = list.get(i).isSelceted();
                if (selected) {
                    String s = list.get(i).t.getpId();
                    shops.add(s);
                }
            }
        }

        for (int i = 0; i < shops.size(); i++) {
            buffer.append(shops.get(i));
            if (i != shops.size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

   /* 改变所有的的选择状态  */

    private void setAllSelectedState(boolean isSelected) {
        // Sets header rows through the section flag and good rows through their GoodListBean flag,
        // then syncs the select-all box and the totals.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isHeader) {
                list.get(i).setSelceted(isSelected);
            } else {
                list.get(i).t.setSelected(isSelected);
            }
        }
        shopCartAdapter.notifyDataSetChanged();
        ivCheck.setSelected(isSelected);
        showTotalPriceAndNum();


    }

    /*显示价格与数字*/
    private void showTotalPriceAndNum() {
        // Sums price times quantity over the selected goods, parsing both from strings. For
        // example, price "12.5" with quantity "2" adds 25.0 to the total and 2 to the count.
        double totalprice = 0;
        int totalnum = 0;

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHeader) {
                boolean selected = list.get(i).t.isSelected();
                if (selected) {
                    String goodPrice = list.get(i).t.getGoodPrice();
                    String goodNum = list.get(i).t.getGoodNum();
                    Double aDouble = Double.valueOf(goodPrice);
                    Integer integer = Integer.valueOf(goodNum);
                    double price = aDouble * integer;
                    totalprice += price;
                    totalnum += integer;
                }

            }

        }
        // String.valueOf gives the double's default form, so a total of 25 shows as "25.0".
        tvPriceShopcart.setText(String.valueOf(totalprice));
        // The buy button shows the summed quantity, not the number of distinct goods.
        tvBuy.setText("结算" + "(" + totalnum + ")");
    }


    /**
     * 显示输入数据的dialog
     */
    private void showNumDialog(final MyShopSectionBean bean) {
        //自定义dailog
        LayoutInflater inflater = getLayoutInflater();
        View inflate = inflater.inflate(R.layout.layout_content_dialog, null, false);
        final EditText editText = (EditText) inflate.findViewById(R.id.et_shopcart);
        ImageView ivAdd = (ImageView) inflate.findViewById(R.id.iv_add_dialog);
        ImageView ivMinus = (ImageView) inflate.findViewById(R.id.iv_minus_dialog);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel_dialog);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm_dialog);

        // oldnum is taken when the dialog opens and is the value that every cancel or failure path
        // returns to.
        oldnum = Integer.valueOf(bean.t.getGoodNum());
        countdialog = oldnum;
        editText.setText(bean.t.getGoodNum());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.setView(inflate).create();
        // Touches outside the dialog do not cancel it, so only the back key and tvCancel reach the
        // cancel listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //调整dailog大小
        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Width is 70% of the display width, for example 756 px on a 1080 px screen. It is applied
        // after show().
        attributes.width = (int) (point.x * 0.7);
        dialog.getWindow().setAttributes(attributes);

        // Cancelling writes oldnum back into the good. The confirm path uses dismiss(), which does
        // not fire this listener, so a confirmed value stays.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                countdialog = oldnum;
                ((GoodListBean) bean.t).setGoodNum(String.valueOf(countdialog));
            }
        });


        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing if the field has been cleared. Throws if it holds non-numeric text.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    return;
                }
                int i = Integer.valueOf(editText.getText().toString()).intValue();
                countdialog = i;
                countdialog++;
                editText.setText(String.valueOf(countdialog));
            }
        });

        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    return;
                }
                int i = Integer.valueOf(editText.getText().toString()).intValue();
                countdialog = i;
                // Decrementing stops at 1, so the buttons never take the quantity below one; typed
                // text is not limited this way.
                if (countdialog > 1) {
                    countdialog--;
                    editText.setText(String.valueOf(countdialog));
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field closes the dialog without saving or sending anything. Otherwise
                // the typed number is written into the good before upDataShopCart sends it, which
                // is why that method may need to roll it back.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    countdialog = Integer.valueOf(editText.getText().toString()).intValue();
                    ((GoodListBean) bean.t).setGoodNum(String.valueOf(countdialog));

                    upDataShopCart(bean);
                }
                dialog.dismiss();
            }
        });

    }


    /**
     * 设置关注
     */
    private void setMyFav(String shopids) {
        // Sends the joined ids to userAddFollow with the fixed type argument "5". The result is
        // reported only through the message toast when ApiUtils.CheckCode returns 10000, and
        // errors are ignored.
        LingMeiApi.userAddFollow(this, shopids, "5", new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, ShopcartActivity.this) == 10000) {
                    Type type = new TypeToken<LmResponse<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    LmResponse<String> lmResponse = gson.fromJson(response, type);

                    String data = lmResponse.data;
                    if ("10000".equals(lmResponse.status)) {
                    }
                    Toast.makeText(ShopcartActivity.this, lmResponse.message, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
