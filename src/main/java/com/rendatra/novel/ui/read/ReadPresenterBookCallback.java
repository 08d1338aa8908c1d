/*
 * Handles a pick in the feedback list by sending the chosen reason and the current book id through
 * the presenter's bookService. The subscription is registered on the presenter. Success shows a
 * thank-you toast, while errors and completion are ignored.
 */
package com.rendatra.novel.ui.read;

import com.rendatra.novel.ui.dialog.LstDialog;
import com.x.service.entity.Base;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ReadPresenterBookCallback implements LstDialog.ItemSelectListener {
    final ReadPresenter presenter;

    ReadPresenterBookCallback(ReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onItemSelected(String content) {
            presenter.addSubscription(
                    presenter.bookService.syncUserBooks(content,presenter.book._id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> onFeedbackSent((Base) result),
                            err -> onFeedbackError((Throwable) err), ReadPresenterBookCallback::onFeedbackDone));
        return false;
    }
    void onFeedbackSent(Base res) {
      presenter.view.showToast("谢谢您的反馈");
    }

    @Override
    public boolean onCancel() {
        return false;
    }

    static void onFeedbackError(Throwable err) {
    }

    static void onFeedbackDone() {
    }
}
