/*
 * Describes one book's chapter download as a serializable task. It records which book and source,
 * the chapters to fetch, a start and end, and mutable flags and state for progress. The
 * constructors fill the same fields from a BookDetail, a BookListsBean or plain strings; the
 * plain-string constructor builds a minimal BookListsBean. getChapterIndex maps a position in the
 * download list back to the full chapter list.
 */
package com.rendatra.novel.download;

import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList.BookChapter;

import java.io.Serializable;
import java.util.List;

public class DownloadTask implements Serializable{
	public boolean EVENT_CANCEL = false;
	public boolean EVENT_CANCEL_VALUE = false;

	/**
	 * Values for stoping; a new task starts as WAITING.
	 */
	public static final int WAITING = -1;
	public static final int RUN = 0;
	public static final int STOPING = 1;
	public static final int STOPED = 2;

	public BookListsBean bookListsBean;
	public String bookId;
	public String zssqId;
	public int start;
	public int end;
	public String title;
	public boolean isStartDownload = false;
	public boolean isCancel = false;
	public int stoping = WAITING;
	public boolean isFinish = false;
	public int pregress = 0;
	public String zssqSource;

	public DownloadTask() {
	}

	public DownloadTask(BookDetail book, List<BookChapter> list,
			int start, int end) {
		this.bookListsBean = book.buildBean();
		this.bookId = bookListsBean._id;
		this.zssqId = bookListsBean.getZssqBookId();
		this.list = list;
		this.start = start;
		this.end = end;
		this.title = bookListsBean.title;
		this.zssqSource = bookListsBean.getZssqBookSource();
	}

	public DownloadTask(BookListsBean book, List<BookChapter> list,
			int start, int end) {
		this.bookListsBean = book;
		this.bookId = bookListsBean._id;
		this.zssqId = bookListsBean.getZssqBookId();
		this.list = list;
		this.start = start;
		this.end = end;
		this.title = bookListsBean.title;
		this.zssqSource = bookListsBean.getZssqBookSource();
	}

	public DownloadTask(BookListsBean book, List<BookChapter> alllist,
			List<BookChapter> downloadlist, int start, int end) {
		this.bookListsBean = book;
		this.bookId = bookListsBean._id;
		this.zssqId = bookListsBean.getZssqBookId();
		this.alllist = alllist;
		this.list = downloadlist;
		this.start = start;
		this.end = end;
		this.title = bookListsBean.title;
		this.zssqSource = bookListsBean.getZssqBookSource();
	}

	/**
	 * Builds a BookListsBean from the given strings so that bookListsBean carries the same id,
	 * title and source as the task fields.
	 */
	public DownloadTask(String title, String bookId, String zssqId,
			String zssqSource, List<BookChapter> list, int start, int end) {
		this.bookId = bookId;
		this.zssqId = zssqId;
		this.list = list;
		this.start = start;
		this.end = end;
		this.title = title;
		this.zssqSource = zssqSource;
		this.bookListsBean = new BookListsBean();
		this.bookListsBean._id = bookId;
		this.bookListsBean.setZssqBookId(zssqId);
		this.bookListsBean.setZssqBookSource(zssqSource);
		this.bookListsBean.title = title;
	}

	/**
	 * Chapters to download. When alllist is set, it is the book's full chapter list that list is
	 * drawn from.
	 */
	public List<BookChapter> list;
	public List<BookChapter> alllist;

	/**
	 * Takes a 1-based index. When both lists are set and index is within list, it returns that
	 * chapter's 1-based position in alllist: index 2 naming the chapter at alllist position 8
	 * gives 9. Otherwise the index comes back unchanged, and a chapter absent from alllist gives
	 * 0.
	 */
	public int getChapterIndex(int index) {
		if (alllist != null && list != null) {
			if (index <= list.size()) {
				index = alllist.indexOf(list.get(index - 1)) + 1;
			}
		}
		return index;
	}
}
