/*
 * Lists one level of place names in a RecyclerView using the platform simple_list_item_1 row. The
 * row at index select is blue and the rest use the normal text color. setData swaps the list and
 * resets select to -1, setSelect moves the highlight, and both redraw every row through
 * notifyDataSetChanged. A row click only forwards the holder's current position to the
 * OnItemClickListener; the listener decides whether to call setSelect.
 */
package com.dl.ling.ui.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.ui.shop.shopbean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the address picker (provinces, cities or areas). The selected row is blue; -1
 * means nothing is selected yet.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is first called.
     */
    private List<ProvinceBean.LocalBean> list = new ArrayList<>();
    private int select = -1;
    private OnItemClickListener listener;

    public ProvinceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself; new data clears the selection.
     */
    public void setData(List<ProvinceBean.LocalBean> list) {
        this.list = list;
        select = -1;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // The color is set on every bind, not only for the selected row, because a recycled holder
        // keeps the color of the row it showed before.
        holder.name.setTextColor(mContext.getResources().getColor(position == select ? R.color.color_blue_12b7f5 : R.color.text));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time instead of capturing position, so the
                    // index stays right after rows shift. It can be -1 (NO_POSITION) while a
                    // change is pending, and that value is passed through unchanged.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
