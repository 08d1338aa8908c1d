/*
 * Declares no members; all behaviour comes from BasePresenter bound to SearchActivity.
 */
package com.rendatra.novel.ui.search;

import com.x.mvp.base.a.BasePresenter;

class SearchActivityPresenter extends BasePresenter<SearchActivity> {

}
