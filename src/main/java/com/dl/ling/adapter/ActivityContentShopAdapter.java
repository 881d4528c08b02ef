/*
 * Shows shop items in a list view, each row with an image, a name and a price. It copies the
 * caller's items once when constructed and reuses inflated rows through a view holder stored in
 * each row's tag.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.ActivityContentShopBean;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityContentShopAdapter extends BaseAdapter {


    private Context mContext;

    /**
     * A copy made in the constructor, so changes to the caller's list afterwards do not reach the
     * adapter.
     */
    private List<ActivityContentShopBean.DataBean.ListBean> beanlist = new ArrayList<>();


    public ActivityContentShopAdapter(Context ctx, List<ActivityContentShopBean.DataBean.ListBean> list) {

        mContext = ctx;

        beanlist.addAll(list);
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the bean, like getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        shopViewHolder holder;

        // A new row is inflated and its three views are looked up once; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.activitycontent_shop_item_layout, parent,false);

            holder = new shopViewHolder();

            holder.iconimg = (NetImageView) convertView.findViewById(R.id.icon_img);

            holder.nametv = (TextView) convertView.findViewById(R.id.name_tv);

            holder.proPrice = (TextView) convertView.findViewById(R.id.proPrice);

            convertView.setTag(holder);
        } else {
            holder = (shopViewHolder) convertView.getTag();
        }
        // A null item leaves the row untouched, so a recycled row then keeps the earlier row's
        // values. A null image hides the image view and a null title clears the name.
        if (beanlist.get(position) != null) {

            if (beanlist.get(position).getResImgUrl1() != null) {
                holder.iconimg.setVisibility(View.VISIBLE);
                holder.iconimg.load(beanlist.get(position).getResImgUrl1());
            } else {
                // INVISIBLE hides the image but keeps its space, so rows without an image keep the
                // same layout.
                holder.iconimg.setVisibility(View.INVISIBLE);
            }
            if (beanlist.get(position).getTitle() != null) {
                holder.nametv.setText(beanlist.get(position).getTitle());
            } else {
                holder.nametv.setText("");
            }
            // String.valueOf never returns null, so the price is written for every non-null item;
            // a price of 12.5 shows as "￥12.5".
            if (String.valueOf(beanlist.get(position).getPrice()) != null) {
                holder.proPrice.setText("￥" + String.valueOf(beanlist.get(position).getPrice()));
            }

        }

        return convertView;

    }

    /**
     * Holds a row's views so getView does not have to call findViewById again when a row is
     * recycled.
     */
    class shopViewHolder {

        private NetImageView iconimg;             //商品图片

        private TextView nametv;               //商品名称

        private TextView detailstv;         //提货地址

        private TextView proPrice;

    }

}
