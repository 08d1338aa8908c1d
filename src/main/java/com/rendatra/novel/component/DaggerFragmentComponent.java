/*
 * Implements FragmentComponent by wiring presenter providers into per-fragment members injectors:
 * build() checks that an AppComponent2 and a HandlerModule were supplied, the private constructor
 * runs initialize() once, and each inject method then hands the fragment to the members injector
 * prepared for its type. Book-service and Gson access go through two small factories that call
 * back into the app component on every request, so the presenters built here draw those objects
 * from it. All wiring is fixed at construction; after that the component only reads its fields,
 * and inject may be called any number of times.
 */
package com.rendatra.novel.component;

import com.rendatra.novel.ui.book.BookLstFragment;
import com.rendatra.novel.ui.book.BookLstFragmentMembersInjector;
import com.rendatra.novel.ui.book.ServiceBoundFactory;
import com.rendatra.novel.ui.bookshelf.BookshelfFragment;
import com.rendatra.novel.ui.bookshelf.BookshelfFragment_MembersInjector;
import com.rendatra.novel.ui.bookshelf.BookshelfPresenter_Factory;
import com.rendatra.novel.ui.bookstack.BillFragment;
import com.rendatra.novel.ui.bookstack.BillFragment_MembersInjector;
import com.rendatra.novel.ui.bookstack.BookstackFragment;
import com.rendatra.novel.ui.bookstack.BookstackFragment_MembersInjector;
import com.rendatra.novel.ui.bookstack.BookstackPresenter_Factory;
import com.rendatra.novel.ui.bookstack.CatTabFragment;
import com.rendatra.novel.ui.bookstack.CatTabFragmentMembersInjector;
import com.rendatra.novel.ui.bookstack.CatTabFragmentPresenter;
import com.rendatra.novel.ui.bookstack.CatTabFragmentPresenterFactory;
import com.rendatra.novel.ui.bookstack.CatsFragment;
import com.rendatra.novel.ui.bookstack.CatsFragmentMembersInjector;
import com.rendatra.novel.ui.bookstack.CatsPresenterFactory;
import com.rendatra.novel.ui.bookstack.RankingLstFragment;
import com.rendatra.novel.ui.bookstack.RankingLstFragmentMembersInjector;
import com.rendatra.novel.ui.bookstack.RankingLstPresenterFactory;
import com.rendatra.novel.ui.bookstack.TagsFragment;
import com.rendatra.novel.ui.bookstack.TagsFragmentMembersInjector;
import com.rendatra.novel.ui.bookstack.TagsPresenter_Factory;
import com.rendatra.novel.ui.main.UserFragment;
import com.rendatra.novel.ui.main.UserFragmentMembersInjector;
import com.rendatra.novel.ui.main.UserPresenter;
import com.rendatra.novel.ui.main.UserPresenterFactory;
import com.rendatra.novel.ui.read.ChapterAdapter;
import com.rendatra.novel.ui.read.ChapterAdapterProvider;
import com.rendatra.novel.ui.read.ChapterFragment;
import com.rendatra.novel.ui.read.ChapterFragmentInjector;
import com.rendatra.novel.ui.recommend.BookRecommendFragment;
import com.rendatra.novel.ui.recommend.BookRecommendFragment_MembersInjector;
import com.rendatra.novel.ui.recommend.BookRecommendPresenter_Factory;
import com.rendatra.novel.ui.search.AutoCompleteFragment;
import com.rendatra.novel.ui.search.AutoCompleteFragmentInjector;
import com.rendatra.novel.ui.search.AutoCompletePresenterFactory;
import com.rendatra.novel.ui.search.HotwordFragment;
import com.rendatra.novel.ui.search.HotwordFragmentInjector;
import com.rendatra.novel.ui.search.HotwordPresenterFactory;
import com.rendatra.novel.ui.search.SearchFragment;
import com.rendatra.novel.ui.search.SearchFragmentInjector;
import com.rendatra.novel.ui.search.SearchFragmentPresenter;
import com.rendatra.novel.ui.search.SearchFragmentPresenterFactory;
import com.rendatra.novel.ui.user.login.BindPhoneFragmentMembersInjector;
import com.rendatra.novel.ui.user.login.BindPhonePresenterFactory;
import com.rendatra.novel.ui.user.login.LoginBindPhoneFragment;
import com.rendatra.novel.ui.user.login.LoginBindPhonePresenter;
import com.rendatra.novel.ui.user.login.LoginFragment;
import com.rendatra.novel.ui.user.login.LoginFragmentMembersInjector;
import com.rendatra.novel.ui.user.login.LoginPresenter;
import com.rendatra.novel.ui.user.login.LoginPresenterFactory;
import com.rendatra.novel.ui.user.login.LoginSmsFragment;
import com.rendatra.novel.ui.user.login.LoginSmsFragmentMembersInjector;
import com.rendatra.novel.ui.user.login.LoginSmsPresenter;
import com.rendatra.novel.ui.user.login.LoginSmsPresenterFactory;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.AppBarFragment_MembersInjector;
import com.x.mvp.appbar.AppBarModule_AppBarPresenterFactory;
import com.x.mvp.appbar.AppBarPresenter;
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.appbar.LAppBarFragment_MembersInjector;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragment_MembersInjector;
import com.x.mvp.appbrowser.AppBrowserFragment;
import com.x.mvp.appbrowser.AppBrowserFragment_MembersInjector;
import com.x.mvp.appbrowser.AppBrowserModule_AppBrowserPresenterFactory;
import com.x.mvp.appbrowser.AppBrowserPresenter;
import com.x.mvp.di.module.HandlerModule;
import com.x.mvp.di.module.HandlerModule_HandlerFactory;
import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one prepared provider or members injector per wiring step; the fields are assigned only in
 * initialize and never reassigned, so every inject call reuses the same wiring.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private MembersInjector<AppBarFragment> appBarInjector;
  private Provider<AppBarPresenter> appBarPresenterProvider;
  private MembersInjector<AppBrowserFragment> appBrowserInjector;
  private Provider<AppBrowserPresenter> appBrowserPresenterProvider;
  private MembersInjector<AutoCompleteFragment> autoCompleteInjector;
  private Provider autoCompletePresenterProvider;
  private Provider<LoginBindPhonePresenter> bindPhonePresenterProvider;
  private Provider bookLstPresenterProvider;
  private MembersInjector<BookRecommendFragment> bookRecommendInjector;
  private MembersInjector<BookshelfFragment> bookshelfInjector;
  private Provider bookshelfPresenterProvider;
  private MembersInjector<BookstackFragment> bookstackInjector;
  private Provider bookstackModuleProvider;
  private Provider bookstackPresenterProvider;
  private Provider<CatTabFragmentPresenter> catTabPresenterProvider;
  /**
   * Supplies the ChapterAdapter that the ChapterFragment injector receives, built with the book
   * service.
   */
  private Provider<ChapterAdapter> readPresenterProvider;
  private MembersInjector<SearchFragment> searchInjector;
  private Provider<SearchFragmentPresenter> searchPresenterProvider;
  private MembersInjector<UserFragment> userInjector;
  private Provider<UserPresenter> userPresenterProvider;
  private Provider<LoginPresenter> loginPresenterProvider;
  private Provider<LoginSmsPresenter> loginSmsPresenterProvider;
  private MembersInjector<LoginBindPhoneFragment> bindPhoneInjector;
  private MembersInjector<LoginFragment> loginInjector;
  private MembersInjector<LoginSmsFragment> loginSmsInjector;
  private MembersInjector<BillFragment> billInjector;
  private MembersInjector<CatTabFragment> catTabInjector;
  private MembersInjector<ChapterFragment> chapterInjector;
  private MembersInjector<BookLstFragment> bookLstInjector;
  private MembersInjector<TagsFragment> tagsInjector;
  private Provider rankingPresenterProvider;
  private MembersInjector<CatsFragment> catsInjector;
  private MembersInjector<RankingLstFragment> rankingInjector;
  private Provider tagsPresenterProvider;
  /**
   * Backed by the anonymous factory in initialize and read by 13 of the provider factories created
   * there.
   */
  private Provider<BookDataSource> serviceProvider;
  /**
   * Only the login presenter factory reads this provider.
   */
  private Provider<com.google.gson.Gson> gsonProvider;
  private Provider handlerProvider;
  private MembersInjector<TransAppBarFragment> transAppBarInjector;
  private MembersInjector<LAppBarFragment> lAppBarInjector;
  private MembersInjector<HotwordFragment> hotwordInjector;
  private Provider hotwordPresenterProvider;
  private Provider recommendPresenterProvider;

  /**
   * Reached only from Builder.build, which has already checked both inputs; the assert runs only
   * when the JVM has assertions enabled.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder; both appComponent and handlerModule must be set on it before build()
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates every provider and members injector in dependency order: a provider field must be
   * assigned before any create call that takes it, because each create receives the field's
   * current value, and a field not yet set at that point would be handed over as null.
   */
  private void initialize(final Builder builder) {
    // these two providers keep a single instance for the component's lifetime
    this.handlerProvider = dagger.internal.DoubleCheck.provider(HandlerModule_HandlerFactory.create(builder.handlerModule));
    // Because of the DoubleCheck wrapper, the three app-bar injectors below share one presenter: a
    // TransAppBarFragment, an AppBarFragment and an LAppBarFragment injected by this component all
    // receive the same object. The no-op members injector means that presenter gets no field
    // injection after construction.
    this.appBarPresenterProvider = dagger.internal.DoubleCheck.provider(AppBarModule_AppBarPresenterFactory.create(MembersInjectors.noOp()));
    this.transAppBarInjector = TransAppBarFragment_MembersInjector.create(appBarPresenterProvider);
    this.appBarInjector = AppBarFragment_MembersInjector.create(appBarPresenterProvider);
    this.lAppBarInjector = LAppBarFragment_MembersInjector.create(appBarPresenterProvider);
    // Unlike the app-bar presenter, this provider is not wrapped in DoubleCheck, so each
    // AppBrowserFragment injection goes to the factory again instead of reusing a cached
    // presenter.
    this.appBrowserPresenterProvider = AppBrowserModule_AppBrowserPresenterFactory.create(MembersInjectors.noOp());
    this.appBrowserInjector = AppBrowserFragment_MembersInjector.create(appBrowserPresenterProvider);
    // MembersInjectors.noOp() gives the presenter no field injection after it is constructed; the
    // same argument repeats for every presenter factory below. This provider is later handed to
    // BillFragment as well.
    this.bookstackModuleProvider = BookstackPresenter_Factory.create(MembersInjectors.noOp());
    this.bookstackInjector = BookstackFragment_MembersInjector.create(bookstackModuleProvider);
    // exposes the app component's book service to this component
    this.serviceProvider = new Factory<BookDataSource>() {
      private final AppComponent2 appComponent = builder.appComponent;

      @Override
      public BookDataSource get() {    
        // Not cached: each get() goes back to the app component, so each injection receives
        // whatever service() returns at that moment.
        return Preconditions.checkNotNull(
            appComponent.service(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Each fragment pair below follows the same shape: a presenter factory built from a no-op
    // members injector and serviceProvider, then the fragment's members injector built from that
    // factory.
    this.bookshelfPresenterProvider =
        BookshelfPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider);
    this.bookshelfInjector = BookshelfFragment_MembersInjector.create(bookshelfPresenterProvider);
    // bookstackPresenterProvider is built by CatsPresenterFactory and is consumed only by the
    // CatsFragment injector; BookstackFragment uses bookstackModuleProvider instead.
    this.bookstackPresenterProvider =
        CatsPresenterFactory.create(
            MembersInjectors.noOp(),
            serviceProvider);
    this.catsInjector = CatsFragmentMembersInjector.create(bookstackPresenterProvider);
    this.rankingPresenterProvider =
        RankingLstPresenterFactory.create(
            MembersInjectors.noOp(),
            serviceProvider);
    this.rankingInjector = RankingLstFragmentMembersInjector.create(rankingPresenterProvider);
    this.tagsPresenterProvider =
        TagsPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider);
    this.tagsInjector = TagsFragmentMembersInjector.create(tagsPresenterProvider);
    // ServiceBoundFactory supplies the presenter for BookLstFragment and takes the same two
    // arguments as the factories around it.
    this.bookLstPresenterProvider =
        ServiceBoundFactory.create(MembersInjectors.noOp(), serviceProvider);
    this.bookLstInjector = BookLstFragmentMembersInjector.create(bookLstPresenterProvider);
    this.hotwordPresenterProvider =
        HotwordPresenterFactory.create(
            MembersInjectors.noOp(),
            serviceProvider);
    this.hotwordInjector = HotwordFragmentInjector.create(hotwordPresenterProvider);
    this.autoCompletePresenterProvider =
        AutoCompletePresenterFactory.create(
            MembersInjectors.noOp(),
            serviceProvider);
    this.autoCompleteInjector = AutoCompleteFragmentInjector.create(autoCompletePresenterProvider);
    this.recommendPresenterProvider =
        BookRecommendPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider);
    this.bookRecommendInjector = BookRecommendFragment_MembersInjector.create(recommendPresenterProvider);
    // BillFragment reuses bookstackModuleProvider, the same provider given to BookstackFragment;
    // nothing in this component caches that provider's result, since it is not wrapped in
    // DoubleCheck.
    this.billInjector = BillFragment_MembersInjector.create(bookstackModuleProvider);
    // The cat-tab and search presenter factories take only the no-op injector, so these two
    // presenters are built without the book service.
    this.catTabPresenterProvider =
        CatTabFragmentPresenterFactory.create(MembersInjectors.noOp());
    this.catTabInjector = CatTabFragmentMembersInjector.create(catTabPresenterProvider);
    this.searchPresenterProvider =
        SearchFragmentPresenterFactory.create(MembersInjectors.noOp());
    this.searchInjector = SearchFragmentInjector.create(searchPresenterProvider);
    this.readPresenterProvider =
        ChapterAdapterProvider.create(MembersInjectors.noOp(), serviceProvider);
    this.chapterInjector = ChapterFragmentInjector.create(readPresenterProvider);
    this.userPresenterProvider =
        UserPresenterFactory.create(MembersInjectors.noOp(), serviceProvider);
    this.userInjector = UserFragmentMembersInjector.create(userPresenterProvider);
    // Same pattern as serviceProvider: captures the app component now and calls gson() on each
    // get(), failing with the message below on null. It has to be assigned before
    // loginPresenterProvider, its only consumer.
    this.gsonProvider = new Factory<com.google.gson.Gson>() {
      private final AppComponent2 appComponent = builder.appComponent;

      @Override
      public com.google.gson.Gson get() {    
        return Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The login presenter is the only one here built from both the book service and Gson.
    this.loginPresenterProvider =
        LoginPresenterFactory.create(
            MembersInjectors.noOp(),
            serviceProvider,
            gsonProvider);
    this.loginInjector = LoginFragmentMembersInjector.create(loginPresenterProvider);
    this.loginSmsPresenterProvider =
        LoginSmsPresenterFactory.create(MembersInjectors.noOp(), serviceProvider);
    this.loginSmsInjector = LoginSmsFragmentMembersInjector.create(loginSmsPresenterProvider);
    // The bind-phone injector is the last assignment; every inject method below relies on its
    // field already being set, which holds because the constructor runs initialize before
    // returning.
    this.bindPhonePresenterProvider =
        BindPhonePresenterFactory.create(MembersInjectors.noOp(), serviceProvider);
    this.bindPhoneInjector =
        BindPhoneFragmentMembersInjector.create(bindPhonePresenterProvider);
  }

  /**
   * Each inject method passes the fragment to the members injector prepared in initialize for its
   * exact type; the overload is chosen by the argument's static type.
   */
  @Override
  public void inject(BookLstFragment fragment) {
    bookLstInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookshelfFragment fragment) {
    bookshelfInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BillFragment fragment) {
    billInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookstackFragment fragment) {
    bookstackInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CatTabFragment fragment) {
    catTabInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CatsFragment fragment) {
    catsInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RankingLstFragment fragment) {
    rankingInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TagsFragment fragment) {
    tagsInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserFragment fragment) {
    userInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChapterFragment fragment) {
    chapterInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookRecommendFragment fragment) {
    bookRecommendInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AutoCompleteFragment fragment) {
    autoCompleteInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HotwordFragment fragment) {
    hotwordInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchFragment fragment) {
    searchInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginBindPhoneFragment fragment) {
    bindPhoneInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginSmsFragment fragment) {
    loginSmsInjector.injectMembers(fragment);
  }

  /**
   * The app-bar and browser inject methods are not declared in FragmentComponent itself; they
   * override methods inherited through its parent interface.
   */
  @Override
  public void inject(AppBarFragment fragment) {
    appBarInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LAppBarFragment fragment) {
    lAppBarInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TransAppBarFragment fragment) {
    transAppBarInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AppBrowserFragment fragment) {
    appBrowserInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs; the setters reject null at once, while build() reports
   * whichever input is still missing.
   */
  public static final class Builder {
    private AppComponent2 appComponent;
    private HandlerModule handlerModule;

    private Builder() {
    }

    public FragmentComponent build() {
      // handlerModule is checked first, so with both inputs unset the exception names
      // HandlerModule.
      if (handlerModule == null) {
        throw new IllegalStateException(HandlerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      // Each build call yields a new component with its own DoubleCheck-cached handler and app-bar
      // presenter, so that single-instance state is per component.
      return new DaggerFragmentComponent(this);
    }

    public Builder appComponent(AppComponent2 appComponent) {
      // checkNotNull throws a NullPointerException here, so a null argument fails at the setter
      // rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Calling a setter twice keeps the last value; returning this allows chaining before build().
     */
    public Builder handlerModule(HandlerModule handlerModule) {
      this.handlerModule = Preconditions.checkNotNull(handlerModule);
      return this;
    }
  }
}
