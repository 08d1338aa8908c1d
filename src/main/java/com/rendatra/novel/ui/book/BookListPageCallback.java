/*
 * Action1 that delivers each loaded BookList to onBookListLoaded, together with the page number
 * fixed when the callback was created.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookList;

import rx.functions.Action1;

final class BookListPageCallback implements Action1 {
  private final BookLstFragmentPresenter presenter;

  /**
   * Lets onBookListLoaded tell page 0, which replaces the list, from later pages, which append to
   * it.
   */
  private final int page;

  private BookListPageCallback(BookLstFragmentPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  public static Action1 create(BookLstFragmentPresenter presenter, int page) {
    return new BookListPageCallback(presenter, page);
  }

  @Override
  public void call(Object o) {
    presenter.onBookListLoaded(page, (BookList) o);
  }
}
