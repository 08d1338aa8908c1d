/*
 * Completion callback for the chapter subscription; when the stream completes it tells the
 * presenter to hide the loading indicator.
 */
package com.rendatra.novel.ui.read;

import rx.functions.Action0;

final class HideLoadingAction2 implements Action0 {
    private final ChaptersPresenter presenter;

    private HideLoadingAction2(ChaptersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.hideLoading();
    }

    public static Action0 create(ChaptersPresenter presenter) {
        return new HideLoadingAction2(presenter);
    }
}
