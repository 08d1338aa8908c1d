/*
 * Wires a presenter into each screen for one activity scope. initialize builds one presenter
 * provider per screen, most of them fed by a single provider that asks the supplied AppComponent2
 * for its BookDataSource, and then wraps each provider in a members injector. Each inject overload
 * hands its screen to the matching injector, which draws from that provider. The builder must
 * receive both an ActivityModule and an AppComponent2 before build, and the constructor runs
 * initialize once, so every field is set before any inject call. Only the activity and splash
 * presenter providers are wrapped in DoubleCheck, so only those two are cached for the component's
 * lifetime.
 */
package com.rendatra.novel.component;

import android.app.Activity;

import com.rendatra.novel.ui.book.BookLstPresenterFactory;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.ui.book.BookDetialActivityMembersInjector;
import com.rendatra.novel.ui.book.BookLstActivity;
import com.rendatra.novel.ui.book.BookLstActivityMembersInjector;
import com.rendatra.novel.ui.book.BookLstActivityPresenterFactory;
import com.rendatra.novel.ui.book.CatActivity;
import com.rendatra.novel.ui.book.CatActivity_MembersInjector;
import com.rendatra.novel.ui.book.CatPresenterFactory;
import com.rendatra.novel.ui.book.SearchBookActivity;
import com.rendatra.novel.ui.book.SearchActivity_MembersInjector;
import com.rendatra.novel.ui.bookshelf.ShelfEditFragment;
import com.rendatra.novel.ui.bookshelf.ShelfEditFragment_MembersInjector;
import com.rendatra.novel.ui.bookshelf.ShelfEditPresenterFactory;
import com.rendatra.novel.ui.bookstack.BillActivity;
import com.rendatra.novel.ui.bookstack.BillActivityPresenter_Factory;
import com.rendatra.novel.ui.bookstack.BillActivity_MembersInjector;
import com.rendatra.novel.ui.bookstack.CatTabActivity;
import com.rendatra.novel.ui.bookstack.CatTabActivityMembersInjector;
import com.rendatra.novel.ui.bookstack.CatTabPresenterFactory;
import com.rendatra.novel.ui.download.ChapterDownloadActivity;
import com.rendatra.novel.ui.download.ChapterDownloadActivity_MembersInjector;
import com.rendatra.novel.ui.download.ChapterDownloadPresenter;
import com.rendatra.novel.ui.download.ChapterDownloadPresenter_Factory;
import com.rendatra.novel.ui.download.DownloadActivity;
import com.rendatra.novel.ui.download.DownloadActivity_MembersInjector;
import com.rendatra.novel.ui.download.DownloadPresenter_Factory;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.main.MainActivityMembersInjector;
import com.rendatra.novel.ui.main.MainPresenterFactory;
import com.rendatra.novel.ui.read.AgreementPresenterProvider;
import com.rendatra.novel.ui.read.BookEndActivity;
import com.rendatra.novel.ui.read.BookEndActivityInjector;
import com.rendatra.novel.ui.read.BookEndPresenterProvider;
import com.rendatra.novel.ui.read.ChaptersActivity;
import com.rendatra.novel.ui.read.ChaptersActivityInjector;
import com.rendatra.novel.ui.read.ChaptersPresenterFactory;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.ui.read.ReadActivityMembersInjector;
import com.rendatra.novel.ui.read.ReadAgreementActivityMembersInjector;
import com.rendatra.novel.ui.read.ReadPresenterProvider;
import com.rendatra.novel.ui.search.SearchActivity;
import com.rendatra.novel.ui.search.SearchActivityInjector;
import com.rendatra.novel.ui.search.SearchActivityPresenterFactory;
import com.rendatra.novel.ui.setup.AgreementActivity;
import com.rendatra.novel.ui.setup.AgreementActivityMembersInjector;
import com.rendatra.novel.ui.setup.AgreementPresenterFactory;
import com.rendatra.novel.ui.setup.FeedbackActivity;
import com.rendatra.novel.ui.setup.FeedbackActivityMembersInjector;
import com.rendatra.novel.ui.setup.FeedbackPresenterFactory;
import com.rendatra.novel.ui.setup.SettingActivity;
import com.rendatra.novel.ui.setup.SettingActivityMembersInjector;
import com.rendatra.novel.ui.setup.SettingPresenterFactory;
import com.rendatra.novel.ui.splash.SplashActivity;
import com.rendatra.novel.ui.splash.SplashActivity_MembersInjector;
import com.rendatra.novel.ui.splash.SplashPresenter;
import com.rendatra.novel.ui.splash.SplashPresenter_Factory;
import com.rendatra.novel.ui.user.ExRecoedActivity;
import com.rendatra.novel.ui.user.ExRecoedActivity_MembersInjector;
import com.rendatra.novel.ui.user.InvitePresenterProviderFactory;
import com.rendatra.novel.ui.user.InviteActivity;
import com.rendatra.novel.ui.user.InviteActivityMembersInjector;
import com.rendatra.novel.ui.user.InvitePresenterFactory;
import com.rendatra.novel.ui.user.PointActivity;
import com.rendatra.novel.ui.user.PointActivityMembersInjector;
import com.rendatra.novel.ui.user.PointDetailActivityMembersInjector;
import com.rendatra.novel.ui.user.PointDetailPresenterFactory;
import com.rendatra.novel.ui.user.PointDetialActivity;
import com.rendatra.novel.ui.user.PointPresenterFactory;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.rendatra.novel.ui.user.TodayTaskActivity_MembersInjector;
import com.rendatra.novel.ui.user.TodayTaskPresenter_Factory;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.ui.user.login.LoginActivityPresenterFactory;
import com.rendatra.novel.ui.user.login.LoginActivity_MembersInjector;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.appbrowser.AppBrowserActivityMembersInjector;
import com.x.mvp.appbrowser.AppBrowserPresenter;
import com.x.mvp.appbrowser.AppBrowserModule_AppBrowserPresenterFactory;
import com.x.mvp.di.module.ActivityModule;
import com.x.mvp.di.module.ActivityModule_ProvideActivityFactory;
import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers see it only as ActivityComponent2, and the private constructor means instances come only
 * from ActivityComponentBuilder.build.
 */
public final class ActivityComponent implements ActivityComponent2 {
  /**
   * DoubleCheck-wrapped, so the module's activity is produced at most once per component instance.
   */
  private Provider<Activity> activityProvider;
  private MembersInjector<BookDetialActivity> bookDetailActivityMembersInjector;
  /**
   * Built from BookLstPresenterFactory with the shared data source, and paired with the
   * BookDetialActivity injector at the very end of initialize.
   */
  private Provider bookDetailPresenterProvider;
  private MembersInjector<BookLstActivity> bookLstActivityMembersInjector;
  private Provider bookLstPresenterProvider;
  private MembersInjector<CatActivity> catActivityMembersInjector;
  private Provider catProvider;
  private MembersInjector<SearchBookActivity> searchBookActivityMembersInjector;
  /**
   * Serves SearchActivity through SearchActivityInjector, while the ui.book search presenter for
   * SearchBookActivity lives in searchBookPresenterProvider.
   */
  private Provider searchPresenterProvider123;
  private MembersInjector<ShelfEditFragment> shelfEditFragmentMembersInjector;
  private Provider shelfEditProvider;
  private MembersInjector<BillActivity> billActivityMembersInjector;
  private Provider billPresenterProvider;
  private MembersInjector<CatTabActivity> catTabActivityMembersInjector;
  private Provider catTabPresenterProvider;
  private MembersInjector<ChapterDownloadActivity> chapterDownloadActivityMembersInjector;
  private Provider<ChapterDownloadPresenter> chapterDownloadPresenterProvider;
  private MembersInjector<DownloadActivity> downloadActivityMembersInjector;
  private Provider downloadPresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private Provider mainPresenterProvider;
  /**
   * Written fully qualified because the short name AgreementActivity is imported for the setup
   * package's class.
   */
  private MembersInjector<com.rendatra.novel.ui.read.AgreementActivity> readAgreementActivityMembersInjector;
  private Provider readAgreementProvider;
  private MembersInjector<BookEndActivity> bookEndActivityMembersInjector;
  private Provider bookEndProvider;
  private MembersInjector<ChaptersActivity> chaptersActivityMembersInjector;
  private Provider chaptersPresenterProvider;
  private MembersInjector<ReadActivity> readActivityMembersInjector;
  private Provider readPresenterProvider;
  private MembersInjector<SearchActivity> searchActivityMembersInjector;
  private Provider searchBookPresenterProvider;
  private MembersInjector<AgreementActivity> agreementActivityMembersInjector;
  private Provider setupAgreementProvider;
  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;
  private Provider feedbackProvider;
  private MembersInjector<SettingActivity> settingActivityMembersInjector;
  private Provider settingPresenterProvider;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  /**
   * Typed and wrapped in DoubleCheck, so every SplashActivity injected by this component shares
   * one SplashPresenter.
   */
  private Provider<SplashPresenter> splashPresenterProvider;
  private MembersInjector<ExRecoedActivity> exRecordActivityMembersInjector;
  private Provider exRecordProvider;
  private MembersInjector<InviteActivity> inviteActivityMembersInjector;
  private Provider inviteProvider;
  private MembersInjector<PointActivity> pointActivityMembersInjector;
  private Provider pointPresenterProvider;
  private MembersInjector<PointDetialActivity> pointDetailActivityMembersInjector;
  private Provider pointDetailProvider;
  private MembersInjector<TodayTaskActivity> todayTaskActivityMembersInjector;
  private Provider todayTaskProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private Provider loginProvider;
  private MembersInjector<AppBrowserActivity> appBrowserActivityMembersInjector;
  private Provider<AppBrowserPresenter> appBrowserPresenterProvider;
  /**
   * Delegates to the app component on every get, as set up in initialize.
   */
  private Provider<BookDataSource> bookDataSourceProvider;

  /**
   * Reached only from build, which has already checked both inputs, so the assert is a second
   * guard that fires only when assertions are enabled.
   */
  private ActivityComponent(ActivityComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set activityModule and appComponent on the returned builder, in either order, then call build.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Assignment order matters: each create call reads a provider field's current value, so a
   * provider must be assigned before any factory or injector that takes it, or that factory would
   * receive null.
   */
  private void initialize(final ActivityComponentBuilder builder) {
    // DoubleCheck memoizes the module factory: the first get produces the Activity and later gets
    // return that same object.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.mvpModule));
    // The browser presenter takes no data source; noOp supplies a members injector that does
    // nothing to the presenter it creates.
    this.appBrowserPresenterProvider =
        AppBrowserModule_AppBrowserPresenterFactory.create(MembersInjectors.noOp());
    this.appBrowserActivityMembersInjector =
        AppBrowserActivityMembersInjector.create(appBrowserPresenterProvider);
    // One shared provider hands the app-level book data source to every presenter factory.
    this.bookDataSourceProvider =
        new Factory<BookDataSource>() {
          // Captures the AppComponent2 passed to appComponent(); despite the field name it is not
          // an ActivityModule.
          private final AppComponent2 activityModule = builder.activityModule;

          @Override
          public BookDataSource get() {
            // Nothing is cached here, so each get calls service() again and reuse depends on the
            // app component; a null result throws NullPointerException with this message instead
            // of reaching a presenter.
            return Preconditions.checkNotNull(
                activityModule.service(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // BookDetialActivity's presenter comes from BookLstPresenterFactory with the data source; its
    // injector is created only at the last step of initialize.
    this.bookDetailPresenterProvider =
            BookLstPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);
    this.mainPresenterProvider = MainPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.mainActivityMembersInjector = MainActivityMembersInjector.create(mainPresenterProvider);

    // The book list screen's presenter factory takes no data source, only the no-op injector.
    this.bookLstPresenterProvider =
        BookLstActivityPresenterFactory.create(MembersInjectors.noOp());

    // Created after bookLstPresenterProvider so the injector captures a non-null provider.
    this.bookLstActivityMembersInjector = BookLstActivityMembersInjector.create(bookLstPresenterProvider);

    this.searchPresenterProvider123 =
            SearchActivityPresenterFactory.create(MembersInjectors.noOp());

    this.searchActivityMembersInjector = SearchActivityInjector.create(searchPresenterProvider123);

    this.searchBookPresenterProvider =
            com.rendatra.novel.ui.book.SearchPresenterFactory.create(MembersInjectors.noOp());

    this.searchBookActivityMembersInjector = SearchActivity_MembersInjector.create(searchBookPresenterProvider);

    // The only presenter wrapped in DoubleCheck: the first SplashActivity injection builds it, and
    // later injections from this component reuse that instance.
    this.splashPresenterProvider =
            DoubleCheck.provider(
                    SplashPresenter_Factory.create(MembersInjectors.noOp(), bookDataSourceProvider));

    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(splashPresenterProvider);


    // Setup-package agreement presenter, used by the injector for
    // com.rendatra.novel.ui.setup.AgreementActivity.
    this.setupAgreementProvider =
            AgreementPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.agreementActivityMembersInjector = AgreementActivityMembersInjector.create(setupAgreementProvider);


    // Read-package counterpart; its injector only serves
    // com.rendatra.novel.ui.read.AgreementActivity.
    this.readAgreementProvider =
            AgreementPresenterProvider.create(MembersInjectors.noOp(), bookDataSourceProvider);

    // Pairs the read-package agreement presenter with its injector; swapping it with
    // agreementActivityMembersInjector would give each AgreementActivity the other package's
    // presenter.
    this.readAgreementActivityMembersInjector = ReadAgreementActivityMembersInjector.create(readAgreementProvider);


    this.chaptersPresenterProvider =
            ChaptersPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.chaptersActivityMembersInjector = ChaptersActivityInjector.create(chaptersPresenterProvider);


    this.bookEndProvider =
            BookEndPresenterProvider.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.bookEndActivityMembersInjector = BookEndActivityInjector.create(bookEndProvider);


    // The reading screen's presenter is unscoped, so nothing here keeps one instance across
    // injections.
    this.readPresenterProvider =
            ReadPresenterProvider.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.readActivityMembersInjector = ReadActivityMembersInjector.create(readPresenterProvider);


    this.feedbackProvider =
            FeedbackPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.feedbackActivityMembersInjector = FeedbackActivityMembersInjector.create(feedbackProvider);

    this.settingPresenterProvider =
            SettingPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.settingActivityMembersInjector = SettingActivityMembersInjector.create(settingPresenterProvider);


    // The category tab, bill and download presenters are created without the data source, unlike
    // most presenters in this method.
    this.catTabPresenterProvider =
            CatTabPresenterFactory.create(MembersInjectors.noOp());

    this.catTabActivityMembersInjector = CatTabActivityMembersInjector.create(catTabPresenterProvider);

    this.billPresenterProvider =
            BillActivityPresenter_Factory.create(MembersInjectors.noOp());

    this.billActivityMembersInjector = BillActivity_MembersInjector.create(billPresenterProvider);

    this.downloadPresenterProvider =
            DownloadPresenter_Factory.create(MembersInjectors.noOp());

    this.downloadActivityMembersInjector = DownloadActivity_MembersInjector.create(downloadPresenterProvider);

    // Kept typed as Provider<ChapterDownloadPresenter>, unlike most raw Provider fields here, and
    // fed the shared data source.
    this.chapterDownloadPresenterProvider =
            ChapterDownloadPresenter_Factory.create(MembersInjectors.noOp(), bookDataSourceProvider);
    this.chapterDownloadActivityMembersInjector = ChapterDownloadActivity_MembersInjector.create(chapterDownloadPresenterProvider);


    // Shelf editing is the one target here that is a fragment rather than an activity.
    this.shelfEditProvider =
            ShelfEditPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.shelfEditFragmentMembersInjector = ShelfEditFragment_MembersInjector.create(shelfEditProvider);

    this.catProvider =
            CatPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.catActivityMembersInjector = CatActivity_MembersInjector.create(catProvider);


    // The points presenter is fed the shared data source and wired straight into its injector on
    // the next line.
    this.pointPresenterProvider =
            PointPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);
    this.pointActivityMembersInjector = PointActivityMembersInjector.create(pointPresenterProvider);


    this.todayTaskProvider =
            TodayTaskPresenter_Factory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.todayTaskActivityMembersInjector = TodayTaskActivity_MembersInjector.create(todayTaskProvider);


    this.inviteProvider =
            InvitePresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.inviteActivityMembersInjector = InviteActivityMembersInjector.create(inviteProvider);


    this.loginProvider =
            LoginActivityPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginProvider);


    // ExRecoedActivity draws its presenter from InvitePresenterProviderFactory, not from
    // InvitePresenterFactory, which serves InviteActivity above.
    this.exRecordProvider =
            InvitePresenterProviderFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.exRecordActivityMembersInjector = ExRecoedActivity_MembersInjector.create(exRecordProvider);

    this.pointDetailProvider =
            PointDetailPresenterFactory.create(MembersInjectors.noOp(), bookDataSourceProvider);

    this.pointDetailActivityMembersInjector = PointDetailActivityMembersInjector.create(pointDetailProvider);

    // Placed last, but any point after bookDetailPresenterProvider is assigned would work, since
    // that is the only field it reads.
    bookDetailActivityMembersInjector =
            BookDetialActivityMembersInjector.create(bookDetailPresenterProvider);
  }

  /**
   * Each overload forwards to the injector built for that exact type; Java picks the overload from
   * the argument's static type, so a subclass passed as its base type gets the base type's
   * injector.
   */
  @Override
  public void inject(BookDetialActivity bookDetailActivity) {
    bookDetailActivityMembersInjector.injectMembers(bookDetailActivity);
  }

  @Override
  public void inject(BookLstActivity bookDetailActivity) {
    bookLstActivityMembersInjector.injectMembers(bookDetailActivity);
  }

  @Override
  public void inject(CatActivity catActivity) {
    catActivityMembersInjector.injectMembers(catActivity);
  }

  @Override
  public void inject(SearchBookActivity activity) {
    searchBookActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Works on a fragment instance; the shelf-edit injector pulls its presenter from
   * shelfEditProvider on each call.
   */
  @Override
  public void inject(ShelfEditFragment fragment) {
    shelfEditFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BillActivity activity) {
    billActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CatTabActivity activity) {
    catTabActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChapterDownloadActivity activity) {
    chapterDownloadActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DownloadActivity activity) {
    downloadActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Read-package AgreementActivity; the overload for the setup package's class of the same simple
   * name is separate, so the argument's type decides which presenter is used.
   */
  @Override
  public void inject(com.rendatra.novel.ui.read.AgreementActivity activity) {
    readAgreementActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookEndActivity activity) {
    bookEndActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChaptersActivity activity) {
    chaptersActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReadActivity activity) {
    readActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Routes to searchActivityMembersInjector, backed by SearchActivityPresenterFactory, not the
   * ui.book search presenter.
   */
  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AgreementActivity activity) {
    // Setup-package AgreementActivity, backed by setupAgreementProvider.
    agreementActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    feedbackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Repeat injections reuse the DoubleCheck-cached SplashPresenter, even on a new SplashActivity
   * instance.
   */
  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ExRecoedActivity activity) {
    // Uses the presenter from InvitePresenterProviderFactory, as wired in initialize.
    exRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteActivity activity) {
    inviteActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PointActivity activity) {
    pointActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PointDetialActivity activity) {
    // PointDetialActivity is served by PointDetailActivityMembersInjector and
    // PointDetailPresenterFactory, as the names stand.
    pointDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TodayTaskActivity activity) {
    todayTaskActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The browser presenter is built from AppBrowserModule's factory without the book data source.
   */
  @Override
  public void inject(AppBrowserActivity activity) {
    appBrowserActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters may be called in any order or repeated, with the last value kept; build rejects a
   * missing input.
   */
  public static final class ActivityComponentBuilder {
    /**
     * Set by activityModule(); feeds only the activity provider.
     */
    private ActivityModule mvpModule;

    /**
     * Set by appComponent(); its service() backs every presenter provider that takes a
     * BookDataSource.
     */
    private AppComponent2 activityModule;

    private ActivityComponentBuilder() {}

    /**
     * Each call builds a new ActivityComponent with its own providers, so two builds never share a
     * SplashPresenter; for example, setting only appComponent throws IllegalStateException naming
     * com.x.mvp.di.module.ActivityModule.
     */
    public ActivityComponent2 build() {
      if (mvpModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }

    public ActivityComponentBuilder appComponent(AppComponent2 activityModule) {
      // checkNotNull throws NullPointerException on null, so a null argument fails here rather
      // than at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentBuilder activityModule(ActivityModule mvpModule) {
      // Stored under mvpModule, the field build checks first.
      this.mvpModule = Preconditions.checkNotNull(mvpModule);
      return this;
    }
  }
}
