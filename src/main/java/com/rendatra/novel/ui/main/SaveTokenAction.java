/*
 * Success callback of the user-book sync; the merged comma-separated id string goes to
 * handleLogin, which passes it to loadBookList.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class SaveTokenAction implements Action1<String> {
    private final MainPresenter presenter;

    private SaveTokenAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<String> create(MainPresenter presenter) {
        return new SaveTokenAction(presenter);
    }

    @Override
    public void call(String token) {
        presenter.handleLogin(token);
    }
}
