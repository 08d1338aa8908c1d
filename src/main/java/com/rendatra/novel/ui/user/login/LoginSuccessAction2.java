/*
 * Success callback for LoginPresenter.login: it casts the emitted object to UserInfo and passes it
 * to handleBindResult together with the ProgressDetail captured when the request started.
 */
package com.rendatra.novel.ui.user.login;

import com.rendatra.novel.core.EventPoster.ProgressEvent;
import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class LoginSuccessAction2 implements Action1 {
	private final LoginPresenter presenter;
	/**
	 * The same ProgressDetail that was sent to loginByType; handleBindResult reposts it when the
	 * account is not bound.
	 */
	private final ProgressEvent.ProgressDetail loginInfo;

	private LoginSuccessAction2(LoginPresenter presenter, ProgressEvent.ProgressDetail loginInfo) {
	  this.presenter = presenter;
	  this.loginInfo = loginInfo;
	}

	public static Action1 create(LoginPresenter presenter, ProgressEvent.ProgressDetail loginInfo) {
	  return new LoginSuccessAction2(presenter,loginInfo);
	}

	@Override
	public void call(Object e) {
	  presenter.handleBindResult(loginInfo, (UserInfo) e);
	}
  }
