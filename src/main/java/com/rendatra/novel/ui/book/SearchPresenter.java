/*
 * Presenter for SearchBookActivity with no members of its own; all behaviour is inherited from
 * BasePresenter.
 */
package com.rendatra.novel.ui.book;

import com.x.mvp.base.a.BasePresenter;

class SearchPresenter extends BasePresenter<SearchBookActivity> {

}
