/*
 * Shows comments in a ListView with two row layouts: a plain user comment (item_ping) and one that
 * also shows an official reply (item_ping2). getItemViewType picks the layout by whether the
 * comment's offMessage list is empty. getViewTypeCount tells the ListView there are two types, so
 * it only hands back recycled rows of the matching type. getView inflates or reuses the matching
 * holder, then fills the name, message, time and avatar. For reply rows it also shows the first
 * official message with a colored prefix and its formatted date.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.PingBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.HeadImageView;

import java.util.List;

public class PingAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Must equal the number of distinct values getItemViewType returns. Android requires each type
     * to lie between 0 and getViewTypeCount() minus 1, and TYPE_1 and TYPE_2 are 0 and 1.
     */
    final int VIEW_TYPE = 2;

    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    TextView tex;
    LinearLayout linearLayout = null;
    List<PingBean> ls;
    Context mContext;

    public PingAdapter(Context c, List<PingBean> l) {
        // Keeps the caller's list itself, so changes made to it show after notifyDataSetChanged.
        ls = l;
        mContext = c;
    }

    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public Object getItem(int i) {
        return ls.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty offMessage list means there is no official reply, so the single-message layout
        // is used; otherwise the reply layout is used. offMessage must be non-null, since size()
        // is called on it.
        return ls.get(position).getOffMessage().size() == 0 ? TYPE_1 : TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);
        // With no row to recycle, the layout for this type is inflated and its holder stored as
        // the tag. Because the ListView recycles rows per view type, a recycled row always carries
        // the holder class for this type, so the tag casts below match.
        if (convertView == null) {
            inflater = LayoutInflater.from(mContext);
            switch (type) {
                case TYPE_1:
                    convertView = inflater.inflate(R.layout.item_ping, parent, false);
                    holder1 = new ViewHolder1();
                    holder1.ping_userMessage = convertView.findViewById(R.id.ping_userMessage);
                    holder1.ping_userDate = convertView.findViewById(R.id.ping_userDate);
                    holder1.ping_nickName = convertView.findViewById(R.id.ping_nickName);
                    holder1.ping_avatar = convertView.findViewById(R.id.ping_avatar);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    convertView = inflater.inflate(R.layout.item_ping2, parent, false);
                    holder2 = new ViewHolder2();
                    holder2.ping_userMessage = convertView.findViewById(R.id.ping_userMessage);
                    holder2.ping_userDate = convertView.findViewById(R.id.ping_userDate);
                    holder2.ping_nickName = convertView.findViewById(R.id.ping_nickName);
                    holder2.ping_avatar = convertView.findViewById(R.id.ping_avatar);
                    holder2.ping_officialMessage = convertView.findViewById(R.id.ping_officialMessage);
                    holder2.ping_officialDate = convertView.findViewById(R.id.ping_officialDate);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;

            }
        }
        PingBean pingBean = ls.get(position);
        switch (type) {
            case TYPE_1:
                holder1.ping_nickName.setText(pingBean.getNickName().toString());
                holder1.ping_userMessage.setText(pingBean.getMessageContent().toString());
                holder1.ping_userDate.setText(pingBean.getMessageTime().toString());
                // A null avatar is passed to loadBuddyAvatar as an empty string.
                holder1.ping_avatar.loadBuddyAvatar(pingBean.getAvatar() != null ? pingBean.getAvatar() : "");
                break;
            case TYPE_2:
                holder2.ping_nickName.setText(pingBean.getNickName().toString());
                holder2.ping_userMessage.setText(pingBean.getMessageContent().toString());
                holder2.ping_userDate.setText(pingBean.getMessageTime().toString());
                holder2.ping_avatar.loadBuddyAvatar(pingBean.getAvatar() != null ? pingBean.getAvatar() : "");
                // Only the first official reply is shown. The prefix "回复：" is three characters
                // long, so the span from 0 to 3 colors just the prefix in #F15A24 and leaves the
                // reply text in the default color.
                String TEXT = "回复：" + pingBean.getOffMessage().get(0).getOfficialMessage().toString();
                SpannableStringBuilder builder = new SpannableStringBuilder(TEXT);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#F15A24"));
                builder.setSpan(blueSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The official date is formatted by DateUtils.getStrTime, while the user's time
                // above is shown as its raw toString.
                holder2.ping_officialDate.setText(DateUtils.getStrTime(pingBean.getOffMessage().get(0).getOfficialDate()));
                holder2.ping_officialMessage.setText(builder);
                break;

        }
        return convertView;
    }

    public class ViewHolder1 {
        HeadImageView ping_avatar;
        TextView ping_nickName;
        TextView ping_userMessage;
        TextView ping_userDate;
    }

    public class ViewHolder2 {
        HeadImageView ping_avatar;
        TextView ping_nickName;
        TextView ping_userMessage;
        TextView ping_userDate;
        TextView ping_officialDate;
        TextView ping_officialMessage;

    }
}
