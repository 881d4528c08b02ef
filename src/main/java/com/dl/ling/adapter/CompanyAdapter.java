/*
 * Renders FenBean titles as selectable tabs in a RecyclerView, colouring the title and underline
 * of the tab at the selected position. Taps are reported through OnItemClickListener.
 * setSelectedPosition only stores the index, so the highlight moves at the next rebind, for
 * example after notifyDataSetChanged.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.FenBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.TitleViewHolder> {
    private List<FenBean> taglist = new ArrayList<>();
    private Context mContext;
    private int select = 0;

    public CompanyAdapter(Context context, List<FenBean> taglist) {
        mContext = context;
        // The constructor copies the elements into the adapter's own list, while updateData later
        // swaps in the caller's list reference.
        this.taglist.addAll(taglist);


    }

    public void updateData(List<FenBean> taglist) {
        this.taglist = taglist;
        notifyDataSetChanged();
    }


    public void setSelectedPosition(int position) {
        select = position;
    }

    public int getSelectedPosition() {
        return select;
    }


    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    @Override
    public CompanyAdapter.TitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_qiye_bar, viewGroup, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder titleViewHolder, final int position) {
        // Reports the position captured when this holder was bound.
        titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
        titleViewHolder.tv_qiyebar.setText(taglist.get(position).getText().toString());

       // Only the selected position gets the highlight colours. Other rows are recoloured, and
       // their underline keeps whatever visibility it already had.
       if(select==position){
            titleViewHolder.view_line.setVisibility(View.VISIBLE);
            titleViewHolder.view_line.setBackgroundColor(Color.parseColor("#1E80FF"));
            titleViewHolder.tv_qiyebar.setTextColor(Color.parseColor("#1E80FF"));




        }else
        {
            titleViewHolder.view_line.setBackgroundColor(Color.parseColor("#FFFFFF"));
            titleViewHolder.tv_qiyebar.setTextColor(Color.parseColor("#838383"));
        }

    }

    @Override
    public int getItemCount() {
        return taglist.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_qiyebar;
        //底部蓝色
        private View view_line;

        public TitleViewHolder( View itemView) {
            super(itemView);
            tv_qiyebar=(TextView)itemView. findViewById(R.id.tv_qiyebar);
            view_line= itemView.findViewById(R.id.view_line);
        }
    }
}
