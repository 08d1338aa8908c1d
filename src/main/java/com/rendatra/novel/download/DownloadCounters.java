/*
 * Holds mutable counters for a download: done, failed and total, plus start and end.
 */
package com.rendatra.novel.download;

public class DownloadCounters {
	public int done;
	public int failed;
	public int total;
	public int start;
	public int end;
}
