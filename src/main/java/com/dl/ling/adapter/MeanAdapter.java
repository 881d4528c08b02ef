/*
 * Shows a list of coupons in a RecyclerView. Each row is inflated from item_coupon, and its views
 * are looked up once into a ViewHolder. onBindViewHolder then fills the amount, condition, range
 * type and validity dates from the CouponListBean at that position, building the amount text with
 * an enlarged size span that depends on the coupon type. updata swaps in a new list and redraws
 * every row.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.CouponBean;
import com.dl.ling.utils.TimeZoneUtil;

import java.util.ArrayList;
import java.util.List;

public class MeanAdapter extends RecyclerView.Adapter<MeanAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as the adapter's own copy, filled in the constructor. After updata it is the caller's
     * list itself, so getItemCount and binding read whatever that list then holds.
     */
    List<CouponBean.CouponListBean> couponBeanList = new ArrayList<>();

    public MeanAdapter(Context context,
                       List<CouponBean.CouponListBean> couponBeanList) {
        mContext = context;
        this.couponBeanList.addAll(couponBeanList);
    }

    /**
     * Keeps the passed reference rather than copying it, and notifyDataSetChanged rebinds every
     * visible row. The list must be non-null, since getItemCount calls size() on it.
     */
    public void updata(List<CouponBean.CouponListBean> couponBeanList) {
        this.couponBeanList = couponBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MeanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon, viewGroup, false);
        MeanAdapter.ViewHolder holder = new MeanAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Draws the numeric part of the amount at 1.8 times the row's text size.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
        String str;
        // Type "0" puts a ¥ sign before the text and enlarges everything after it: text "50"
        // becomes "¥50", and the span covers indexes 1 to 3, so only "50" grows. Type "1" enlarges
        // all but the last character, so a four-character text gets its first three enlarged. Any
        // other type leaves tv_money as it was.
        switch (couponBeanList.get(position).getCouponType()) {
            case "0":
                str = "¥" + couponBeanList.get(position).getCouponTypeText();
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(sizeSpan, 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.tv_money.setText(spannableString);
                break;
            case "1":
                str = couponBeanList.get(position).getCouponTypeText();
                SpannableString spannableString1 = new SpannableString(str);
                spannableString1.setSpan(sizeSpan, 0, spannableString1.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.tv_money.setText(spannableString1);
                break;
        }
        // Condition, range type and both times are read through toString, so each of these getters
        // must return non-null.
        viewHolder.tv_condition.setText(couponBeanList.get(position).getCouponCondition().toString());
        viewHolder.tv_condition_type.setText(couponBeanList.get(position).getUseRangeType().toString());
        // Start and end times are each reformatted by TimeZoneUtil.dateWithTimeToDate and joined
        // with " - ".
        viewHolder.tv_condition_date.setText(TimeZoneUtil.dateWithTimeToDate(couponBeanList.get(position).getStartTime().toString()) + " - "
                + TimeZoneUtil.dateWithTimeToDate(couponBeanList.get(position).getEndTime().toString()));

    }

    @Override
    public int getItemCount() {
        return couponBeanList.size();
    }


    /**
     * Caches the row's views once, when the row is inflated, so binding never searches the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_condition;
        private TextView tv_condition_type;
        private TextView tv_condition_date;
        private Button bt_use;
        private ImageView new_icon;
        LinearLayout ll_bgshiyong;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            ll_bgshiyong = itemView.findViewById(R.id.ll_bgshiyong);
            tv_condition = itemView.findViewById(R.id.tv_condition);
            tv_condition_type = itemView.findViewById(R.id.tv_condition_type);
            tv_condition_date = itemView.findViewById(R.id.tv_condition_date);
            bt_use = itemView.findViewById(R.id.bt_use);
            new_icon = itemView.findViewById(R.id.new_icon);
        }
    }
}
