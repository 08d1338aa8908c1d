/*
 * Adapts an RxJava error callback to the chapters presenter: the received object is cast to
 * Throwable and handed to showError, which updates the view.
 */
package com.rendatra.novel.ui.read;

import rx.functions.Action1;

final class ChaptersErrorAction implements Action1 {
    private final ChaptersPresenter presenter;

    private ChaptersErrorAction(ChaptersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object throwable) {
        presenter.showError((Throwable) throwable);
    }

    public static Action1 create(ChaptersPresenter presenter) {
        return new ChaptersErrorAction(presenter);
    }
}
