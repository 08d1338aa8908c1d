package com.rendatra.novel.ui.recommend;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.user.BookCityBanner;
import com.x.service.entity.user.UserInfo;
import com.rendatra.novel.core.ChannelConfig;

import rx.e_2;
import rx.schedulers.Schedulers;

/**
 * Loads the recommend sections and the banner/nav data for the recommend fragment.
 */
class BookRecommendPresenter extends RecyclerFragmentPresenter<BookRecommendFragment> {
  BookDataSource service;
  RecommendTypeList recommendList;

  BookRecommendPresenter(BookDataSource service) {
    this.service = service;
  }


  /**
   * On any failure the loading state is cleared; recommendList keeps whatever it held before.
   */
  private void onLoadError(Throwable throwable) {
    view.hideLoading();
    view.stopRefresh();
  }

  final void onLoadComplete() {
    view.hideLoading();
    view.stopRefresh();
  }

  @Override
  public void loadData() {

    e_2<RecommendTypeList> recommendTypes = service.getRecommendTypes("")
            .a(rx.a.b.a_2.a())
            .b(Schedulers.io());

    e_2<BookCityBanner> bannerObservable = service.getBannerNav(ChannelConfig.getInstance().getGroupId())
            .a(rx.a.b.a_2.a())
            .b(Schedulers.io());
    // load the recommend types first, then the banner and nav data
    addSubscription(e_2.a(1).b(new rx.c.f<Integer, e_2<RecommendTypeList>>() {
      @Override
      public e_2<RecommendTypeList> call(Integer integer) {
        return recommendTypes;
      }
    }).b(new rx.c.f<RecommendTypeList, e_2<BookCityBanner>>() {
      @Override
      public e_2<BookCityBanner> call(RecommendTypeList recommendTypeList) {
        // Stored before the banner request is returned, so the banner handler below always sees
        // the list from this load.
        recommendList = recommendTypeList;
        return bannerObservable;
      }
    }).b(rx.a.b.a_2.a()).a(new rx.c.b_2<BookCityBanner>() {
      @Override
      public void call(BookCityBanner bookCityBanner) {
        for (RecommendTypeList.RecommendType e : recommendList.list) {
          // Only sections with typeId "1" get the banner list; other sections keep their banners
          // as they are.
          if (e.typeId.equals(String.valueOf(1))) {
            e.banners = bookCityBanner.data.banner_list;
          }
        }
        recommendList.bookCityBanner = bookCityBanner;
        view.showRecommend(recommendList);
        // onLoadComplete clears the same loading state again on completion.
        view.hideLoading();
        view.stopRefresh();
      }
    }, new rx.c.b_2<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        onLoadError(throwable);
      }
    }, new rx.c.a_2() {
      @Override
      public void call() {
        onLoadComplete();
      }
    }));

  }

  @Override
  public void loadMoreData(int page) {
  }

  public String getUserId() {
    UserInfo.User currentUser = service.getCurrentUser();
    // Gives an empty string, not null, when no user is logged in.
    return currentUser != null ? currentUser.id : "";
  }

  @Override
  public void detachView() {
    super.detachView();
  }

  @Override
  public void onStart3() {
    super.onStart3();
  }
}
