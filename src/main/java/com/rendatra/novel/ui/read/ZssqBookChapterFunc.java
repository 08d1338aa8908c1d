/*
 * flatMap function used by ChapterLoader.loadChapters when the bean's zssq source matches the
 * mixed-source literal. It maps each ChaptersInfo to mergeZssqBookChapters for the captured bean.
 */
package com.rendatra.novel.ui.read;

import com.x.service.entity.BookListsBean;

final class ZssqBookChapterFunc implements rx.functions.Func1 {

  private final ChapterLoader loader;
  private final BookListsBean bean;

  private ZssqBookChapterFunc(
      final ChapterLoader loader,
      final BookListsBean bean) {

    this.loader = loader;
    this.bean = bean;
  }

  public static rx.functions.Func1 create(
      final ChapterLoader loader,
      final BookListsBean bean) {

    return new ZssqBookChapterFunc(loader, bean);
  }

  /**
   * The unchecked cast throws ClassCastException if the upstream emits anything other than
   * ChaptersInfo.
   */
  @Override public Object call(Object arg) {
    return this.loader.mergeZssqBookChapters(this.bean, (com.x.service.entity.ChaptersInfo) arg);
  }

}
