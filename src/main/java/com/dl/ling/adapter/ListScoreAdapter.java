/*
 * Lists MABean activities with two row layouts: a three-picture row for items with exactly three
 * images, and a title-and-icon row for all others. getItemViewType decides the layout, and
 * getViewTypeCount reports two kinds so recycled rows are reused only for the same kind. getView
 * inflates or reuses the row, then fills in its text, images and play overlays. No click listeners
 * are attached, so rows only display data.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.MABean;
import com.dl.ling.widget.NetImageView;

import java.util.List;

public class ListScoreAdapter extends BaseAdapter{
    LayoutInflater inflater;
    List<MABean> ls;
    TextView tex;
    LinearLayout linearLayout = null;

    public ListScoreAdapter(Context context, List<MABean> list) {
        // The caller's list is kept by reference, so changes made to it are seen by later getCount
        // and getView calls.
        ls = list;
        mContext = context;
    }


    final int VIEW_TYPE = 2;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    Context mContext ;

    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public Object getItem(int position) {
        return ls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row reports the same id, 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an image count of exactly 3 selects TYPE_1. An item with 2 or 5 images gets the
        // single-icon row.
        return ls.get(position).getActivityImageValueList().size() == 3 ? TYPE_1 : TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching type gets assigned in this call.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        // 获取当前要显示的type
        int type = getItemViewType(position);
        // 对于不同type不同的布局
        if (convertView == null) {
            inflater = LayoutInflater.from(mContext);
            switch (type) {
                case TYPE_1:
                    convertView = inflater.inflate(R.layout.item_viewlist1, parent, false);
                    holder1 = new ViewHolder1();
                    holder1.tv_listview1_title = (TextView) convertView.findViewById(R.id.tv_listview1_title);
                    holder1.tv_listview1_act = (TextView) convertView.findViewById(R.id.tv_listview1_act);
                    holder1.iv_pic1 = (NetImageView) convertView.findViewById(R.id.iv_cpsy3);
                    holder1.iv_pic2 = (NetImageView) convertView.findViewById(R.id.iv_cpsy4);
                    holder1.iv_pic3 = (NetImageView) convertView.findViewById(R.id.iv_cpsy5);
                    holder1.iv_pic1_player = (ImageView) convertView.findViewById(R.id.iv_cpsy3_player);
                    holder1.iv_pic2_player = (ImageView) convertView.findViewById(R.id.iv_cpsy4_player);
                    holder1.iv_pic3_player = (ImageView) convertView.findViewById(R.id.iv_cpsy5_player);
                    holder1.list_next = (LinearLayout) convertView.findViewById(R.id.list_next);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    // TYPE_2 rows here use first_myadapter_item_layout, not the layout used by the
                    // three-picture row.
                    convertView = inflater.inflate(R.layout.first_myadapter_item_layout, parent, false);
                    holder2 = new ViewHolder2();
                    // Only the title and icon are looked up for this layout. list_next2 and
                    // iv_listview2_player stay null in these holders.
                    holder2.tv_listview2_title = (TextView) convertView.findViewById(R.id.title_tv);
                    holder2.iv_listview2 = (NetImageView) convertView.findViewById(R.id.icon_img);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            // Reusing the tag by type works because rows are recycled only within the same view
            // type.
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        // All fields are set again on every call, so a reused row shows nothing from the item it
        // held before.
        switch (type) {
            case TYPE_1:
                holder1.tv_listview1_title.setText(ls.get(position).getTitle().toString());
                holder1.tv_listview1_act.setText(ls.get(position).getSummary() .toString());
                // Indexes 0 to 2 exist because TYPE_1 is chosen only when the list holds exactly
                // three images.
                holder1.iv_pic1.load(ls.get(position).getActivityImageValueList().get(0).getImgUrl().toString());
                holder1.iv_pic2.load(ls.get(position).getActivityImageValueList().get(1).getImgUrl().toString());
                holder1.iv_pic3.load(ls.get(position).getActivityImageValueList().get(2).getImgUrl().toString());
                // An image of type "20" gets its play overlay made visible. Any other image has
                // its overlay hidden.
                if (ls.get(position).getActivityImageValueList().get(0).getType().equals("20")) {
                    holder1.iv_pic1_player.setVisibility(View.VISIBLE);
                } else {
                    holder1.iv_pic1_player.setVisibility(View.GONE);
                }
                if (ls.get(position).getActivityImageValueList().get(1).getType().equals("20")) {
                    holder1.iv_pic2_player.setVisibility(View.VISIBLE);
                } else {
                    holder1.iv_pic2_player.setVisibility(View.GONE);
                }
                if (ls.get(position).getActivityImageValueList().get(2).getType().equals("20")) {
                    holder1.iv_pic3_player.setVisibility(View.VISIBLE);
                } else {
                    holder1.iv_pic3_player.setVisibility(View.GONE);
                }
                break;
            case TYPE_2:
                holder2.tv_listview2_title.setText(ls.get(position).getTitle().toString());
                // items of this type may have no image at all
                if (ls.get(position).getActivityImageValueList().size() != 0) {
                    // Visibility is set back to VISIBLE because a recycled row may have been made
                    // INVISIBLE for an earlier item with no images.
                    holder2.iv_listview2.setVisibility(View.VISIBLE);
                    holder2.iv_listview2.load(ls.get(position).getActivityImageValueList().get(0).getImgUrl().toString());
                } else {
                    holder2.iv_listview2.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return convertView;
    }

    public class ViewHolder1 {
        TextView tv_listview1_title;
        TextView tv_listview1_act;
        NetImageView iv_pic1;
        NetImageView iv_pic2;
        NetImageView iv_pic3;
        ImageView iv_pic1_player;
        ImageView iv_pic2_player;
        ImageView iv_pic3_player;
        LinearLayout list_next;
    }

    /**
     * Has the same four fields as the three-picture holder's partner type, but this adapter's
     * TYPE_2 layout binds only the first two.
     */
    public class ViewHolder2 {
        TextView tv_listview2_title;
        NetImageView iv_listview2;
        LinearLayout list_next2;
        ImageView iv_listview2_player;
    }
}
