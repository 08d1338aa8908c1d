/*
 * Presenter for BookLstActivity that declares no members beyond BasePresenter.
 */
package com.rendatra.novel.ui.book;

import com.x.mvp.base.a.BasePresenter;

class BookLstActivityPresenter extends BasePresenter<BookLstActivity> {
}
