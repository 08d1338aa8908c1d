/*
 * Presenter for the disclaimer screen; it only holds the BookDataSource passed to its constructor.
 */
package com.rendatra.novel.ui.setup;

import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.BookDataSource;

class AgreementPresenter extends BasePresenter<AgreementActivity> {
    BookDataSource service;

    AgreementPresenter(BookDataSource service) {
        this.service = service;
    }
}
