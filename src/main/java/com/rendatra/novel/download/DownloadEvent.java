package com.rendatra.novel.download;

/**
 * Posted on the bus when a book's download task ends.
 */
public class DownloadEvent {
	public String bookId;

	public DownloadEvent(String bookId) {
		this.bookId = bookId;
	}
}
