/*
 * Activity base for pull-to-refresh list screens. On destroy it ends any running refresh on the
 * frame, when one exists, before the parent's onDestroy runs.
 */
package com.x.mvp.base.exlist;

import com.x.mvp.base.view.pulltorefresh.PullToRefreshActivityView;

/**
 * exlist 下拉刷新基类
 */

public abstract class PullToRefreshListViewAcivityView<P> extends PullToRefreshActivityView<P> {

    @Override
    public void onDestroy() {
        if (getPtrFrame() != null)
            getPtrFrame().refreshComplete();
        super.onDestroy();
    }
}
