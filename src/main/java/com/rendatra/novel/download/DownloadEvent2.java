package com.rendatra.novel.download;

/**
 * Progress of a book's download task, posted on the bus after each chapter: current is the
 * 1-based position of that chapter in the task's list, total the task's last position.
 */
public class DownloadEvent2 {
	public String bookId;
	public int current;
	public int total;

	public DownloadEvent2(String bookId, int current, int total) {
		this.bookId = bookId;
		this.current = current;
		this.total = total;
	}
}
