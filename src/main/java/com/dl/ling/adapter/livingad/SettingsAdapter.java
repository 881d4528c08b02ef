/*
 * Builds each settings row in code from a SettingTemplate's type. Separators and lines become
 * plain coloured views, toggle rows get a Switch, and other rows show the item's value on the
 * right. Switch states live in a SparseBooleanArray keyed by item id, so they survive rebuilding
 * rows, and each change is stored before the optional SwitchChangeListener hears of it.
 */
package com.dl.ling.adapter.livingad;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dl.ling.bean.livingbean.SettingTemplate;
import com.dl.ling.bean.livingbean.SettingType;

import java.util.List;

/**
 * Rows of the live settings list, built in code by type: separators, lines, switches, and
 * title rows with their value on the right. Switch states are kept here by row id.
 */
public class SettingsAdapter extends BaseAdapter {
    private Context mContext;
    private SwitchChangeListener listener;
    private List<SettingTemplate> items;
    /**
     * Ids that were never switched read as false, so toggles start off.
     */
    private SparseBooleanArray checked = new SparseBooleanArray();

    public SettingsAdapter(Context context, SwitchChangeListener listener, List<SettingTemplate> items) {
        mContext = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = items.get(position).getType();
        // Separators and lines are disabled, so they take no clicks or selection highlight.
        return type != SettingType.TYPE_SEPERATOR && type != SettingType.TYPE_LINE;
    }

    /**
     * convertView is never reused and a fresh view is built on every call, so rows of different
     * types cannot be mixed up through recycling.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SettingTemplate item = items.get(position);
        int type = item.getType();
        if (type == SettingType.TYPE_SEPERATOR || type == SettingType.TYPE_LINE) {
            View view = new View(mContext);
            // A line is 1 pixel tall, not 1dp. A separator is dp(10), for example 30 pixels at
            // density 3.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, type == SettingType.TYPE_LINE ? 1 : dp(10)));
            view.setBackgroundColor(type == SettingType.TYPE_LINE ? Color.parseColor("#E2E2E2") : Color.parseColor("#F2F2F2"));
            return view;
        }
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(15), 0, dp(15), 0);
        row.setMinimumHeight(dp(48));
        TextView title = new TextView(mContext);
        title.setText(item.getTitle());
        title.setTextColor(Color.BLACK);
        // Zero width with weight 1 lets the title take all the space left beside the switch or
        // value.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (type == SettingType.TYPE_TOGGLE) {
            Switch sw = new Switch(mContext);
            // The stored state is applied before the listener is attached, so restoring it does
            // not fire onSwitchChange.
            sw.setChecked(checked.get(item.getId()));
            sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new state is saved first, so a listener that refreshes the list rebuilds
                    // the switch in its new position.
                    checked.put(item.getId(), isChecked);
                    if (listener != null) {
                        listener.onSwitchChange(item, isChecked);
                    }
                }
            });
            row.addView(sw);
        } else {
            TextView value = new TextView(mContext);
            // A null value shows as empty text rather than "null".
            value.setText(item.getValue() == null ? "" : item.getValue());
            row.addView(value);
        }
        return row;
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density. The cast truncates, so 10dp at density 2.625
        // gives 26.25 and then 26 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public interface SwitchChangeListener {
        void onSwitchChange(SettingTemplate item, boolean checkState);
    }
}
