/*
 * Binds each order to a card with the shop name, product count, paid total, a status label and two
 * action buttons chosen by order status. Each card contains a nested list of that order's
 * products, built with MyOrderChildAdapter. Taps on the buttons go to the adapter's child click
 * listener. Taps on any product row report the order id to the listener passed in at construction.
 */
package com.dl.ling.ui.shop.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.ling.R;
import com.dl.ling.ui.shop.shopbean.MyOrderBean;
import com.dl.ling.widget.NetImageView;

import java.util.List;

public class MyOrderParentAdapter extends BaseQuickAdapter<MyOrderBean.ProductOrderListBean, BaseViewHolder> {
    private onShopClickListener onShopClickListener;
    private Context mContext;
    /**
     * Holds the status label's layout colors, captured the first time a row is bound. Each later
     * bind restores them, so a recycled row that status 4 turned blue goes back to its normal
     * color.
     */
    private ColorStateList mStatusColor;
    public interface onShopClickListener {
        void onShopClick(String orderid);
    }
    public MyOrderParentAdapter(Context context, @Nullable List<MyOrderBean.ProductOrderListBean> data, onShopClickListener onShopClickListener) {
        super(R.layout.item_myorder, data);
        this.onShopClickListener=onShopClickListener;
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.ProductOrderListBean item) {
        helper.setText(R.id.tv_ent_name, item.getCompanyName())
                .setText(R.id.tv_goodscount, "共" + item.getProductOrderRelativeList().size() + "种商品")
                .setText(R.id.tv_price, "¥ " + item.getActuallyPay())
                .addOnClickListener(R.id.tv_btn_right)
                .addOnClickListener(R.id.tv_btn_left);
        helper.getView(R.id.iv_shopselect).setVisibility(View.GONE);
        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        TextView textView = helper.getView(R.id.tv_status);
        if (mStatusColor == null) {
            mStatusColor = textView.getTextColors();
        }
        textView.setTextColor(mStatusColor);
        TextView btnLeft=helper.getView(R.id.tv_btn_left);
        TextView btnRight=helper.getView(R.id.tv_btn_right);
        // Statuses 1 to 5 each set the label and button texts and visibility. Any other value
        // leaves them as the recycled row last showed them.
        switch (item.getOrderStatus()){
            case 1:
                textView.setText("待付款");
                btnLeft.setText("取消订单");
                btnRight.setText("付款");
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                textView.setText("待发货");
                btnRight.setText("查看详情");
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                break;
            case 3:
                textView.setText("待收货");
                btnLeft.setText("查看物流");
                btnRight.setText("确认收货");
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                break;
            case 4:
                textView.setText("已完成");
                // Only status 4 overrides the restored default color.
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
                btnRight.setText("再次购买");
                btnRight.setVisibility(View.GONE);
                btnLeft.setVisibility(View.GONE);
                break;
            case 5:
                textView.setText("已取消");
                btnRight.setText("查看详情");
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                break;
        }
        NetImageView headimg=helper.getView(R.id.iv_ent_head);
        headimg.load(item.getEntLogo());
        RecyclerView rvChild=helper.getView(R.id.rv_myorder);
        // Each bind creates a new layout manager and child adapter for the nested list.
        rvChild.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        MyOrderChildAdapter childAdapter=new MyOrderChildAdapter(item.getProductOrderRelativeList());
        rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets the parent order's id whichever product row is tapped. It is
                // called without a null check, so a listener must be supplied.
                onShopClickListener.onShopClick(item.getOrderId());
            }
        });
    }
}
