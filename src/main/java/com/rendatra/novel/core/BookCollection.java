/*
 * Manages the user's book shelf, stored as one list in the application's database helper. Each
 * operation reads the whole list through getCollection, edits it in memory, and hands it back to
 * saveCollection. Removals and additions also post the comma-joined ids of the resulting list
 * through EventPoster. The last-read book and a separate collection entry are kept apart from that
 * list, in a DataCache under the collect dir. getSortedCollection orders a fresh copy, newest
 * first, by update time or by reading time depending on a preference.
 */
package com.rendatra.novel.core;

import android.text.TextUtils;

import com.rendatra.novel.CachePaths;
import com.rendatra.novel.XApplication;
import com.rendatra.novel.utils.DataCache;
import com.rendatra.novel.utils.DateUtil;
import com.rendatra.novel.utils.FileUtils;
import com.rendatra.novel.utils.PreferenceUtils;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 书籍收藏类
 * 
 */
public class BookCollection {
	/**
	 * Declared volatile so that the double-checked lock in getInstance gives other threads a fully
	 * built instance.
	 */
	private static volatile BookCollection instance;

	private BookCollection() {
	}

	public static BookCollection getInstance() {

		if (instance == null) {
			synchronized (BookCollection.class) {
				if (instance == null) {
					instance = new BookCollection();
				}
			}
		}

		return instance;
	}

	/**
	 * Removes the first stored book with a matching id, posts the remaining ids, and writes the
	 * list back. An unknown id or a null collection changes nothing.
	 */
	public void removeBookById(String bookId) {
		List<BookListsBean> bookLists = getCollection();
		if (bookLists != null) {
			for (BookListsBean bookListsBean : bookLists) {
				if (TextUtils.equals(bookListsBean._id, bookId)) {
					bookLists.remove(bookListsBean);
					syncSysBooks(bookLists);
					saveCollection(bookLists);
					// Returning right after the remove stops the for-each from moving on over a
					// modified list, which would throw ConcurrentModificationException.
					return;
				}
			}
		}
	}

	/**
	 * Points the matching book at the new source's id and name. It then moves the book to the end
	 * of the stored list before saving.
	 */
	public synchronized void updateBookSource(String bookId, BookSource bookSource) {
		List<BookListsBean> bookLists = getCollection();
		if (bookLists != null) {
			for (BookListsBean bookListsBean : bookLists) {
				if (TextUtils.equals(bookListsBean._id, bookId)) {
					bookListsBean.setZssqBookSource(bookSource._id);
					bookListsBean.sourceName =bookSource.name;
					bookLists.remove(bookListsBean);
					bookLists.add(bookListsBean);
					saveCollection(bookLists);
					return;
				}
			}
		}
	}

	/**
	 * 移除书籍
	 */
	public void removeBooks(List<BookListsBean> books, boolean deleteBookAndChapter) {
			// Stored beans are matched to the given books by id. With deleteBookAndChapter, a
			// failed delete is logged and the loop moves on to the next book.
			List<BookListsBean> booksTemp = getCollection();
			if (booksTemp!=null) {
				if (deleteBookAndChapter) {
					for (BookListsBean book : books) {
						try {
							FileUtils.deleteFile(FileUtils.getBookDir(book._id));
							CacheManager.getInstance().removeChapterList(XApplication.getInstance(),book._id);
							ReaderSettings.getInstance().clearReadProgress(book._id);
						} catch (IOException e) {
							Timber.e(e.toString());
						}
					}
				}
                // Each stored list is walked backward so that remove(i) does not shift entries
                // still to be checked. Every stored entry with a matching id is dropped, not just
                // the first.
                for (BookListsBean book : books) {
                    for (int i = booksTemp.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(booksTemp.get(i)._id, book._id)) booksTemp.remove(i);
                    }
                }
				// Posts the remaining ids before the list is written back.
				syncSysBooks(booksTemp);
				saveCollection(booksTemp);
			}

	}

	/**
	 *添加书籍
	 * @return true：添加成功，false：已在收藏中
	 */
	public synchronized boolean addBook(BookListsBean bookListsBean) {
		// containsBook reads the list on its own, so the list is read again here to append to. A
		// null collection starts a new list.
		if (!containsBook(bookListsBean._id)) {
			List<BookListsBean> list = getCollection();
			if (list == null) {
				list = new ArrayList<>();
			}
			list.add(bookListsBean);
			// Posts every id in the updated list on the add tag, not only the new book's id.
			syncSysBooksAdd(list);
			saveCollection(list);
			return true;
		}
		return false;
	}

	/**
	 * Each call reads the whole list from the database helper. Callers edit this list and pass it
	 * to saveCollection to persist it.
	 */
	public List<BookListsBean> getCollection() {
		List<BookListsBean> list = XApplication.getInstance2().getDbHelper().getCollectionList();
		return list;
	}
	
	public void saveCollection(List<BookListsBean> list) {
		XApplication.getInstance2().getDbHelper().putCollectionList(list);
	}
	
	/**
	 * Joins ids with commas: books a, b and c give "a,b,c", and an empty list gives an empty note.
	 * The result is posted on SYS_BOOKS.
	 */
	public void syncSysBooks(List<BookListsBean> books) {
		String note = "";
		for (int i = 0; i < books.size(); i++) {
			if (i != 0) {
				note += ",";
			}
			note += books.get(i)._id;
		}
		EventPoster.postSysBooks(note);
	}
	
	/**
	 * Joins ids the same way as syncSysBooks, but posts on SYS_BOOKS_ADD.
	 */
	public void syncSysBooksAdd(List<BookListsBean> books) {
		String note = "";
		for (int i = 0; i < books.size(); i++) {
			if (i != 0) {
				note += ",";
			}
			note += books.get(i)._id;
		}
		EventPoster.postSysBooksAdd(note);
	}
	
	/**
	 * Linear scan by id; a null or empty collection gives false.
	 */
	public boolean containsBook(String bookId) {
		List<BookListsBean> booksTemp = getCollection();
		if (booksTemp == null || booksTemp.isEmpty()) {
			return false;
		} else {
			for (BookListsBean book : booksTemp) {
				if (book._id.equals(bookId)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the first stored bean with the id, or null.
	 */
	public BookListsBean findBook(String bookId) {
		List<BookListsBean> booksTemp = getCollection();
		if (booksTemp == null || booksTemp.isEmpty()) {
			return null;
		} else {
			for (BookListsBean book : booksTemp) {
				if (book._id.equals(bookId)) {
					return book;
				}
			}
		}
		return null;
	}

	/**
	 * Reads from a DataCache rooted at the collect dir, which is separate from the database list.
	 * The stored object is cast to BookListsBean.
	 */
	public BookListsBean getLastReadBook() {
		Object bookLists = DataCache.get(new File(CachePaths.getCollectDir()))
				.getAsObject("addLastReadBook");
		if (bookLists == null) {
			return null;
		}
		return (BookListsBean) bookLists;
	}
	
	/**
	 * Always returns true; the result of the put is not checked.
	 */
	public boolean saveLastReadBook(BookListsBean book) {
		DataCache.get(new File(CachePaths.getCollectDir())).put(
				"addLastReadBook", book);
		return true;
	}
	
	/**
	 * Reads the list kept under the collection key in the collect-dir cache, not the database list
	 * that getCollection returns.
	 */
	public List<BookListsBean> loadCollectionFile() {
		Object bookLists = DataCache.get(new File(CachePaths.getCollectDir()))
				.getAsObject("collection");
		if (bookLists == null) {
			return null;
		}
       return  (ArrayList<BookListsBean>) bookLists;
	}
	
	/**
	 * Deletes the collect dir along with the last-read book and collection entries in it. Failures
	 * are only printed.
	 */
	public void clearCollectionFiles(){
		try { 
			FileUtils.deleteFile(new File(CachePaths.getCollectDir()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Merges fresh data into the stored bean. The last chapter and chapter count only move
	 * forward: a stored count of 120 with an incoming 118 keeps 120 and its lastChapter. Update
	 * time, type, default source and ids are always overwritten, and the bean moves to the end of
	 * the list.
	 */
	public synchronized void updateBook(BookListsBean bookListsBean) {
		List<BookListsBean> bookLists = getCollection();
		if (bookLists != null) {
			for (BookListsBean bBean : bookLists) {
				if (TextUtils.equals(bBean._id, bookListsBean._id)) {
					if (bBean.chaptersCount < bookListsBean.chaptersCount) {
						bBean.lastChapter = bookListsBean.lastChapter;
						bBean.chaptersCount = bookListsBean.chaptersCount;
					}

					bBean.updated = bookListsBean.updated;
					bBean.type = bookListsBean.type;
					bBean.defSource = bookListsBean.defSource;
					bBean.defSourceName = bookListsBean.defSourceName;
					bBean.setZssqBookId(bookListsBean.getZssqBookId());
					bBean.setZssqBookSource(bookListsBean.getZssqBookSource());
					bookLists.remove(bBean);
					bookLists.add(bBean);
					saveCollection(bookLists);
					return;
				}
			}
		}
	}
	
	/**
	 * Sorts the freshly read list in place, newest first. It sorts by update time when the
	 * isByUpdateSort preference is true, and otherwise by recent reading time; the preference
	 * defaults to false.
	 */
	public synchronized List<BookListsBean> getSortedCollection() {
		List<BookListsBean> collection = getCollection();
		if (collection == null) {
			return null;
		}
		boolean isByUpdateSort = com.rendatra.novel.utils.PreferenceUtils.getInstance().getBoolean("isByUpdateSort", false);
		if (isByUpdateSort) {
			Collections.sort(collection, new UpdateComparator());
		} else {
			Collections.sort(collection, new RecentComparator());
		}
		
		return collection;
	}
	
	/**
	 * Sets isSaveChapterLst on the matching book and saves; if no book matches, the store is
	 * untouched.
	 */
	public synchronized void markChapterListSaved(String bookId){
		List<BookListsBean> collection = getCollection();
		if (collection != null) {
			for (BookListsBean bBean : collection) {
				if (TextUtils.equals(bBean._id, bookId)) {
					bBean.isSaveChapterLst = true;
					saveCollection(collection);
					return;
				}
			}
		}
	}
	
	/**
	 * 修改最后阅读时间
	 */
	public void touchBook(String bookId) {
		// Stamps the book with the current time, to the millisecond, and moves it to the end of
		// the list before saving.
		List<BookListsBean> collection = getCollection();
		if (collection != null) {
			for (BookListsBean bBean : collection) {
				if (TextUtils.equals(bBean._id,bookId)) {
					bBean.recentReadingTime = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
					collection.remove(bBean);
					collection.add(bBean);
					saveCollection(collection);
					return;
				}
			}
		}
	}

	/**
	 * Orders by newest update first. With parsed times 100 and 200, compare returns 1, so the
	 * first book sorts after the second.
	 */
	static class UpdateComparator implements java.util.Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			BookListsBean boo1 = (BookListsBean) o1;
			BookListsBean boo2 = (BookListsBean) o2;
			long dd1 = DateUtil.parseUpdateTime(boo1.updated);
			long dd2 = DateUtil.parseUpdateTime(boo2.updated);
			return dd1 < dd2 ? 1 : (dd1 > dd2 ? -1 : 0);
		}

	}

	/**
	 * Uses the same descending order as UpdateComparator, applied to recentReadingTime.
	 */
	static class RecentComparator implements java.util.Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			BookListsBean boo1 = (BookListsBean) o1;
			BookListsBean boo2 = (BookListsBean) o2;
			long dd1 = DateUtil.parseReadingTime(boo1.recentReadingTime);
			long dd2 = DateUtil.parseReadingTime(boo2.recentReadingTime);
			return dd1 < dd2 ? 1 : (dd1 > dd2 ? -1 : 0);
		}

	}
}
