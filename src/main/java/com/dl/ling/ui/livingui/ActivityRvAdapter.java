/*
 * Shows at most four activity entries in a RecyclerView, each with its first cover image and
 * title. updata replaces the backing list and refreshes the view. A click on a row goes to the
 * listener given to setItemClickListener, which each ViewHolder captures when it is created.
 */
package com.dl.ling.ui.livingui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.livingbean.AVActionBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityRvAdapter extends RecyclerView.Adapter<ActivityRvAdapter.ViewHolder>{
    List<AVActionBean.DataBean> activitysListData = new ArrayList<>();
    private MyItemClickListener mItemClickListener;

    /**
     * Keeps the caller's list by reference, so later changes to that list appear on the next
     * refresh.
     */
    public void updata(List<AVActionBean.DataBean> activitysListData){
        this.activitysListData = activitysListData;
        notifyDataSetChanged();
    }
    Context context;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_rv_activitys, parent, false);
        return new ViewHolder(view,mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AVActionBean.DataBean dataBean = activitysListData.get(position);
        // Only the first cover is shown. An empty cover list clears the image view.
        if (dataBean.getCoverImgs().size()>0){
            ImageLoader.getInstance().displayImage(dataBean.getCoverImgs().get(0).getImgUrl(),holder.iv_activity);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.iv_activity);
            holder.iv_activity.setImageDrawable(null);
        }

        holder.tv_title.setText(dataBean.getTitle());
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: a list of 7 entries shows items 0 to 3, and a list of 2 shows
        // both.
        return activitysListData.size()<=4 ?activitysListData.size():4;
    }

    ///自定义点击事件接口
    public static interface MyItemClickListener{
        void onItemClick(View view,int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_activity;
        TextView tv_title;
        private MyItemClickListener mListener;
        public ViewHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            // The listener is fixed per holder at creation, so a listener set later through
            // setItemClickListener reaches only holders created after that call.
            mListener = myItemClickListener;
            itemView.setOnClickListener(this);
            iv_activity = (ImageView) itemView.findViewById(R.id.iv_activity);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // Passes the clicked view and the holder's current position; nothing happens when
                // no listener was set.
                mListener.onItemClick(v,getPosition());
            }
        }
    }

    //设置点击监听
    public void setItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener = myItemClickListener;
    }
}
