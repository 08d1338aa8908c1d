/*
 * Presenter contract for the activity recycler view. Subclasses fetch data in loadData and
 * loadMoreData, hasMore gates scroll paging, and loadMore reloads through loadData.
 */
package com.x.mvp.base.recycler;

import com.x.mvp.base.a.BasePresenter;

public abstract class RecyclerActivityPresenter<V extends PullToRefreshRecyclerActivityView> extends BasePresenter<V> {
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
