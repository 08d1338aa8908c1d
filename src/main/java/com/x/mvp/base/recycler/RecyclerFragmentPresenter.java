/*
 * Presenter contract for the fragment recycler view, built on LifecyclePresenter. Subclasses fetch
 * data in loadData and loadMoreData, hasMore gates scroll paging, and loadMore reloads.
 */
package com.x.mvp.base.recycler;

import com.x.mvp.base.a.LifecyclePresenter;

public abstract class RecyclerFragmentPresenter<V extends PullToRefreshRecyclerFragmentView> extends LifecyclePresenter<V> {
    /**
     * Starts true, so paging stays enabled until a subclass sets it false.
     */
    protected boolean hasMore = true;

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 加载更多
     */
    public abstract void loadMoreData(int itemCount);
    public boolean canLoadMore() {
        return hasMore;
    }

    public void loadMore() {
        loadData();
    }

}
