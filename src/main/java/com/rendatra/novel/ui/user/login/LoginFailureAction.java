/*
 * Error callback for LoginPresenter.login: it casts the error to Throwable and passes it to
 * handleLoginError, which hides loading and shows the message.
 */
package com.rendatra.novel.ui.user.login;

import rx.functions.Action1;

final class LoginFailureAction implements Action1 {
	private final LoginPresenter presenter;

	private LoginFailureAction(LoginPresenter presenter) {
	  this.presenter = presenter;
	}

	public static Action1 create(LoginPresenter presenter) {
	  return new LoginFailureAction(presenter);
	}

	@Override
	public void call(Object e) {
	  presenter.handleLoginError((Throwable) e);
	}
  }
