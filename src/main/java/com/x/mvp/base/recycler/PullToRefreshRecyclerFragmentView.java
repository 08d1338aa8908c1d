/*
 * Fragment base that puts a RecyclerView into a pull-to-refresh screen and pages through a
 * RecyclerFragmentPresenter as the user scrolls. On its first run, initViews finds the progress
 * stub and the RecyclerView under rootView, attaches a scroll listener, then sets the layout
 * manager and the adapter. onViewReady calls loadData after the parent's setup. While refresh mode
 * is 1, each scroll compares the last visible position with the item count; when the gap is 10 or
 * less, one request goes out and the loading flag holds further requests. A data change seen by
 * the adapter observer clears that flag and hides the progress view.
 */
package com.x.mvp.base.recycler;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewStub;

import com.x.mvp.R;
import com.x.mvp.base.view.RecyclerMvpView;
import com.x.mvp.base.view.pulltorefresh.PullToRefreshFragmentView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class PullToRefreshRecyclerFragmentView<P extends RecyclerFragmentPresenter> extends PullToRefreshFragmentView<P> implements RecyclerMvpView {
    private RecyclerView recyclerView;//recyclerView
    //加载更多loading
    private View moreProgressView;//加载更多
    private ViewStub moreProgressStub;
    private int moreProgressLayoutRes;
    /**
     * Internal listener that runs the load-more check and then forwards both callbacks to
     * userScrollListener when one is set.
     */
    protected RecyclerView.OnScrollListener scrollListener;
    /**
     * Optional subclass listener; it receives each scroll event after the load-more check has run.
     */
    protected RecyclerView.OnScrollListener userScrollListener;
    /**
     * Rewritten by findLastVisiblePosition on each check to match the current layout manager.
     */
    private int layoutType = Type.LINEAR;
    /**
     * Sized once from the first staggered manager's span count and then reused, so a later change
     * in span count keeps the old length.
     */
    private int[] lastPositions;//瀑布流各列最后可见的位置
    /**
     * 正在加载更多
     */
    private boolean loading;

    /**
     * Called once from initViews; the manager must be linear, grid or staggered grid, or the first
     * scroll throws from findLastVisiblePosition.
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract ListRecyclerAdapter createAdapter();

    /**
     * 指定其他ID 如果界面中不是 R.id.recycler_view
     */
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    /**
     * Hook for subclasses, run after the layout manager is set and before the adapter is created.
     */
    protected void onRecyclerReady() {

    }

    /**
     * Returning 0 skips inflating the stub, and showMoreProgress then never makes it visible.
     */
    protected int getMoreProgressLayoutRes() {
        return R.layout.mvp_more_progress;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns the highest visible adapter position; any layout manager other than the three
     * supported kinds throws a RuntimeException.
     */
    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int lastVisibleItemPositions = 0;
        // GridLayoutManager is a subclass of LinearLayoutManager, so it matches this first test;
        // both report through the same findLastVisibleItemPosition.
        if (layoutManager instanceof LinearLayoutManager) {
            layoutType = Type.LINEAR;
        } else if (layoutManager instanceof GridLayoutManager) {
            layoutType = Type.GRID;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            layoutType = Type.STAGGERED_GRID;
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        switch (layoutType) {
            case Type.LINEAR:
                lastVisibleItemPositions = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case Type.GRID:
                lastVisibleItemPositions = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case Type.STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null)
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                // Fills one entry per span, so for a staggered grid the bottom is judged by
                // whichever column reaches furthest.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // E.g. spans reporting {40, 43} give 43 as the last visible position.
                lastVisibleItemPositions = findMaxPosition(lastPositions);
                break;
            default:
                lastVisibleItemPositions = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
        }
        return lastVisibleItemPositions;
    }

    private int findMaxPosition(int[] positions) {
        // Starting at Integer.MIN_VALUE means an empty array returns that value.
        int max = Integer.MIN_VALUE;
        for (int value : positions) {

            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    //设置adapter
    private void setAdapterInternal(RecyclerView.Adapter adapter, boolean compatibleWithPrevious, boolean removeAndRecycleViews) {
        if (recyclerView != null) {
            if (compatibleWithPrevious) {
                recyclerView.swapAdapter(adapter, removeAndRecycleViews);
            } else {
                recyclerView.setAdapter(adapter);
            }
            // Each call registers a new observer on the given adapter. A full change, a range
            // change or a range insert hides the progress view and clears loading so the next
            // scroll can request again. Removals do not clear it.
            if (adapter != null && getRefreshMode() == 1) {
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    private void onDataChanged() {
                        hideMoreProgress();
                        loading = false;
                    }

                    @Override
                    public void onChanged() {
                        super.onChanged();
                        onDataChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        super.onItemRangeChanged(positionStart, itemCount);
                        onDataChanged();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        super.onItemRangeInserted(positionStart, itemCount);
                        onDataChanged();
                    }
                });
            }
        }
    }

    /**
     * Delegates to the presenter, whose default reports hasMore.
     */
    private boolean canLoadMore() {
        return presenter.canLoadMore();
    }

    //检测是否执行加载更多
    private void checkLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItemPosition = findLastVisiblePosition(layoutManager);
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();//总条数
        // With the threshold of 10, 50 items and the last visible item at position 42 leave a gap
        // of 8, so a request is made. At position 35 the gap is 15 and nothing happens.
        boolean isBottom = itemCount - lastVisibleItemPosition <= 10 ||
                (itemCount - lastVisibleItemPosition == 0 && itemCount > childCount);
        // When the presenter has no more, progress is hidden and loading stays false, so each
        // further scroll near the end repeats only that.
        if (isBottom && !loading) {
            if (canLoadMore()) {
                showMoreProgress();
                setLoading(true);
                // Passes the layout manager's item count, which includes a header row when the
                // adapter has one.
                onLoadMore(itemCount);
            } else {
                hideMoreProgress();
                setLoading(false);
            }
        }
    }

    //设置recyclerView
    private void setupRecyclerView(View view) {
        View recycler = view.findViewById(getRecyclerViewId());
        // A missing view or a view of another type fails here with IllegalArgumentException,
        // naming the concrete class.
        if (!(recycler instanceof RecyclerView)) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " can't work without a RecyclerView!");
        }
        recyclerView = (RecyclerView) recycler;

        if (recyclerView != null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (userScrollListener != null) {
                        userScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // getRefreshMode is read on every scroll event, so an override takes effect
                    // without re-wiring the listener.
                    if (getRefreshMode() == 1) {
                        checkLoadMore();
                    }

                    if (userScrollListener != null) {
                        userScrollListener.onScrolled(recyclerView, dx, dy);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // Data is loaded once from onViewReady after super; initViews does not call loadData here.
        super.onViewReady(savedInstanceState);
        loadData();
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull gesture runs presenter.loadMore, whose default in RecyclerFragmentPresenter
        // reloads through loadData.
        loadMore();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The parent's check receives the RecyclerView in place of the content view it was given.
        return super.checkCanDoRefresh(frame, recyclerView, header);
    }

    public void showMoreProgress() {
        // Shown only when a layout resource was configured; with 0 the stub was never inflated.
        if (moreProgressStub != null && moreProgressLayoutRes != 0) moreProgressStub.setVisibility(View.VISIBLE);
    }

    public void hideMoreProgress() {
        // ViewStub forwards this to the inflated view once inflate has run, so hiding works both
        // before and after inflation.
        if (moreProgressStub != null) moreProgressStub.setVisibility(View.GONE);
    }

    protected void onLoadMore(int itemCount) {
        presenter.loadMoreData(itemCount);
    }

    @Override
    protected int getRefreshMode() {
        // 1 enables the progress stub setup, the adapter observer and the scroll check; any other
        // value leaves only pull-to-refresh.
        return 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // recyclerView stays set after the first run, so a repeated initViews call skips all
        // setup.
        if (recyclerView == null) {
            if (getRefreshMode() == 1) {
                moreProgressLayoutRes = getMoreProgressLayoutRes();
                // Looked up under rootView, which must already be set; in mode 1 the layout needs
                // a ViewStub with id more_progress, or the next call fails.
                moreProgressStub = (ViewStub) rootView.findViewById(R.id.more_progress);
                moreProgressStub.setLayoutResource(moreProgressLayoutRes);
                if (moreProgressLayoutRes != 0) {
                    moreProgressView = moreProgressStub.inflate();
                }
                hideMoreProgress();
            }
            setupRecyclerView(rootView);

            // The layout manager is set before the adapter; checkLoadMore later reads it back from
            // the RecyclerView.
            if (recyclerView != null) recyclerView.setLayoutManager(createLayoutManager());
            onRecyclerReady();
            setAdapter(createAdapter());
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        setAdapterInternal(adapter, false, true);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Layout kinds used only to pick the branch in findLastVisiblePosition.
     */
    static class Type {
        public static final int GRID = 1;
        public static final int LINEAR = 0;
        public static final int STAGGERED_GRID = 2;
    }
}
