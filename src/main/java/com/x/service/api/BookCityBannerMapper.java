/*
 * Rx Func1 that casts each value to BookCityBanner and returns repository.toBaseObservable for it;
 * other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.user.BookCityBanner;

import rx.functions.Func1;

final class BookCityBannerMapper implements Func1 {
  private final BookApiRepository repository;

  private BookCityBannerMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BookCityBannerMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((BookCityBanner) value);
  }
}
