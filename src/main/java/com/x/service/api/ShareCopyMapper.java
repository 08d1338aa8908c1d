/*
 * Rx Func1 that casts each value to ShareCopy and returns repository.toBaseObservable for it;
 * other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.user.ShareCopy;

import rx.functions.Func1;

final class ShareCopyMapper implements Func1 {
  private final BookApiRepository repository;

  private ShareCopyMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new ShareCopyMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((ShareCopy) value);
  }
}
