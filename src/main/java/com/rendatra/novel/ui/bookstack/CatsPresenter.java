/*
 * Loads the category list for CatsFragment. loadData starts loadCats, which subscribes to
 * service.getCatsList and routes the three Rx callbacks back into this presenter through
 * CatsSuccessAction, CatsErrorAction and CatsCompleteAction, via the static notify methods where
 * the handler is private. Success shows the cats only for an ok response. Error and completion
 * both clear the loading and refreshing indicators.
 */
package com.rendatra.novel.ui.bookstack;

import com.rendatra.novel.utils.NetworkUtils;
import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.CatsList;

import timber.log.Timber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CatsPresenter extends RecyclerFragmentPresenter<CatsFragment> {

    BookDataSource service;

    CatsPresenter(BookDataSource service) {
        this.service = service;
    }

    // Entry points for the subscriber actions, which cannot reach the private handlers.
    static void notifyCatsLoaded(CatsPresenter presenter, CatsList data) {
        presenter.onCatsLoaded(data);
    }

    static void notifyCatsError(CatsPresenter presenter, Throwable throwable) {
        presenter.onCatsError(throwable);
    }

    @Override
    public void loadData() {
        loadCats();
    }

    @Override
    public void loadMoreData(int page) {

    }

    /**
     * The request runs on the io scheduler while the callbacks run on the main thread, where the
     * view calls are made; the subscription is handed to addSubscription.
     */
    void loadCats() {
        Timber.d("xxxgetCatLt begin");
        addSubscription(service.getCatsList()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(CatsSuccessAction.create(this),
                        CatsErrorAction.create(this),
                        CatsCompleteAction.create(this)));
    }

    private void onCatsLoaded(CatsList data) {
        // A response without ok shows nothing, but hideLoading still runs; hideRefreshing is not
        // called on this path.
        if (data.ok) {
            view.showCats(data.cats);
        }
        view.hideLoading();
        Timber.d("xxxgetCatLt end");
    }

    private void onCatsError(Throwable throwable) {
        // The message appears only when no network is available. Any other error just ends the
        // loading and refreshing state.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
        view.hideLoading();
        view.hideRefreshing();
    }

    final void onComplete() {
        view.hideLoading();
        view.hideRefreshing();
    }
}
