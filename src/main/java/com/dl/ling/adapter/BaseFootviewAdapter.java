package com.dl.ling.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ticket-code list adapters. Subclasses only build the row in getView; the items
 * come from setAdapterData.
 */
public abstract class BaseFootviewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected ListView mListView;
    private List<T> mList = new ArrayList<>();

    public BaseFootviewAdapter(Context mContext, ListView mListView) {
        this.mContext = mContext;
        this.mListView = mListView;
    }

    /**
     * Keeps the caller's list itself; null shows an empty list.
     */
    public void setAdapterData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
