/*
 * flatMap function used by ChapterLoader.loadChaptersFromSource when the chosen source id matches
 * the mixed-source literal. It maps each ChaptersInfo to mergeZssqChapters for the captured bean.
 */
package com.rendatra.novel.ui.read;

import com.x.service.entity.BookListsBean;

final class ZssqSourceChapterFunc implements rx.functions.Func1 {

  private final ChapterLoader loader;
  private final BookListsBean bean;

  private ZssqSourceChapterFunc(
      final ChapterLoader loader,
      final BookListsBean bean) {

    this.loader = loader;
    this.bean = bean;
  }

  public static rx.functions.Func1 create(
      final ChapterLoader loader,
      final BookListsBean bean) {

    return new ZssqSourceChapterFunc(loader, bean);
  }

  /**
   * The result merges into the captured bean rather than into the source, so shelf updates land on
   * that book.
   */
  @Override public Object call(Object arg) {
    return this.loader.mergeZssqChapters(this.bean, (com.x.service.entity.ChaptersInfo) arg);
  }

}
