/*
 * Loads the points screen. Goods pages are fetched through loadPage, and each goods response
 * triggers loadUser, whose result updates the points shown and hides loading. Goods errors and
 * user-info errors take separate paths: showError uses getMessage and showMessageError uses
 * getMsg. The private page counter is what gets sent to the server, while the page passed in by
 * callers only reaches PointGoodsAction.
 */
package com.rendatra.novel.ui.user;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.UserInfo;
import com.rendatra.novel.utils.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class PointPresenter extends RecyclerActivityPresenter<PointActivity> {
    BookDataSource service;
    /**
     * Request counter: loadData resets it to 0, and each loadPage call increments it before the
     * request, so the first request sends "1".
     */
    private int page = 0;

    PointPresenter(BookDataSource service) {
        this.service = service;
    }

    final void onGoodsLoaded(int page, GoodsList goods) {
        // The user info is refreshed on every goods response, whether or not the list is empty.
        loadUser();
        if (goods == null || goods.list == null || goods.list.size() <= 0) {
            this.hasMore = false;
        } else {
            // 20 items per page means more may follow; fewer ends paging.
            if (goods.list.size() == 20) {
                this.hasMore = true;
            } else {
                this.hasMore = false;
            }
            // Uses the caller's page argument, not the counter: 0 replaces the goods, and any
            // other value appends.
            if (page == 0) {
                this.view.showGoods(goods);
            } else {
                this.view.appendGoods(goods);
            }
        }
    }

    void onUserInfo(UserInfo userInfo) {
        this.view.hideLoading();
        this.view.updatePoints(userInfo.user);
    }

    //显示网络错误信息
    void showError(Throwable error) {
        this.view.hideLoading();
        if (error instanceof ApiException) {
            this.view.showMessage(error.getMessage());
        } else {
            if (!NetworkUtils.isNetworkAvailable(this.view.getBaseContext())) {
                this.view.showMessage("网络不可用，请检查网络");
            }
        }
    }

    //显示后台返回的信息
    void showMessageError(Throwable error) {
        this.view.hideLoading();
        if (error instanceof ApiException) {
            ApiException ex = (ApiException) error;
            this.view.showMessage(ex.getMsg());
        } else {
            if (!NetworkUtils.isNetworkAvailable(this.view.getBaseContext())) {
                this.view.showMessage("网络不可用，请检查网络");
            }
        }
    }


    @Override
    public void loadData() {
        // Resets the counter; loadPage(0) then raises it to 1 before requesting.
        this.page = 0;
        this.loadPage(page);
    }

    public void loadPage(int page) {
        this.page++;
        this.view.showLoading();
        this.addSubscription(service.getGoodsList(String.valueOf(this.page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PointGoodsAction.create(this, page), PointGoodsErrorAction.of(this)));
        this.view.showMoreProgress();
    }

    @Override
    public void loadMoreData(int page) {
        this.loadPage(page);
    }

    public boolean hasUser() {
        return this.service.getCurrentUser() != null;
    }

    public void loadUser() {
        this.addSubscription(service.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PointUserInfoAction.of(this), PointErrorAction.of(this)));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
