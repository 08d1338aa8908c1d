/*
 * Activity base that puts a RecyclerView into a pull-to-refresh screen and adds scroll-driven
 * load-more on top of a RecyclerActivityPresenter. On its first run, initViews inflates the
 * optional load-more progress stub, finds the RecyclerView and attaches a scroll listener. It then
 * sets the layout manager and the adapter; loadData is called on every run. While refresh mode is
 * 1, each scroll measures how far the last visible item is from the end and asks the presenter for
 * more. The loading flag blocks repeat requests until the adapter reports a change, which also
 * hides the progress view.
 */
package com.x.mvp.base.recycler;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewStub;

import com.x.mvp.R;
import com.x.mvp.base.view.RecyclerMvpView;
import com.x.mvp.base.view.pulltorefresh.PullToRefreshActivityView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class PullToRefreshRecyclerActivityView<P extends RecyclerActivityPresenter> extends PullToRefreshActivityView<P> implements RecyclerMvpView {
    private RecyclerView recyclerView;
    //加载更多loading
    private View moreProgressView;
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
    //瀑布流各列最后可见的位置
    private int[] lastPositions;

    /**
     * Called once from initViews; the manager must be linear, grid or staggered grid, or the first
     * scroll throws from findLastVisiblePosition.
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract ListRecyclerAdapter createAdapter();

    /**
     * True from the moment a load-more request is sent until the adapter observer sees a change,
     * or until canLoadMore returns false; checkLoadMore sends nothing while it is set.
     */
    private boolean loading;

    protected int getRecyclerViewId() {
        return R.id.recycler_view;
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
                // Sized once from the span count of the first staggered manager seen; each call
                // refills it with one last position per span.
                if (lastPositions == null)
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // The largest per-span position wins, e.g. spans reporting {17, 19, 18} give 19.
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

    //设置recyclerView
    private void setupRecyclerView() {
        View recycler = findViewById(getRecyclerViewId());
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

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean canLoadMore() {
        return presenter.canLoadMore();
    }

    //检测是否执行加载更多
    private void checkLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItemPosition = findLastVisiblePosition(layoutManager);
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // With the threshold of 20, 100 items and the last visible item at position 85 leave a gap
        // of 15, so a request is made. At position 75 the gap is 25 and nothing happens.
        boolean isBottom = itemCount - lastVisibleItemPosition <= 20 ||
                (itemCount - lastVisibleItemPosition == 0 && itemCount > childCount);
        // When the presenter has no more, progress is hidden and loading stays false, so this
        // branch repeats harmlessly on each scroll near the end.
        if (isBottom && !loading) {
            //有更多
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


    @Override
    public void loadData() {
        presenter.loadData();
    }

    public void loadMore() {
        presenter.loadMore();
    }

    public void hideRefreshing() {
        // Unlike onDestroy in the list base, getPtrFrame() is not null-checked here.
        getPtrFrame().refreshComplete();
    }

    protected void onRecyclerSetup() {

    }

    public void showMoreProgress() {
        // Shown only when a layout resource was configured; with 0 the stub was never inflated and
        // stays hidden.
        if (moreProgressStub != null && moreProgressLayoutRes != 0) moreProgressStub.setVisibility(View.VISIBLE);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        setAdapterInternal(adapter, false, true);
    }

    public void hideMoreProgress() {
        if (moreProgressStub != null) moreProgressStub.setVisibility(View.GONE);
    }

    protected int getMoreProgressLayoutRes() {
        return R.layout.mvp_more_progress;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull gesture runs presenter.loadMore, whose default in RecyclerActivityPresenter
        // reloads through loadData.
        loadMore();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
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
        // recyclerView stays set after the first run, so a repeated initViews skips setup but
        // still reloads data.
        if (recyclerView == null) {
            if (getRefreshMode() == 1) {
                moreProgressLayoutRes = getMoreProgressLayoutRes();
                // In mode 1 the layout must contain a ViewStub with id more_progress, or this cast
                // or the next call fails.
                moreProgressStub = (ViewStub) findViewById(R.id.more_progress);
                moreProgressStub.setLayoutResource(moreProgressLayoutRes);
                if (moreProgressLayoutRes != 0) {
                    // After inflation the stub leaves the hierarchy, but ViewStub forwards later
                    // setVisibility calls to the inflated view, so show and hide keep working
                    // through the stub.
                    moreProgressView = moreProgressStub.inflate();
                }
                hideMoreProgress();
            }
            setupRecyclerView();

            // The layout manager is set before the adapter; checkLoadMore later reads it back from
            // the RecyclerView.
            if (recyclerView != null) recyclerView.setLayoutManager(createLayoutManager());

            // Hook for subclasses, run after the layout manager is set and before the adapter is
            // created.
            onRecyclerSetup();
            setAdapter(createAdapter());
        }
        // Runs on every initViews call, not only the first.
        loadData();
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
