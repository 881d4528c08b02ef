/*
 * Shows QiBean company records as rows with a logo loaded from a URL and the company name, and
 * opens the company's web URL when a row is tapped. Like the activity adapter, it copies the
 * initial list and later adopts whatever list setData receives.
 */
package com.dl.ling.ui.publicwelfare.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.bean.QiBean;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class PublicWelfareCompAdapter extends RecyclerView.Adapter<PublicWelfareCompAdapter.viewHolder> {
    private Context mContext;
    /**
     * This stays the adapter's own copy until setData replaces it with the caller's list
     * reference.
     */
    private List<QiBean> list= new ArrayList<>();
    public PublicWelfareCompAdapter(Context context, List<QiBean> list) {
        mContext=context;
        this.list.addAll(list);
    }

    public void setData(List<QiBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.welfare_company_item_layout,viewGroup,false);
        viewHolder holder=new viewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.logo_img.load(list.get(position).getEnterpriseImageUrl());
        holder.name_tv.setText(list.get(position).getEnterpriseName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showqiyeWebView receives the web URL of the bound record together with the
                // context held by the adapter, not the row view's context.
                LingMeiUIHelp.showqiyeWebView(mContext,list.get(position).getWebUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class viewHolder extends RecyclerView.ViewHolder{
       private NetImageView logo_img;
       private TextView name_tv;
        public viewHolder(View itemView) {
            super(itemView);
            logo_img=itemView.findViewById(R.id.welfare_company_logo);
            name_tv=itemView.findViewById(R.id.welfare_name_tv);
        }
    }
}
