package com.rendatra.novel.ui.bookstack;

import android.os.Bundle;

import com.rendatra.novel.utils.NetworkUtils;
import com.x.mvp.base.a.LifecyclePresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.RangeList;

import timber.log.Timber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class RankingLstPresenter extends LifecyclePresenter<RankingLstFragment> {

    BookDataSource service;
    /**
     * Set only after a successful load. While it is non-null, loadRanking skips the network
     * request entirely.
     */
    RangeList rangeList;

    RankingLstPresenter(BookDataSource service) {
        this.service = service;
    }

    // Entry points for the subscriber actions, which cannot reach the private handlers.
    static void notifyRankingLoaded(RankingLstPresenter presenter, RangeList data) {
        presenter.onRankingLoaded(data);
    }

    static void notifyRankingError(RankingLstPresenter presenter, Throwable throwable) {
        presenter.onRankingError(throwable);
    }

    /**
     * A cached rangeList goes straight to view.loadRanges(). Otherwise the request uses the
     * "range_type" string read from view.getArguments().
     */
    void loadRanking() {
        if (rangeList != null) {
            view.loadRanges();
        } else {
            Timber.d("xxxgetRankingLst begin");
            addSubscription(service.getRangeList(view.getArguments().getString("range_type"))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(RankingSuccessAction.create(this),
                            RankingErrorAction.create(this),
                            RankingCompleteAction.create(this)));
        }
    }

    private void onRankingLoaded(RangeList data) {
        // Only an ok response is cached. It is also stored under "range_tAB" in the bundle passed
        // to view.setArguments before loadRanges runs, and hideLoading runs either way.
        if (data.ok) {
            this.rangeList = data;
            Bundle bundle = view.getArguments();
            bundle.putSerializable("range_tAB", data);
            view.setArguments(bundle);
            view.loadRanges();
        }
        view.hideLoading();
        Timber.d("xxxgetRankingLst end");
    }

    private void onRankingError(Throwable throwable) {
        // The message appears only when no network is available. rangeList stays null, so the next
        // loadRanking call requests again.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
        view.hideLoading();
    }

    final void onComplete() {
        view.hideLoading();
    }

}
