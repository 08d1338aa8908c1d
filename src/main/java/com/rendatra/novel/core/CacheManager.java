/*
 * Stores and removes a book's cached data. Chapter lists go into the app's DataCache under a
 * per-book key, and chapter text goes into per-book files under the FileUtils book directory.
 * Search history goes into preferences. removeBook and clearCache combine these, deleting files,
 * cached lists and the read progress held by ReaderSettings. getCacheSize reports the combined
 * size of the internal and external cache folders as formatted text.
 */
package com.rendatra.novel.core;

import android.content.Context;
import android.text.TextUtils;

import com.rendatra.novel.CachePaths;
import com.rendatra.novel.XApplication;
import com.rendatra.novel.utils.DataCache;
import com.rendatra.novel.utils.FileUtils;
import com.rendatra.novel.utils.PreferenceUtils;
import com.rendatra.novel.utils.ContentEncoder;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CacheManager {

    private static CacheManager instance;

	public static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}
	
	/**
	 * Builds the DataCache key for a book's chapter list; for example, book id abc gives
	 * abc-chapter.
	 */
	private String chapterKey(String bookId){
		return bookId+"-chapter";
	}
	
	private String searchHistoryKey() {
		return "searchHistory";
	}
	
	public boolean hasChapterList(String bookId){
		return DataCache.get(XApplication.getInstance()).contains(chapterKey(bookId));
	}
	
	public void saveChapterList(Context context,String bookId, ChapterList list){
		DataCache.get(context).put(chapterKey(bookId),list);
	}

	public void saveSearchHistory(Object historyList) {
        PreferenceUtils.getInstance().putObject(searchHistoryKey(), historyList);
	}
	
	/**
	 * Keeps the longer of cpContent and body, and falls back to cpContent when body is empty. It
	 * then encodes the text and overwrites the chapter file, since append is false.
	 */
	public void saveChapterContent(String bookId, int index, Chapter chapter){
		File file= FileUtils.getChapterFile(bookId,index);
		if(chapter.cpContent!=null && chapter.body!=null && chapter.cpContent.length()>chapter.body.length()){
			chapter.body = chapter.cpContent;
		}
		if (TextUtils.isEmpty(chapter.body)) {
			chapter.body = chapter.cpContent;
		}
		FileUtils.writeFile(file.getAbsolutePath(), ContentEncoder.encode(chapter.body), false);
	}

    public File getChapterFile(String bookId,int chapterIndex){
        File file = FileUtils.getChapterFile(bookId, chapterIndex);
        // Files of 50 bytes or less count as absent and return null.
        return file!=null && file.length()>50? file:null;
    }
	    
	   /**
	    * Counts the entries in the book directory as the chapter count. A missing directory or any
	    * exception gives 0.
	    */
	   public int getChapterCount(Context context,String bookId){
		   int count = 0;
		   try {
			   File fileDir = FileUtils.getBookDir(bookId);
			   if (fileDir.exists() && fileDir.isDirectory()) {
				   File[] files = fileDir.listFiles();
				   if (files!=null) {
					   count = files.length;
				   }
			   }
		   } catch (Exception e) {
		   }
	        return count;
	    }

	/**
	 * Returns the cached chapters only when they are present and non-empty, otherwise null. If the
	 * cached object cannot be read as a ChapterList, its entry is removed so later calls do not
	 * hit it again.
	 */
	public List<ChapterList.BookChapter> getChapterList(Context context, String bookId){
		Object object = DataCache.get(context).getAsObject(chapterKey(bookId));
		if(object!=null){
			try {
				List<ChapterList.BookChapter> chapters = ((ChapterList) object).chapters;
				if (chapters!=null && !chapters.isEmpty()) {
					return chapters;
				}
			} catch (Exception e){
				DataCache.get(context).remove(chapterKey(bookId));
			}
		}
		return null;
	}

	public List<String> getSearchHistory() {
        return PreferenceUtils.getInstance().getObject(searchHistoryKey(), List.class);
	}

	public void removeBook(String bookId) {
		try {
			FileUtils.deleteFile(FileUtils.getBookDir(bookId));
			getInstance().removeChapterList(XApplication.getInstance(),
					bookId);
			ReaderSettings.getInstance()
			.clearReadProgress(bookId);
		} catch (IOException e) {
			Timber.e(e.toString());
		}
	}
	
	public void removeChapterList(Context context, String bookId) {
		DataCache.get(context).remove(chapterKey(bookId));
	}
	
	/**
	 * Deletes the internal cache dir. On external storage it also deletes every child of the app
	 * cache dir except the collect dir, so the collection survives unless collecred is true. The
	 * history flag clears all preferences, which also drops search history. DataCache is cleared
	 * last, and any exception is logged and skips the remaining steps.
	 */
	public synchronized void clearCache(boolean history,boolean collecred){
		try {
			String pathName= XApplication.getInstance().getCacheDir().getPath();;
			File cacheDir= new File(pathName);
			FileUtils.deleteFile(cacheDir);
			if (FileUtils.isSdCardAvailable()) {
				File cacheDirNew= new File(FileUtils.getAppCacheDir(XApplication.getInstance()));
				if (cacheDirNew!=null && cacheDirNew.isDirectory()) {
					File[] listFiles = cacheDirNew.listFiles();
					for (int i = 0; i < listFiles.length; i++) {
						if (!listFiles[i].getPath().equals(CachePaths.getCollectDir())) {
							FileUtils.deleteFile(listFiles[i]);
						}
					}
				}
			}
			if(history){
				PreferenceUtils.getInstance().clear();
			}
			if (collecred) {
				BookCollection.getInstance().clearCollectionFiles();
			}
			DataCache.get(XApplication.getInstance()).clear();
		} catch (Exception e) {
			Timber.e(e.toString());
		}
	}

	/**
	 * Adds up the internal cache size and, when external storage is available, the external cache
	 * size. If an exception occurs, the partial sum is kept.
	 */
	public synchronized String getCacheSize(){
		long count = 0;
		try {
			count += FileUtils.getFolderSize(CachePaths.getInternalCachePath());
			if (FileUtils.isSdCardAvailable()) {
				count+=FileUtils.getFolderSize(XApplication.getInstance().getExternalCacheDir().getPath());
			}
		} catch (Exception e) {
			Timber.e(e.toString());
		}
		return FileUtils.formatFileSize(count);
	}
}
