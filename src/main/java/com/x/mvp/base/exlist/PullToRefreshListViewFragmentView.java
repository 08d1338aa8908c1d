package com.x.mvp.base.exlist;

import com.x.mvp.base.view.pulltorefresh.PullToRefreshFragmentView;

/**
 * ExpandableListView 下拉刷新基类
 */
public abstract class PullToRefreshListViewFragmentView<P> extends PullToRefreshFragmentView<P> {

    @Override
    public void onDestroy() {
        // Unlike the activity variant there is no null check here, so getPtrFrame must be non-null
        // when onDestroy() runs.
        getPtrFrame().refreshComplete();
        super.onDestroy();
    }
}
