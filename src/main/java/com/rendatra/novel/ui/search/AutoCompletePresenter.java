/*
 * Fetches autocomplete keywords from BookDataSource and shows them in an AutoCompleteFragment.
 * loadData queries once with the fragment's "query" argument, while loadSuggestions runs for each
 * new query and cancels the previous request first. Both run the request on the io scheduler,
 * deliver the result on the main thread, pass data.keywords to view.showSuggestions and drop
 * errors.
 */
package com.rendatra.novel.ui.search;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.AutoComplete;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AutoCompletePresenter extends RecyclerFragmentPresenter<AutoCompleteFragment> {
    BookDataSource service;
    private Subscription suggestionSubscription;

    AutoCompletePresenter(BookDataSource service) {
        this.service = service;
    }

    @Override
    public void loadData() {
        addSubscription(service.getAutoComplete(view.getArguments().getString("query"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> showSuggestions(data),
                        e -> logError(e),
                        () -> onDone())
        );
    }

    @Override
    public void loadMoreData(int page) {

    }

    public void loadSuggestions(String query) {
        // Cancelling the earlier request keeps a slow response for "ab" from arriving after the
        // keywords for "abc" and overwriting them.
        if (suggestionSubscription != null) {
            suggestionSubscription.unsubscribe();
        }
        suggestionSubscription = service.getAutoComplete(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> showKeywords(data), e -> ignoreError(e), () -> onCompleted());
        // Also registered with the base presenter's addSubscription, like the loadData request.
        addSubscription(suggestionSubscription);
    }

    private void showKeywords(AutoComplete data) {
        view.showSuggestions(data.keywords);
    }

    private void showSuggestions(AutoComplete data) {
        view.showSuggestions(data.keywords);
    }


    private static void onDone() {

    }

    private static void logError(Throwable e) {
    }

    private static void onCompleted() {
    }

    private static void ignoreError(Throwable data) {
    }

}
