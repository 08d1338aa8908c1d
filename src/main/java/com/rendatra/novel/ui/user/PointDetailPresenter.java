/*
 * Pages through point logs for a recycler activity. loadData shows loading and requests page 0,
 * loadMoreData requests later pages, and each response goes to onLogsLoaded with its page number.
 * A full page of 20 sets hasMore, and a shorter one clears it.
 */
package com.rendatra.novel.ui.user;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.user.PointLogs;
import com.rendatra.novel.utils.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class PointDetailPresenter extends RecyclerActivityPresenter<PointDetialActivity> {
    BookDataSource service;

    PointDetailPresenter(BookDataSource service) {
        this.service = service;
    }

    final void onLogsLoaded(int page, PointLogs logs) {
        this.view.hideLoading();
        // A null or empty response ends paging; on page 0 the recycler is still set up.
        if (logs == null || logs.list == null || logs.list.size() <= 0) {
            this.hasMore = false;
            if (page == 0) {
                this.view.setupRecyclerView();
            }
        } else {
            // The page size is 20, as requested in loadPage; e.g. 20 items keeps hasMore true,
            // while 13 items ends paging.
            if (logs.list.size() == 20) {
                this.hasMore = true;
            } else {
                this.hasMore = false;
            }
            // Page 0 replaces the list through showLogs; later pages go through setLogs.
            if (page == 0) {
                this.view.showLogs(logs.list);
            } else {
                this.view.setLogs(logs.list);
            }
        }
        // Refreshing is hidden on every path, including empty responses.
        this.view.hideRefreshing();
    }

    //显示网络错误信息
    void showError(Throwable error) {
        this.view.hideLoading();
        this.view.hideRefreshing();
        if (error instanceof ApiException) {
            this.view.showMessage(error.getMessage());
        } else {
            if (!NetworkUtils.isNetworkAvailable(this.view.getBaseContext())) {
                this.view.showMessage("网络不可用，请检查网络");
            }
        }
    }

    @Override
    public void loadData() {
        this.view.showLoading();
        this.loadPage(0);
    }

    public void loadPage(int page) {
        this.addSubscription(service.getPointLogs(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PointDetailLogsAction.create(this, page), PointDetailErrorAction.of(this)));
    }

    @Override
    public void loadMoreData(int page) {
        this.loadPage(page);
    }
    @Override
    public void onStart(){
        super.onStart();
    }
}
