/*
 * Holds the live-room chat lines for a RecyclerView. addItem appends a timestamped message bean
 * and refreshes the whole list. Each row is rendered as "name:message", with the text before the
 * first colon colored blue.
 */
package com.dl.ling.ui.livingui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.livingbean.LiveMessageCustomBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DanmuRvAdapter extends RecyclerView.Adapter<DanmuRvAdapter.CommonVH> {

    List<LiveMessageCustomBean> danmuStrs = new ArrayList<>();
    private Context context;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private Timer timer = new Timer();

    /**
     * Synchronized so that concurrent addItem calls do not interleave the trim and append steps on
     * the shared list.
     */
    public synchronized void addItem(String name, String msg) {
        // Caps the list at 999 entries: at size 999 the oldest is dropped, and the add brings the
        // size back to 999.
        if (danmuStrs.size() > 998) {
            danmuStrs.remove(0);
        }

        LiveMessageCustomBean bean = new LiveMessageCustomBean();
        bean.setUserName(name);
        bean.setMessage(msg);
        bean.setMessageTime(System.currentTimeMillis());
        danmuStrs.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public CommonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_danmu_common, parent, false);
        CommonVH commonVH = new CommonVH(view);
        return commonVH;
    }

    @Override
    public void onBindViewHolder(CommonVH holder, final int position) {
        holder.tv_danmu.setText(addColor(danmuStrs.get(position).getUserName() + ":" + danmuStrs.get(position).getMessage()));
    }

    public int getItemCount() {
        return danmuStrs.size();
    }

    class CommonVH extends RecyclerView.ViewHolder {
        TextView tv_danmu;

        public CommonVH(View itemView) {
            super(itemView);
            // The item layout's root view is itself the TextView.
            this.tv_danmu = (TextView) itemView;
        }
    }

    // 设置前面字体颜色
    private SpannableStringBuilder addColor(String str) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(str);
        ForegroundColorSpan fgColorSpan = new ForegroundColorSpan(Color.parseColor("#1e80ff"));
        // Colors indexes from 0 up to the first colon; "Tom:hi" colors "Tom". A name containing a
        // colon is colored only up to that colon.
        spannableString.setSpan(fgColorSpan, 0, str.indexOf(":"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

}
