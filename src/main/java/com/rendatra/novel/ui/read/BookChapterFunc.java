/*
 * flatMap function used by ChapterLoader.loadChaptersFromSource on its non-mixed-source branch. It
 * turns each fetched ChaptersInfo into the Observable returned by mergeChapters for the book
 * captured at creation.
 */
package com.rendatra.novel.ui.read;

import com.x.service.entity.BookListsBean;

final class BookChapterFunc implements rx.functions.Func1 {

  private final ChapterLoader loader;
  private final BookListsBean bean;

  private BookChapterFunc(
      final ChapterLoader loader,
      final BookListsBean bean) {

    this.loader = loader;
    this.bean = bean;
  }

  public static rx.functions.Func1 create(
      final ChapterLoader loader,
      final BookListsBean bean) {

    return new BookChapterFunc(loader, bean);
  }

  /**
   * The captured bean is reused for every emission, so all results merge into the same shelf
   * entry.
   */
  @Override public Object call(Object arg) {
    return this.loader.mergeChapters(this.bean, (com.x.service.entity.ChaptersInfo) arg);
  }

}
