/*
 * Lists a user's task records in a RecyclerView, and each row shows a name, a formatted entry
 * time, an approval status and, once approved, the price. A rejected record (status 2) shows an
 * icon, and tapping it opens a TextWithTextDialog with the approval comment. Data arrives through
 * the constructor or update, and every bind reads straight from the current list.
 */
package com.dl.ling.ui.mission.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.ui.mission.dialog.TextWithTextDialog;
import com.dl.ling.ui.mission.httpbean.MissionRecordBean;
import com.dl.ling.utils.TimeZoneUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyRecordAdapter extends RecyclerView.Adapter<MyRecordAdapter.recordViewHolder> {
    private Context context;
    private List<MissionRecordBean.DataBean.ListBean> list = new ArrayList<>();


    public MyRecordAdapter(Context context, List<MissionRecordBean.DataBean.ListBean> list) {
        this.context=context;
        // Copies the elements into the adapter's own list. A null argument makes addAll throw.
        this.list.addAll(list);
    }

    public void update(List<MissionRecordBean.DataBean.ListBean> list) {
        // Replaces the list reference with the caller's list, then rebinds every row.
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public recordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_record_item_layout, parent, false);
        return new recordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull recordViewHolder holder, final int position) {
        holder.user_name.setText(list.get(position).getEntName());
        // The raw entTime goes to TimeZoneUtil.getDateToString, and the string it returns is shown
        // as is.
        holder.checkin_time.setText(TimeZoneUtil.getDateToString(list.get(position).getEntTime()));

        // 0 means waiting for review, 1 approved and 2 rejected. Only the rejected case shows the
        // icon that leads to the comment dialog.
        switch (list.get(position).getApproveStatus()) {

            case 0:
                holder.user_status.setText("待审核");
                holder.status_img.setVisibility(View.GONE);
                break;
            case 1:
                holder.user_status.setText("审核通过");
                holder.status_img.setVisibility(View.GONE);
                break;
            case 2:
                holder.user_status.setText("审核拒绝");
                holder.status_img.setVisibility(View.VISIBLE);
                break;
        }

        // The price is turned into text with String.valueOf and then parsed as a BigDecimal, whose
        // toString forms the label, so a price whose text is 12.5 shows as 12.5元. Any status other
        // than 1 shows a dash.
        if (list.get(position).getApproveStatus()==1) {
            holder.mission_money.setText(new BigDecimal(String.valueOf(list.get(position).getPrice())) + "元");
        } else {
            holder.mission_money.setText("-");
        }


        // The listener is set on every bind, even while the icon is GONE. It does nothing when the
        // comment is an empty string.
        holder.status_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"".equals(list.get(position).getApproveContent())){
                    showExamineDialog(list.get(position).getApproveContent());
                }
            }
        });
    }



    /**
     * 显示审核意见的弹框
     */
    public  void showExamineDialog(String text) {
        // A new dialog is built on every call. Its one-argument constructor sizes the window to
        // 75% of the display width and 60% of its height.
        final TextWithTextDialog dialog = new TextWithTextDialog(context);
        dialog.setTitle("审核意见");
        // An empty text leaves the content view with what the layout gives it. A null text passes
        // this check and goes on to setText.
        if (!"".equals(text)) {
            dialog.setText(text);
        }
        // The dialog's close button does nothing on its own, so this listener is what dismisses
        // it.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the row's four text views and the status icon, each looked up once for each inflated
     * row.
     */
    class recordViewHolder extends RecyclerView.ViewHolder {
        private TextView user_name, checkin_time, user_status, mission_money;
        private ImageView status_img;

        public recordViewHolder(View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            checkin_time = itemView.findViewById(R.id.checkin_time);
            user_status = itemView.findViewById(R.id.user_status);
            mission_money = itemView.findViewById(R.id.mission_money);
            //审核内容
            status_img = itemView.findViewById(R.id.mission_refuse_img);
        }
    }
}
