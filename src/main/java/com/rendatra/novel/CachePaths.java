package com.rendatra.novel;

import android.text.TextUtils;

import com.rendatra.novel.utils.FileUtils;

/**
 * Paths resolve lazily and are cached in static fields. An empty string means the path is not
 * resolved yet.
 */
public class CachePaths {

  private static String cacheDir = "";
  private static String collectDir = "";
  private static String bookDir = "";
  private static String backupDir = "";
  private static String downloadDir = "";
  private static String internalCacheDir = "";

  /**
   * Gets internal cache path.
   *
   * @return the internal cache path
   */
  public static String getInternalCachePath() {
    if (TextUtils.isEmpty(internalCacheDir)) {
      // Needs the application instance, so this must not run before XApplication exists.
      internalCacheDir = XApplication.getInstance2().getCacheDir().getPath();
    }
    return internalCacheDir;
  }

  /**
   * Gets the cache dir.
   *
   * @return the cache dir
   */
  public static String getCacheDir() {
    if (TextUtils.isEmpty(cacheDir)) {
      cacheDir = FileUtils.getRootPath(XApplication.getInstance2()) + "/cache";
    }
    return cacheDir;
  }

  /**
   * Gets collect dir.
   *
   * @return the collect dir
   */
  public static String getCollectDir() {
    if (TextUtils.isEmpty(collectDir)) {
      collectDir = FileUtils.getRootPath(XApplication.getInstance2()) + "/collect";
    }
    return collectDir;
  }

  /**
   * Gets book dir.
   *
   * @return the book dir
   */
  public static String getBookDir() {
    if (TextUtils.isEmpty(bookDir)) {
      // Unlike the other paths this one ends in a slash, e.g. root "/r" gives "/r/cache/book/".
      bookDir = getCacheDir() + "/book/";
    }
    return bookDir;
  }
}
