/*
 * Fills a grid from a list of FenBean entries, inflating view_gvfl_qi cells and caching their
 * image and caption views in a ViewHolder tag. getView binds each entry's image and text and
 * attaches a click listener to the image. On click, the listener sends TYPE_ID and the entry's tag
 * id through show, then opens LingMeiUIHelp.ShowSeach with the same pair. The request made in show
 * has empty callbacks, so its outcome never reaches the UI.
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

public class GridfenQViewAdapter extends BaseAdapter {
    private List<FenBean> giftList;
    private Context context;
    /**
     * Chosen by the caller; only the values "1" to "4" give the image click any effect.
     */
    String TYPE_ID;

    public GridfenQViewAdapter(String TYPE_ID,List<FenBean> giftList, Context context) {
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
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled cells skip inflation and findViewById, because their holder was stored with
        // setTag when they were first built.
        if (convertView == null) {
            convertView = View.inflate(LMAppContext.getInstance(), R.layout.view_gvfl_qi, null);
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
            public void onClick(View view) {
                String sisi;
                // giftList is read again at click time with the captured position, so the tag id
                // comes from whatever entry sits at that index then. A TYPE_ID outside "1" to "4"
                // falls through the switch without sending or opening anything.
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

        // Only the first cell gets the local all_suyuan drawable, and only when its image string
        // is empty. Any other position, even with an empty image string, is passed to load
        // together with the listener.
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
     * Sends the type and tag id and ignores both success and failure.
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
