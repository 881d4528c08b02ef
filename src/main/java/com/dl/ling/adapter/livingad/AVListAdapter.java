/*
 * Adapter for the enterprise's activities that can go live. It binds each DataBean's first cover
 * image through the shared ImageLoader, and its title, into an item_rv_activitys row.
 */
package com.dl.ling.adapter.livingad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.livingbean.AVActionBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The enterprise's activities that can go live, each with its first cover and its title.
 */
public class AVListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AVActionBean.DataBean> list;

    public AVListAdapter(Context context, List<AVActionBean.DataBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the row view is reused; both child views are looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_activitys, parent, false);
        }
        ImageView iv_activity = (ImageView) convertView.findViewById(R.id.iv_activity);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        AVActionBean.DataBean dataBean = list.get(position);
        // Only the first cover image is displayed, even when there are several.
        if (dataBean.getCoverImgs() != null && dataBean.getCoverImgs().size() > 0) {
            ImageLoader.getInstance().displayImage(dataBean.getCoverImgs().get(0).getImgUrl(), iv_activity);
        } else {
            // Without a cover, any pending load for this recycled ImageView is cancelled and the
            // image cleared, so a previous item's picture can neither arrive late nor stay in the
            // row.
            ImageLoader.getInstance().cancelDisplayTask(iv_activity);
            iv_activity.setImageDrawable(null);
        }
        tv_title.setText(dataBean.getTitle());
        return convertView;
    }
}
