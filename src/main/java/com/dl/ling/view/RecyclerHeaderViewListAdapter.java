/*
 * Wraps an inner adapter and shows header views first, then the inner items, then footer views.
 * Each position is split by offset: inner items are shifted by headers.size() and footers come
 * after them. Header and footer view types are built from two very negative bases plus the list
 * index. Changes reported by the inner adapter are forwarded with their positions shifted by the
 * current header count.
 */
package com.dl.ling.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 在被包装的适配器前后加上固定的头部、尾部 View。头尾列表按引用保存，之后加入的也会显示。
 */
public class RecyclerHeaderViewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 头部、尾部的 viewType 为这两个基数加上下标
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * This base is -1073741824, so header types (from Integer.MIN_VALUE) and footer types stay
     * apart. The inner adapter's view types must stay outside both ranges.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;
    private final ArrayList<View> headerViews;
    private final ArrayList<View> footerViews;
    private final RecyclerView.Adapter adapter;

    public RecyclerHeaderViewListAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter) {
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.adapter = adapter;
        // A null adapter shows only the headers and footers.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // With 2 headers, an inner change at 3 is reported at position 5.
                    notifyItemRangeChanged(positionStart + RecyclerHeaderViewListAdapter.this.headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + RecyclerHeaderViewListAdapter.this.headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + RecyclerHeaderViewListAdapter.this.headerViews.size(), itemCount);
                }
            });
        }
    }

    private int innerCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header 1 gets type TYPE_HEADER + 1.
        if (position < headerViews.size()) return TYPE_HEADER + position;
        position -= headerViews.size();
        if (position < innerCount()) return adapter.getItemViewType(position);
        // With 2 headers and 5 inner items, position 8 becomes 6, then 6 − 5 = 1, giving
        // TYPE_FOOTER + 1.
        return TYPE_FOOTER + position - innerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            // viewType − TYPE_HEADER recovers the header's index in the list.
            return new RecyclerView.ViewHolder(headerViews.get(viewType - TYPE_HEADER)) {
            };
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType - TYPE_FOOTER)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders have nothing to bind; only inner positions reach the wrapped
        // adapter.
        int inner = position - headerViews.size();
        if (inner >= 0 && inner < innerCount()) {
            adapter.onBindViewHolder(holder, inner);
        }
    }
}
