/*
 * Drives the book end screen. onCreate calls loadBook, which reads the "id" intent extra and
 * fetches that book's detail on the io scheduler, delivering results on the main thread. On
 * success, handleBookDetail stores the detail in bookDetail, copies its source fields onto the
 * matching bookshelf entry, shows it, and starts loadTagBooks for the same category. That second
 * request drops the current book from the returned list before showSameBooks displays it. Private
 * steps are reached by the one-method Rx callback classes through the static call* bridges. Every
 * subscription is registered with addSubscription.
 */
package com.rendatra.novel.ui.read;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.ui.book.BookLstActivity;
import com.rendatra.novel.ui.main.MainActivity;
import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.TagList;

import java.util.Iterator;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BookEndPresenter extends BasePresenter<BookEndActivity> {
    /**
     * Data source for both the detail request and the same-category book request.
     */
    BookDataSource service;
    /**
     * Null until the first detail arrives. openBookList and filterOutCurrentBook read it later.
     */
    BookDetail bookDetail;

    BookEndPresenter(BookDataSource service) {
        this.service = service;
    }

    // Static entry points for the callback classes, which cannot reach the private methods
    static Observable callFilterOutCurrentBook(BookEndPresenter presenter, BookList post) {
        return presenter.filterOutCurrentBook(post);
    }

    static void callHandleBookDetail(BookEndPresenter presenter, BookDetail post) {
        presenter.handleBookDetail(post);
    }

    static void callDismissLoadingAfterError(BookEndPresenter presenter, Throwable throwable) {
        presenter.dismissLoadingAfterError(throwable);
    }

    static void callShowBookList(BookEndPresenter presenter, BookList post) {
        presenter.showBookList(post);
    }

    static void callDismissLoadingOnError(BookEndPresenter presenter, Throwable throwable) {
        presenter.dismissLoadingOnError(throwable);
    }

    void loadBook() {
        view.showLoading();
        Intent intent = view.getIntent();
        String id = intent.getStringExtra("id");
        // The detail call runs on the io scheduler and every callback runs on the main thread. The
        // error callback hides the loading indicator, and the completion callback hides it again
        // after success.
        Subscription subscribe = service.getBookDetail(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(BookDetailSuccessAction.create(this), BookDetailErrorAction.create(this), ReloadAction.create(this));
        addSubscription(subscribe);
    }

    private void handleBookDetail(BookDetail post) {
        view.hideLoading();
        bookDetail = post;
        // Syncing happens only when the book is already on the shelf. Otherwise the shelf is left
        // untouched and only the view is updated.
        BookListsBean bkb = BookCollection.getInstance().findBook(post._id);
        if (bkb != null) {
            bkb.setZssqBookSource(post.getZssqBookSource());
            bkb.setZssqBookId(post.getZssqBookId());
            bkb.sourceName = post.sourceName;
            bkb.type = post.type;
            bkb.defSource = post.defSource;
            bkb.defSourceName = post.defSourceName;
            // Persists the copied zssq source, book id, source names and type so later chapter
            // loading uses the latest values.
            BookCollection.getInstance().updateBook(bkb);
        }
        view.handleBookDetail(post);
        // Runs after bookDetail is assigned, because filterOutCurrentBook compares against
        // bookDetail._id.
        loadTagBooks(post.cat);
    }

    void loadTagBooks(TagList.Tag cat) {
        // flatMap replaces each fetched BookList with the filtered one. Errors only hide loading,
        // and completion is a no-op.
        Subscription subscribe = service.getBooksByTag(cat, 0, 4, 0).flatMap(BookListMapper.create(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(BookListSuccessAction.create(this), BookListErrorAction.create(this), EmptyAction.getInstance());
        addSubscription(subscribe);
    }

    /**
     * Casts the view to BookEndActivity to reach showSameBooks, which takes the list after the
     * current book has been removed.
     */
    private void showBookList(BookList post) {
        ((BookEndActivity) view).showSameBooks(post.books);
    }

    void openBookList() {
        // Before any detail has loaded there is no category to open, so the call does nothing.
        if(bookDetail != null) {
            BookLstActivity.startWithTag(view, bookDetail.cat);
        }
    }

    private void dismissLoadingOnError(Throwable throwable) {
        view.hideLoading();
    }

    /**
     * Wraps the filtering in a deferred Observable, so it runs on the subscribing io thread and
     * edits post.books in place. Example: books [A, B, C] with current id B emit [A, C]. A null
     * list, null books or an empty list is emitted unchanged.
     */
    private Observable filterOutCurrentBook(final BookList post) {
        return Observable.create(new Observable.OnSubscribe<BookList>() {
            @Override
            public void call(rx.Subscriber<? super BookList> subscriber) {
                // 根据ID去重
                if (post != null && post.books != null && post.books.size() > 0) {
                    Iterator<BookListsBean> iter = post.books.iterator();
                    BookListsBean item = null;
                    while (iter.hasNext()) {
                        BookListsBean book = iter.next();
                        // Books with a null or empty _id are skipped and stay in the list.
                        if (!TextUtils.isEmpty(book._id)) {
                            if (book._id.equals(bookDetail._id)) {
                                item = book;
                                // Stops at the first match, so if the list holds duplicates of the
                                // current id, only the first one is removed.
                                break;
                            }
                        }
                    }
                    if (item != null) {
                        // Removing after the loop instead of through the list inside the iteration
                        // avoids a ConcurrentModificationException.
                        post.books.remove(item);
                    }
                }
                subscriber.onNext(post);
                subscriber.onCompleted();
            }
        });
    }

    private void dismissLoadingAfterError(Throwable throwable) {
        view.hideLoading();
    }

    /**
     * Empty body called by EmptyAction as the completion handler of loadTagBooks.
     */
    static void doNothing() {
    }

    /**
     * Called by ReloadAction when the detail stream completes.
     */
    final void dismissLoading() {
        view.hideLoading();
    }

    void openMainActivity() {
        MainActivity.startOnRecommendTab(view);
        // Closes this screen after starting the main screen on its recommend tab.
        view.finish();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Starts the load once the base presenter has handled the saved state.
        loadBook();
    }
}
