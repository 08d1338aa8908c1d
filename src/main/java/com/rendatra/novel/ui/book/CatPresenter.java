/*
 * Loads and pages the book list for one tag. Every reload goes through loadBooks, which sends
 * currentTag, the offset, page size 20, page and sort to BookDataSource. Results arrive on the
 * main thread at onBooksLoaded: offset 0 replaces the list, any other offset appends. Changing
 * tag, page or sort, or refreshing, starts again at offset 0. currentTag is first set from the
 * intent's tag extra by loadIntentTag, which loadData runs.
 */
package com.rendatra.novel.ui.book;

import android.content.Intent;

import com.rendatra.novel.utils.NetworkUtils;
import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookList;
import com.x.service.entity.TagList;

import rx.schedulers.Schedulers;

class CatPresenter extends RecyclerActivityPresenter<CatActivity> {

	TagList.Tag intentTag;
	TagList.Tag currentTag;
	int page =0;
	int sort = 1;
	BookDataSource bookService;

	CatPresenter(BookDataSource service) {
		bookService = service;
	}

	final void onBooksLoaded(int offset, BookList bookList) {
		if (bookList != null && bookList.books != null && bookList.books.size() > 0){
			// 20 is the page size requested, so a full page means more may follow: 20 items set
			// hasMore, 13 clear it.
			if (bookList.books.size() == 20){
				hasMore = true;
			}else {
				hasMore = false;
			}
			if (offset == 0){
				view.showBooks(bookList.books);
			}else {
				view.appendBooks(bookList.books);
			}
		}else {
			// A null or empty result also ends paging; the empty view is only for the first page.
			hasMore = false;
			if (offset == 0)
			view.showEmptyView();

		}
		view.hideRefreshing();
		view.hideLoading();
	}

	// Lets the error callback reach the private handler
	static void deliverLoadError(CatPresenter presenter, Throwable throwable) {
		presenter.onLoadError(throwable);
	}
	
	private void onLoadError(Throwable throwable) {
		if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())){
			view.showMessage("网络不可用，请检查网络");
		}
		view.hideRefreshing();
		view.hideLoading();
	}

	final void onLoadComplete() {
		view.hideRefreshing();
		view.hideLoading();
	}

	@Override
	public void loadData() {
		loadIntentTag();
	}

	@Override
	public void loadMoreData(int size) {
		loadBooks(size);
	}
	public void setPage(int page) {
		this.page = page;
		loadBooks(0);
	}
	public void setTag(TagList.Tag tag) {
		// Reloads only when the tag id differs from the current one; choosing the same tag again
		// does nothing.
		if (!isCurrentTag(tag)){
			currentTag = tag;
			view.showLoading();
			loadBooks(0);
		}
	}

	public void loadIntentTag() {
		Intent intent = view.getIntent();
		intentTag = (TagList.Tag)intent.getSerializableExtra("tag");
		currentTag = intentTag;
		// Skips the request when the view already holds books.
		if (!view.hasBooks()){
			view.showLoading();
			loadBooks(0);
		}
	}

	public void setSort(int sort) {
		this.sort = sort;
		loadBooks(0);
	}

	public boolean isCurrentTag(TagList.Tag tag){
		return tag._id.equals(currentTag._id);
	}

    public void refresh() {
        loadBooks(0);
    }

	void loadBooks(final int offset) {
		addSubscription(bookService.getBooksByTagSorted(currentTag, offset, 20,page,sort)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(
				        BooksLoadedAction.create(this, offset),
						LoadErrorAction.create(this),
						LoadCompleteAction.create(this)
				)
		);
	}
}
