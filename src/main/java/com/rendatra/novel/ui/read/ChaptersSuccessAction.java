/*
 * Success callback for the chapter subscription: casts each emitted item to ChaptersInfo and
 * passes it to the presenter's showChapters, which fills the list and hides loading.
 */
package com.rendatra.novel.ui.read;

import com.x.service.entity.ChaptersInfo;

import rx.functions.Action1;

final class ChaptersSuccessAction implements Action1 {
    private final ChaptersPresenter presenter;

    private ChaptersSuccessAction(ChaptersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object arg) {
        presenter.showChapters((ChaptersInfo) arg);
    }

    public static Action1 create(ChaptersPresenter presenter) {
        return new ChaptersSuccessAction(presenter);
    }
}
