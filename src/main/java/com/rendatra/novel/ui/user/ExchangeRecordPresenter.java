/*
 * Loads the user's exchange records in pages of 20 for a recycler screen. loadData shows the
 * loading view and requests page 0, and loadMoreData requests later pages. Each request runs on
 * the io scheduler and reports on the main thread through ExchangeRecordLoadAction or
 * ErrorForwardAction. onRecordsLoaded sets the inherited hasMore flag and sends page 0 to
 * showRecords and later pages to refreshRecords, while showError clears the loading state and may
 * toast.
 */
package com.rendatra.novel.ui.user;

import com.rendatra.novel.utils.NetworkUtils;
import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.user.ExchangeRecord;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ExchangeRecordPresenter extends RecyclerActivityPresenter<ExRecoedActivity> {

    BookDataSource recordService;

    ExchangeRecordPresenter(BookDataSource recordService) {
        this.recordService = recordService;
    }

    public void loadPage(int page) {
        // The page size of 20 must match the full-page check in onRecordsLoaded.
        addSubscription(recordService.getExchangeRecords(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ExchangeRecordLoadAction.create(this, page), ErrorForwardAction.of(this)));
    }

    final void onRecordsLoaded(int page, ExchangeRecord result) {
        view.hideLoading();
        // A null result, a null list and an empty list all count as no data. For example, 20 items
        // set hasMore to true and 7 items set it to false.
        if (result != null && result.list != null && result.list.size() > 0) {
            // A full page of 20 means more records may follow
            if (result.list.size() == 20) {
                this.hasMore = true;
            } else {
                this.hasMore = false;
            }
            if (page == 0) {
                view.showRecords(result.list);
            } else {
                view.refreshRecords(result.list);
            }
        } else {
            this.hasMore = false;
            // An empty later page leaves the rows already shown as they are; only an empty first
            // page calls unsubscribeAll.
            if (page == 0) {
                view.unsubscribeAll();
            }
        }
        // The refresh indicator is cleared here on both data and empty results, and also by
        // showError.
        view.hideRefreshing();
    }
    @Override
    public void loadData() {
        view.showLoading();
        loadPage(0);
    }

    @Override
    public void loadMoreData(int page) {
        loadPage(page);
    }

    final void showError(Throwable error) {
        view.hideLoading();
        view.hideRefreshing();
        // Server errors show their own message. Other failures toast only when the device reports
        // no network and are silent otherwise.
        if (error instanceof ApiException) {
            view.showToast(error.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
