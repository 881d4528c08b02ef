/*
 * Feeds a list of strings as 44dp TextView rows built in code and tracks one selected position. In
 * the main list the selected row has a white background and the others grey; in the secondary list
 * the selected row has blue text. Tapping a row selects it, which redraws the list, and then
 * notifies the listener.
 */
package com.dl.ling.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 筛选列表的文字行：一级列表（isMain）选中行为白底、其余灰底，二级列表选中行文字变蓝；
 * 点一行即选中它并回调 OnItemClickListener。
 */
public class TextAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> datas;
    private final boolean isMain;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public TextAdapter(Context context, List<String> datas, boolean isMain) {
        this.context = context;
        this.datas = datas;
        this.isMain = isMain;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every visible row, so the previously selected row loses its colours.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is always a TextView built below, so the cast holds.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setGravity(Gravity.CENTER_VERTICAL);
            // Left padding is half the row height; a 132px row gets 66px.
            view.setPadding(height / 2, 0, 0, 0);
        }
        boolean selected = position == selectedPosition;
        view.setText(datas.get(position));
        // Background and text colour are set on every bind because a recycled row still carries
        // its previous row's colours.
        view.setBackgroundColor(isMain && !selected ? 0xfff5f5f5 : Color.WHITE);
        view.setTextColor(!isMain && selected ? 0xff12b7f5 : 0xff111111);
        // A new listener is set on each bind so the captured position matches the row now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            }
        });
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
