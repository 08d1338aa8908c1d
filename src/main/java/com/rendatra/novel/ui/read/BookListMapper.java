/*
 * flatMap function in BookEndPresenter.loadTagBooks that maps each BookList to the Observable from
 * filterOutCurrentBook, which removes the current book.
 */
package com.rendatra.novel.ui.read;

final class BookListMapper implements rx.functions.Func1 {

  private final BookEndPresenter presenter;

  private BookListMapper(final BookEndPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Func1 create(final BookEndPresenter presenter) {

    return new BookListMapper(presenter);
  }

  @Override public Object call(Object arg) {
    return BookEndPresenter.callFilterOutCurrentBook(this.presenter, (com.x.service.entity.BookList) arg);
  }

}
