/*
 * Fills a ListView with DataBean rows from my_fragment_list_item, and reuses recycled rows through
 * a ViewHolder stored as the view tag. Each row shows the title, a start-end range formatted by
 * DateUtils.getStrTime2, and the first cover image. Clicking that image opens the item's activity
 * screen through LingMeiUIHelp.showactivity. update swaps in a new list and redraws.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.bean.DataBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFglistAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, because the constructor and update both keep the reference.
     * The adapter therefore sees later changes to that list once notifyDataSetChanged runs.
     */
    private  List<DataBean> mUserList = new ArrayList<>();
    private Context content;

    public MyFglistAdapter(Context content,List<DataBean> mUserList){
        this.mUserList=mUserList;
        this.content = content;
    }

    public void update(List<DataBean> mUserList){
        this.mUserList=mUserList;
        notifyDataSetChanged();
    };

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of calling size() on
        // null.
        return mUserList == null ? 0 : mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle: the layout is inflated, and its
        // views are cached in a ViewHolder stored as the tag. Otherwise the holder from the
        // earlier inflate is read back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(content, R.layout.my_fragment_list_item, null);
            holder = new ViewHolder();
            holder.iv_data_img = (NetImageView) convertView.findViewById(R.id.icon_img);
            holder.tv_data_title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.tv_data_startTime = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below captures this row's bean.
        final DataBean user = mUserList.get(position);
        holder.tv_data_title.setText(user.getTitle().toString());
        holder.tv_data_startTime.setText(DateUtils.getStrTime2(user.getStartTime().toString())+"-"+
                DateUtils.getStrTime2(user.getEndTime().toString()));
        // Only the first cover image is used, so getCoverImgs must hold at least one entry. The
        // listener opens the activity by its id, passing 0 as the third argument.
        holder.iv_data_img.load(user.getCoverImgs().get(0).getImgUrl().toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LingMeiUIHelp.showactivity(content, user.getActivityId(),0);
            }
        });
        return convertView;
    }


    private class ViewHolder {
        NetImageView iv_data_img;
        TextView tv_data_title;
        TextView tv_data_startTime;
        ImageView iv_finish;
        LinearLayout daojishi_linear;
        TextView companyName;
    }
}
