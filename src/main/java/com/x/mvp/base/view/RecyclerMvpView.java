package com.x.mvp.base.view;

/**
 * A view whose content is a list loaded by its presenter.
 */
public interface RecyclerMvpView extends BaseView {
    void loadData();
}
