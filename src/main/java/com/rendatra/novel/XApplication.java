/*
 * Application subclass that builds the dependency graph, sets up the database helper, statistics
 * and sharing SDKs and preferences at startup, then fetches ad and ad-free settings from the
 * service. It listens on RxBus. A RefreshEvent restarts DownloadBookService, and a TimeSpan or
 * BookEvent fetches the user's task list and reports the tasks that qualify. A ChapterList is
 * cached to disk, and tagged strings mark a book read when a user is logged in. Ad settings live
 * in fields, with fallbacks in getAdConfig, and decide both ad visibility and when onMemoryEvent
 * reopens the splash screen. Every Rx chain here subscribes on the io scheduler and delivers on
 * the main thread.
 */
package com.rendatra.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.baidu.mobstat.s;
import com.rendatra.novel.db.XsDatabaseHelper;
import com.rendatra.novel.component.AppComponent;
import com.rendatra.novel.component.AppComponent2;
import com.rendatra.novel.component.DaggerFragmentComponent;
import com.rendatra.novel.app.ApplicationHolder;
import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.ChannelConfig;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.EventPoster.BookEvent;
import com.rendatra.novel.core.EventPoster.RefreshEvent;
import com.rendatra.novel.core.EventPoster.TimeSpan;
import com.rendatra.novel.service.DownloadBookService;
import com.rendatra.novel.ui.splash.SplashActivity;
import com.rendatra.novel.ui.user.InviteActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.utils.DateUtil;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.utils.PreferenceUtils;
import com.ly.adpoymer.manager.FalconAdEntrance;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.x.mvp.MVPApplication;
import com.x.mvp.di.component.ActivityComponent;
import com.x.mvp.di.component.FragmentComponent;
import com.x.mvp.di.module.ActivityModule;
import com.x.mvp.di.module.AppModule;
import com.x.mvp.di.module.HandlerModule;
import com.x.mvp.util.AccountManager;
import com.rendatra.novel.utils.ToastUtils;
import com.x.service.api.BookDataSource;
import com.x.service.di.module.ServiceModule;
import com.x.service.entity.ADConfig;
import com.x.service.entity.Base;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.MyTask;
import com.x.service.entity.user.MyTask.Task;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XApplication extends MVPApplication {

  /**
   * Null until the startup fetch in loadStartupData succeeds; isAdEnabled treats null as "ads
   * allowed".
   */
  AdFreeConfig adFreeConfig;

  /**
   * Filled lazily by getAdConfig from ReaderSettings, or directly by saveAdConfig and setAdConfig.
   */
  ADConfig adConfig;
  XsDatabaseHelper dbHelper;
  boolean initialized = false;


  /**
   * Runs before onCreate, so secondary dex files are installed before any class in them is loaded.
   */
  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);

    // 方法数超过65535时启用多dex
    MultiDex.install(this);
  }

  /**
   * The cast succeeds only while the base-class singleton is this XApplication.
   */
  public static XApplication getInstance2() {
    return (XApplication) getInstance();
  }

  /**
   * Activity and fragment components cast this graph to AppComponent2, so it must stay one.
   */
  @Override protected void initAppComponent() {
    this.appComponent = AppComponent.builder()
        .appModule(new AppModule(this))
        .serviceModule(new ServiceModule(this))
        .applicationHolder(new ApplicationHolder(this))
        .build();
  }

  /**
   * The graph from initAppComponent is cast to AppComponent2 here, so a graph that does not
   * implement it fails with ClassCastException when the first activity is created.
   */
  @Override public ActivityComponent createActivityComponent(Activity activity) {
    return com.rendatra.novel.component.ActivityComponent.builder()
        .appComponent((AppComponent2) getAppComponent())
        .activityModule(new ActivityModule(activity))
        .build();
  }

  @Override public FragmentComponent createFragmentComponent(android.support.v4.app.Fragment fragment) {
    return DaggerFragmentComponent.builder()
        .appComponent((AppComponent2) getAppComponent())
        .handlerModule(new HandlerModule(fragment))
        .build();
  }

  @Override public void onCreate() {
    super.onCreate();
    timber.log.Timber.d("XApplication onCreate");
    // Created first because saveCollectionList below writes through it on an io thread;
    // onTerminate closes it.
    dbHelper = new XsDatabaseHelper(this, new com.google.gson.Gson());
    initSocialSdk();

    s.a("YOUR_BAIDU_STAT_APP_KEY");
    // 统计前获取渠道号
    s.a(this, ChannelConfig.getInstance().getGroupId(), true);
    s.a(this, 1);

    s.b(30);
    s.a(1);
    s.a(this);

    // 将收藏列表迁移到数据库
    saveCollectionList();

    // Registration makes the @Subscribe methods below receive events; it is paired with unregister
    // in onTerminate.
    com.hwangjr.rxbus.RxBus.get().register(this);
    initPreferences();
    // Both requests finish asynchronously, so until they do, getAdConfig answers from
    // ReaderSettings or its default.
    loadStartupData();

    FalconAdEntrance.getInstance().init(this, ChannelConfig.getInstance().getVersionId());
  }

  /**
   * Takes task group index 2, sorts it and emits tasks while a running balance stays non-negative.
   * The balance starts at timeSpan.endTime and each task's taskValue is subtracted. Example:
   * endTime 600 with values 300, 200, 400 leaves 300 (emit), 100 (emit), then -300 (stop), so two
   * tasks are emitted. A null or empty myTask errors instead.
   */
  private Observable createReadTaskObservable(TimeSpan timeSpan, MyTask myTask) {
    return Observable.create(new Observable.OnSubscribe<Task>() {
      @Override public void call(Subscriber<? super Task> subscriber) {
        long startTime = timeSpan.startTime;
        long remaining = timeSpan.endTime;
        if (myTask != null && myTask.list != null && myTask.list.size() > 0) {
          List<Task> list = myTask.list.get(2);
          if (list != null && list.size() > 0) {
            // Sorts in place on the list held by myTask, so the budget is spent in
            // taskOrderComparator order.
            Collections.sort(list, MyTask.taskOrderComparator);

            for (Task task : list) {
              remaining -= task.taskValue;
              if (remaining >= 0) {
                subscriber.onNext(task);
              } else {
                break;
              }
            }
          }

          subscriber.onCompleted();
        } else {
          subscriber.onError(new Throwable(""));
        }
      }
    });
  }

  /**
   * Takes task group index 3, sorts it and checks only its first task. The count returned by
   * ReaderSettings.addBookTask for that task's date must reach taskValue. Example: taskValue 3 and
   * a count of 3 emits the task and completes; a count of 2 errors.
   */
  private Observable createSignInTaskObservable(MyTask myTask) {
    return Observable.create(new Observable.OnSubscribe<Task>() {
      @Override public void call(Subscriber<? super Task> subscriber) {
        if (myTask != null && myTask.list != null && myTask.list.size() > 0) {
          List<Task> list = myTask.list.get(3);
          if (list != null && list.size() > 0) {
            Task mTask;
            Collections.sort(list, MyTask.taskOrderComparator);
            mTask = list.get(0);
            ReaderSettings setting = ReaderSettings.getInstance();
            int bookCount = setting.addBookTask(mTask.taskDate);
            if (bookCount >= mTask.taskValue) {
              subscriber.onNext(list.get(0));
              subscriber.onCompleted();
            } else {
              subscriber.onError(new Throwable(""));
            }
          }
        } else {
          subscriber.onError(new Throwable(""));
        }
      }
    });
  }

  private void submitReadTask(TimeSpan timeSpan, Task task) {
    reportTask(task, timeSpan.startTime);
  }

  /**
   * DateUtil.toMillis divided by 1000 means reportTask gets the task date in seconds here.
   */
  private void submitSignInTask(Task task) {
    reportTask(task, DateUtil.toMillis(task.taskDate) / 1000);
  }

  /**
   * Null responses are ignored so the previous config stays. Unlike setAdConfig, this does not
   * write the config to ReaderSettings.
   */
  private void saveAdConfig(ADConfig config) {
    if (config != null) {
      adConfig = config;
    }
  }

  private void saveAdFreeConfig(AdFreeConfig config) {
    if (config != null) {
      setAdFreeConfig(config);
    }
  }

  /**
   * The Base result is ignored; calling addBook directly, not through the bus, reruns the sign-in
   * task check with an empty event.
   */
  private void addEmptyBook(Base base) {
    addBook(new BookEvent("", 0));
  }

  /**
   * These empty static handlers serve only as subscriber callbacks, so the values and errors they
   * receive are dropped.
   */
  private static void logAddBookError(Throwable error) {
  }

  private static void onAddBookDone() {
  }

  private static void logTaskListError(Throwable error) {
  }

  private static void onSysBooksAdded(String value) {
  }

  private static void onSysBooksDone() {
  }

  private static void logSysBooksError(Throwable error) {
  }

  private static void onCollectionDone() {
  }

  private static void logCollectionError(Throwable error) {
  }

  private static void onBaseEvent(Base base) {
  }

  private static void logBaseError(Throwable error) {
  }

  /**
   * Reads the collection file on an io thread and stores it in the database only when it holds at
   * least one book.
   */
  public void saveCollectionList() {
    Observable.create(new Observable.OnSubscribe<String>() {
      @Override public void call(Subscriber<? super String> subscriber) {
        List<BookListsBean> booklist = BookCollection.getInstance().loadCollectionFile();
        if (booklist != null && booklist.size() > 0) {
          dbHelper.putCollectionList(booklist);
        }
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(value -> onSysBooksAdded((String) value),
        error -> logCollectionError((Throwable) error),
        () -> onCollectionDone());
  }

  private static void onReadDone() {
  }

  private static void logReadTaskError(Throwable error) {
  }

  private static void logSignInError(Throwable error) {
  }

  private static void onSysBooksSynced(String value) {
  }

  private static void logDataError(Throwable error) {
  }

  private static void onAdCompleted() {
  }

  static void logAdError(Throwable error) {
  }

  static void onBaseLoaded(Base base) {
  }

  static void onCollectionSaved() {
  }

  /**
   * The incoming value is divided by 1000 and compared with adGbTime. Example: 95000 gives 95,
   * which exceeds an adGbTime of 60, so with the switch on the splash screen starts. Splash, login
   * and invite contexts are excluded, so the splash is not launched from those screens.
   */
  @Override public void onMemoryEvent(Context context, long memory) {
    int secondMemory = (int) (memory / 1000);
    if (!(context instanceof SplashActivity)
        && !(context instanceof LoginActivity)
        && !(context instanceof InviteActivity)) {
      if (isAdSwitchOn() && secondMemory > getAdConfig().adGbTime) {
        SplashActivity.start(context);
      }
    }
  }

  /**
   * Also saves the config to ReaderSettings, the store getAdConfig falls back to when the field is
   * null.
   */
  public void setAdConfig(ADConfig adConfig) {
    this.adConfig = adConfig;
    ReaderSettings.getInstance().setAdConfig(adConfig);
  }

  public void setAdFreeConfig(AdFreeConfig adFreeConfig) {
    this.adFreeConfig = adFreeConfig;
  }

  /**
   * Called from onCreate before the statistics setup; the channel group id from ChannelConfig is
   * passed to UMeng as the channel.
   */
  void initSocialSdk() {
    UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
        ChannelConfig.getInstance().getGroupId(), UMConfigure.DEVICE_TYPE_PHONE, "");
    //设置微信、微博、分享的平台关联的key
    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
        "http://sns.whalecloud.com");
    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
  }

  /**
   * The service call's result goes only to the empty onBaseLoaded and logDataError handlers.
   */
  public void reportTask(Task task, long startTime) {
    ((AppComponent2) appComponent)
        .service()
        .reportTaskProgress(task, startTime)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(base -> onBaseLoaded((Base) base), error -> logDataError((Throwable) error));
  }

  /**
   * Two independent requests. The ad config request is keyed by the channel group id and the
   * account user id as a string, and their completion callbacks do nothing.
   */
  public void loadStartupData() {
    ((AppComponent2) appComponent).service().getAdFreeConfig().observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(config -> saveAdFreeConfig((AdFreeConfig) config),
            error -> logReadTaskError((Throwable) error),
            () -> onAdCompleted());
    ((AppComponent2) appComponent)
        .service()
        .getAdConfig(ChannelConfig.getInstance().getGroupId(),
            String.valueOf(AccountManager.getUserId(this)))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(value -> saveAdConfig((ADConfig) value), error -> logAdError((Throwable) error),
            () -> onCollectionSaved());
  }

  public XsDatabaseHelper getDbHelper() {
    return dbHelper;
  }

  /**
   * Lookup order is the field, then ReaderSettings (cached into the field when found), then a
   * fresh default with iSwitch 1 and the channel id. The default is not cached, so later calls
   * check ReaderSettings again.
   */
  public ADConfig getAdConfig() {
    ADConfig config;
    if (adConfig == null) {
      adConfig = ReaderSettings.getInstance().getAdConfig();
      if (adConfig == null) {
        // 默认配置只返回，不缓存
        config = new ADConfig();
        config.iSwitch = 1;
        config.channelId = ChannelConfig.getInstance().getGroupId();
        return config;
      }
    }
    config = adConfig;
    return config;
  }

  /**
   * Ads show only when the switch is 1 and there is no logged-in user, no ad-free config yet, or
   * adIsOpen is 1. Example: a logged-in user whose config has adIsOpen 0 gets false.
   */
  public boolean isAdEnabled() {
    BookDataSource mService = ((AppComponent2) appComponent).service();
    return getAdConfig().iSwitch == 1 && (
        mService.getCurrentUser() == null || adFreeConfig == null || (adFreeConfig != null
            && adFreeConfig.adIsOpen == 1));
  }

  public boolean isAdSwitchOn() {
    return getAdConfig().iSwitch == 1;
  }

  public boolean isVideoEnabled() {
    return getAdConfig().ent_video == 1;
  }

  /**
   * Called in onCreate after saveCollectionList and before loadStartupData; the file is named from
   * the package name plus "_preference" and opened in multi-process mode.
   */
  protected void initPreferences() {
    PreferenceUtils.init(this.getApplicationContext(), getPackageName() + "_preference",
        Context.MODE_MULTI_PROCESS);
  }

  /**
   * Unregisters from the bus before closing dbHelper, then lets the base class finish.
   */
  @Override public void onTerminate() {
    com.hwangjr.rxbus.RxBus.get().unregister(this);
    dbHelper.close();

    super.onTerminate();
  }

  /**
   * The event's contents are not read; any RefreshEvent starts DownloadBookService.
   */
  @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD) public void reStartService(RefreshEvent event) {
    startService(new Intent(this, DownloadBookService.class));
  }

  /**
   * Fetches the task list, expands it through createReadTaskObservable into the tasks that fit the
   * span, and reports each with the span's startTime.
   */
  @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD) public void readBook(TimeSpan timeSpan) {
    ((AppComponent2) appComponent)
        .service()
        .getMyTask()
        .flatMap(value -> createReadTaskObservable(timeSpan, (MyTask) value))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(value -> submitReadTask(timeSpan, (Task) value),
            error -> logAddBookError((Throwable) error));
  }

  /**
   * Runs the sign-in task check from createSignInTaskObservable and reports a qualifying task with
   * its date in seconds. The offline toast does not stop the request from being sent.
   */
  @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD) public void addBook(BookEvent bookEvent) {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      ToastUtils.show("网络不可用，请检查网络");
    }

    ((AppComponent2) appComponent)
        .service()
        .getMyTask()
        .flatMap(value -> createSignInTaskObservable((MyTask) value))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(value -> submitSignInTask((Task) value), error -> logBaseError((Throwable) error));
  }

  /**
   * On an io thread, a non-empty chapter list is saved through CacheManager under its _id and
   * marked saved in BookCollection. An empty string is emitted and the stream completes whether or
   * not anything was saved.
   */
  @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD) public void saveChapterLst(ChapterList chapterList) {
    Observable.create(new Observable.OnSubscribe<String>() {
      @Override public void call(Subscriber<? super String> subscriber) {
        if (chapterList != null
            && chapterList.chapters != null
            && chapterList.chapters.size() > 0) {
          CacheManager.getInstance().saveChapterList(XApplication.this, chapterList._id, chapterList);
          BookCollection.getInstance().markChapterListSaved(chapterList._id);
        }
        subscriber.onNext("");
        subscriber.onCompleted();
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(value -> onSysBooksSynced((String) value),
        error -> logSignInError((Throwable) error),
        () -> onAddBookDone());
  }

  /**
   * Only with a logged-in user is the book id sent to markBookRead; the result goes to empty
   * handlers.
   */
  @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag(value = "SYS_BOOKS")) public void sysBooks(String arg) {
    BookDataSource mService = ((AppComponent2) appComponent).service();
    if (mService.getCurrentUser() != null) {
      mService.markBookRead(arg)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(base -> onBaseEvent((Base) base),
              error -> logSysBooksError((Throwable) error),
              () -> onReadDone());
    }
  }

  /**
   * Same markBookRead call as sysBooks, but each result goes to addEmptyBook, so a successful mark
   * also reruns the sign-in task check.
   */
  @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag(value = "SYS_BOOKS_ADD")) public void sysBooksAdd(String arg) {
    BookDataSource mService = ((AppComponent2) appComponent).service();
    if (mService.getCurrentUser() != null) {
      mService.markBookRead(arg)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(base -> addEmptyBook((Base) base), error -> logTaskListError((Throwable) error),
              () -> onSysBooksDone());
    }
  }
}
