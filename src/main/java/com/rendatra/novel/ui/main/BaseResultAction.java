/*
 * Shared, stateless success callback for the markBookRead request in loadBookList; it passes the
 * Base result to a static presenter method that ignores it.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class BaseResultAction implements Action1<Base> {
    private static final BaseResultAction INSTANCE = new BaseResultAction();

    private BaseResultAction() {
    }

    public static Action1<Base> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Base base) {
        MainPresenter.handleBaseResult(base);
    }
}
