/*
 * Fills a grid with FenBean entries, one image and one title per cell, reusing cell views through
 * a ViewHolder stored in each view's tag.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.bean.FenBean;
import com.dl.ling.widget.NetImageView;

import java.util.List;

public class FenGridViewAdapter extends BaseAdapter {
    private List<FenBean> giftList;
    private Context context;
    public FenGridViewAdapter(List<FenBean> giftList,Context context) {
        this.giftList = giftList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates with the LMAppContext application instance, not the context passed to the
            // constructor.
            convertView = View.inflate(LMAppContext.getInstance(), R.layout.view_gvfl, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_gv_imgs = (NetImageView) convertView.findViewById(R.id.iv_gv_imgs);
            viewHolder.tv_gv_text = (TextView) convertView.findViewById(R.id.tv_gv_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

       // Each bind reloads the image from the item's URL and resets the title, overwriting
       // whatever a recycled cell showed.
       viewHolder.iv_gv_imgs.load(giftList.get(position).getImgUrl().toString());
        viewHolder.tv_gv_text.setText(giftList.get(position).getTitle().toString());
        return convertView;
        }


    private class ViewHolder {
        public NetImageView iv_gv_imgs;
        public TextView tv_gv_text;
    }
}
