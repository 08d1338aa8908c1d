/*
 * Loads tags for TagsFragment through BookDataSource.getTags, using the fragment's "range_type"
 * argument. The last ok TagList is kept in tags, so later loadTags calls show it without a request
 * until something sets tags to null. The request is subscribed on the io scheduler and observed on
 * the main thread. Success, error and completion each hide the loading and refreshing indicators.
 */
package com.rendatra.novel.ui.bookstack;

import com.rendatra.novel.utils.NetworkUtils;
import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.TagList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TagsPresenter extends RecyclerFragmentPresenter<TagsFragment> {
    BookDataSource service;

    TagsPresenter(BookDataSource service) {
        this.service = service;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadMoreData(int page) {

    }

    /**
     * Cache of the last ok response; null means the next loadTags sends a request, and
     * TagsFragment sets it to null on a pull.
     */
    TagList tags;
    void loadTags() {
        if (tags!=null){
            // A cache hit shows the major tags at once and stops the pull indicator, since no
            // request will end it.
            view.showTags(tags.major);
            view.hideRefreshing();
        }else {
            timber.log.Timber.d("xxxgetTagLst begin") ;
            timber.log.Timber.d("xxxgetTagLst" + view.getArguments()) ;
            // The request reads "range_type" from the fragment's arguments, so the fragment must
            // be created with arguments.
            addSubscription(service.getTags(view.getArguments().getString("range_type"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(tagList -> onTagsLoaded(tagList),
                            throwable -> onTagsError(throwable),
                            () -> onLoadComplete()));
        }
    }

    private void onTagsLoaded(TagList tagList) {
        timber.log.Timber.d("xxxgetTagLst end1") ;
        // A response whose ok flag is false leaves the cache and the list unchanged, but the
        // indicators are still hidden.
        if (tagList.ok) {
            this.tags=tagList;
            view.showTags(tagList.major);
        }
        view.hideLoading();
        view.hideRefreshing();
        timber.log.Timber.d("xxxgetTagLst end2") ;
    }

    private void onTagsError(Throwable throwable) {
        // The toast appears only when no network is available; other errors only hide the
        // indicators.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast("网络不可用，请检查网络");
        }
        view.hideLoading();
        view.hideRefreshing();
    }


    /**
     * RxJava ends a stream with either onError or onCompleted, so the indicators are hidden on
     * both paths.
     */
    final void onLoadComplete() {
        view.hideLoading();
        view.hideRefreshing();
    }
}
