/*
 * Base view holder that remembers the item and position bound to it and routes view clicks to
 * optional listeners. setOnItemClickListener wires clicks and long clicks on the whole row, and
 * setOnClickListener wires one child view. The handlers read the current item at click time, so
 * rebinding a recycled holder changes what listeners receive.
 */
package com.brinero.framework.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    protected OnItemClickListener onItemClickListener;
    public OnClickListener onClickListener;
    public T t;
    public int itemPosition;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public interface OnClickListener<T, VH extends BaseRecyclerViewHolder<T>> {
        void onClick(View view, T t, VH holder);
    }

    public interface OnItemClickListener<T, VH extends BaseRecyclerViewHolder<T>> {
        void onItemClick(View view, T t, VH holder);
        void onLongClick(View view, T t, VH holder);
    }

    /**
     * Each of these three hooks does nothing when its listener is null; subclasses can override
     * them to step in before listeners see the event.
     */
    protected void onClickListener(View view, T t, BaseRecyclerViewHolder<T> holder) {
        if (onClickListener != null)
            onClickListener.onClick(view, t, holder);
    }

    protected void onItemClickListener(View view, T t, BaseRecyclerViewHolder<T> holder) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(view, t, holder);
    }

    protected void onLongClickListener(View view, T t, BaseRecyclerViewHolder<T> holder) {
        if (onItemClickListener != null)
            onItemClickListener.onLongClick(view, t, holder);
    }

    /**
     * Both setters write the same t and itemPosition fields, so the latest call decides the item
     * that both kinds of listener receive.
     */
    public void setOnClickListener(View view, final OnClickListener onClickListener, T t, int position) {
        this.t = t;
        this.itemPosition = position;

        this.onClickListener = onClickListener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener(v, BaseRecyclerViewHolder.this.t, BaseRecyclerViewHolder.this);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener, T t, int position) {
        this.t = t;
        this.itemPosition = position;

        this.onItemClickListener = onItemClickListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener(v, BaseRecyclerViewHolder.this.t, BaseRecyclerViewHolder.this);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongClickListener(v, BaseRecyclerViewHolder.this.t, BaseRecyclerViewHolder.this);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }
}
