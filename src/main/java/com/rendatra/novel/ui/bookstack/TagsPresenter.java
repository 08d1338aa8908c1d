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
     * Holds the last successful response. It stays null until a response with ok set arrives.
     */
    TagList tags;
    void loadTags() {
        // With a cached response, the tags are shown again without a network request.
        if (tags!=null){
            view.showTags(tags.major);
            view.refreshComplete();
        }else {
            d.a.a_2.c("xxxgetTagLst begin") ;
            d.a.a_2.c("xxxgetTagLst" + view.k()) ;
            addSubscription(service.getTags(view.k().getString("range_type"))
                    .a(AndroidSchedulers.a())
                    .b(Schedulers.io())
                    .a(tagList -> onTagsLoaded(tagList),
                            throwable -> onTagsError(throwable),
                            () -> onLoadComplete()));
        }
    }

    private void onTagsLoaded(TagList tagList) {
        d.a.a_2.c("xxxgetTagLst end1") ;
        // A response without ok is not cached, so the next loadTags asks the server again.
        if (tagList.ok) {
            this.tags=tagList;
            view.showTags(tagList.major);
        }
        view.hideLoading();
        view.refreshComplete();
        d.a.a_2.c("xxxgetTagLst end2") ;
    }

    private void onTagsError(Throwable throwable) {
        // The toast appears only when no network is available. Other errors just end the loading
        // state.
        if (!NetworkUtils.isNetworkAvailable(view.o())) {
            view.showToast("网络不可用，请检查网络");
        }
        view.hideLoading();
        view.refreshComplete();
    }


    final void onLoadComplete() {
        view.hideLoading();
        view.refreshComplete();
    }
}
