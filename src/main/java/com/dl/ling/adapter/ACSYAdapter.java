/*
 * Fills a list view with title and image rows from ACSYBean items, reusing recycled rows through a
 * view holder kept in each row's tag.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.ACSYBean;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class ACSYAdapter extends BaseAdapter {

Context mContext;

/**
 * Filled once in the constructor with a copy of the caller's items, so later changes to the
 * caller's list are not shown.
 */
List<ACSYBean> ls=new ArrayList<>();

public ACSYAdapter(Context ctx,List<ACSYBean>list){
        mContext=ctx;
        ls.addAll(list);
        }

@Override
public int getCount() {
        return ls.size();
        }

@Override
public Object getItem(int position) {
        // Returns the position, not the bean, so callers must look up the item themselves.
        return position;
        }

@Override
public long getItemId(int position) {
        return position;
        }

@Override
public View getView(int position, View convertView, ViewGroup parent) {

        acsyViewHolder holder;

        // A new row is inflated and its views are looked up only once; a recycled row gets its
        // holder back from the tag.
        if(convertView==null){
        convertView= LayoutInflater.from(mContext).inflate(R.layout.first_myadapter_item_layout,parent,false);
        holder=new acsyViewHolder();

        holder.acsy_syimg=(NetImageView) convertView.findViewById(R.id.icon_img);
        holder.acsy_syname=(TextView)convertView.findViewById(R.id.title_tv);


        convertView.setTag(holder);
        }else{
        holder=(acsyViewHolder)convertView.getTag();
        }

        // Every row is rebound on each call, so a recycled row never keeps the previous item's
        // title or image.
        holder.acsy_syname.setText(ls.get(position).getTitle());
        holder.acsy_syimg.load(ls.get(position).getImgUrl());
        return convertView;
        }

class acsyViewHolder{

    private  NetImageView companyicom;      //商家图标

    private  TextView companyname;          //商家名称

    private NetImageView acsy_syimg;       //水印

    private TextView acsy_syname;
    }
}
