/*
 * Adapts a list the caller owns to RecyclerView rows through AdapterItem objects. Each new view
 * holder gets its own AdapterItem, which inflates and prepares the row once, and every later bind
 * hands it the item at that position. Clicks are wired once per holder and report the holder's
 * current position.
 */
package com.quavanor.huizhaoquan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns: rows are drawn by the AdapterItem from
 * createAdapterItem(), and a tap reports the row's adapter position to the OnItemClickListener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Held by reference, not copied: changes the caller makes to this list show only after a
     * notify call.
     */
    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Ties each row view to the AdapterItem that holds its view references, so a rebind reuses
     * them without new lookups.
     */
    static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        final AdapterItem<T> item;

        ItemViewHolder(View itemView, AdapterItem<T> item) {
            super(itemView);
            this.item = item;
        }
    }

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract AdapterItem<T> createAdapterItem();

    /**
     * View type of the row holding item; every row has type 0 unless a subclass tells them apart.
     */
    public int getItemViewType(int position, T item) {
        return 0;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not passed on, so createAdapterItem builds the same kind of AdapterItem
        // whatever getItemViewType returned.
        AdapterItem<T> item = createAdapterItem();
        View view = LayoutInflater.from(context).inflate(item.getLayoutResId(), parent, false);
        item.bindViews(view);
        item.setViews();
        final ItemViewHolder<T> holder = new ItemViewHolder<>(view, item);
        view.setOnClickListener(v -> {
            // Read at tap time, so the position follows later inserts and moves; NO_POSITION means
            // the row is leaving or waiting for layout, and the tap is dropped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder<T>) holder).item.handleData(getItem(position), position);
    }
}
