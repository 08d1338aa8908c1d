/*
 * RecyclerView adapter over a mutable list of D that can reserve adapter position 0 for a header
 * holder. When a header holder exists, each adapter position maps to list index position - 1.
 * getItemCount, getItemViewType, binding, click dispatch and addItems all apply that same shift.
 * Subclasses supply layouts, holders and item binding through the abstract methods, and view type
 * -1 marks the header. A scroll listener records whether scrolling is idle and passes that flag
 * into each bind.
 */
package com.x.mvp.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ListRecyclerAdapter<D, V extends ItemViewHolder> extends RecyclerView.Adapter {
    private Context context;

    private OnItemClickListener<D> itemClickListener;
    private List<D> items;

    /**
     * Only gates the rebind on scroll idle; whether a header occupies position 0 is decided by
     * headerHolder, not by this flag.
     */
    private boolean headerEnabled = false;
    private ItemViewHolder headerHolder;

    /**
     * Rewritten on each scroll state change and handed to bindItem, so subclasses know whether the
     * list was at rest when a row was bound.
     */
    protected boolean scrollIdle;

    /**
     * Every position shift in the adapter depends on this check, so setting or clearing the header
     * holder changes all index mapping.
     */
    public boolean hasHeader() {
        return getHeaderHolder() != null;
    }

    public ListRecyclerAdapter(RecyclerView recyclerView) {
        this(recyclerView, null);
    }

    public ListRecyclerAdapter(final RecyclerView recyclerView, List<D> items) {
        this.context = recyclerView.getContext();
        // A list given by the caller is kept, not copied, so addItems and setItems also change the
        // caller's list.
        this.items = items == null ? new ArrayList<D>() : items;

        // One listener per adapter constructed. With the header enabled, coming to rest (IDLE)
        // rebinds every attached child that has a non-negative position.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
                if (scrollIdle && headerEnabled) {
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View view = recyclerView.getChildAt(i);
                        // getChildAdapterPosition is negative for a child without a valid adapter
                        // position, and the check skips such children.
                        if (view != null && recyclerView.getChildAdapterPosition(view) >= 0) {
                            bindViewHolder((ItemViewHolder) recyclerView.getChildViewHolder(view), recyclerView.getChildAdapterPosition(view));
                        }
                    }
                }
            }
        });//设置滑动监听
    }

    protected abstract int getLayoutRes(int viewType);

    protected abstract V createViewHolder(View view, int viewType);

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // -1 is the type getItemViewType gives header position 0; the existing header holder is
        // returned instead of inflating a new view.
        if (viewType != -1) {
            return createViewHolder(LayoutInflater.from(context).inflate(getLayoutRes(viewType), parent, false), viewType);
        } else {
            //Header
            return getHeaderHolder();
        }
    }

    //当前进行绑定
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // With a header, position 0 binds nothing here; position 3 binds list index 2, and a click
        // on it reports index 2.
        if (hasHeader()) {
            if (!isHeaderPosition(position)) {
                //该position不是header
                int dataPosition = position - 1;
                // bindItem receives both the adapter position and the list index, which differ by
                // one when a header exists.
                bindItem((V) holder, position, dataPosition, scrollIdle);
                holder.itemView.setOnClickListener(createClickListener(dataPosition));
            }
        } else {
            bindItem((V) holder, position, position, scrollIdle);
            holder.itemView.setOnClickListener(createClickListener(position));
        }
    }

    //绑定Item
    protected abstract void bindItem(V holder, int pos, int position, boolean scrollIdle);

    //item点击监听事件
    public View.OnClickListener createClickListener(int position) {
        // The list index is captured at bind time and the item is looked up only on click, so a
        // list changed since binding yields whatever item now sits at that index.
        return view -> dispatchItemClick(position, view);
    }

    //数据回调
    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null && view != null) {
            // An index at or past the current size, such as a row bound before the list shrank,
            // fires no callback.
            if (getItems().size() > position)
                itemClickListener.onItemClick(view, getItems().get(position), position);
        }
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    @Override
    public int getItemCount() {
        // The header adds one row: 5 items with a header report 6.
        return hasHeader() ? items.size() + 1 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createHolder(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int pos) {
        if (hasHeader()) {
            // Item types skip the header the same way: position 4 with a header asks
            // getItemType(3).
            return isHeaderPosition(pos) ? -1 : getItemType(pos - 1);
        } else {
            return getItemType(pos);
        }
    }

    protected abstract int getItemType(int position);

    public void addItems(List<D> newItems) {
        // Taken before addAll, so 10 existing items plus 3 new ones pass (10, 3), or (11, 3) with a header.
        final int oldSize = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(hasHeader() ? oldSize + 1 : oldSize, newItems.size());
    }

    public List<D> getItems() {
        return items;
    }

    public void setItems(List<D> newItems) {
        // The held list is cleared in place rather than replaced; a null argument leaves the
        // adapter empty before the full refresh notice.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<D> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Affects only the idle rebind; it adds no header row.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    protected <H extends ItemViewHolder> H getHeaderHolder() {
        // Unchecked cast to the caller's chosen holder type; a mismatched H fails at the call site
        // with ClassCastException.
        return (H) headerHolder;
    }

    public interface OnItemClickListener<D> {
        void onItemClick(View view, D d, int position);
    }
}
