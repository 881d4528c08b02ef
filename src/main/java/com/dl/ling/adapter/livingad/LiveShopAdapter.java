/*
 * RecyclerView adapter for product rows (image, title, price). updateData replaces the whole list,
 * which starts empty. Taps are reported by adapter position to one optional
 * OnShopItemClickListener.
 */
package com.dl.ling.adapter.livingad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.ActivityContentShopBean;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of a live activity: image, title and price. A tap reports the row's position.
 */
public class LiveShopAdapter extends RecyclerView.Adapter<LiveShopAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starting with an empty list lets getItemCount work before updateData is called.
     */
    private List<ActivityContentShopBean.DataBean.ListBean> list = new ArrayList<>();
    private OnShopItemClickListener listener;

    public LiveShopAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself.
     */
    public void updateData(List<ActivityContentShopBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnShopItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activitycontent_shop_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ActivityContentShopBean.DataBean.ListBean bean = list.get(position);
        holder.iconimg.load(bean.getResImgUrl1());
        holder.nametv.setText(bean.getTitle());
        // The price is prefixed with the full-width yen sign, so a price whose text is 12.5 shows
        // as "￥12.5".
        holder.proPrice.setText("￥" + bean.getPrice());
        // A new click listener is set on each bind. Reading getAdapterPosition at click time gives
        // the row's current position even after items move, rather than the position at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored. While an adapter update is pending,
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1), and that value is
                // passed on unchanged.
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnShopItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        NetImageView iconimg;
        TextView nametv;
        TextView proPrice;

        ViewHolder(View itemView) {
            super(itemView);
            iconimg = (NetImageView) itemView.findViewById(R.id.icon_img);
            nametv = (TextView) itemView.findViewById(R.id.name_tv);
            proPrice = (TextView) itemView.findViewById(R.id.proPrice);
        }
    }
}
