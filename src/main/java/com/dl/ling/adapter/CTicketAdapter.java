/*
 * Shows ticket types in a RecyclerView and lets the user pick one row and set how many tickets of
 * it to buy. The row whose position equals selectIndex is drawn highlighted with a quantity
 * stepper; the other rows show only a status label. Both kinds of row take their price color and
 * sale state from the ticket's price, its stock and its order time window, checked through
 * timeIsTrue. Row taps go to OnItemClickListener, and each quantity change, including the minimum
 * set while binding, is reported through FoodCallback. Both listeners are called without null
 * checks, so they must be set before rows are bound and tapped.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dl.ling.R;
import com.dl.ling.bean.TicketBean;

import java.util.ArrayList;

public class CTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copy of the list given to the constructor. Later changes to the caller's list do not reach
     * it.
     */
    ArrayList<TicketBean.TicketTypeBean> ticketTypes  = new ArrayList<TicketBean.TicketTypeBean>();
    Context mContext;
    FoodCallback  mCallback = null;
    /**
     * Position of the highlighted row. -1 means no row is highlighted, since no position matches
     * it.
     */
    private int selectIndex = -1;
    private   OnItemClickListener listener;
    public CTicketAdapter(Context context, ArrayList<TicketBean.TicketTypeBean> list){
        mContext = context;
        ticketTypes.addAll(list);

    }
    /**
     * Only stores the position. Rows show the change once the adapter is notified and rebinds
     * them.
     */
    public void setSelect(int position){
        selectIndex = position;
    }
    public int getSelect(){
        return selectIndex;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        return ticketTypes.size();
    }
    /**
     * There is one view type. Every row inflates the same layout into a ViewHolder1, which
     * onBindViewHolder casts back.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cticket1,viewGroup,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder1(view);
        return viewHolder;
    }

    /**
     * The click handlers below capture position, so they act on the position bound here until the
     * row is bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        final ViewHolder1 holder1 = (ViewHolder1) viewHolder;
        if(getSelect()==position){
            // Any price that parses to zero, such as "0" or "0.00", counts as free and gets the
            // free highlight background and color. A non-numeric price makes parseDouble throw.
            if(Double.parseDouble(ticketTypes.get(position).getPrice()) !=0){
                holder1.ticket_item_linear.setBackgroundResource(R.drawable.lm_ticket_price_select_background);
                holder1.tvLvTickemoney.setTextColor(Color.parseColor("#ff7700"));
            }else{
                holder1.ticket_item_linear.setBackgroundResource(R.drawable.lm_ticket_free_select_background);
                holder1.tvLvTickemoney.setTextColor(Color.parseColor("#0079C9"));
            }
            // A null stock counts as 0, so the row is treated as sold out.
            int ticketStock = 0;
            if(ticketTypes.get(position).getTicketStock()!=null){
                ticketStock =  Integer.parseInt(ticketTypes.get(position).getTicketStock());
            }
            if(ticketStock>0){
                // The sale window is checked only when both times are non-zero. Otherwise the
                // row is shown as on sale with the stepper.
                if(ticketTypes.get(position).getOrderTimeStart()!=0 && ticketTypes.get(position).getOrderTimeEnd() !=0){
                    // timeIsTrue returns -1 when the current time equals the start or the end
                    // exactly. No case matches then, and the stepper and status views keep
                    // whatever state the recycled row had.
                    switch (timeIsTrue(ticketTypes.get(position).getOrderTimeStart(),ticketTypes.get(position).getOrderTimeEnd())){
                        case 0:
                            // Case 0 (on sale) shows the stepper and hides the status label. The
                            // price color repeats the rule used for the background above.
                            holder1.count_select_linear.setVisibility(View.VISIBLE);
                            holder1.ticket_status_tv.setVisibility(View.GONE);
                            if(Double.parseDouble(ticketTypes.get(position).getPrice()) !=0){
                                holder1.tvLvTickemoney.setTextColor(Color.parseColor("#ff7700"));
                            }else{
                                holder1.tvLvTickemoney.setTextColor(Color.parseColor("#0079C9"));
                            }
                            break;
                        case 1:
                            // Cases 1 (not yet on sale) and 2 (ended) replace the stepper with a
                            // grey status label and grey the price.
                            holder1.count_select_linear.setVisibility(View.GONE);
                            holder1.ticket_status_tv.setVisibility(View.VISIBLE);
                            holder1.ticket_status_tv.setText("未开售");
                            holder1.ticket_status_tv.setBackgroundResource(R.drawable.ticket_normol_text_background);
                            holder1.tvLvTickemoney.setTextColor(Color.parseColor("#bbbbbb"));
                            break;
                        case 2:
                            holder1.count_select_linear.setVisibility(View.GONE);
                            holder1.ticket_status_tv.setVisibility(View.VISIBLE);
                            holder1.ticket_status_tv.setText("已结束");
                            holder1.ticket_status_tv.setBackgroundResource(R.drawable.ticket_normol_text_background);
                            holder1.tvLvTickemoney.setTextColor(Color.parseColor("#bbbbbb"));
                            break;
                    }
                }else{
                    holder1.count_select_linear.setVisibility(View.VISIBLE);
                    holder1.ticket_status_tv.setVisibility(View.GONE);
                }
            }else{
                // Zero or missing stock hides the stepper and shows the sold-out label.
                holder1.count_select_linear.setVisibility(View.GONE);
                holder1.ticket_status_tv.setVisibility(View.VISIBLE);
                holder1.ticket_status_tv.setText("已售罄");
                holder1.ticket_status_tv.setBackgroundResource(R.drawable.ticket_normol_text_background);
                holder1.tvLvTickemoney.setTextColor(Color.parseColor("#bbbbbb"));
            }
            // The selected state of the type image and the visible remarks area mark the
            // highlighted row.
            holder1.ticket_type_img.setSelected(true);
            holder1.rember_linear.setVisibility(View.VISIBLE);
        }else{
            // Unselected rows always show the status label and never the stepper. When stock is
            // positive but either window time is zero, no status text is set here, so the label
            // keeps its earlier text.
            holder1.ticket_status_tv.setVisibility(View.VISIBLE);
            int ticketStock = 0;
            if(ticketTypes.get(position).getTicketStock()!=null) {
                ticketStock = Integer.parseInt(ticketTypes.get(position).getTicketStock());
            }
            if(ticketStock>0){
                if(ticketTypes.get(position).getOrderTimeStart()!=0 && ticketTypes.get(position).getOrderTimeEnd() !=0){
                    switch (timeIsTrue(ticketTypes.get(position).getOrderTimeStart(),ticketTypes.get(position).getOrderTimeEnd())){
                        case 0:
                            holder1.ticket_status_tv.setText("抢票中");
                            holder1.ticket_status_tv.setBackgroundResource(R.drawable.ticket_selec_text_background);
                            if(Double.parseDouble(ticketTypes.get(position).getPrice()) !=0){
                                holder1.tvLvTickemoney.setTextColor(Color.parseColor("#ff7700"));
                            }else{
                                holder1.tvLvTickemoney.setTextColor(Color.parseColor("#0079C9"));
                            }
                            break;
                        case 1:
                            holder1.ticket_status_tv.setText("未开售");
                            holder1.ticket_status_tv.setBackgroundResource(R.drawable.ticket_normol_text_background);
                            holder1.tvLvTickemoney.setTextColor(Color.parseColor("#bbbbbb"));
                            break;
                        case 2:
                            holder1.ticket_status_tv.setText("已结束");
                            holder1.ticket_status_tv.setBackgroundResource(R.drawable.ticket_normol_text_background);
                            holder1.tvLvTickemoney.setTextColor(Color.parseColor("#bbbbbb"));
                            break;
                    }
                }
            }else{
                holder1.ticket_status_tv.setText("已售罄");
                holder1.ticket_status_tv.setBackgroundResource(R.drawable.ticket_normol_text_background);
                holder1.tvLvTickemoney.setTextColor(Color.parseColor("#bbbbbb"));
            }
            // These run after the state logic, so the grey set below overrides any price color
            // chosen in the switch above. Unselected rows always show a grey price.
            holder1.ticket_item_linear.setBackgroundResource(R.color.white);
            holder1.ticket_type_img.setSelected(false);
            holder1.rember_linear.setVisibility(View.GONE);
            // Hiding the stepper here also covers a recycled row that was highlighted before.
            holder1.count_select_linear.setVisibility(View.GONE);
            holder1.tvLvTickemoney.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //票卷名
        holder1.tvLvTicketname.setText(ticketTypes.get(position).getName()+":");
        // Uses the same zero test as above. Free tickets show the free label and image; priced
        // ones show a yuan-prefixed price, for example "¥25".
        if(Double.parseDouble(ticketTypes.get(position).getPrice()) !=0){
            //票捲金額
            holder1.tvLvTickemoney.setText("¥"+ticketTypes.get(position).getPrice());
            holder1.ticket_type_img.setImageResource(R.drawable.ticket_price_background);
        }else{
            holder1.tvLvTickemoney.setText("免费");
            holder1.ticket_type_img.setImageResource(R.drawable.ticket_free_background);
        }
        //票卷备注
        holder1.tvLvTicketbei.setText(ticketTypes.get(position).getSummary());
        // Each bind resets the quantity field to the minimum and reports it, so any count stepped
        // earlier is replaced whenever the row rebinds. The minimum is parsed as an int, so it
        // must be numeric.
        if(ticketTypes.get(position).getOrderLimitMin()!=null){
            holder1.ticket_edit.setText(ticketTypes.get(position).getOrderLimitMin());
            mCallback.updateTickerCount(position,Integer.parseInt(ticketTypes.get(position).getOrderLimitMin()));
        }
        // The plus button works only on the highlighted row with a non-empty field. Below the
        // maximum from getNum it adds one, so 4 with a maximum of 5 becomes 5. At or above the
        // maximum, the field is set to the maximum, that count is reported, and a toast says the
        // limit is reached.
        holder1.ticket_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getSelect()==position){
                    if(!"".equals(holder1.ticket_edit.getText().toString())){
                        if(Integer.parseInt(holder1.ticket_edit.getText().toString())<Integer.parseInt(ticketTypes.get(position).getNum())){
                            int value = Integer.parseInt(holder1.ticket_edit.getText().toString())+1;
                            holder1.ticket_edit.setText(value+"");
                            mCallback.updateTickerCount(position,value);
                        }else{
                            holder1.ticket_edit.setText(Integer.parseInt(ticketTypes.get(position).getNum())+"");
                            mCallback.updateTickerCount(position,Integer.parseInt(ticketTypes.get(position).getNum()));
                            Toast.makeText(mContext,"已到达票券最大购买数量",Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });

        // The minus button needs a minimum, the highlighted row and a non-empty field. Above the
        // minimum it subtracts one, so 3 with a minimum of 1 becomes 2. At or below the minimum,
        // the field is reset to the minimum, that count is reported, and a toast names the
        // required count.
        holder1.ticket_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ticketTypes.get(position).getOrderLimitMin() !=null){
                    if(getSelect()==position){
                        if(!"".equals(holder1.ticket_edit.getText().toString())){
                            if(Integer.parseInt(holder1.ticket_edit.getText().toString())>Integer.parseInt(ticketTypes.get(position).getOrderLimitMin())){
                                int value = Integer.parseInt(holder1.ticket_edit.getText().toString())-1;
                                holder1.ticket_edit.setText(value+"");
                                mCallback.updateTickerCount(position,value);
                            }else{
                                holder1.ticket_edit.setText(ticketTypes.get(position).getOrderLimitMin());
                                mCallback.updateTickerCount(position,Integer.parseInt(ticketTypes.get(position).getOrderLimitMin()));
                                Toast.makeText(mContext,"当前票券最少需要买"+ticketTypes.get(position).getOrderLimitMin()+"张",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

            }
        });

    }
    /**
     * Must be set before any row is tapped, since the row click handler calls it without a null
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    /**
     * Holds the row's views, looked up once by id, so binding does not search the layout again.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder{
        LinearLayout ticket_item_linear,rember_linear,count_select_linear;
        TextView tvLvTicketname,tvLvTickemoney,tvLvTicketbei,ticket_status_tv,ticket_edit;
        ImageView ticket_type_img,ticket_delete,ticket_add;
        public ViewHolder1(View itemView) {
            super(itemView);
            ticket_item_linear = itemView.findViewById(R.id.ticket_item_linear);
            tvLvTicketname = itemView.findViewById(R.id.tv_lv_ticketname);
            tvLvTickemoney = itemView.findViewById(R.id.tv_lv_tickemoney);
            tvLvTicketbei = itemView.findViewById(R.id.tv_lv_ticketbei);
            rember_linear = itemView.findViewById(R.id.rember_linear);
            count_select_linear = itemView.findViewById(R.id.count_select_linear);
            ticket_type_img = itemView.findViewById(R.id.ticket_type_img);
            ticket_status_tv = itemView.findViewById(R.id.ticket_status_tv);
            ticket_delete = itemView.findViewById(R.id.ticket_delete);
            ticket_edit = itemView.findViewById(R.id.ticket_edit);
            ticket_add = itemView.findViewById(R.id.ticket_add);

        }
    }
    //判断在不在时间内
    public int timeIsTrue(long start,long end){
        //返回值(0 可购买,1 未开始,2 已结束,-1 其他)
        int ret = -1;
        // Both bounds are exclusive, and the clock is read afresh for each comparison. With start
        // 1000 and end 2000, a time of 1500 gives 0, 500 gives 1, 2500 gives 2, and exactly 1000
        // or 2000 gives -1.
        if(System.currentTimeMillis()>start && System.currentTimeMillis()<end){
            ret = 0;
        }else if(System.currentTimeMillis()<start){
            ret = 1;
        }else if(System.currentTimeMillis()>end){
            ret =2;
        }
        return ret;
    }

    /**
     * Receives every quantity change, from binding and from the plus and minus buttons, as a row
     * position and the new count.
     */
    public interface FoodCallback {
        /**
         * 数量加减回调接口
         */
        void updateTickerCount(int position, int numbers);
    }
    /**
     * Must be set before rows bind, because binding a ticket with a minimum calls it without a
     * null check.
     */
    public void setModifyCountInterface(FoodCallback modifyCountInterface) {
        this.mCallback = modifyCountInterface;
    }

}
