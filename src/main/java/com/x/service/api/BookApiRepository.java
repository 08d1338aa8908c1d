/*
 * Wraps a Retrofit API interface behind the BookDataSource methods, turning each call into an
 * RxJava Observable whose payload is checked by handleResponse before it reaches the caller. Two
 * pieces of state are shared by every call: the session token sent with authenticated requests,
 * and the current user. Both are mirrored into SharedPreferences through PrefsUtil so they survive
 * restarts. The constructor loads them and, when no saved token replaced the default, registers
 * the device in the background to get one. Server error code 3 is handled twice, by an OkHttp
 * interceptor that re-registers and replays the request and by handleLoginError on the Rx side,
 * which also handles code 6. Chapter pages are fetched with a separate browser-like OkHttp client,
 * Base64-encoded and handed to mapper functions.
 */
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
    /**
     * Process-wide instance set lazily by getInstance; the constructor never assigns it.
     */
    public static BookApiRepository instance;
    /**
     * Turns a ChapterRead into a Chapter; shared by getChapterRead and getChapterByUrl.
     */
    ChapterReadToChapter chapterMapper = new ChapterReadToChapter();
    BookATocToChapterList tocMapper = new BookATocToChapterList();
    /**
     * Turns a SourceList into the List of BookSource emitted by getSourceListByBookId.
     */
    MfxsBookSourceMap sourceMapper = new MfxsBookSourceMap();
    /**
     * Session token passed as the first argument of every authenticated API call. The constructor
     * compares it with its initial value to decide whether the device still needs to register. It
     * changes only through loadToken and setToken.
     */
    public String token = "00000000000000000000000000000000";
    Application application;
    /**
     * Separate client used only by fetchHtml. It is not derived from the injected client, so it
     * carries neither reRegister nor anything configured on that client.
     */
    OkHttpClient httpClient;
    /**
     * Retrofit proxy built in the constructor. Its client is a copy of the injected one with
     * reRegister appended, so every API call passes through that interceptor.
     */
    private BookApi api;
    /**
     * Soft reference so the account can be reclaimed under memory pressure; getAccount reloads it
     * from AccountManager when it has been cleared.
     */
    private SoftReference<Account> cachedAccount;
    /**
     * Logged-in user, or null when nobody is logged in; setUser keeps it in step with the KEY_USER
     * preference.
     */
    private User user;
    // code 3: the token is unknown to the server; register the device again and send the request once more with the new token
    private final Interceptor reRegister = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request is always sent first; the decision to replay depends on the response
            // body.
            Request request = chain.request();
            Response response = chain.proceed(request);
            // The response goes back untouched if the URL has no token query parameter, if there
            // is no device account to register with, or if the body's errorCode is anything but 3.
            // peekBody copies the body without consuming it, so a returned response is still
            // readable by the Gson converter.
            if (request.url().queryParameter("token") == null || getAccount() == null
                    || GsonUtil.getInstance().fromJson(response.peekBody(Long.MAX_VALUE).string(), Base.class).errorCode != 3) {
                return response;
            }
            // Registration runs synchronously on the OkHttp thread through toBlocking, with an
            // empty channel. setToken stores the result in the field and in preferences before the
            // replay reads it.
            setToken(loginWithAccount(getAccount(), "").toBlocking().first().token);
            // The first response is closed before proceeding again so its connection and body are
            // released.
            response.close();
            // Only the token query parameter is replaced; method, headers and other parameters are
            // reused. The replay happens at most once, and its response is returned whatever its
            // error code.
            return chain.proceed(request.newBuilder().url(request.url().newBuilder().setQueryParameter("token", token).build()).build());
        }
    };

    /**
     * Field order matters here: api must exist before loadToken and the registration call below.
     * The token must be loaded before the default check, or a saved token would be ignored and a
     * new registration started.
     */
    public BookApiRepository(OkHttpClient okHttpClient, Application application) {
        this.application = application;
        // The base URL can be overridden through the novel.api.base system property. Responses are
        // parsed with Gson and returned as RxJava Observables.
        this.api = new Retrofit.Builder().baseUrl(System.getProperty("novel.api.base", "http://api.example/")).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient.newBuilder().addInterceptor(reRegister).build()).build().create(BookApi.class);
        httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Removing and then adding the header leaves exactly one User-Agent on every
                // request, whatever the caller set.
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
        // loadToken only swaps in a non-empty saved value. Equality here therefore means no token
        // was ever saved on this device.
        if (this.token != null && this.token.equals("00000000000000000000000000000000")) {
            if (getAccount() == null) {
                return;
            }
            // Registration runs on the io scheduler and reports on the main thread.
            // TokenSaveAction receives the Token and ErrorAction receives failures. The
            // constructor does not wait, so requests issued right after construction can still
            // carry the initial token. Only this registration sends the app channel; the
            // re-registration paths send an empty string.
            loginWithAccount(getAccount(), AppUtils.getChannel(application)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(TokenSaveAction.create(this), ErrorAction.getInstance());
        }
        loadUser();
    }

    /**
     * Reads the versionCode of the app's own package; it returns 0 and prints the stack trace when
     * the package lookup fails. logEvent uses it.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only the first call's arguments are used; later calls return the existing instance and
     * ignore both parameters.
     */
    public static BookApiRepository getInstance(OkHttpClient okHttpClient, Application application) {
        if (instance == null) {
            instance = new BookApiRepository(okHttpClient, application);
        }
        return instance;
    }

    /**
     * The toBaseObservable overloads, and the to*Observable and to*Direct methods further down,
     * all forward to handleResponse. Only the declared parameter type differs, so each applies the
     * same error-code check and user side effects.
     */
    Observable toBaseObservable(ADConfig adConfig) {
        return handleResponse(adConfig);
    }

    Observable toBaseObservable(AutoComplete autoComplete) {
        return handleResponse(autoComplete);
    }

    Observable toBaseObservable(BookDetail bookDetail) {
        return handleResponse(bookDetail);
    }

    Observable toBaseObservable(BookDetialCategory bookDetialCategory) {
        return handleResponse(bookDetialCategory);
    }

    Observable toBaseObservable(BookList bookList) {
        return handleResponse(bookList);
    }

    Observable toBaseObservable(CatsList catsList) {
        return handleResponse(catsList);
    }

    Observable toBaseObservable(ChaptersInfo chaptersInfo) {
        return handleResponse(chaptersInfo);
    }

    Observable toBaseObservable(HotWord hotWord) {
        return handleResponse(hotWord);
    }

    Observable toBaseObservable(RangeList rangeList) {
        return handleResponse(rangeList);
    }

    Observable toBaseObservable(RecommendTypeList recommendTypeList) {
        return handleResponse(recommendTypeList);
    }

    Observable toBaseObservable(SourceList bookSource) {
        return handleResponse(bookSource);
    }

    Observable toBaseObservable(TagList tagList) {
        return handleResponse(tagList);
    }

    Observable toBaseObservable(Version version) {
        return handleResponse(version);
    }

    Observable toBaseObservable(AdFreeConfig adFreeConfig) {
        return handleResponse(adFreeConfig);
    }

    Observable toBaseObservable(BookCityBanner bookCityBanner) {
        return handleResponse(bookCityBanner);
    }

    Observable toBaseObservable(ExchangeRecord exchangeRecord) {
        return handleResponse(exchangeRecord);
    }

    Observable toBaseObservable(GoodsList goodsList) {
        return handleResponse(goodsList);
    }

    Observable toBaseObservable(Invites invites) {
        return handleResponse(invites);
    }

    Observable toBaseObservable(Logout logout) {
        return handleResponse(logout);
    }

    Observable toBaseObservable(MyTask myTask) {
        return handleResponse(myTask);
    }

    Observable toBaseObservable(NewTaskList newTaskList) {
        return handleResponse(newTaskList);
    }

    Observable toBaseObservable(PointLogs pointLogs) {
        return handleResponse(pointLogs);
    }

    Observable toBaseObservable(PointsToday pointsToday) {
        return handleResponse(pointsToday);
    }

    Observable toBaseObservable(ShareCopy shareCopy) {
        return handleResponse(shareCopy);
    }

    Observable toBaseObservable(SignList signList) {
        return handleResponse(signList);
    }

    Observable toBaseObservable(Token token) {
        return handleResponse(token);
    }

    Observable toBaseObservable(UserInfo userInfo) {
        return handleResponse(userInfo);
    }

    // Errors go through handleLoginError (re-login when possible), at most five times
    Observable retryOnFailure(Observable observable) {
        // The five-item cap comes from zipWith: the combined stream completes once
        // Observable.range(1, 5) has emitted its values 1 through 5.
        return observable.flatMap(ErrorMapper.create(this)).zipWith(Observable.range(1, 5), TokenIntegerFunc.getInstance());
    }

    /**
     * Adopts the token string carried by a Token response. setToken writes preferences only when
     * the value differs.
     */
    void saveToken(Token token) {
        setToken(token.token);
    }

    static void logError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Zip function that discards the Token and keeps the counter from range. For example, pairing
     * (token, 3) yields 3.
     */
    static Integer returnId(Token token, Integer num) {
        return num;
    }

    /**
     * Raw API call with no handleResponse check; the URL and encoding are passed straight through.
     */
    Observable fetchPage(int encoding, String reportUrl) {
        return this.api.getChapterReadByHtml(reportUrl, encoding);
    }

    Observable fixBaseObservable(Base base) {
        return handleResponse(base);
    }

    /**
     * Emits the same BookDetail, which may be null, exactly once and then completes. When
     * sourceName equals one specific literal, it first sets a fixed book-source value with
     * setZssqBookSource.
     */
    Observable fixBookSource(BookDetail bookDetail) {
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

    Observable toBookListObservable(BookList bookList) {
        return handleResponse(bookList);
    }

    Observable toChaptersObservable(ChaptersInfo chaptersInfo) {
        return handleResponse(chaptersInfo);
    }

    Observable toUserObservable(UserInfo userInfo) {
        return handleResponse(userInfo);
    }

    /**
     * Raw chapter-list call with the same pass-through behaviour as fetchPage.
     */
    Observable fetchPageAlt(int encoding, String reportUrl) {
        return this.api.getChapterListByHtml(reportUrl, encoding);
    }

    Observable toBaseDirect(Base base) {
        return handleResponse(base);
    }

    Observable toBookListDirect(BookList bookList) {
        return handleResponse(bookList);
    }

    /**
     * Only ApiException codes 3 and 6 get special handling. Any other code or other Throwable is
     * re-emitted unchanged through Observable.error.
     */
    Observable handleLoginError(Throwable error) {
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            // code 3: the token is no longer valid, log in again with the stored account
            if (apiException.getCode() == 3 && getAccount() != null) {
                // The returned Observable emits the fresh Token instead of failing, so its
                // subscriber sees a successful re-login. doOnEach routes the Token to TokenAction,
                // errors to ErrorLogAction and completion to NoArgAction. This path needs a stored
                // device account; without one, code 3 falls through to the error.
                return loginWithAccount(getAccount(), "").doOnEach((Observer) new rx.internal.util.ActionObserver(TokenAction.create(this), ErrorLogAction.getInstance(), NoArgAction.getInstance()));
            }
            // code 6: the account was logged in on another device
            if (apiException.getCode() == 6) {
                // The error is replaced with a user-facing message only if a user was logged in on
                // this device. The user is cleared in every code-6 case either way.
                if (this.user != null) {
                    error = new ApiException(apiException.getCode(), "账号在其他设备登陆!");
                }
                setUser((User) null);
            }
        }
        return Observable.error(error);
    }

    Observable toUserDirect(UserInfo userInfo) {
        return handleResponse(userInfo);
    }

    /**
     * Same as saveToken but also logs a debug line through Timber.
     */
    void saveTokenAndLog(Token token) {
        setToken(token.token);
        timber.log.Timber.d("xxxxxxx token updated");
    }

    Observable toBaseDirect2(Base base) {
        return handleResponse(base);
    }

    Observable toBookListDirect2(BookList bookList) {
        return handleResponse(bookList);
    }

    Observable toUserDirect2(UserInfo userInfo) {
        return handleResponse(userInfo);
    }

    Observable toBaseDirect3(Base base) {
        return handleResponse(base);
    }

    Observable toBookListDirect3(BookList bookList) {
        return handleResponse(bookList);
    }

    /**
     * Logs at error level through Timber with a fixed message and the full throwable.
     */
    static void reportError(Throwable error) {
        timber.log.Timber.e(error, "error occurs!");
    }

    Observable toBaseDirect4(Base base) {
        return handleResponse(base);
    }

    Observable toBookListDirect4(BookList bookList) {
        return handleResponse(bookList);
    }

    Observable toBaseDirect5(Base base) {
        return handleResponse(base);
    }

    Observable toBookListDirect5(BookList bookList) {
        return handleResponse(bookList);
    }

    Observable toBookListDirect6(BookList bookList) {
        return handleResponse(bookList);
    }

    /**
     * A missing or empty saved value keeps the current token. Comparing with the field avoids a
     * no-op assignment.
     */
    private void loadToken() {
        String savedToken = PrefsUtil.getString(this.application, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
        if (!TextUtils.isEmpty(savedToken) && !savedToken.equals(this.token)) {
            this.token = savedToken;
        }
    }

    /**
     * setUser stores an empty string for a logged-out user, and the isEmpty check then leaves user
     * as null. A non-empty value is parsed as a User with Gson.
     */
    private void loadUser() {
        String userJson = PrefsUtil.getString(this.application, "com.aikesi.app.DEFAULT_PREF", "KEY_USER");
        if (!TextUtils.isEmpty(userJson)) {
            this.user = GsonUtil.getInstance().fromJson(userJson, User.class);
        }
    }

    // Downloads the page and emits its body Base64-encoded
    private Observable<String> fetchHtml(final String url) {
        // Nothing is sent until subscription, and each subscription sends a new request.
        // call.execute blocks whatever thread subscribes, because no scheduler is applied here.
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
                // httpClient's interceptor rewrites the User-Agent again on the way out, so the
                // value set here is the one sent.
                Call call = httpClient.newCall(request);
                try {
                    Response response = call.execute();
                    // The body is read and encoded before the status check, so error pages are
                    // downloaded too. NO_WRAP yields one line with no newline characters, which
                    // the downstream functions receive as a plain string.
                    String html = Base64.encodeToString(response.body().bytes(), Base64.NO_WRAP);
                    // Any status from 200 to 299 counts as success. Anything else, for example a
                    // 404, becomes ApiException code 0 with a message for the reader.
                    if (response.code() >= 200 && response.code() < 300) {
                        subscriber.onNext(html);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new ApiException(0, "书籍暂时不能阅读"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Network failures and failures while reading the body reach the subscriber as
                    // the raw IOException.
                    subscriber.onError(e);
                }

            }
        });
    }

    static void doNothing() {
    }

    /**
     * A cached account is returned without touching AccountManager. Otherwise the account is
     * reloaded and cached again. A null result is not cached, so the next call asks AccountManager
     * again.
     */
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
        // Authenticated calls like this one pass the session token first and send the payload
        // through a per-type function object created with this repository.
        return this.api.getPointLogs(this.token, page, size).flatMap(PointLogsFunc.create(this));
    }

    @Override
    public Observable<UserInfo> loginByType(int type, String code) {
        return this.api.thirdLogin(this.token, type, code).flatMap(UserInfoMapper.create(this));
    }

    /**
     * Sends the account's device identifiers, with versionCode turned into a string by
     * concatenation, plus the channel. TokenProcessor turns the response into a Token.
     */
    public Observable<Token> loginWithAccount(Account acc, String channel) {
        return this.api.reportDevice(acc.imei, acc.imsi, acc.mac, acc.androidId, acc.model, acc.brand, "" + acc.versionCode, acc.versionName, acc.osVersion, acc.deviceId, channel).flatMap(TokenProcessor.create(this));
    }

    <R extends Base> Observable<R> handleResponse(final R result) {
        // Any nonzero errorCode sets ok to false and fails with an ApiException carrying the
        // server's code and message; nothing is emitted then. On success, a UserInfo payload
        // stores its user, a Logout payload clears the user, ok becomes true, and the result is
        // emitted once. Because the work is deferred, these checks and side effects run again on
        // every resubscription caused by retryWhen.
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
        }).retryWhen(ObservableMapper.create(this));
    }

    @Override
    public Observable<BookList> getBooksByCat(Cat category, int start, int limit) {
        // Sends the category's _id to the API's getBookListByTagId endpoint.
        return this.api.getBookListByTagId(category._id, start, limit).flatMap(BookListSorter.create(this));
    }

    @Override
    public Observable<BookList> getBooksByTag(Tag tag, int pageNumber, int pageSize, int sortOrder) {
        return this.api.getBookListByCatId(tag._id, pageNumber, pageSize, sortOrder).flatMap(TagBooksFunc.create(this));
    }

    @Override
    public Observable<BookList> getBooksByTagSorted(Tag tag, int start, int limit, int sortOrder, int sortBy) {
        return this.api.getBookListByCatIdSorted(tag._id, start, limit, sortOrder, sortBy).flatMap(BookListDeduper.create(this));
    }

    @Override
    public Observable<Base> reportTaskProgress(Task task, long eventTimestamp) {
        // Sends the task's id, type, value and order together with the caller's event time.
        return this.api.reportTask(this.token, task.taskId, task.taskType, task.taskValue, task.taskOrder, eventTimestamp).flatMap(BaseMapper.create(this));
    }

    @Override
    public Observable<Base> sendSmsCode(String phone, int businessType) {
        // No token is sent; only the phone number and business type identify the request.
        return this.api.sendSmsCode(phone, businessType).flatMap(BaseFunc.create(this));
    }

    @Override
    public Observable<BookList> getBooksByTagId(String tagId, int start, int limit) {
        return this.api.getBooksByAuthor(tagId, start, limit).flatMap(BookListMapper2.create(this));
    }

    @Override
    public Observable<UserInfo> loginWithPhone(String phone, int loginType, String code, String token) {
        // The session token comes from the field, and the caller's token argument is forwarded as
        // the last parameter of thirdBindTel.
        return this.api.thirdBindTel(this.token, phone, loginType, code, token).flatMap(UserInfoUpdateMapper.create(this));
    }

    @Override
    public Observable<ADConfig> getAdConfig(String position, String channel) {
        // The platform is fixed to the literal android, with the position and channel passed
        // through.
        return this.api.getAdConfig(position, "android", channel).flatMap(AdConfigMapper.create(this));
    }

    @Override
    public Observable<Version> getAppVersion(String channel, String osVersion, int target, int downloadFreeFlag) {
        return this.api.getAppVersion(channel, osVersion, target, downloadFreeFlag).flatMap(VersionMapper.create(this));
    }

    @Override
    public Observable<Base> logEvent(String content, String contact, String deviceInfo) {
        // The fixed 1 and the app's versionCode from getVersionCode are sent with the caller's
        // three strings.
        return this.api.submitFeedback(content, contact, deviceInfo, 1, getVersionCode(application)).flatMap(BaseListMapper.create(this));
    }

    @Override
    public Observable<Object> reportStartUp(String os, String bacType, String dateTime, String signature, String token) {
        // Returned untyped and unchecked: no handleResponse and no error-code check. The platform
        // literal is appended.
        return this.api.reportStartUp(os, bacType, dateTime, signature, token, "android");
    }

    public void setUser(User user) {
        this.user = user;
        // A logged-out state is stored as an empty string, not removed, which loadUser reads back
        // as no user.
        String json = "";
        if (user != null) {
            json = GsonUtil.getInstance().toJson(user);
        }
        PrefsUtil.putString(this.application, "com.aikesi.app.DEFAULT_PREF", "KEY_USER", json);
    }

    /**
     * The argument must not be null because equals is called on it. An unchanged token skips the
     * preferences write.
     */
    public void setToken(String token) {
        if (!token.equals(this.token)) {
            this.token = token;
            PrefsUtil.putString(this.application, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN", token);
        }
    }

    @Override
    public Observable<HotWord> getHotWords() {
        return this.api.getHotWords().flatMap(HotWordFunc.create(this));
    }

    @Override
    public Observable<ExchangeRecord> getExchangeRecords(int total, int limit) {
        // The token goes first, then the caller's total and limit in that order.
        return this.api.getExchangeRecords(this.token, total, limit).flatMap(ExchangeRecordMapper.create(this));
    }

    @Override
    public Observable<ChaptersInfo> getChapterListByBookId(final String unused) {
        return null;
    }

    @Override
    public Observable<ChaptersInfo> getChapterListByHtml(String reportUrl, int encoding) {
        // Downloads the page as Base64, then IndexedStringFetcher decodes it with the given
        // encoding. ChaptersInfoMapper then checks and emits the ChaptersInfo.
        return fetchHtml(reportUrl).flatMap(IndexedStringFetcher.create(this, encoding)).flatMap(ChaptersInfoMapper.create(this));
    }

    @Override
    public Observable<BookList> getBooksByAuthor(String bookId, int start, int limit) {
        return this.api.searchBooks(bookId, start, limit).flatMap(BookListFilter.create(this));
    }

    @Override
    public Observable<List<BookSource>> getSourceList(String token, String bookId) {
        return null;
    }

    @Override
    public Observable<CatsList> getCats() {
        return this.api.getCats().flatMap(CatsFunc.create(this));
    }

    @Override
    public Observable<BookDetail> getBookDetail(String bookId) {
        // Two stages: BookDetailMapper handles the raw response, then BookDetailTransformMapper
        // adjusts the detail.
        return this.api.getBookDetail(bookId).flatMap(BookDetailMapper.create(this)).flatMap(BookDetailTransformMapper.create(this));
    }

    @Override
    public Observable<Chapter> getChapterRead(String reportUrl, int encoding) {
        // Same download path as getChapterListByHtml, but parsed into a ChapterRead. The inner
        // step converts it with chapterMapper and logs the current thread name at debug level.
        return fetchHtml(reportUrl).flatMap(IndexedStringMapper.create(this, encoding)).flatMap(new Func1<ChapterRead, Observable<? extends Chapter>>() {
            @Override
            public Observable<? extends Chapter> call(final ChapterRead result) {
                return Observable.create(new Observable.OnSubscribe<Chapter>() {

                    @Override
                    public void call(Subscriber<? super Chapter> subscriber) {
                        timber.log.Timber.d("===Integer->Observable: " + Thread.currentThread().getName());
                        subscriber.onNext(BookApiRepository.this.chapterMapper.map(result));
                        subscriber.onCompleted();
                    }

                });
            }
        });
    }

    @Override
    public Observable<BookList> searchBooks(String search, int page, int pageSize) {
        // Forwards the search text as the ranking id argument of getBooksByRankId, with page and
        // page size unchanged.
        return this.api.getBooksByRankId(search, page, pageSize).flatMap(BookListEnricher.create(this));
    }

    @Override
    public Observable<UserInfo> login(String phone, String code) {
        return this.api.login(this.token, phone, code).flatMap(UserInfoMapper2.create(this));
    }

    @Override
    public Observable<Base> signIn() {
        // Calls the API's logout endpoint with the session token and sends the result through
        // LogoutMapper.
        return this.api.logout(this.token).flatMap(LogoutMapper.create(this));
    }

    @Override
    public Observable<AutoComplete> getAutoComplete(String keyword) {
        return this.api.getAutoComplete(keyword).flatMap(AutoCompleteFunc.create(this));
    }

    @Override
    public Observable<Base> bindInviteCode(String token, String code) {
        // Unchecked: the Base is returned as parsed, so a nonzero errorCode does not become an
        // error. The caller's token is used, not the field.
        return this.api.bindInviteCode(token, code);
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        // UserInfoProcessor receives the response. handleResponse stores the user whenever the
        // payload reaching it is a UserInfo.
        return this.api.getUserInfo(this.token).flatMap(UserInfoProcessor.create(this));
    }

    @Override
    public Observable<ChaptersInfo> getChaptersByBookId(String bookId) {
        return this.api.getChapterListByBookId(bookId).flatMap(ChaptersInfoFunc.create(this));
    }

    @Override
    public Observable<Base> syncUserBooks(String pwd, String cf) {
        return this.api.reportBookError(pwd, cf).flatMap(BaseItemMapper.create(this));
    }

    @Override
    public Observable<SignList> getSignList() {
        return this.api.getSignList(this.token).flatMap(SignListFunc.create(this));
    }

    @Override
    public Observable<Chapter> getChapterByUrl(String chapterUrl) {
        // Chapter text comes from a direct API call here instead of fetchHtml; conversion is the
        // same chapterMapper step as in getChapterRead.
        return this.api.getChapterByUrl(chapterUrl).flatMap(new Func1<ChapterRead, Observable<? extends Chapter>>() {
            @Override
            public Observable<? extends Chapter> call(final ChapterRead result) {
                return Observable.create(new Observable.OnSubscribe<Chapter>() {
                    @Override
                    public void call(Subscriber<? super Chapter> subscriber) {
                        timber.log.Timber.d("===Integer->Observable: " + Thread.currentThread().getName());
                        subscriber.onNext(BookApiRepository.this.chapterMapper.map(result));
                        subscriber.onCompleted();
                    }

                });
            }
        });
    }

    @Override
    public Observable<Base> claimTaskReward() {
        // Despite the method name, this calls the API's sign endpoint with the session token.
        return this.api.sign(this.token).flatMap(BaseFunc3.create(this));
    }

    @Override
    public Observable<TagList> getTags(String tagType) {
        return this.api.getTags(tagType).flatMap(TagListFunc.create(this));
    }

    @Override
    public Observable<NewTaskList> getNewTaskList() {
        return this.api.getNewTaskList(this.token).flatMap(NewTaskFunc.create(this));
    }

    @Override
    public Observable<RangeList> getRankList(String rankType) {
        return this.api.getRankList(rankType).flatMap(RangeListFunc.create(this));
    }

    @Override
    public Observable<PointsToday> getPointsToday() {
        return this.api.getPointsToday(this.token).flatMap(PointsTodayFunc.create(this));
    }

    @Override
    public Observable<GoodsList> getGoodsList(String goodsType) {
        // The page size is fixed at 20 goods.
        return this.api.getGoodsList(goodsType, 20).flatMap(GoodsFunc.create(this));
    }

    @Override
    public Observable<MyTask> getMyTask() {
        return this.api.getMyTask(this.token).flatMap(MyTaskMapper.create(this));
    }

    @Override
    public Observable<Base> markBookRead(String arg) {
        // Calls the API's syncUserBooks with the session token and the caller's argument.
        return this.api.syncUserBooks(this.token, arg).flatMap(BaseResultMapper.create(this));
    }

    @Override
    public Observable<Invites> getInvites() {
        return this.api.getInvites(this.token).flatMap(InvitesMapper.create(this));
    }

    @Override
    public Observable<BookCityBanner> getBannerNav(String tabType) {
        return this.api.getBannerNav(tabType).flatMap(BookCityBannerMapper.create(this));
    }

    @Override
    public Observable<BookList> getUserBooks() {
        return this.api.getUserBooks(this.token).flatMap(BookListMapper.create(this));
    }

    @Override
    public Observable<Object> shareLottery(String helper) {
        // Raw, untyped result with no error-code check.
        return this.api.shareLottery(helper);
    }

    @Override
    public Observable<AdFreeConfig> getAdFreeConfig() {
        return this.api.getAdFreeConfig(this.token).flatMap(AdFreeFunc.create(this));
    }

    @Override
    public Observable<ShareCopy> getShareCopy(String key) {
        return this.api.getShareCopy(key).flatMap(ShareCopyMapper.create(this));
    }

    @Override
    public User getCurrentUser() {
        // Null when nobody is logged in, including after error code 6 or a Logout response.
        return this.user;
    }

    @Override
    public Observable<List<BookSource>> getSourceListByBookId(String bookId) {
        // SourceListMapper checks the response; the following step converts the SourceList with
        // sourceMapper and emits that list once.
        return this.api.getSourceListByBookId(bookId).flatMap(SourceListMapper.create(this)).flatMap(new Func1<SourceList, Observable<? extends List<BookSource>>>() {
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
        return this.api.getAdvertByCategory(adType).flatMap(BookDetailCategoryMapper.create(this));
    }

    @Override
    public Observable<BookList> getBooksByIds(String idList) {
        // The ids are sent as one string, in whatever joined form the caller built.
        return this.api.getBooksByIds(idList).flatMap(BookListDetailMapper.create(this));
    }

    @Override
    public Observable<RecommendTypeList> getRecommendTypes(String tabType) {
        return this.api.getRecommendTypes(tabType).flatMap(RecommendTypeListMapper.create(this));
    }

    /**
     * The methods from here down are interface aliases that delegate to methods in this class with
     * the arguments unchanged, so they behave exactly like their targets.
     */
    @Override
    public Observable<CatsList> getCatsList() {
        return getCats();
    }

    @Override
    public Observable<RangeList> getRangeList(String gender) {
        return getRankList(gender);
    }

    @Override
    public Observable<UserInfo> thirdBindTel(String tel, int type, String code, String thirdInfo) {
        // Positional forwarding: thirdInfo becomes the token argument of loginWithPhone.
        return loginWithPhone(tel, type, code, thirdInfo);
    }

    @Override
    public Observable<Chapter> getChapterReadByHtml(String url, int sourceType) {
        return getChapterRead(url, sourceType);
    }

    @Override
    public Observable<Base> reportBookError(String s, String id) {
        // Forwards to syncUserBooks, which calls the API's reportBookError.
        return syncUserBooks(s, id);
    }

    @Override
    public Observable<Base> submitFeedback(String type, String msg, String txtContact) {
        // Forwards to logEvent, which calls submitFeedback with the fixed 1 and the app version
        // code.
        return logEvent(type, msg, txtContact);
    }

    @Override
    public Observable<BookList> getBooksByRankId(String rankingId, int from, int limit) {
        return searchBooks(rankingId, from, limit);
    }
}
