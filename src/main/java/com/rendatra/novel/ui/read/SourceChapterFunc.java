/*
 * flatMap function used by ChapterLoader.loadChapters on its non-mixed-source branch. It maps each
 * fetched ChaptersInfo to the mergeSourceChapters Observable for the bean captured at creation.
 */
package com.rendatra.novel.ui.read;

import com.x.service.entity.BookListsBean;

final class SourceChapterFunc implements rx.functions.Func1 {

  private final ChapterLoader loader;
  private final BookListsBean bean;

  private SourceChapterFunc(
      final ChapterLoader loader,
      final BookListsBean bean) {

    this.loader = loader;
    this.bean = bean;
  }

  public static rx.functions.Func1 create(
      final ChapterLoader loader,
      final BookListsBean bean) {

    return new SourceChapterFunc(loader, bean);
  }

  /**
   * The unchecked cast throws ClassCastException if the upstream emits anything other than
   * ChaptersInfo.
   */
  @Override public Object call(Object arg) {
    return this.loader.mergeSourceChapters(this.bean, (com.x.service.entity.ChaptersInfo) arg);
  }

}
