/*
 * Feeds a list of delivery addresses, one row per address, and reports taps back through three
 * optional listeners. setData replaces the contents, moves default addresses to the front and sets
 * a select mode flag. getView then fills each reused row through its ViewHolder, marks the default
 * address with a colored prefix and hides the delete controls in select mode. Taps on the edit
 * area, the delete area and the whole row go to the update, delete and select listener. Each tap
 * is skipped while its listener is null.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.ui.shop.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Adapter-owned list of the shown addresses. setData clears and refills it rather than
     * replacing the list object.
     */
    private List<AddressBean.DataBean.DeliveryAddressBean> mUserList = new ArrayList<AddressBean.DataBean.DeliveryAddressBean>();
    private Context content;
    private OnAddressUpdateListener updateListener;
    private OnAddressDeleteListener deleteListener;
    private OnSelectClickListener selectListener;
    /**
     * When true, rows are shown for picking an address, so the delete icon and label are hidden.
     * Only setData sets it.
     */
    private boolean isSelect = false;

    public AddressAdapter(Context content) {
        this.content = content;
    }

    public interface OnAddressUpdateListener {
        void onUpdate(AddressBean.DataBean.DeliveryAddressBean address);
    }

    public interface OnAddressDeleteListener {
        void onDelete(String addressId);
    }

    public interface OnSelectClickListener {
        void onSeclect(AddressBean.DataBean.DeliveryAddressBean address);
    }

    public void setOnAddressUpdateListener(OnAddressUpdateListener listener) {
        updateListener = listener;
    }

    public void setOnAddressDeleteListner(OnAddressDeleteListener listener) {
        deleteListener = listener;
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        selectListener = listener;
    }


    @Override
    public int getCount() {
        return mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserList.get(position);
    }

    /**
     * Ids are just positions, so they change whenever setData reorders or replaces the rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null convertView gets a new row, and its holder is stored as the tag. A reused row gets
     * its holder back from the tag. Every text and click listener is reassigned on each call,
     * because a reused row still carries the previous address's text and callbacks.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(content, R.layout.item_addressmo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AddressBean.DataBean.DeliveryAddressBean addressBean = mUserList.get(position);
        viewHolder.tvLvAdname.setText(addressBean.getUserName());
        // Joins province, city, area and street with hyphens, for example "P-C-A-Street". A null
        // part would appear as "null".
        String adressInfo = addressBean.getProvinceVal() + "-" + addressBean.getCityVal() + "-" + addressBean.getAreaVal() + "-" + addressBean.getDetailedAddress();
        if (addressBean.getIsDefault() == 1) {
            viewHolder.tvLvAdress.setText("[默认地址]   " + adressInfo);
            SpannableStringBuilder sb = new SpannableStringBuilder(viewHolder.tvLvAdress.getText().toString());
            //设置前景色
            ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(0x1e, 0x80, 0xff));
            // The range 0 to 6 covers exactly the six characters of the bracketed prefix. Only
            // that tag is colored, and the address after it keeps the default color.
            sb.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvLvAdress.setText(sb);
        } else {
            viewHolder.tvLvAdress.setText(adressInfo);
        }
        viewHolder.tvLvPhone.setText(addressBean.getMobile());
        viewHolder.address_edit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateListener != null) {
                    updateListener.onUpdate(addressBean);
                }
            }
        });
        // Both delete views follow isSelect on every bind, so a recycled row never keeps the other
        // mode's visibility.
        viewHolder.tvLvDele.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        viewHolder.ivLvDele.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        viewHolder.address_delete_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // The listener receives the numeric id converted with String.valueOf.
                    deleteListener.onDelete(String.valueOf(addressBean.getId()));
                }
            }
        });
        viewHolder.address_item_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSeclect(addressBean);
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        @InjectView(R.id.tv_lv_adname)
        TextView tvLvAdname;
        @InjectView(R.id.tv_lv_phone)
        TextView tvLvPhone;
        @InjectView(R.id.tv_lv_adress)
        TextView tvLvAdress;
        @InjectView(R.id.iv_lv_chose)
        ImageView ivLvChose;
        @InjectView(R.id.tv_lv_chose)
        TextView tvLvChose;
        @InjectView(R.id.iv_lv_bj)
        ImageView ivLvBj;
        @InjectView(R.id.tv_lv_bj)
        TextView tvLvBj;
        @InjectView(R.id.iv_lv_dele)
        ImageView ivLvDele;
        @InjectView(R.id.tv_lv_dele)
        TextView tvLvDele;
        @InjectView(R.id.address_item_linear)
        LinearLayout address_item_linear;
        @InjectView(R.id.address_edit_linear)
        LinearLayout 	address_edit_linear;
        @InjectView(R.id.address_delete_linear)
        LinearLayout  	address_delete_linear;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * data is reordered in place before it is copied, so the caller's list changes too. Each
     * default entry (isDefault 1) is inserted at index 0, and its old slot, now shifted to i+1, is
     * removed. For example, [A, B*, C] at i=1 becomes [B, A, B, C] and then [B, A, C]. Later
     * entries keep their indexes, so the scan still visits each one once. With several defaults,
     * the last one ends up first.
     */
    public void setData(List<AddressBean.DataBean.DeliveryAddressBean> data, boolean isSelect) {
        mUserList.clear();
        for (int i =0;i<data.size();i++){
            if (data.get(i).getIsDefault()==1){
                data.add(0,data.get(i));
                data.remove(i+1);
            }
        }
        mUserList.addAll(data);
        this.isSelect = isSelect;

        // Redraws all rows so they pick up both the new list and the new mode.
        notifyDataSetChanged();
    }
}
