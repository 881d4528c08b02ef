/*
 * Shows MABean activities in a ListView with two row layouts, picked by how many images an
 * activity has. getItemViewType and getViewTypeCount tell the list which recycled rows can be
 * reused for which items. getView then builds or reuses the matching holder and fills it. Every
 * image gets a click listener that calls LingMeiUIHelp.showactivity with the item's activity id
 * and 0. The three-image row also switches a play overlay on or off for each picture.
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
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.bean.MABean;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listview不同类型ITEM的
 *
 */
public class ListPublicAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Holds the adapter's own copy of the items. Later changes to the caller's list are not seen.
     */
    List<MABean> ls = new ArrayList<MABean>();
    TextView tex;
    LinearLayout linearLayout = null;

    public ListPublicAdapter(Context context, List<MABean> list) {
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            ls.addAll(list);
        }
        mContext = context;
    }

    /**
     * Two row kinds: TYPE_1 for exactly three images and TYPE_2 for everything else.
     */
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
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The count must be exactly 3 for TYPE_1. For example, an item with 3 images gets the
        // three-picture row, while 0, 1, 2 or 4 images all get TYPE_2.
        return ls.get(position).getActivityImageValueList().size() == 3 ? TYPE_1 : TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, or the list's
        // recycling of rows by type breaks.
        return VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder for the current type is filled; the other one stays null and is never
        // used in this call.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        // 获取当前要显示的type
        int type = getItemViewType(position);
        // 对于不同type不同的布局
        if (convertView == null) {
            // The inflater is taken from mContext again each time a new row is needed.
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
                    convertView = inflater.inflate(R.layout.item_viewlist2, parent, false);
                    holder2 = new ViewHolder2();
                    holder2.tv_listview2_title = (TextView) convertView.findViewById(R.id.tv_listview2_title);
                    holder2.iv_listview2 = (NetImageView) convertView.findViewById(R.id.iv_listview2);
                    holder2.list_next2 = (LinearLayout) convertView.findViewById(R.id.list_next);
                    holder2.iv_listview2_player = (ImageView) convertView.findViewById(R.id.iv_listview2_player);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            // The tag can be cast by type because the list hands back only views created for the
            // same view type.
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        // Every field is written again on each call, because a recycled row still shows the values
        // of the item it showed before.
        switch (type) {
            case TYPE_1:
                holder1.tv_listview1_title.setText(ls.get(position).getTitle().toString());
                holder1.tv_listview1_act.setText(ls.get(position).getSummary() .toString());
                // TYPE_1 reads images 0, 1 and 2. This is safe only because that type requires
                // exactly three images.
                holder1.iv_pic1.load(ls.get(position).getActivityImageValueList().get(0).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads ls with the captured position when the tap happens,
                        // not when the row is bound.
                        LingMeiUIHelp.showactivity(mContext, ls.get(position).getActivityId(), 0);
                    }
                });
                // Type "20" shows the play overlay for this picture. Any other type hides it.
                if (ls.get(position).getActivityImageValueList().get(0).getType().equals("20")) {
                    holder1.iv_pic1_player.setVisibility(View.VISIBLE);
                } else {
                    holder1.iv_pic1_player.setVisibility(View.GONE);
                }
                holder1.iv_pic2.load(ls.get(position).getActivityImageValueList().get(1).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LingMeiUIHelp.showactivity(mContext, ls.get(position).getActivityId(), 0);
                    }
                });
                // Each overlay is set both ways, so a reused row does not keep an overlay left
                // over from an earlier item.
                if (ls.get(position).getActivityImageValueList().get(1).getType().equals("20")) {
                    holder1.iv_pic2_player.setVisibility(View.VISIBLE);
                } else {
                    holder1.iv_pic2_player.setVisibility(View.GONE);
                }
                holder1.iv_pic3.load(ls.get(position).getActivityImageValueList().get(2).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LingMeiUIHelp.showactivity(mContext, ls.get(position).getActivityId(), 0);
                    }
                });
                if (ls.get(position).getActivityImageValueList().get(2).getType().equals("20")) {
                    holder1.iv_pic3_player.setVisibility(View.VISIBLE);
                } else {
                    holder1.iv_pic3_player.setVisibility(View.GONE);
                }

                break;
            case TYPE_2:
                // TYPE_2 shows at most the first image, even when an item has two or four.
                holder2.tv_listview2_title.setText(ls.get(position).getTitle().toString());
                // With no images, load is skipped and the image view is hidden. The title is
                // still set.
                if (ls.get(position).getActivityImageValueList().size()==0){
                    holder2.iv_listview2.setVisibility(View.INVISIBLE);
                }else {
                    // VISIBLE is restored here because a recycled row may have been set to
                    // INVISIBLE for an item with no images.
                    holder2.iv_listview2.setVisibility(View.VISIBLE);
                    holder2.iv_listview2.load(ls.get(position).getActivityImageValueList().get(0).getImgUrl().toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LingMeiUIHelp.showactivity(mContext, ls.get(position).getActivityId(), 0);
                        }
                    });
                }

                break;
        }
        return convertView;
    }

    /**
     * Holds the views of the three-picture row layout, stored as the tag of that row.
     */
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
     * Holds the views of the single-image row, stored as the tag of that row.
     */
    public class ViewHolder2 {
        TextView tv_listview2_title;
        NetImageView iv_listview2;
        LinearLayout list_next2;
        ImageView iv_listview2_player;
    }



}
