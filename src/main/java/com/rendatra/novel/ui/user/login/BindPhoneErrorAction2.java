/*
 * Routes an RxJava error from LoginBindPhonePresenter's binding request to its onBindError
 * handler, casting the received object to Throwable.
 */
package com.rendatra.novel.ui.user.login;

import rx.functions.Action1;

final class BindPhoneErrorAction2 implements Action1 {
	private final LoginBindPhonePresenter presenter;

	private BindPhoneErrorAction2(LoginBindPhonePresenter presenter) {
	  this.presenter = presenter;
	}

	public static Action1 create(LoginBindPhonePresenter presenter) {
	  return new BindPhoneErrorAction2(presenter);
	}

	@Override
	public void call(Object e) {
	  // An argument that is not a Throwable fails here with ClassCastException.
	  presenter.onBindError((Throwable) e);
	}
  }
