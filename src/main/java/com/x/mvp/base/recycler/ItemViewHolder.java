package com.x.mvp.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder for ListRecyclerAdapter. The annotated views of the row are bound on construction;
 * bind shows one item in them.
 */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(T item) {
    }
}
