/*
 * Drives the book detail screen: it loads one book's detail from BookDataSource, and if that fails
 * it falls back to the copy kept in BookCollection. It then shows the book and starts three more
 * loads: books by the same author, books with the same tag, and content for the book's category.
 * Each Rx chain does its request on the io scheduler and delivers on the Android main thread to
 * small callback classes, which reach the handlers here through the static call* bridges. The
 * detail field stays null until a detail arrives; the open* methods and toggleShelf do nothing
 * before then, and the list filters compare against its id. Sharing goes through the
 * com.umeng.socialize share API.
 */
package com.rendatra.novel.ui.book;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.TaskTimer;
import com.rendatra.novel.ui.dialog.CommitDialog;
import com.rendatra.novel.ui.read.ChaptersActivity;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.TagList;

import rx.Observable;
import rx.schedulers.Schedulers;

class BookDetailPresenter extends BasePresenter<BookDetialActivity> {

	BookDataSource service;
	/**
	 * Null until applyDetail stores the first detail that arrives, whether fetched or local.
	 */
	BookDetail detail;
	/**
	 * Last value passed to showCategory.
	 */
	BookDetialCategory category;
	/**
	 * Replaced by a new TaskTimer on every successful share.
	 */
	TaskTimer statsLogger;

	/**
	 * Holds what CacheManager.getChapterCount returns for this book id, and is passed to
	 * view.showDetail.
	 */
	int shelfId;
	/**
	 * Built once by getShareWeb, then reused for every later share.
	 */
	UMWeb shareWeb;
	/**
	 * Created on the first showReadWarning call and reused afterwards.
	 */
	CommitDialog dialog;
	BookDetailPresenter(BookDataSource service) {
		this.service = service;
	}

	// Let the callback classes reach the private handlers below
	static Observable<BookDetail> callWithLocalState(BookDetailPresenter presenter, BookDetail detail) {
		return presenter.withLocalState(detail);
	}

	static Observable<BookList> callFilterRelatedBooks(BookDetailPresenter presenter, BookList books) {
		return presenter.filterRelatedBooks(books);
	}

	static void callShowCategory(BookDetailPresenter presenter, BookDetialCategory category) {
		presenter.showCategory(category);
	}

	static void callOnLoadingError(BookDetailPresenter presenter, Throwable throwable) {
		presenter.onLoadingError(throwable);
	}

	static void callApplyDetail(BookDetailPresenter presenter, BookDetail detail) {
		presenter.applyDetail(detail);
	}

	static void callShowSameTagBooks(BookDetailPresenter presenter, BookList bookList) {
		presenter.showSameTagBooks(bookList);
	}

	static void callOnBooksError(BookDetailPresenter presenter, Throwable throwable) {
		presenter.onBooksError(throwable);
	}

	static Observable<BookList> callFilterBooks(BookDetailPresenter presenter, BookList books) {
		return presenter.filterBooks(books);
	}

	static void callOnDetailError(BookDetailPresenter presenter, Throwable throwable) {
		presenter.onDetailError(throwable);
	}

	static void callShowRelatedBooks(BookDetailPresenter presenter, BookList bookList) {
		presenter.showRelatedBooks(bookList);
	}

	static void callOnRelatedError(BookDetailPresenter presenter, Throwable throwable) {
		presenter.onRelatedError(throwable);
	}

	/**
	 * Stores the category, then hands it to view.showGameAd.
	 */
	void showCategory(BookDetialCategory category) {
		this.category = category;
		view.showGameAd(category);
	}

	private void showRelatedBooks(BookList bookList) {

		view.showSameAuthor(bookList.books);
	}
	
	/**
	 * Reacts only when the device is offline: it shows the message and clears the same-author
	 * section by passing null. With the network up, the failure leaves the view unchanged.
	 */
	private void onRelatedError(Throwable throwable) {
		if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())){
			view.showMessage("网络不可用，请检查网络");
			view.showSameAuthor(null);
		}
	}

	/**
	 * Removes the book shown on this screen from a fetched list, so it is not listed among its own
	 * related books. The list is changed in place and emitted even when null or empty, and only
	 * the first match is removed. For example, ids [a, b, c] with detail._id b emit [a, c].
	 */
	Observable<BookList> filterBooks(final BookList books) {
		return Observable.create(new Observable.OnSubscribe<BookList>() {
			@Override public void call(rx.Subscriber<? super BookList> subscriber) {
				if (books != null && books.books != null && books.books.size() > 0){
					BookListsBean filter = null;
					for (BookListsBean bean : books.books) {
						// TextUtils.isEmpty also covers null, so entries without an id are never
						// matched or removed.
						if (!TextUtils.isEmpty(bean._id) && bean._id.equals(detail._id)){
							filter = bean;
							break;
						}
					}
					if (filter != null){
						books.books.remove(filter);
					}
				}
				subscriber.onNext(books);
				subscriber.onCompleted();
			}
		});
	}
	
	/**
	 * No-op completion hook run by EmptyCallAction for loadAuthorBooks.
	 */
	static void emptyFirst() {}
	
	/**
	 * Runs on the main thread for every detail emitted. Order matters: detail must be assigned
	 * before loadAuthorBooks, because its filter reads detail._id.
	 */
	private void applyDetail(BookDetail detail) {
		view.hideLoading();
		this.detail = detail;
		shelfId = CacheManager.getInstance().getChapterCount(view,detail._id);

		// For a shelved book, copies the source fields from the detail just received onto the
		// stored entry and saves it, so the entry matches what is shown.
		BookListsBean bean = BookCollection.getInstance().findBook(detail._id);
		if (bean != null){
			bean.setZssqBookSource(detail.getZssqBookSource());
			bean.setZssqBookId(detail.getZssqBookId());
			bean.sourceName = detail.sourceName;
			bean.type = detail.type;
			bean.defSource = detail.defSource;
			bean.defSourceName = detail.defSourceName;
			BookCollection.getInstance().updateBook(bean);
		}


		view.showDetail(detail,shelfId);
		// Each load below is a separate subscription with its own error handler, so one failing
		// does not stop the others.
		loadAuthorBooks(detail.author);
		loadTagBooks(detail.cat);
		loadRecommended(detail.cat._id);
	}
	
	/**
	 * Shows the offline message only when there is no network; the loading indicator is hidden
	 * either way.
	 */
	void onBooksError(Throwable throwable) {
		if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())){
			view.showMessage("网络不可用，请检查网络");
		}
		view.hideLoading();
	}

	private Observable<BookDetail> withLocalState(BookDetail detail) {
		return mergeLocalState(detail);
	}

	private void showSameTagBooks(BookList bookList) {
		view.showSameTag(bookList.books);
	}
	
	/**
	 * When offline, shows the message and clears the same-tag section with null; loading is hidden
	 * in every case.
	 */
	private void onDetailError(Throwable throwable) {
		if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())){
			view.showMessage("网络不可用，请检查网络");
			view.showSameTag(null);
		}
		view.hideLoading();
	}

	/**
	 * Performs the same in-place removal of the current book as filterBooks, reached through
	 * callFilterRelatedBooks.
	 */
	private Observable<BookList> filterRelatedBooks(final BookList books) {
		return Observable.create(new Observable.OnSubscribe<BookList>() {
			@Override public void call(rx.Subscriber<? super BookList> subscriber) {
				if (books != null && books.books != null && books.books.size() > 0){
					BookListsBean filter = null;
					for (BookListsBean bean : books.books) {
						if (!TextUtils.isEmpty(bean._id) && bean._id.equals(detail._id)){
							filter = bean;
							break;
						}
					}
					if (filter != null){
						books.books.remove(filter);
					}
				}
				subscriber.onNext(books);
				subscriber.onCompleted();
			}
		});
	}

	/**
	 * No-op completion hook run by EmptyAction for loadTagBooks.
	 */
	static void emptySecond() {}
	
	/**
	 * Error end of the detail load. It is reached, for example, when loadLocalDetail finds no
	 * stored copy and emits NetworkErrorException.
	 */
	void onLoadingError(Throwable throwable) {
		if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())){
			view.showMessage("网络不可用，请检查网络");
		}
		view.hideLoading();
	}

	/**
	 * Called by DismissLoadingAction when the detail stream completes.
	 */
	final void hideLoading() {
		view.hideLoading();
	}

	public BookDetail getDetail() {
		return detail;
	}

	/**
	 * Copies zssq book id, zssq source and sourceName from a stored copy onto a freshly fetched
	 * detail. The shelf entry is preferred; the last-read book is used only when its id matches.
	 * Both branches emit the detail and complete, so a book with no stored copy passes through
	 * unchanged.
	 */
	Observable<BookDetail> mergeLocalState(final BookDetail book) {
		return Observable.create(new Observable.OnSubscribe<BookDetail>() {
			@Override
			public void call(rx.Subscriber<? super BookDetail> subscriber) {
				BookListsBean local = BookCollection.getInstance().findBook(book._id);
				BookListsBean lastRead = BookCollection.getInstance().getLastReadBook();
				if (local != null || (lastRead != null && lastRead._id.equals(book._id))) {
					BookDetail src = local == null ? lastRead.buildBean() : local.buildBean();
					book.setZssqBookId(src.getZssqBookId());
					book.setZssqBookSource(src.getZssqBookSource());
					book.sourceName = src.sourceName;
					subscriber.onNext(book);
					subscriber.onCompleted();
				} else {
					subscriber.onNext(book);
					subscriber.onCompleted();
				}
			}
		});
	}

	/**
	 * Fallback for the detail load. It builds the detail from the shelf entry, or else from the
	 * last-read book with the same id, and emits NetworkErrorException when neither exists.
	 * Observable.create defers the body, so the lookup runs only when the fallback is subscribed.
	 */
	Observable<BookDetail> loadLocalDetail(final String bookId) {
		return Observable.create(new Observable.OnSubscribe<BookDetail>() {
			@Override
			public void call(rx.Subscriber<? super BookDetail> subscriber) {
				BookListsBean local = BookCollection.getInstance().findBook(bookId);
				BookListsBean lastRead = BookCollection.getInstance().getLastReadBook();
				if (local != null || (lastRead != null && lastRead._id.equals(bookId))) {
					BookDetail detail = local == null ? lastRead.buildBean() : local.buildBean();
					subscriber.onNext(detail);
					subscriber.onCompleted();
				} else {
					subscriber.onError(new NetworkErrorException());
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadDetailFromIntent();
	}
	/**
	 * getShareWeb is called to fill the shareWeb field, which the ShareAction then reads along
	 * with the intro text and shareListener.
	 */
	public  void share(SHARE_MEDIA share_media) {
		getShareWeb();
		new ShareAction(view).withText(view.getBookIntro()).withMedia(shareWeb).setPlatform(share_media)
				.setCallback(shareListener).share();
	}
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
		}
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			// Creates a new TaskTimer on the data source and calls loadTask before the success
			// toast.
			statsLogger = new TaskTimer(service,7);
			statsLogger.loadTask(7,"8");
			ToastUtils.show("分享成功");
		}
		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			ToastUtils.show("分享失败");
		}
		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			ToastUtils.show("分享取消");
		}
	};

	/**
	 * Requests books for the tag with fixed arguments and maps each result through BookListMapper
	 * before BookListCallback runs on the main thread. Completion runs EmptyAction, which does
	 * nothing.
	 */
	void loadTagBooks(TagList.Tag tag) {
		addSubscription(service.getBooksByTag(tag, 0, 4, 1)
				.flatMap(BookListMapper.create(this))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(BookListCallback.create(this),
						BookLoadErrorCallback.create(this),
						EmptyAction.get()
				));
	}

	void loadDetailFromIntent() {
		view.showLoading();
		Intent intent = view.getIntent();
		// The book id comes from the launching intent's id extra.
		String bookId = intent.getStringExtra("id");
		// onErrorResumeNext follows the merge, so a failed request or merge switches to
		// loadLocalDetail and a shelved or last-read book can still be shown. observeOn delivers
		// all three callbacks on the main thread, where they touch the view.
		addSubscription(service.getBookDetail(bookId)
				.flatMap(DetailMapFunc.create(this))
				.onErrorResumeNext(loadLocalDetail(intent.getStringExtra("id")))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(
						ShowDetailAction.create(this),
						ShowDetailErrorAction.create(this),
						DismissLoadingAction.create(this)
				));
	}

	/**
	 * Receives the category id of the loaded detail. Results and errors go to BookCategoryCallback
	 * and BookErrorCallback, and this chain has no completion action.
	 */
	void loadRecommended(String category) {
		addSubscription(service.getAdvertByCategory(category)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(BookCategoryCallback.create(this),
						BookErrorCallback.create(this)
				));
	}
	
	void openAuthorList() {
		if (detail != null){
			BookLstActivity.startWithAuthor(view, detail.author);
		}
	}
	
	/**
	 * Passes the author string to getBooksByTagId and filters out the current book before
	 * showSameAuthor. Errors go to onRelatedError.
	 */
	void loadAuthorBooks(String author) {
		addSubscription(service.getBooksByTagId(author, 0, 4)
				.flatMap(FilterBooksFunc.create(this))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(ShowRelatedBooksAction.create(this),
						ShowRelatedErrorAction.create(this),
						EmptyCallAction.get()
				)
		);
	}
	
	/**
	 * Like openChapters, openChaptersSorted and openCategoryList, does nothing until applyDetail
	 * has stored a detail.
	 */
	void openReader() {
		if (detail != null){
			ReadActivity.start(view, detail);
		}
	}
	
	void openChapters() {
		if (detail != null){
			ChaptersActivity.start(view, detail);
		}
	}
	
	void openChaptersSorted() {
		if (detail != null){
			ChaptersActivity.startAt(view, detail, 1);
		}
	}
	
	void openCategoryList() {
		if (detail != null){
			BookLstActivity.startWithTag(view, detail.cat);
		}
	}
	
	/**
	 * Flips shelf membership by id. A shelved book is removed; otherwise a bean built from the
	 * detail is added. The shelf button is then updated to match.
	 */
	void toggleShelf() {
		if (detail != null){
			if (BookCollection.getInstance().containsBook(detail._id)){
				BookCollection.getInstance().removeBookById(detail._id);
				view.updateShelfButton(false);
			}else {
				BookListsBean bean = detail.buildBean();
				BookCollection.getInstance().addBook(bean);
				view.updateShelfButton(true);
			}
		}
	}

	/**
	 * Creates the dialog only once but sets a new listener on every call: confirming opens the
	 * reader, and cancelling does nothing more.
	 */
	public void showReadWarning(){
		if (dialog == null){
			dialog = new CommitDialog(view);
		}
		dialog.setListener(new CommitDialog.ConfirmListener() {
			@Override
			public boolean onConfirm() {
				openReader();
				return false;
			}

			@Override
			public boolean onCancel() {
				return false;
			}
		});
		dialog.setMessage("你将查看的小说内容由第三方网站提供，本软件仅提供技术转码服务，以便给您更好的阅读体验，您也可以根据页面指引直接浏览原网页。");
	}
	/**
	 * Returns the cached page once it is built. With no current user it returns null and caches
	 * nothing, so a later call tries again. Otherwise it builds the page from the view's book id,
	 * title, intro and cover.
	 */
	public UMWeb getShareWeb() {
		if (shareWeb != null) {
			return shareWeb;
		}
		if (service.getCurrentUser() == null) {
			return null;
		}
		String url = "http://share.example//h5/share/bookdetail?bookId="+view.getBookId();
		UMImage image = new UMImage(view, view.getBookCover());
		shareWeb = new UMWeb(url, view.getBookTitle(), view.getBookIntro(), image);
		return shareWeb;
	}
}
