/*
 * Loads the lists shown by BookLstFragment by choosing a BookDataSource query from the integer
 * TYPE argument and other fragment arguments. The same presenter also adds a single book to the
 * shelf. loadData loads page 0 only when the view has no books yet, while loadMoreData and refresh
 * call loadBooks with a page number. Every request runs on the io scheduler, is observed on the
 * main thread and is registered through addSubscription. Result handlers set the hasMore paging
 * flag and clear the view's loading indicators.
 */
package com.rendatra.novel.ui.book;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.utils.EventTracker;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.utils.SearchHistoryStore;
import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.CatsList;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.TagList;
import com.x.service.entity.user.UserInfo;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BookLstFragmentPresenter extends RecyclerFragmentPresenter<BookLstFragment> {

    /**
     * Source of every remote query in this class; the constructor assigns it once.
     */
    BookDataSource service;

    BookLstFragmentPresenter(BookDataSource service) {
        this.service = service;
    }

    @Override
    public void loadData() {
        loadIfEmpty();
    }

    @Override
    public void loadMoreData(int page) {
        loadBooks(page);
    }

    /**
     * Maps TYPE to a query. 2 queries by category, 3 passes the "author" argument to
     * getBooksByTagId, 1 queries by an id string, 4 passes "RangeId" to searchBooks and 5 queries
     * by tag. Type 7 and any unlisted type pass "query" to getBooksByAuthor. Paged queries ask for
     * 20 items, the size onBookListLoaded compares against.
     */
    void loadBooks(final int page) {
        Observable<BookList> observable = null;
        int type = getListType();
        switch (type) {
            case 2:
                CatsList.Cat cat = getCatArgument("cat");
                observable = service.getBooksByCat(cat, page, 20);
                break;
            case 3:
                String tag = getStringArgument("author");
                observable = service.getBooksByTagId(tag, page, 20);
                break;
            case 1:
                String ids = getStringArgument("bookId");
                // This query takes no page, so onBookListLoaded never turns on hasMore for type 1.
                observable = service.getBooksByIds(ids);
                break;
            case 6:
                loadRecommendTypes();
                return;
            case 7:
                String name = getStringArgument("query");
                // With no current user, the history entry is saved with an empty uid.
                UserInfo.User user = service.getCurrentUser();
                String uid = user != null ? user.id : "";
                // Logging and history saving run only on page 0 of a type-7 search.
                if (page == 0) {
                    EventTracker.logSearch(view.getContext(), getStringArgument("query"));
                    SearchHistoryStore.save(view.getContext(), getStringArgument("query"), uid);
                }
                observable = service.getBooksByAuthor(name, page, 20);
                break;
            case 4:
                String id = getStringArgument("RangeId");
                observable = service.searchBooks(id, page, 20);
                break;
            case 5:
                TagList.Tag tag1 = (TagList.Tag) getTagArgument("tag");
                observable = service.getBooksByTag(tag1, page, 20, 0);
                break;
            // Covers the absent-argument default of 0 as well. This is the only branch that hides
            // the loading indicator before the request is made.
            default:
                String queryName = getStringArgument("query");
                observable = service.getBooksByAuthor(queryName, page, 20);
                view.hideLoading();
                break;
        }
        // Every branch that reaches this line has assigned observable, because type 6 returned
        // earlier. Work runs on io and results arrive on the main thread, so the callbacks can
        // update the view.
        addSubscription(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BookListPageCallback.create(this, page),FirstErrorHandler.create(this),RefreshAction.create(this)));
    }


    /**
     * Fetches recommendation groups for the "bookId" argument, using the same threading and
     * subscription tracking as loadBooks.
     */
    void loadRecommendTypes() {
        String bookId = getStringArgument("bookId");
        addSubscription(service.getRecommendTypes(bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RecommendTypeHandler.create(this), SecondErrorHandler.create(this),LoadAction.create(this)));
    }

    /**
     * Each argument reader goes through view.getArguments(), so it needs a view whose arguments
     * are set. A missing key yields null.
     */
    String getStringArgument(String key) {
        String value = view.getArguments().getString(key);
        return value;
    }

    CatsList.Cat getCatArgument(String key) {
        CatsList.Cat value = (CatsList.Cat) view.getArguments().getSerializable(key);
        return value;
    }

    TagList.Tag getTagArgument(String key) {
        TagList.Tag value = (TagList.Tag) view.getArguments().getSerializable(key);
        return value;
    }

    /**
     * hasMore is set only for a full page on a paged type. For example, 20 books on type 2 keep
     * paging, while 13 books, or any type-1 result, stop it. Page 0 replaces the shown list and
     * later pages append.
     */
    final void onBookListLoaded(int page, BookList lst) {
        if (lst != null && lst.books != null && lst.books.size() > 0) {
            if (lst.books.size() == 20 && getListType() != 1) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            if (page == 0) {
                ((BookLstFragment) view).showBooks(lst.books);
            } else {
                ((BookLstFragment) view).appendBooks(lst.books);
            }
        } else {
            // A null or empty result stops paging and shows the empty view on page 0. An empty
            // append is still made on every page.
            hasMore = false;
            if (page == 0) {
                view.showEmptyView();
            }
            ((BookLstFragment) view).appendBooks(new ArrayList());
        }
        // Refresh and loading indicators are cleared on both paths.
        finishLoading();
    }


    /**
     * Shows loading and fetches the full detail for the bean's _id. On success, onBookDetail
     * stores the book. Errors go through RecommendErrorCallback to onDetailError, and
     * HideLoadingAction hides loading on completion.
     */
    void addBookToShelf(BookListsBean bookListsBean) {
        view.showLoading();
        addSubscription(service.getBookDetail(bookListsBean._id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BookDetailCallback.create(this), RecommendErrorCallback.create(this),
                        HideLoadingAction.create(this)));
    }

    /**
     * buildBean converts the detail into the shelf's bean type before it is added to
     * BookCollection, and then a fixed confirmation message is shown.
     */
    void onBookDetail(BookDetail detail) {
        view.hideLoading();
        BookListsBean bookListsBean = detail.buildBean();
        BookCollection.getInstance().addBook(bookListsBean);
        view.showMessage("已加入书架");
    }

    void onDetailError(Throwable throwable) {
        view.hideLoading();
    }

    /**
     * Only the first group's books are shown. Paging is turned off whether or not any group came
     * back.
     */
    void onRecommendTypes(RecommendTypeList recommendTypeList) {
        if (recommendTypeList != null && recommendTypeList.list != null && recommendTypeList.list.size() > 0) {
            hasMore = false;
                ((BookLstFragment) view).showBooks(recommendTypeList.list.get(0).books);

        } else {
            hasMore = false;
                view.showEmptyView();
        }
        finishLoading();
    }

    final void hideProgress() {
        view.hideLoading();
    }

    public void refresh() {
        loadBooks(0);
    }

    /**
     * A message appears only when the device reports no network; the indicators are cleared either
     * way.
     */
    void onNetworkError(Throwable e) {
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
        finishLoading();
    }

    /**
     * Skips the request when the view already holds books, so the current list is kept.
     */
    public void loadIfEmpty() {
        if (!view.hasBooks()) {
            view.showLoading();
            loadBooks(0);
        }
    }

    void onLoadError(Throwable throwable) {
        finishLoading();
    }

    final void finishLoading() {
            view.hideRefreshing();
        view.hideLoading();
    }

    /**
     * Performs the same two steps as finishLoading.
     */
    final void finishLoadingMore() {
            view.hideRefreshing();
        view.hideLoading();
    }

    /**
     * Returns 0 when TYPE is absent, which loadBooks handles in its default branch.
     */
    int getListType() {
        return view.getArguments().getInt("TYPE", 0);
    }

}
