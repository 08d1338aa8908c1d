package com.x.service.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.x.mvp.data.model.Account;
import com.x.mvp.util.AccountManager;
import com.x.mvp.util.AppUtils;
import com.x.mvp.util.GsonUtil;
import com.x.mvp.util.PrefsUtil;
import com.x.service.entity.ADConfig;
import com.x.service.entity.AutoComplete;
import com.x.service.entity.Base;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookList;
import com.x.service.entity.BookSource;
import com.x.service.entity.CatsList;
import com.x.service.entity.CatsList.Cat;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.HotWord;
import com.x.service.entity.RangeList;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.SourceList;
import com.x.service.entity.TagList;
import com.x.service.entity.TagList.Tag;
import com.x.service.entity.Version;
import com.x.service.entity.map.BookATocToChapterList;
import com.x.service.entity.map.ChapterReadToChapter;
import com.x.service.entity.map.MfxsBookSourceMap;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.BookCityBanner;
import com.x.service.entity.user.ExchangeRecord;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.Invites;
import com.x.service.entity.user.Logout;
import com.x.service.entity.user.MyTask;
import com.x.service.entity.user.MyTask.Task;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointLogs;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.ShareCopy;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.Token;
import com.x.service.entity.user.UserInfo;
import com.x.service.entity.user.UserInfo.User;
import com.x.zssqservice.bean.ChapterRead;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BookApiRepository implements BookDataSource {
    public static BookApiRepository instance;
    ChapterReadToChapter chapterMapper = new ChapterReadToChapter();
    BookATocToChapterList tocMapper = new BookATocToChapterList();
    MfxsBookSourceMap sourceMapper = new MfxsBookSourceMap();
    public String token = "00000000000000000000000000000000";
    Application application;
    OkHttpClient httpClient;
    private BookApi api;
    private SoftReference<Account> cachedAccount;
    private User user;

    public BookApiRepository(OkHttpClient okHttpClient, Application application) {
        this.application = application;
        this.api = new Retrofit.Builder().baseUrl("http://api.example/").addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build().create(BookApi.class);
        httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36")
                        .build();
                return chain.proceed(request);
            }}).
                connectTimeout(60000, TimeUnit.MILLISECONDS).
                writeTimeout(60000, TimeUnit.MILLISECONDS).
                readTimeout(60000, TimeUnit.MILLISECONDS).build();
        loadToken();
        if (this.token != null && this.token.equals("00000000000000000000000000000000")) {
            if (getAccount() == null) {
                return;
            }
            loginWithAccount(getAccount(), AppUtils.getChannel(application)).a(AndroidSchedulers.mainThread()).b(Schedulers.io()).a(TokenSaveAction.create(this), ErrorAction.getInstance());
        }
        loadUser();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static BookApiRepository getInstance(OkHttpClient okHttpClient, Application application) {
        if (instance == null) {
            instance = new BookApiRepository(okHttpClient, application);
        }
        return instance;
    }

    private Observable toBaseObservable(ADConfig adConfig) {
        return handleResponse(adConfig);
    }

    private Observable toBaseObservable(AutoComplete autoComplete) {
        return handleResponse(autoComplete);
    }

    private Observable toBaseObservable(BookDetail bookDetail) {
        return handleResponse(bookDetail);
    }

    private Observable toBaseObservable(BookDetialCategory bookDetialCategory) {
        return handleResponse(bookDetialCategory);
    }

    private Observable toBaseObservable(BookList bookList) {
        return handleResponse(bookList);
    }

    private Observable toBaseObservable(CatsList catsList) {
        return handleResponse(catsList);
    }

    private Observable toBaseObservable(ChaptersInfo chaptersInfo) {
        return handleResponse(chaptersInfo);
    }

    private Observable toBaseObservable(HotWord hotWord) {
        return handleResponse(hotWord);
    }

    private Observable toBaseObservable(RangeList rangeList) {
        return handleResponse(rangeList);
    }

    private Observable toBaseObservable(RecommendTypeList recommendTypeList) {
        return handleResponse(recommendTypeList);
    }

    private Observable toBaseObservable(SourceList bookSource) {
        return handleResponse(bookSource);
    }

    private Observable toBaseObservable(TagList tagList) {
        return handleResponse(tagList);
    }

    private Observable toBaseObservable(Version version) {
        return handleResponse(version);
    }

    private Observable toBaseObservable(AdFreeConfig adFreeConfig) {
        return handleResponse(adFreeConfig);
    }

    private Observable toBaseObservable(BookCityBanner bookCityBanner) {
        return handleResponse(bookCityBanner);
    }

    private Observable toBaseObservable(ExchangeRecord exchangeRecord) {
        return handleResponse(exchangeRecord);
    }

    private Observable toBaseObservable(GoodsList goodsList) {
        return handleResponse(goodsList);
    }

    private Observable toBaseObservable(Invites invites) {
        return handleResponse(invites);
    }

    private Observable toBaseObservable(Logout logout) {
        return handleResponse(logout);
    }

    private Observable toBaseObservable(MyTask myTask) {
        return handleResponse(myTask);
    }

    private Observable toBaseObservable(NewTaskList newTaskList) {
        return handleResponse(newTaskList);
    }

    private Observable toBaseObservable(PointLogs pointLogs) {
        return handleResponse(pointLogs);
    }

    private Observable toBaseObservable(PointsToday pointsToday) {
        return handleResponse(pointsToday);
    }

    private Observable toBaseObservable(ShareCopy shareCopy) {
        return handleResponse(shareCopy);
    }

    private Observable toBaseObservable(SignList signList) {
        return handleResponse(signList);
    }

    private Observable toBaseObservable(Token token) {
        return handleResponse(token);
    }

    private Observable toBaseObservable(UserInfo userInfo) {
        return handleResponse(userInfo);
    }

    // Errors go through handleLoginError (re-login when possible), at most five times
    private Observable retryOnFailure(Observable observable) {
        return observable.a(ErrorMapper.create(this)).a(Observable.range(1, 5), TokenIntegerFunc.getInstance());
    }

    private void saveToken(Token token) {
        setToken(token.token);
    }

    private static void logError(Throwable error) {
        error.printStackTrace();
    }

    private static Integer returnId(Token token, Integer num) {
        return num;
    }

    private Observable fetchPage(int encoding, String reportUrl) {
        return this.api.getChapterReadByHtml(reportUrl, encoding);
    }

    private Observable fixBaseObservable(Base base) {
        return handleResponse(base);
    }

    private Observable fixBookSource(BookDetail bookDetail) {
        return Observable.create(new Observable.OnSubscribe<BookDetail>() {
            @Override
            public void call(Subscriber<? super BookDetail> subscriber) {
                if (bookDetail != null && !TextUtils.isEmpty(bookDetail.sourceName) && bookDetail.sourceName.equals("优质书源")) {
                    bookDetail.setZssqBookSource("waibaozssqmixsouce");
                }
                subscriber.onNext(bookDetail);
                subscriber.onCompleted();
            }
        });
    }

    private Observable toBookListObservable(BookList bookList) {
        return handleResponse(bookList);
    }

    private Observable toChaptersObservable(ChaptersInfo chaptersInfo) {
        return handleResponse(chaptersInfo);
    }

    private Observable toUserObservable(UserInfo userInfo) {
        return handleResponse(userInfo);
    }

    private Observable fetchPageAlt(int encoding, String reportUrl) {
        return this.api.getChapterListByHtml(reportUrl, encoding);
    }

    private Observable toBaseDirect(Base base) {
        return handleResponse(base);
    }

    private Observable toBookListDirect(BookList bookList) {
        return handleResponse(bookList);
    }

    private Observable handleLoginError(Throwable error) {
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            // code 3: the token is no longer valid, log in again with the stored account
            if (apiException.getCode() == 3 && getAccount() != null) {
                return loginWithAccount(getAccount(), "").a((Observer) new rx.d.e.a_2(TokenAction.create(this), ErrorLogAction.getInstance(), NoArgAction.getInstance()));
            }
            // code 6: the account was logged in on another device
            if (apiException.getCode() == 6) {
                if (this.user != null) {
                    error = new ApiException(apiException.getCode(), "账号在其他设备登陆!");
                }
                setUser((User) null);
            }
        }
        return Observable.error(error);
    }

    private Observable toUserDirect(UserInfo userInfo) {
        return handleResponse(userInfo);
    }

    private void saveTokenAndLog(Token token) {
        setToken(token.token);
        d.a.a_2.c("xxxxxxx token updated");
    }

    private Observable toBaseDirect2(Base base) {
        return handleResponse(base);
    }

    private Observable toBookListDirect2(BookList bookList) {
        return handleResponse(bookList);
    }

    private Observable toUserDirect2(UserInfo userInfo) {
        return handleResponse(userInfo);
    }

    private Observable toBaseDirect3(Base base) {
        return handleResponse(base);
    }

    private Observable toBookListDirect3(BookList bookList) {
        return handleResponse(bookList);
    }

    private static void reportError(Throwable error) {
        d.a.a_2.a(error, "error occurs!");
    }

    private Observable toBaseDirect4(Base base) {
        return handleResponse(base);
    }

    private Observable toBookListDirect4(BookList bookList) {
        return handleResponse(bookList);
    }

    private Observable toBaseDirect5(Base base) {
        return handleResponse(base);
    }

    private Observable toBookListDirect5(BookList bookList) {
        return handleResponse(bookList);
    }

    private Observable toBookListDirect6(BookList bookList) {
        return handleResponse(bookList);
    }

    private void loadToken() {
        String savedToken = PrefsUtil.getString(this.application, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
        if (!TextUtils.isEmpty(savedToken) && !savedToken.equals(this.token)) {
            this.token = savedToken;
        }
    }

    private void loadUser() {
        String userJson = PrefsUtil.getString(this.application, "com.aikesi.app.DEFAULT_PREF", "KEY_USER");
        if (!TextUtils.isEmpty(userJson)) {
            this.user = GsonUtil.getInstance().fromJson(userJson, User.class);
        }
    }

    // Downloads the page and emits its body Base64-encoded
    private Observable<String> fetchHtml(final String url) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Request request = new Request.Builder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36")
                        .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8")
                        .addHeader("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8")
                        .addHeader("Cache-Control", "no-cache")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Cookie", "Hm_lvt_SITE_ID=1533781536,1534142347; Hm_lpvt_SITE_ID=1534142432; fikker-COOKIE_NAME=COOKIE_VALUE; fikker-COOKIE_NAME=COOKIE_VALUE")
                        .addHeader("Pragma", "no-cache")
                        .addHeader("Upgrade-Insecure-Requests", "1")
                        .url(url)
                        .build();
                Call call = httpClient.newCall(request);
                try {
                    Response response = call.execute();
                    String html = Base64.encodeToString(response.body().bytes(), Base64.NO_WRAP);
                    if (response.code() >= 200 && response.code() < 300) {
                        subscriber.onNext(html);
                    } else {
                        subscriber.onError(new ApiException(0, "书籍暂时不能阅读"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        });
    }

    static void doNothing() {
    }

    public Account getAccount() {
        Account account = null;
        if (this.cachedAccount != null) {
            account = (Account) this.cachedAccount.get();
        }
        if (account != null) {
            return account;
        }
        account = AccountManager.getAccount(application);
        if (account == null) {
            return null;
        }
        this.cachedAccount = new SoftReference<>(account);
        return account;
    }

    @Override
    public Observable<PointLogs> getPointLogs(int page, int size) {
        return this.api.getPointLogs(this.token, page, size).a(PointLogsFunc.create(this));
    }

    @Override
    public Observable<UserInfo> loginByType(int type, String code) {
        return this.api.thirdLogin(this.token, type, code).a(UserInfoMapper.create(this));
    }

    public Observable<Token> loginWithAccount(Account acc, String channel) {
        return this.api.reportDevice(acc.imei, acc.imsi, acc.mac, acc.androidId, acc.model, acc.brand, "" + acc.versionCode, acc.versionName, acc.osVersion, acc.deviceId, channel).a(TokenProcessor.create(this));
    }

    <R extends Base> Observable<R> handleResponse(final R result) {
        return Observable.create(new Observable.OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                if (result.errorCode != 0 ) {
                    result.ok = false;
                    subscriber.onError(new ApiException(result.errorCode, result.message));
                    return;
                }
                if (result instanceof UserInfo) {
                    setUser(((UserInfo)result).user);
                }
                if (result instanceof Logout) {
                    setUser(null);
                }
                result.ok = true;
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).e(ObservableMapper.create(this));
    }

    @Override
    public Observable<BookList> getBooksByCat(Cat category, int start, int limit) {
        return this.api.getBookListByTagId(category._id, start, limit).a(BookListSorter.create(this));
    }

    @Override
    public Observable<BookList> getBooksByTag(Tag tag, int pageNumber, int pageSize, int sortOrder) {
        return this.api.getBookListByCatId(tag._id, pageNumber, pageSize, sortOrder).a(TagBooksFunc.create(this));
    }

    @Override
    public Observable<BookList> getBooksByTagSorted(Tag tag, int start, int limit, int sortOrder, int sortBy) {
        return this.api.getBookListByCatIdSorted(tag._id, start, limit, sortOrder, sortBy).a(BookListDeduper.create(this));
    }

    @Override
    public Observable<Base> reportTaskProgress(Task task, long eventTimestamp) {
        return this.api.reportTask(this.token, task.taskId, task.taskType, task.taskValue, task.taskOrder, eventTimestamp).a(BaseMapper.create(this));
    }

    @Override
    public Observable<Base> sendSmsCode(String phone, int businessType) {
        return this.api.sendSmsCode(phone, businessType).a(BaseFunc.create(this));
    }

    @Override
    public Observable<BookList> getBooksByTagId(String tagId, int start, int limit) {
        return this.api.getBooksByAuthor(tagId, start, limit).a(BookListMapper2.create(this));
    }

    @Override
    public Observable<UserInfo> loginWithPhone(String phone, int loginType, String code, String token) {
        return this.api.thirdBindTel(this.token, phone, loginType, code, token).a(UserInfoUpdateMapper.create(this));
    }

    @Override
    public Observable<ADConfig> getAdConfig(String position, String channel) {
        return this.api.getAdConfig(position, "android", channel).a(AdConfigMapper.create(this));
    }

    @Override
    public Observable<Version> getAppVersion(String channel, String osVersion, int target, int downloadFreeFlag) {
        return this.api.getAppVersion(channel, osVersion, target, downloadFreeFlag).a(VersionMapper.create(this));
    }

    @Override
    public Observable<Base> logEvent(String content, String contact, String deviceInfo) {
        return this.api.submitFeedback(content, contact, deviceInfo, 1, getVersionCode(application)).a(BaseListMapper.create(this));
    }

    @Override
    public Observable<Object> reportStartUp(String os, String bacType, String dateTime, String signature, String token) {
        return this.api.reportStartUp(os, bacType, dateTime, signature, token, "android");
    }

    public void setUser(User user) {
        this.user = user;
        String json = "";
        if (user != null) {
            json = GsonUtil.getInstance().toJson(user);
        }
        PrefsUtil.putString(this.application, "com.aikesi.app.DEFAULT_PREF", "KEY_USER", json);
    }

    public void setToken(String token) {
        if (!token.equals(this.token)) {
            this.token = token;
            PrefsUtil.putString(this.application, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN", token);
        }
    }

    @Override
    public Observable<HotWord> getHotWords() {
        return this.api.getHotWords().a(HotWordFunc.create(this));
    }

    @Override
    public Observable<ExchangeRecord> getExchangeRecords(int total, int limit) {
        return this.api.getExchangeRecords(this.token, total, limit).a(ExchangeRecordMapper.create(this));
    }

    @Override
    public Observable<ChaptersInfo> getChapterListByBookId(final String unused) {
        return null;
    }

    @Override
    public Observable<ChaptersInfo> getChapterListByHtml(String reportUrl, int encoding) {
        return fetchHtml(reportUrl).a(IndexedStringMapper.create(this, encoding)).a(ChaptersInfoMapper.create(this));
    }

    @Override
    public Observable<BookList> getBooksByAuthor(String bookId, int start, int limit) {
        return this.api.searchBooks(bookId, start, limit).a(BookListFilter.create(this));
    }

    @Override
    public Observable<List<BookSource>> getSourceList(String token, String bookId) {
        return null;
    }

    @Override
    public Observable<CatsList> getCats() {
        return this.api.getCats().a(CatsFunc.create(this));
    }

    @Override
    public Observable<BookDetail> getBookDetail(String bookId) {
        return this.api.getBookDetail(bookId).a(BookDetailMapper.create(this)).a(BookDetailTransformMapper.create(this));
    }

    @Override
    public Observable<Chapter> getChapterRead(String reportUrl, int encoding) {
        return fetchHtml(reportUrl).a(IndexedStringFetcher.create(this, encoding)).a(new Func1<ChapterRead, Observable<? extends Chapter>>() {
            @Override
            public Observable<? extends Chapter> call(final ChapterRead result) {
                return Observable.create(new Observable.OnSubscribe<Chapter>() {

                    @Override
                    public void call(Subscriber<? super Chapter> subscriber) {
                        d.a.a_2.c("===Integer->Observable: " + Thread.currentThread().getName());
                        subscriber.onNext(BookApiRepository.this.chapterMapper.map(result));
                        subscriber.onCompleted();
                    }

                });
            }
        });
    }

    @Override
    public Observable<BookList> searchBooks(String search, int page, int pageSize) {
        return this.api.getBooksByRankId(search, page, pageSize).a(BookListEnricher.create(this));
    }

    @Override
    public Observable<UserInfo> login(String phone, String code) {
        return this.api.login(this.token, phone, code).a(UserInfoMapper2.create(this));
    }

    @Override
    public Observable<Base> signIn() {
        return this.api.logout(this.token).a(LogoutMapper.create(this));
    }

    @Override
    public Observable<AutoComplete> getAutoComplete(String keyword) {
        return this.api.getAutoComplete(keyword).a(AutoCompleteFunc.create(this));
    }

    @Override
    public Observable<Base> bindInviteCode(String token, String code) {
        return this.api.bindInviteCode(token, code);
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        return this.api.getUserInfo(this.token).a(UserInfoProcessor.create(this));
    }

    @Override
    public Observable<ChaptersInfo> getChaptersByBookId(String bookId) {
        return this.api.getChapterListByBookId(bookId).a(ChaptersInfoFunc.create(this));
    }

    @Override
    public Observable<Base> syncUserBooks(String pwd, String cf) {
        return this.api.reportBookError(pwd, cf).a(BaseItemMapper.create(this));
    }

    @Override
    public Observable<SignList> getSignList() {
        return this.api.getSignList(this.token).a(SignListFunc.create(this));
    }

    @Override
    public Observable<Chapter> getChapterByUrl(String chapterUrl) {
        return this.api.getChapterByUrl(chapterUrl).a(new Func1<ChapterRead, Observable<? extends Chapter>>() {
            @Override
            public Observable<? extends Chapter> call(final ChapterRead result) {
                return Observable.create(new Observable.OnSubscribe<Chapter>() {
                    @Override
                    public void call(Subscriber<? super Chapter> subscriber) {
                        d.a.a_2.c("===Integer->Observable: " + Thread.currentThread().getName());
                        subscriber.onNext(BookApiRepository.this.chapterMapper.map(result));
                        subscriber.onCompleted();
                    }

                });
            }
        });
    }

    @Override
    public Observable<Base> claimTaskReward() {
        return this.api.sign(this.token).a(BaseFunc3.create(this));
    }

    @Override
    public Observable<TagList> getTags(String tagType) {
        return this.api.getTags(tagType).a(TagListFunc.create(this));
    }

    @Override
    public Observable<NewTaskList> getNewTaskList() {
        return this.api.getNewTaskList(this.token).a(NewTaskFunc.create(this));
    }

    @Override
    public Observable<RangeList> getRankList(String rankType) {
        return this.api.getRankList(rankType).a(RangeListFunc.create(this));
    }

    @Override
    public Observable<PointsToday> getPointsToday() {
        return this.api.getPointsToday(this.token).a(PointsTodayFunc.create(this));
    }

    @Override
    public Observable<GoodsList> getGoodsList(String goodsType) {
        return this.api.getGoodsList(goodsType, 20).a(GoodsFunc.create(this));
    }

    @Override
    public Observable<MyTask> getMyTask() {
        return this.api.getMyTask(this.token).a(MyTaskMapper.create(this));
    }

    @Override
    public Observable<Base> markBookRead(String arg) {
        return this.api.syncUserBooks(this.token, arg).a(BaseResultMapper.create(this));
    }

    @Override
    public Observable<Invites> getInvites() {
        return this.api.getInvites(this.token).a(InvitesMapper.create(this));
    }

    @Override
    public Observable<BookCityBanner> getBannerNav(String tabType) {
        return this.api.getBannerNav(tabType).a(BookCityBannerMapper.create(this));
    }

    @Override
    public Observable<BookList> getUserBooks() {
        return this.api.getUserBooks(this.token).a(BookListMapper.create(this));
    }

    @Override
    public Observable<Object> shareLottery(String helper) {
        return this.api.shareLottery(helper);
    }

    @Override
    public Observable<AdFreeConfig> getAdFreeConfig() {
        return this.api.getAdFreeConfig(this.token).a(AdFreeFunc.create(this));
    }

    @Override
    public Observable<ShareCopy> getShareCopy(String key) {
        return this.api.getShareCopy(key).a(ShareCopyMapper.create(this));
    }

    @Override
    public User getCurrentUser() {
        return this.user;
    }

    @Override
    public Observable<List<BookSource>> getSourceListByBookId(String bookId) {
        return this.api.getSourceListByBookId(bookId).a(SourceListMapper.create(this)).a(new Func1<SourceList, Observable<? extends List<BookSource>>>() {
            @Override
            public Observable<? extends List<BookSource>> call(final SourceList result) {
                return Observable.create(new Observable.OnSubscribe<List<BookSource>>() {
                    @Override
                    public void call(Subscriber<? super List<BookSource>> subscriber) {
                        subscriber.onNext((List<BookSource>)sourceMapper.map(result));
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }
    @Override
    public Observable<BookDetialCategory> getAdvertByCategory(String adType) {
        return this.api.getAdvertByCategory(adType).a(BookDetailCategoryMapper.create(this));
    }

    @Override
    public Observable<BookList> getBooksByIds(String idList) {
        return this.api.getBooksByIds(idList).a(BookListDetailMapper.create(this));
    }

    @Override
    public Observable<RecommendTypeList> getRecommendTypes(String tabType) {
        return this.api.getRecommendTypes(tabType).a(RecommendTypeListMapper.create(this));
    }
}
