/*
 * Wraps the list of a BaseListAdapter so that any number of header views come before the data rows
 * and footer views come after them, all in one RecyclerView. Positions run headers, then data,
 * then footers, and each of the index calculations below relies on that order. Headers and footers
 * get view types 101 and 102. Each is bound into a reusable FrameLayout holder, and data rows are
 * handed to the superclass.
 */
package com.quavanor.huizhaoquan.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T> extends BaseListAdapter<T> {
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    public static class ContainerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public ContainerViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }

    public HeaderFooterAdapter(Context context, List<T> data, RecyclerView.LayoutManager layoutManager) {
        super(context, data);
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            // With a grid, headers and footers span the whole row while data rows take one cell.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderPosition(position) || isFooterPosition(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * A View can have only one parent. Detaching it first lets a header or footer move into
     * whichever holder the RecyclerView reuses.
     */
    private void attachToHolder(ContainerViewHolder holder, View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.container.removeAllViews();
        holder.container.addView(view);
    }

    private boolean isFooterPosition(int position) {
        return position >= headerViews.size() + data.size();
    }

    @Override
    public T getItem(int position) {
        // Shifts past the headers. A header position is clamped to 0, so it returns the first data
        // item.
        int newPosition = position - headerViews.size();
        if (newPosition < 0) {
            newPosition = 0;
        }
        return data.get(newPosition);
    }

    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            // This is the new footer's absolute position. For example, with 2 headers, 5 items and
            // 2 footers after the add, it is 2+5+2-1 = 8.
            notifyItemInserted(headerViews.size() + data.size() + footerViews.size() - 1);
        }
    }

    public boolean hasFooters() {
        return footerViews.size() > 0;
    }

    public boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }

    // Headers (101) and footers (102) take two columns, regular items one
    public int getSpanSize(int position) {
        switch (getItemViewType(position)) {
            case 101:
            case 102:
                return 2;
        }
        return 1;
    }

    public void removeFooterView(View view) {
        if (footerViews.contains(view)) {
            // The position is computed while the view is still in the list, because indexOf cannot
            // find it after removal.
            notifyItemRemoved(headerViews.size() + data.size() + footerViews.indexOf(view));
            footerViews.remove(view);
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + data.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 101 : (isFooterPosition(position) ? 102 : super.getItemViewType(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 101:
                // Header positions are absolute indexes starting at 0, so they map straight into
                // headerViews.
                View headerView = headerViews.get(position);
                attachToHolder((ContainerViewHolder) holder, headerView);
                break;
            case 102:
                // This removes the data rows and headers from the position. With 2 headers and 5
                // items, position 8 gives 8-5-2 = 1, the second footer.
                View footerView = footerViews.get(position - data.size() - headerViews.size());
                attachToHolder((ContainerViewHolder) holder, footerView);
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 102:
            case 101:
                FrameLayout frameLayout = new FrameLayout(parent.getContext());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ContainerViewHolder(frameLayout);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }


        return holder;
    }
}
