/*
 * Declares the activity-level injection entry points: each inject method takes one screen type,
 * and whatever component implements this interface fills that screen's injected fields when the
 * screen passes itself in. These targets are added on top of those inherited from the base
 * ActivityComponent, so one implementation serves both sets. The methods are independent overloads
 * chosen by the argument's static type, so no call order is needed between them.
 */
package com.rendatra.novel.component;

import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.ui.book.BookLstActivity;
import com.rendatra.novel.ui.book.CatActivity;
import com.rendatra.novel.ui.book.SearchBookActivity;
import com.rendatra.novel.ui.bookshelf.ShelfEditFragment;
import com.rendatra.novel.ui.bookstack.BillActivity;
import com.rendatra.novel.ui.bookstack.CatTabActivity;
import com.rendatra.novel.ui.download.ChapterDownloadActivity;
import com.rendatra.novel.ui.download.DownloadActivity;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.read.BookEndActivity;
import com.rendatra.novel.ui.read.ChaptersActivity;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.ui.search.SearchActivity;
import com.rendatra.novel.ui.setup.FeedbackActivity;
import com.rendatra.novel.ui.setup.SettingActivity;
import com.rendatra.novel.ui.splash.SplashActivity;
import com.rendatra.novel.ui.user.ExRecoedActivity;
import com.rendatra.novel.ui.user.InviteActivity;
import com.rendatra.novel.ui.user.PointActivity;
import com.rendatra.novel.ui.user.PointDetialActivity;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.x.mvp.di.component.ActivityComponent;

/**
 * Injection targets on the activity level.
 */
public interface ActivityComponent2 extends ActivityComponent{
    void inject(SplashActivity splashActivity);

    void inject(MainActivity mainActivity);

    void inject(BookLstActivity bookLstActivity);

    void inject(BillActivity billActivity);

    void inject(CatTabActivity catTabActivity);

    void inject(SearchActivity searchActivity);

    void inject(ReadActivity readActivity);

    void inject(BookEndActivity bookEndActivity);

    void inject(SettingActivity settingActivity);

    void inject(DownloadActivity downloadActivity);

    void inject(ChapterDownloadActivity chapterDownloadActivity);

    void inject(BookDetialActivity bookDetialActivity);

    void inject(LoginActivity activity);

    /**
     * Two different classes share the simple name AgreementActivity, one in the setup package and
     * one in the read package, so both are written fully qualified; the overloads stay distinct
     * because their parameter types differ.
     */
    void inject(com.rendatra.novel.ui.setup.AgreementActivity activity);

    void inject(com.rendatra.novel.ui.read.AgreementActivity activity);

    void inject(FeedbackActivity activity);

    void inject(ExRecoedActivity exRecoedActivity);

    void inject(PointActivity pointActivity);

    void inject(PointDetialActivity pointDetialActivity);

    void inject(InviteActivity inviteActivity);

    void inject(TodayTaskActivity todayTaskActivity);

    void inject(CatActivity catActivity);

    void inject(SearchBookActivity searchBookActivity);

    /**
     * A fragment type declared on this activity-level interface; the fragment-level
     * FragmentComponent does not list it, so it has to be injected through this component.
     */
    void inject(ShelfEditFragment shelfEditFragment);

    void inject(ChaptersActivity chaptersActivity);
}
