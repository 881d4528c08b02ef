/*
 * ListView adapter that shows each MABean as title, address, image and date range, reusing rows
 * through a ViewHolder kept in the view tag. The image is the first entry of
 * activityImageValueList when that list is non-empty, otherwise imgUrl. The time text is built
 * from DateUtils.getStrTime2 of the start and end values.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.MABean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.NetImageView;

import java.util.List;

/**
 * ListView adapter for activity lists (home "为你专属", channel lists, search results). It keeps
 * the caller's list; the caller opens the activity on an item click.
 */
public class FirstMyAdapter extends BaseAdapter {
    private Context mContext;
    private List<MABean> list;

    /**
     * The list is held by reference and must not be null, since getCount calls size on it. After
     * changing it, the caller has to call notifyDataSetChanged.
     */
    public FirstMyAdapter(Context context, List<MABean> list) {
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
        ViewHolder holder;
        // A row is inflated only once, and its holder is cached in the tag so later binds skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.first_myadapter_item_layout, parent, false);
            holder = new ViewHolder();
            holder.titleview = (TextView) convertView.findViewById(R.id.title_tv);
            holder.iconimg = (NetImageView) convertView.findViewById(R.id.icon_img);
            holder.time = (TextView) convertView.findViewById(R.id.time_tv);
            holder.local = (TextView) convertView.findViewById(R.id.local_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MABean bean = list.get(position);
        holder.titleview.setText(bean.getTitle());
        holder.local.setText(bean.getAddress());
        // Search results carry an image list, the home list a single imgUrl.
        String img = bean.getImgUrl();
        // When both an image list and imgUrl are present, the first list image overrides imgUrl.
        if (bean.getActivityImageValueList() != null && bean.getActivityImageValueList().size() > 0) {
            img = bean.getActivityImageValueList().get(0).getImgUrl();
        }
        holder.iconimg.load(img);
        // Times are epoch-millisecond strings, shown as start "至" end.
        String time = "";
        // With no start time the text stays empty even if an end time exists. With a start but no
        // end, only the start is shown.
        if (!TextUtils.isEmpty(bean.getStartTime())) {
            time = DateUtils.getStrTime2(bean.getStartTime());
            if (!TextUtils.isEmpty(bean.getEndTime())) {
                time += "至" + DateUtils.getStrTime2(bean.getEndTime());
            }
        }
        // The text is set on every bind, so a recycled row never keeps the previous item's time.
        holder.time.setText(time);
        return convertView;
    }

    class ViewHolder {
        private NetImageView iconimg;
        private TextView titleview;
        private TextView local;
        private TextView time;
    }
}
