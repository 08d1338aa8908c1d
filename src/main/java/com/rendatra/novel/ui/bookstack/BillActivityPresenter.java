/*
 * Presenter for BillActivity that adds nothing to BasePresenter.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.a.BasePresenter;

class BillActivityPresenter extends BasePresenter<BillActivity> {
}
