/*
 * Wraps RxBus posting for app events. Most events are small holder classes posted by type, so
 * subscribers receive them by parameter class. A few are posted with a string tag (set_bar_color,
 * SYS_BOOKS, SYS_BOOKS_ADD, ALARM_TIME_OUT, GO_TO_NEW_CHAPTER) and reach only subscribers on that
 * tag. BookCollection uses the SYS_BOOKS tags to publish the ids on the shelf.
 */
package com.rendatra.novel.core;

import com.hwangjr.rxbus.RxBus;
import com.x.service.entity.ChapterList;

/**
 * 事件发布器
 * 
 */
public class EventPoster {

	public static class RefreshEvent{
		
		public RefreshEvent() {
			super();
		}
	}
	
	/**
	 * Carries a progress value, plus an optional detail set through setDetail.
	 */
	public static class ProgressEvent {
		public int progress;
		
		public ProgressDetail detail;

		public ProgressEvent(int progress) {
			super();
			this.progress = progress;
		}

		public void setDetail(ProgressDetail detail){
			this.detail = detail;
		}
		
		public static class ProgressDetail {
			public int percent;
			public String message;
		}
	}
	
	public static class TextEvent{
		public String text;

		public TextEvent(String text) {
			super();
			this.text = text;
		}
		
	}
	
	public static class FlagEvent{
		public boolean flag = false;
		
		public FlagEvent(boolean flag) {
			super();
			this.flag = flag;
		}
	}
	
	public static class CancelEvent {
		public CancelEvent() {
		}
	}
	
	public static class StopEvent{
		public StopEvent() {
		}
	}
	
	public static class ColorEvent{
		public int color;
		
		public ColorEvent(int color) {
			super();
			this.color = color;
		}
	}
	
	public static class BookEvent{
		public String bookId;
		public int chapterIndex;

		public BookEvent(String bookId ,int chapterIndex) {
			super();
			this.bookId =bookId;
			this.chapterIndex = chapterIndex;
		}
	}
	
	public static class TimeSpan{
		public long startTime;
		public long endTime;
	}
	
	public static class HideEvent {
		
	}

	/**
	 * 发布刷新消息
	 */
	public static void postRefresh() {
		RxBus.get().post(new RefreshEvent());
	}
	
	public static void postProgress(int progress) {
		RxBus.get().post(new ProgressEvent(progress));
	}

	/**
	 * Attaches the detail before posting, so subscribers get both in a single event.
	 */
	public static void postProgressDetail(int progress, ProgressEvent.ProgressDetail progressDetail) {
		ProgressEvent progressEvent = new ProgressEvent(progress);
		progressEvent.setDetail(progressDetail);
		RxBus.get().post(progressEvent);
	}
	
	public static void postColor(ColorEvent colorEvent) {
		// Tagged post: only subscribers on set_bar_color receive it.
		RxBus.get().post("set_bar_color", colorEvent);
	}
	
	public static void postText(String text) {
		RxBus.get().post(new TextEvent(text));
	}
	
	public static void postFlag(boolean flag) {
		RxBus.get().post(new FlagEvent(flag));
	}

	/**
	 * 发布章节列表
	 */
	public static void postChapterList(String bookId ,ChapterList list) {
		// Stamps the list with the book id so subscribers can tell which book it belongs to. A
		// null list is still posted.
		if (list != null) {
			list._id = bookId;
		}
		RxBus.get().post(list);
	}
	
	public static void postCancel() {
		RxBus.get().post(new CancelEvent());
	}
	
	public static void postStop(){
		RxBus.get().post(new StopEvent());
	}
	
	public static void postSysBooks(String bookId) {
		// BookCollection passes a comma-joined list of ids here, not a single id.
		RxBus.get().post("SYS_BOOKS", bookId);
	}
	
	public static void postSysBooksAdd(String bookId) {
		RxBus.get().post("SYS_BOOKS_ADD", bookId);
	}
	
	public static void postAlarmTimeOut(ColorEvent colorEvent) {
		RxBus.get().post("ALARM_TIME_OUT", colorEvent);
	}

	public static void postHide() {
		RxBus.get().post(new HideEvent());
	}
	
	/**
	 * 跳转到新章节
	 */
	public static void postGoToNewChapter(ColorEvent bookEvent) {
		RxBus.get().post("GO_TO_NEW_CHAPTER", bookEvent);
	}

}
