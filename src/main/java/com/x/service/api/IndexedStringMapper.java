/*
 * Rx Func1 fixed at creation to one repository and one int index. Each String value is passed with
 * that index to repository.fetchPage, and its result is returned.
 */
package com.x.service.api;

import rx.functions.Func1;

final class IndexedStringMapper implements Func1 {
  private final BookApiRepository repository;
  private final int index;

  private IndexedStringMapper(BookApiRepository repository, int index) {
    this.repository = repository;
    this.index = index;
  }

  public static Func1 create(BookApiRepository repository, int index) {
    return new IndexedStringMapper(repository, index);
  }

  @Override
  public Object call(Object value) {
    return repository.fetchPage(index, (String) value);
  }
}
