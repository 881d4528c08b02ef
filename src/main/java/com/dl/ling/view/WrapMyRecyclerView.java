package com.dl.ling.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * RecyclerView that keeps fixed header and footer views and wraps the adapter in
 * RecyclerHeaderViewListAdapter whenever at least one exists.
 */
public class WrapMyRecyclerView extends RecyclerView {

    private ArrayList<View> mHeaderViewInfos = new ArrayList<View>();
    private ArrayList<View> mFooterViewInfos = new ArrayList<View>();
    private RecyclerView.Adapter mAdapter;

    public WrapMyRecyclerView(Context context) {
        super(context);
    }

    public WrapMyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapMyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Add a fixed view to appear at the top of the list. If addHeaderView is
     * called more than once, the views will appear in the order they were
     * added.
     *
     * @param v The view to add.
     */
    public void addHeaderView(View v) {
        // With no adapter yet, the view is only stored; setAdapter wraps later.
        mHeaderViewInfos.add(v);

        // Wrap the adapter if it wasn't already wrapped.
        if (mAdapter != null) {
            // Once wrapped, no new wrapper is built; the view goes into mHeaderViewInfos, the
            // list the existing wrapper was given, and the wrapper is notified.
            if (!(mAdapter instanceof RecyclerHeaderViewListAdapter)) {
                wrapHeaderListAdapterInternal();
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Add a fixed view to appear at the bottom of the list. If addFooterView is
     * called more than once, the views will appear in the order they were
     * added.
     *
     * @param v The view to add.
     */
    public void addFooterView(View v) {
        mFooterViewInfos.add(v);

        // Wrap the adapter if it wasn't already wrapped.
        if (mAdapter != null) {
            if (!(mAdapter instanceof RecyclerHeaderViewListAdapter)) {
                wrapHeaderListAdapterInternal();
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Set the adapter to be used by this RecyclerView.
     * If any header or footer view has been added, <code>adapter</code> is wrapped in a
     * {@link RecyclerHeaderViewListAdapter}.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Without headers or footers the caller's adapter is used as is, unwrapped.
        if (mHeaderViewInfos.size() > 0 || mFooterViewInfos.size() > 0) {
            mAdapter = wrapHeaderListAdapterInternal(mHeaderViewInfos, mFooterViewInfos, adapter);
        } else {
            mAdapter = adapter;
        }

        super.setAdapter(mAdapter);
    }

    private void wrapHeaderListAdapterInternal() {
        // Only reached when mAdapter is not already a wrapper, so adapters are never wrapped twice
        // from here.
        mAdapter = wrapHeaderListAdapterInternal(mHeaderViewInfos, mFooterViewInfos, mAdapter);
        super.setAdapter(mAdapter);
    }

    /**
     * Wraps the adapter so the RecyclerView shows HeaderViews and FooterViews.
     *
     * @param headerViewInfos
     * @param footerViewInfos
     * @param adapter         Adapter to be wrapped
     * @return The wrapped adapter.
     */
    protected RecyclerHeaderViewListAdapter wrapHeaderListAdapterInternal(ArrayList<View> headerViewInfos, ArrayList<View> footerViewInfos, Adapter adapter) {
        // Protected so a subclass can return its own wrapper type built from the same lists.
        return new RecyclerHeaderViewListAdapter(headerViewInfos, footerViewInfos, adapter);
    }
}
