/*
 * Binds MABean activity records to grid cells that each hold one FirstBaseView, filling in the
 * image, title, start-time label and address, and opens the activity screen when a cell is tapped.
 * The adapter starts with its own copy of the records, and setData swaps that copy for the
 * caller's list and redraws every row.
 */
package com.dl.ling.ui.publicwelfare.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.bean.MABean;
import com.dl.ling.utils.TimeZoneUtil;
import com.dl.ling.view.FirstBaseView;

import java.util.ArrayList;
import java.util.List;

public class PublicWelfareActAdapter extends RecyclerView.Adapter<PublicWelfareActAdapter.viewHolder> {
    private Context mContext;
    /**
     * This is a private copy filled by the constructor until setData runs; from then on it is the
     * caller's list itself, so later changes to that list show up on the next notify.
     */
    private List<MABean> list = new ArrayList<>();
    public PublicWelfareActAdapter(Context context, List<MABean> list) {
        mContext=context;
        this.list.addAll(list);
    }

    public void setData(List<MABean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.welfare_grid_item_layout,viewGroup,false);
        viewHolder holder=new viewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // When the image list is empty, setImage is skipped; otherwise only the first image's URL
        // is used.
        if (list.get(position).getActivityImageValueList().size()>0){
            holder.view1.setImage(list.get(position).getActivityImageValueList().get(0).getImgUrl());
        }
        holder.view1.setTitle(list.get(position).getTitle());
        // getStartTime must hold a decimal long string, or parseLong throws NumberFormatException;
        // the label joins the getUpperDate and getMM results, each applied to getyyyyMMdd of that
        // same parsed value.
        String time= TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(list.get(position).getStartTime())))+ TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(list.get(position).getStartTime())));
        holder.view1.setTime(time);
        holder.view1.setLocal(list.get(position).getAddress());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record's activity id and 0 to showactivity, with the position
                // captured when the row was bound and the context the adapter was built with.
                LingMeiUIHelp.showactivity(mContext,list.get(position).getActivityId(),0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class viewHolder extends RecyclerView.ViewHolder{
       private FirstBaseView view1;
        public viewHolder(View itemView) {
            super(itemView);
            view1=itemView.findViewById(R.id.welfare_item);
        }
    }
}
