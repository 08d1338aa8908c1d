/*
 * Declares the book service's HTTP endpoints as a Retrofit interface. Each method becomes one
 * request: its annotations fix the HTTP verb, the path and how each argument is encoded, and the
 * parsed response arrives as an RxJava 1 Observable of an entity type. GET methods put every
 * argument in the query string. The @FormUrlEncoded POST methods send their arguments as form
 * fields in the body, and one method fills a path placeholder. Many user and task calls need the
 * caller's token as an explicit argument, and the interface holds no state and imposes no call
 * order.
 */
package com.x.service.api;

import com.x.service.entity.ADConfig;
import com.x.service.entity.AutoComplete;
import com.x.service.entity.Base;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookList;
import com.x.service.entity.CatsList;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.HotWord;
import com.x.service.entity.RangeList;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.SourceList;
import com.x.service.entity.TagList;
import com.x.service.entity.TrackBean;
import com.x.service.entity.Version;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.BookCityBanner;
import com.x.service.entity.user.ExchangeRecord;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.Invites;
import com.x.service.entity.user.Logout;
import com.x.service.entity.user.MyTask;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointLogs;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.ShareCopy;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.Token;
import com.x.service.entity.user.UserInfo;
import com.x.zssqservice.bean.ChapterRead;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths with a leading slash resolve against the host root of the Retrofit base URL. The three
 * paths without one (thirdBindTel, getChapterReadByHtml, getChapterByUrl) resolve relative to the
 * base URL's own path, so both kinds point at the same place only when the base URL ends at its
 * host.
 */
public interface BookApi {

    @GET("/Book/hotWords")
    Observable<HotWord> getHotWords();

    /**
     * The id is sent as the bookId query parameter; Retrofit omits a query parameter whose value
     * is null instead of sending it empty.
     */
    @GET("/Book/detail")
    Observable<BookDetail> getBookDetail(@Query("bookId") String bookId);

    /**
     * The whole HTML page goes in the form body rather than the URL, so large markup never lands
     * in the query string; the type field carries the caller's int book type unchanged.
     */
    @FormUrlEncoded
    @POST("/Book/getChapterListByHtml")
    Observable<ChaptersInfo> getChapterListByHtml(@Field("html") String html, @Field("type") int bookType);

    /**
     * Paging is by offset and count: the caller's from is sent as start and limit as limit, the
     * same scheme used by the author, rank and search lists.
     */
    @GET("/Book/getListByTagId")
    Observable<BookList> getBookListByTagId(@Query("tagId") String tagId, @Query("start") int from, @Query("limit") int limit);

    /**
     * Shares its path with getBookListByCatIdSorted; this variant sends the sort choice under the
     * name type and adds no word-count filter.
     */
    @GET("/Book/getListByCatId")
    Observable<BookList> getBookListByCatId(@Query("cat") String cat, @Query("start") int from, @Query("limit") int limit, @Query("type") int sortType);

    /**
     * Same endpoint as getBookListByCatId, but the sort value goes out as sortType and a wordCount
     * parameter is added, so the two differ in parameter names as well as in count.
     */
    @GET("/Book/getListByCatId")
    Observable<BookList> getBookListByCatIdSorted(@Query("cat") String cat, @Query("start") int from, @Query("limit") int limit, @Query("wordCount") int wordcount, @Query("sortType") int sortType);

    /**
     * The external login token, the int login type and a thirdInfo string are posted as form
     * fields, and the reply is parsed as UserInfo.
     */
    @FormUrlEncoded
    @POST("/User/thirdLogin")
    Observable<UserInfo> thirdLogin(@Field("token") String thirdToken, @Field("type") int type, @Field("thirdInfo") String thirdInfo);

    /**
     * The error type is a free string here, not an int code; it is sent as errorType next to
     * bookId.
     */
    @GET("/Book/bookError")
    Observable<Base> reportBookError(@Query("errorType") String type, @Query("bookId") String zssqBookId);

    /**
     * The parameter order is os then versionCode, the reverse of BookDataSource.getAppVersion, so
     * code that forwards one to the other has to swap the two ints.
     */
    @GET("/Service/getAppVersion")
    Observable<Version> getAppVersion(@Query("channelId") String channelId, @Query("packageName") String packageName, @Query("os") int os, @Query("versionCode") int versionCode);

    /**
     * Every value, token included, travels in the GET query string. task_value and time are longs,
     * so values beyond int range, such as epoch milliseconds, fit.
     */
    @GET("/Task/reportTask")
    Observable<Base> reportTask(@Query("token") String token,
                                 @Query("task_id") String task_id,
                                 @Query("task_type") int task_type,
                                 @Query("task_value") long task_value,
                                 @Query("task_order") int task_order,
                                 @Query("time") long time);

    /**
     * The path has no leading slash, so it is appended to the base URL's path. The form carries
     * the token, phone number, login type, SMS code and third-party info.
     */
    @FormUrlEncoded
    @POST("User/thirdBindTel")
    Observable<UserInfo> thirdBindTel(@Field("token") String token, @Field("tel") String tel, @Field("type") int loginType, @Field("code") String code, @Field("thirdInfo") String thirdInfo);

    /**
     * The Java parameter devideType is sent as device_type, and version is sent as app_version.
     */
    @GET("/service/getAdConfig")
    Observable<ADConfig> getAdConfig(@Query("channelId") String channelId,
                                      @Query("device_type") String devideType,
                                      @Query("app_version") String version);

    /**
     * The feedback text and contact travel in a GET query string and are URL-encoded there, so
     * long feedback produces an equally long URL.
     */
    @GET("/Book/feedback")
    Observable<Base> submitFeedback(
            @Query("fbCatName") String category,
            @Query("fbContent") String content,
            @Query("fbContact") String contact,
            @Query("os") int androidOS,
            @Query("versionCode") int versionCode);

    /**
     * The result is typed Object, so the body is not mapped to an entity. All six values, the
     * start time included, are sent as strings.
     */
    @FormUrlEncoded
    @POST("/ReportStaticts/startUp")
    Observable<Object> reportStartUp(@Field("user_id") String user_id,
                                       @Field("device_code") String device_code,
                                       @Field("channel_id") String channel_id,
                                       @Field("app_version") String app_version,
                                       @Field("start_time") String start_time,
                                       @Field("app_type") String app_type);

    /**
     * Device and network identifiers go out as query parameters, and the reply is parsed as a
     * Token. The Java name phoneName maps to deviceName, and channelIdInt maps to channelidint
     * even though it is declared as a String.
     */
    @GET("/Service/reportDevice")
    public Observable<Token> reportDevice(@Query("factor") String factor,
                                                   @Query("mac") String mac,
                                                   @Query("imei") String imei,
                                                   @Query("imsi") String imsi,
                                                   @Query("simSerialNumber") String simSerialNumber,
                                                   @Query("networkOperator") String networkOperator,
                                                   @Query("osId") String osId,
                                                   @Query("osVersion") String osVersion,
                                                   @Query("screenSize") String screenSize,
                                                   @Query("deviceName") String phoneName,
                                                   @Query("channelidint") String channelIdInt);

    /**
     * Posts fifteen form fields, all strings, including duration and time. params is a single
     * string, so the caller must serialise any structured payload before the call.
     */
    @FormUrlEncoded
    @POST("/event/track")
    Observable<TrackBean> trackEvent(@Field("channel") String channel, @Field("eventName") String eventName, @Field("params") String params,
                                               @Field("ip") String ip,
                                               @Field("appVersion") String appVersion,
                                               @Field("systemName") String systemName,
                                               @Field("systemVersion") String systemVersion,
                                               @Field("deviceBrand") String deviceBrand,
                                               @Field("deviceName") String deviceName,
                                               @Field("deviceModel") String deviceModel,
                                               @Field("deviceId") String deviceId,
                                               @Field("duration") String duration,
                                               @Field("network") String network,
                                               @Field("time") String time,
                                               @Field("user_id") String userId);

    /**
     * Unlike the other Book paths, this one ends with a slash.
     */
    @GET("/Book/getCats/")
    Observable<CatsList> getCats();

    @GET("/Book/autoComplete")
    Observable<AutoComplete> getAutoComplete(@Query("query") String keyWord);

    /**
     * Same form layout as getChapterListByHtml, but the reply is a ChapterRead and the path lacks
     * a leading slash.
     */
    @FormUrlEncoded
    @POST("Book/getChapterReadByHtml")
    Observable<ChapterRead> getChapterReadByHtml(@Field("html") String html, @Field("type") int type);

    @GET("/Book/getListByAuthor")
    Observable<BookList> getBooksByAuthor(@Query("author") String author, @Query("start") int start, @Query("limit") int limit);

    /**
     * bookIds is one string, so the caller has to join several ids into it beforehand;
     * getBooksByIds takes the same shape.
     */
    @GET("/User/syncUserBooks")
    Observable<Base> syncUserBooks(@Query("token") String token, @Query("bookIds") String bookIds);

    /**
     * The Java names mobile_number and checkNumber are sent as tel and code, next to the token.
     */
    @GET("/User/login")
    Observable<UserInfo> login(@Query("token") String token, @Query("tel") String mobile_number, @Query("code") String checkNumber);

    @GET("/Book/getChapterListByBookId")
    Observable<ChaptersInfo> getChapterListByBookId(@Query("bookId") String bookId);

    /**
     * The Java parameter named id is sent as tel; type is an int code.
     */
    @GET("/SmsVerify/sendSMSCode")
    Observable<Base> sendSmsCode(@Query("tel") String id, @Query("type") int type);

    @GET("/Book/search")
    Observable<BookList> searchBooks(@Query("query") String keyWord, @Query("start") int start, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/user/bindInviteCode")
    Observable<Base> bindInviteCode(@Field("token") String token, @Field("code") String code);

    @GET("/Book/getTags")
    Observable<TagList> getTags(@Query("gender") String gender);

    /**
     * This endpoint pages by a page string and a per_nums count rather than start and limit.
     */
    @GET("/UserPoints/goodsListNew")
    Observable<GoodsList> getGoodsList(@Query("page") String page, @Query("per_nums") int count);

    /**
     * The Java parameter rangId is sent as rankingId.
     */
    @GET("/Book/getListByRankId")
    Observable<BookList> getBooksByRankId(@Query("rankingId") String rangId, @Query("start") int start, @Query("limit") int limit);

    @GET("/Book/getRankList")
    Observable<RangeList> getRankList(@Query("gender") String gender);

    @GET("/UserPoints/pointLogs")
    Observable<PointLogs> getPointLogs(@Query("token") String token, @Query("start") int start, @Query("limit") int limit);

    @GET("/Book/getListByIds")
    Observable<BookList> getBooksByIds(@Query("bookIds") String bookIds);

    @GET("/UserPoints/exchangeRecord")
    Observable<ExchangeRecord> getExchangeRecords(@Query("token") String token, @Query("start") int start, @Query("limit") int limit);

    /**
     * The path has no leading slash but does have a trailing one. The chapter address is passed as
     * the url query value, so Retrofit URL-encodes its slashes and query characters.
     */
    @GET("Book/chapter/")
    Observable<ChapterRead> getChapterByUrl(@Query("url") String url);

    @GET("/Book/recommendTypeList")
    Observable<RecommendTypeList> getRecommendTypes(@Query("typeId") String typeId);

    @GET("/User/logout")
    Observable<Logout> logout(@Query("token") String token);

    @GET("/User/getInfo")
    Observable<UserInfo> getUserInfo(@Query("token") String token);

    /**
     * This sign-in and task group, like getAdFreeConfig and getUserBooks below, sends only the
     * token in the query string.
     */
    @GET("/Task/userSignList")
    Observable<SignList> getSignList(@Query("token") String token);

    @GET("/Task/sign")
    Observable<Base> sign(@Query("token") String token);

    @GET("/Task/userTaskListNew")
    Observable<NewTaskList> getNewTaskList(@Query("token") String token);

    @GET("/Task/userPointsToday")
    Observable<PointsToday> getPointsToday(@Query("token") String token);

    @GET("/Task/getMyTaskNew")
    Observable<MyTask> getMyTask(@Query("token") String token);

    @GET("/Task/invites")
    Observable<Invites> getInvites(@Query("token") String token);


    @GET("/User/getAdFreeConfig")
    Observable<AdFreeConfig> getAdFreeConfig(@Query("token") String token);

    /**
     * The id fills the {id} placeholder inside the path rather than going in a query parameter.
     */
    @GET("/Book/getSourceListByBookId/bookId/{id}")
    Observable<SourceList> getSourceListByBookId(@Path("id") String id);

    @GET("/User/userBooks")
    Observable<BookList> getUserBooks(@Query("token") String token);

    /**
     * Posts the category as a single form field.
     */
    @FormUrlEncoded
    @POST("/advert/getListByCategory")
    Observable<BookDetialCategory> getAdvertByCategory(@Field("category") String category);

    @GET("/Configure/getBannerNav")
    Observable<BookCityBanner> getBannerNav(@Query("channel_id")String channelId);

    /**
     * Like reportStartUp, the result is typed Object, so the response is left unmapped.
     */
    @FormUrlEncoded
    @POST("/lottery/api_share")
    public Observable<Object> shareLottery(@Field("user_id") String user_id);


    /**
     * The only path here that starts with /index.php/.
     */
    @GET("/index.php/Configure/getTypeActivity")
    Observable<ShareCopy> getShareCopy(@Query("activity_type") String activity_type);
}
