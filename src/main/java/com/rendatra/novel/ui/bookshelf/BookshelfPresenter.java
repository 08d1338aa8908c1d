package com.rendatra.novel.ui.bookshelf;

import android.text.TextUtils;

import com.rendatra.novel.core.BookCollection;
import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.user.ShareCopy;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bookshelf tab presenter: lists the shelf from BookCollection in the chosen order, asks the
 * server for the shelf's books to pick up new chapters, and loads the share copy of the bottom
 * banner's activity.
 */
public class BookshelfPresenter extends RecyclerFragmentPresenter<BookshelfFragment> {
    BookDataSource bookService;
    /**
     * Null until loadBookList succeeds; the fragment passes its data on to the banner's page.
     */
    ShareCopy shareCopy;

    BookshelfPresenter(BookDataSource bookService) {
        this.bookService = bookService;
        hasMore = false;
    }

    @Override
    public void loadData() {
        refreshLocalBooks();
    }

    @Override
    public void loadMoreData(int itemCount) {

    }

    /**
     * Hands the view a copy of the sorted shelf, because showBooks appends the add tile to it.
     */
    public void refreshLocalBooks() {
        List<BookListsBean> books = BookCollection.getInstance().getSortedCollection();
        view.showBooks(books != null ? new ArrayList<>(books) : new ArrayList<BookListsBean>());
    }

    public void refreshShelf() {
        refreshLocalBooks();
        checkBookUpdates();
    }

    /**
     * Fetches the shelf's books by id (comma-joined) and stores the newer chapter counts, last
     * chapters and update times; the shelf is then listed again. An empty shelf only ends the
     * refresh.
     */
    public void checkBookUpdates() {
        List<BookListsBean> books = BookCollection.getInstance().getCollection();
        if (books == null || books.isEmpty()) {
            view.getPtrFrame().refreshComplete();
            return;
        }
        List<String> ids = new ArrayList<>();
        for (BookListsBean book : books) {
            ids.add(book._id);
        }
        addSubscription(bookService.getBooksByIds(TextUtils.join(",", ids))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onBookUpdates, this::onBookUpdatesError));
    }

    private void onBookUpdates(BookList bookList) {
        List<BookListsBean> books = bookList.books != null ? bookList.books : bookList.bookList;
        if (books != null) {
            for (BookListsBean book : books) {
                BookCollection.getInstance().updateBook(book);
            }
        }
        refreshLocalBooks();
        view.getPtrFrame().refreshComplete();
    }

    private void onBookUpdatesError(Throwable throwable) {
        view.getPtrFrame().refreshComplete();
    }

    /**
     * Loads the share copy of the activity type taken from the banner's url.
     */
    public void loadBookList(String type) {
        addSubscription(bookService.getShareCopy(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(copy -> shareCopy = copy, throwable -> shareCopy = null));
    }

    /**
     * Shows the activity's description, when its share copy has one, as the banner opens.
     */
    public void showTip() {
        if (shareCopy != null && shareCopy.data != null && !TextUtils.isEmpty(shareCopy.data.desc)) {
            view.showToast(shareCopy.data.desc);
        }
    }
}
