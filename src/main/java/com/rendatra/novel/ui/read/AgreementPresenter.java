/*
 * Presenter for AgreementActivity that keeps the BookDataSource it is constructed with and adds no
 * behavior.
 */
package com.rendatra.novel.ui.read;

import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.BookDataSource;

class AgreementPresenter extends BasePresenter<AgreementActivity> {

    BookDataSource service;

    AgreementPresenter(BookDataSource service) {
        this.service = service;
    }

}
