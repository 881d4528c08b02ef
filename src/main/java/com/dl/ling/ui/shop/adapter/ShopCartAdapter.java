/*
 * Sectioned cart list with one header row per shop and one item row per good. Header rows show the
 * shop's name, logo and a shop-level select toggle. Item rows read the wrapped good from the
 * bean's t field and show name, price, quantity, first specification, a select toggle and a spacer
 * after a group's last item. Toggle and quantity taps go to the child click listener.
 */
package com.dl.ling.ui.shop.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.ling.R;
import com.dl.ling.ui.shop.shopbean.GoodListBean;
import com.dl.ling.ui.shop.shopbean.MyShopSectionBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopCartAdapter extends BaseSectionQuickAdapter<MyShopSectionBean, BaseViewHolder> {

    public ShopCartAdapter(List<MyShopSectionBean> data) {
        super(R.layout.item_shopcart, R.layout.shopcart_head, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyShopSectionBean item) {
        // Header rows use the bean's header text; tapping the shop select icon is routed to the
        // child click listener.
        helper.setText(R.id.tv_ent_name, item.header)
                .addOnClickListener(R.id.iv_shopselect);
        helper.getView(R.id.iv_shopselect).setSelected(item.isSelceted());
        ImageLoader.getInstance().displayImage(item.getImage(), (ImageView) helper.getView(R.id.iv_ent_head));
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShopSectionBean item) {
        helper.setText(R.id.tv_shoptitle, item.t.getGoodName())
                .setText(R.id.tv_shopprice, item.t.getGoodPrice())
                .setText(R.id.tv_num, item.t.getGoodNum())
                .setText(R.id.tv_shoptype, ((GoodListBean.specificationBean) item.t.getSpecificationList().get(0)).getSpecificationValue())
                .addOnClickListener(R.id.iv_select)
                .addOnClickListener(R.id.tv_num);
        helper.getView(R.id.iv_select).setSelected(item.t.isSelected());
        // The spacer appears only under the last good of a shop's group, separating it from the
        // next shop header. Both branches set it because rows are recycled.
        if (item.t.isLast()) {

            helper.getView(R.id.lin_margin).setVisibility(View.VISIBLE);
        } else {

            helper.getView(R.id.lin_margin).setVisibility(View.GONE);
        }
        Log.e(TAG, "convert: "+item.t.isLast() );
        ImageLoader.getInstance().displayImage(item.t.getImgUrl(), (ImageView) helper.getView(R.id.iv_shopimage));
    }
}
