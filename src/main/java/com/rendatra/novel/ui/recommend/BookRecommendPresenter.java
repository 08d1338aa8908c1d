/*
 * Loads the recommend page for its fragment view in two chained requests. The recommend type list
 * is fetched first, then the banner and nav data for the channel's group id. The banner list is
 * then attached to the section with type id "1", the whole banner response is attached to the
 * list, and the view is told to show it. Success, error and completion all hide the loading and
 * refreshing indicators.
 */
package com.rendatra.novel.ui.recommend;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.user.BookCityBanner;
import com.x.service.entity.user.UserInfo;
import com.rendatra.novel.core.ChannelConfig;

import rx.Observable;
import rx.schedulers.Schedulers;

class BookRecommendPresenter extends RecyclerFragmentPresenter<BookRecommendFragment> {
  BookDataSource service;
  /**
   * Holds the type list between the two requests, because the final subscriber only receives the
   * banner response.
   */
  RecommendTypeList recommendList;

  BookRecommendPresenter(BookDataSource service) {
    this.service = service;
  }


  private void onLoadError(Throwable throwable) {
    // The throwable is not inspected; an error only stops the loading and refresh indicators.
    view.hideLoading();
    view.hideRefreshing();
  }

  final void onLoadComplete() {
    view.hideLoading();
    view.hideRefreshing();
  }

  @Override
  public void loadData() {

    Observable<RecommendTypeList> recommendTypes = service.getRecommendTypes("")
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());

    Observable<BookCityBanner> bannerObservable = service.getBannerNav(ChannelConfig.getInstance().getGroupId())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    // load the recommend types first, then the banner and nav data
    addSubscription(Observable.just(1).flatMap(new rx.functions.Func1<Integer, Observable<RecommendTypeList>>() {
      @Override
      public Observable<RecommendTypeList> call(Integer integer) {
        return recommendTypes;
      }
    }).flatMap(new rx.functions.Func1<RecommendTypeList, Observable<BookCityBanner>>() {
      @Override
      public Observable<BookCityBanner> call(RecommendTypeList recommendTypeList) {
        // Stored before the banner request starts, so it is already set when the banner response
        // arrives.
        recommendList = recommendTypeList;
        return bannerObservable;
      }
    }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<BookCityBanner>() {
      @Override
      public void call(BookCityBanner bookCityBanner) {
        for (RecommendTypeList.RecommendType e : recommendList.list) {
          // Only sections whose typeId is the string "1" receive the banner list; all other
          // sections are left unchanged.
          if (e.typeId.equals(String.valueOf(1))) {
            e.banners = bookCityBanner.data.banner_list;
          }
        }
        recommendList.bookCityBanner = bookCityBanner;
        // The indicators are hidden here on data, and hidden again by onLoadComplete when the
        // stream completes.
        view.showRecommend(recommendList);
        view.hideLoading();
        view.hideRefreshing();
      }
    }, new rx.functions.Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        onLoadError(throwable);
      }
    }, new rx.functions.Action0() {
      @Override
      public void call() {
        onLoadComplete();
      }
    }));

  }

  /**
   * Does nothing; the page has no further pages to load.
   */
  @Override
  public void loadMoreData(int page) {
  }

  public String getUserId() {
    UserInfo.User currentUser = service.getCurrentUser();
    // Returns an empty string rather than null when no user is logged in.
    return currentUser != null ? currentUser.id : "";
  }

  @Override
  public void detachView() {
    super.detachView();
  }

  @Override
  public void onStart() {
    super.onStart();
  }
}
