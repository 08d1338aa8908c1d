/*
 * Declares the data operations the app uses for books, chapters, sources, users, points and tasks.
 * Every member except getCurrentUser returns an RxJava 1 Observable. Compared with BookApi,
 * several methods take domain objects (CatsList.Cat, TagList.Tag, MyTask.Task) instead of raw ids,
 * and most user calls drop the token argument, so an implementation backed by BookApi has to
 * supply those values itself. Chapter methods return Chapter and source methods return
 * List<BookSource> rather than the raw response types, so implementations convert the responses.
 */
package com.x.service.api;

import com.x.service.entity.ADConfig;
import com.x.service.entity.AutoComplete;
import com.x.service.entity.Base;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookList;
import com.x.service.entity.BookSource;
import com.x.service.entity.CatsList;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.HotWord;
import com.x.service.entity.RangeList;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.TagList;
import com.x.service.entity.Version;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.BookCityBanner;
import com.x.service.entity.user.ExchangeRecord;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.Invites;
import com.x.service.entity.user.MyTask;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointLogs;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.ShareCopy;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.UserInfo;

import java.util.List;

import rx.Observable;

public interface BookDataSource {

    /**
     * The only member that returns synchronously, so it can report only user state the
     * implementation already holds, without a request.
     */
    UserInfo.User getCurrentUser();

    Observable<HotWord> getHotWords();

    Observable<BookDetail> getBookDetail(String zssqBookId);

    /**
     * Takes no sort argument, unlike getBooksByTag, which adds a sortType.
     */
    Observable<BookList> getBooksByCat(CatsList.Cat cat, int from, int limit);

    Observable<BookList> getBooksByTag(TagList.Tag tag, int from, int limit, int sortType);

    Observable<BookList> getBooksByTagSorted(TagList.Tag tag, int from, int limit, int wordcount, int sortType);

    /**
     * Takes a source name as well as the book id; getSourceListByBookId takes the id alone.
     */
    Observable<List<BookSource>> getSourceList(String zssqBookSource, String zssqBookId);

    Observable<UserInfo> loginByType(int type, String token);

    Observable<UserInfo> thirdBindTel(String tel, int type, String code, String thirdInfo);

    /**
     * The first parameter is named url, while BookApi's counterpart posts it as html.
     */
    Observable<Chapter> getChapterReadByHtml(String url, int sourceType);

    Observable<Base> reportBookError(String s, String id);

    /**
     * versionCode comes before os here, the reverse of BookApi.getAppVersion.
     */
    Observable<Version> getAppVersion(String channelId,String packageName,int versionCode,int os);

    /**
     * Takes one task object and a reading time in place of BookApi.reportTask's separate id, type,
     * value and order fields.
     */
    Observable<Base> reportTaskProgress(MyTask.Task task, long readTime);

    /**
     * Has no version argument, while BookApi.getAdConfig also sends app_version.
     */
    Observable<ADConfig> getAdConfig(String channelId, String deviceType);

    Observable<Base> submitFeedback(
            String type,
            String msg,
            String txtContact);

    /**
     * Has no app type argument, while BookApi.reportStartUp also sends app_type.
     */
    Observable<Object> reportStartUp(String userId, String deviceCode, String channelId, String appVersion, String startTime);

    Observable<ChaptersInfo> getChapterListByHtml(String html, int bookType);

    Observable<AutoComplete> getAutoComplete(String keyword);

    Observable<CatsList> getCats();

    Observable<BookList> getBooksByAuthor(String author, int from, int limit);

    Observable<Base> syncUserBooks(String token, String books);

    Observable<UserInfo> login(String mobileNumber, String code);

    Observable<UserInfo> getUserInfo();

    Observable<List<BookSource>> getSourceListByBookId(String bookId);

    Observable<BookList> getUserBooks();

    /**
     * RemoteBookSource backs this with the plain table-of-contents request and backs
     * getChaptersByBookId with the mixed one, so the two are not interchangeable.
     */
    Observable<ChaptersInfo> getChapterListByBookId(String bookId);

    Observable<ChaptersInfo> getChaptersByBookId(String bookId);

    Observable<Base> sendSmsCode(String tel, int type);

    Observable<BookList> searchBooks(String keyWord, int start, int limit);

    Observable<TagList> getTags(String gender);

    /**
     * Takes only a page value; the page size BookApi needs is left to the implementation.
     */
    Observable<GoodsList> getGoodsList(String page);

    Observable<BookList> getBooksByRankId(String rankingId, int from, int limit);

    Observable<RangeList> getRankList(String gender);

    Observable<PointLogs> getPointLogs(int from, int limit);

    Observable<BookList> getBooksByIds(String bookIds);

    Observable<ExchangeRecord> getExchangeRecords(int from, int limit);

    Observable<Chapter> getChapterByUrl(String url);

    Observable<RecommendTypeList> getRecommendTypes(String typeId);

    Observable<BookDetialCategory> getAdvertByCategory(String category);

    Observable<SignList> getSignList();

    Observable<Base> signIn();

    Observable<NewTaskList> getNewTaskList();

    Observable<PointsToday> getPointsToday();

    Observable<MyTask> getMyTask();

    /**
     * Neither this nor claimTaskReward has a matching endpoint in BookApi.
     */
    Observable<Base> markBookRead(String bookId);

    Observable<Base> claimTaskReward();

    Observable<Invites> getInvites();

    Observable<AdFreeConfig> getAdFreeConfig();

    Observable<BookCityBanner> getBannerNav(String channelId);

    Observable<Object> shareLottery(String user_id);

    Observable<ShareCopy> getShareCopy(String activityType);

    Observable<BookList> getBooksByTagId(String author, int from, int limit);

    Observable<CatsList> getCatsList();

    Observable<Chapter> getChapterRead(String url, int bookType);

    Observable<RangeList> getRangeList(String gender);

    /**
     * Has the same three string parameters as submitFeedback.
     */
    Observable<Base> logEvent(String type, String content, String contact);

    /**
     * Has the same four parameters as thirdBindTel.
     */
    Observable<UserInfo> loginWithPhone(String tel, int type, String code, String thirdInfo);

    /**
     * Like syncUserBooks, takes the token explicitly instead of leaving it to the implementation.
     */
    Observable<Base> bindInviteCode(String token, String code);
}
