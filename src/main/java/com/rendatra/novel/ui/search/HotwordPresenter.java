/*
 * Loads the hot search words once from BookDataSource and keeps them in hotWords, so later
 * loadHotWords calls show the cached list without a request. loadData also passes the CacheManager
 * search history to the view.
 */
package com.rendatra.novel.ui.search;

import com.rendatra.novel.core.CacheManager;
import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.HotWord;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class HotwordPresenter extends RecyclerFragmentPresenter<HotwordFragment> {
    BookDataSource service;
    List<String> hotWords;

    HotwordPresenter(BookDataSource service) {
        this.service = service;
    }

    @Override
    public void loadData() {
        loadHotWords();
        showHistory();
    }

    @Override
    public void loadMoreData(int page) {

    }

    public void loadHotWords() {
        // After the first successful load the list is reused, and refreshing ends at once because
        // no request runs.
        if (null != hotWords) {
            view.showList(hotWords);
            view.hideRefreshing();
        } else {
            addSubscription(service.getHotWords()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(data -> showHotWords(data), e -> onHotWordsError(e), () -> onDone())
            );
        }
    }

    public void showHistory() {
        view.setHotWords(CacheManager.getInstance().getSearchHistory());
    }

    private void showHotWords(HotWord data) {
        hotWords = data.hotWords;
        view.showList(data.hotWords);
        view.hideRefreshing();
    }

    private static void onDone() {

    }

    /**
     * hotWords stays null on failure, so the next loadHotWords call requests again; only the
     * refresh indicator is cleared.
     */
    private void onHotWordsError(Throwable e) {
        view.hideRefreshing();
    }


}
