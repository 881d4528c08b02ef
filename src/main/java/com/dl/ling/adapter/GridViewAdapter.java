/*
 * Binds a list of FenBean entries to grid cells, each an image over a caption, and reuses inflated
 * cells through a ViewHolder kept in the view tag. Every cell's image gets a click listener. For
 * TYPE_ID "1" to "4", the listener reads the tapped entry's tag id, passes it to show, and then
 * calls LingMeiUIHelp.ShowSeach with the same type and id. show only starts
 * LingMeiApi.savaTagToRedis, so ShowSeach runs without waiting for that request.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.bean.FenBean;
import com.dl.ling.widget.NetImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GridViewAdapter extends BaseAdapter {
    private List<FenBean> giftList;
    private Context context;
    /**
     * Set once in the constructor; the same string becomes the type argument for both show and
     * ShowSeach.
     */
    String TYPE_ID;

    public GridViewAdapter(String TYPE_ID,List<FenBean> giftList, Context context) {
        this.giftList = giftList;
        this.context = context;
        this.TYPE_ID=TYPE_ID;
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
        // The id is simply the position, so ids stay distinct while the list order is unchanged.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A cell is inflated and its children looked up only when no recycled view is given;
        // otherwise the holder set as the tag below is reused.
        if (convertView == null) {
            convertView = View.inflate(LMAppContext.getInstance(), R.layout.view_gvfl1, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_gv_imgs = (NetImageView) convertView.findViewById(R.id.iv_gv_imgs);
            viewHolder.tv_gv_text = (TextView) convertView.findViewById(R.id.tv_gv_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //图片点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sisi;
                // The tag id is read from giftList when the click happens, using the position
                // captured at bind time. Any TYPE_ID other than "1" to "4" matches no case, so the
                // click does nothing.
                switch (TYPE_ID) {
                    case "1":
                        sisi=giftList.get(position).getTagId();
                        show(TYPE_ID, sisi);
                        LingMeiUIHelp.ShowSeach(context, "1", sisi);
                        break;
                    case "2":
                        sisi=giftList.get(position).getTagId();
                        show(TYPE_ID, sisi);
                        LingMeiUIHelp.ShowSeach(context, "2", sisi);
                        break;
                    case "3":
                        sisi=giftList.get(position).getTagId();
                        show(TYPE_ID, sisi);
                        LingMeiUIHelp.ShowSeach(context, "3", sisi);
                        break;
                    case "4":
                        sisi=giftList.get(position).getTagId();
                        show(TYPE_ID, sisi);
                        LingMeiUIHelp.ShowSeach(context, "4", sisi);
                        break;
                }
            }
        };

        // The fixed all_suyuan drawable is used only for position 0 with an empty image. For
        // example, position 0 with img "" shows the drawable, but position 3 with img "" still
        // calls load with the empty string.
        if (position == 0 && TextUtils.isEmpty(giftList.get(position).getImg())) {
            viewHolder.iv_gv_imgs.setImageResource(R.drawable.all_suyuan);
            viewHolder.iv_gv_imgs.setListener(listener);
        } else {
            String imgUrlSpecifySize = giftList.get(position).getImg();
            viewHolder.iv_gv_imgs.load(imgUrlSpecifySize, listener);
        }

        viewHolder.tv_gv_text.setText(giftList.get(position).getText().toString());
        return convertView;
    }
    /**
     * Both callbacks are empty, so neither a response nor an error changes anything in the
     * adapter.
     */
    public void show(String TAG, String sisi) {
        LingMeiApi.savaTagToRedis(context, TAG, sisi, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }
    private class ViewHolder {
        public NetImageView iv_gv_imgs;
        public TextView tv_gv_text;
    }
}
