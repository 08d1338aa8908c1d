/*
 * Lists the fragment types a fragment-level component can inject, extending the base
 * FragmentComponent so its inherited targets stay available; DaggerFragmentComponent implements
 * every one of these plus the inherited app-bar and browser overloads. Each method is a separate
 * overload chosen by the fragment's static type, and calling it fills that fragment's injected
 * fields.
 */
package com.rendatra.novel.component;

import com.rendatra.novel.ui.book.BookLstFragment;
import com.rendatra.novel.ui.bookshelf.BookshelfFragment;
import com.rendatra.novel.ui.bookstack.BillFragment;
import com.rendatra.novel.ui.bookstack.BookstackFragment;
import com.rendatra.novel.ui.bookstack.CatTabFragment;
import com.rendatra.novel.ui.bookstack.CatsFragment;
import com.rendatra.novel.ui.bookstack.RankingLstFragment;
import com.rendatra.novel.ui.bookstack.TagsFragment;
import com.rendatra.novel.ui.main.UserFragment;
import com.rendatra.novel.ui.read.ChapterFragment;
import com.rendatra.novel.ui.recommend.BookRecommendFragment;
import com.rendatra.novel.ui.search.AutoCompleteFragment;
import com.rendatra.novel.ui.search.HotwordFragment;
import com.rendatra.novel.ui.search.SearchFragment;
import com.rendatra.novel.ui.user.login.LoginBindPhoneFragment;
import com.rendatra.novel.ui.user.login.LoginFragment;
import com.rendatra.novel.ui.user.login.LoginSmsFragment;

/**
 * Injection targets on the fragment level.
 */
public interface FragmentComponent extends com.x.mvp.di.component.FragmentComponent {
    /**
     * Each target here gets its injected object from a provider wired in DaggerFragmentComponent,
     * so adding a method here requires a matching inject implementation there, or that class stops
     * compiling.
     */
    void inject(BookshelfFragment bookshelfFragment);

    void inject(BookstackFragment bookstackFragment);

    void inject(CatsFragment catsFragment);

    void inject(TagsFragment tagsFragment);

    void inject(RankingLstFragment rankingLstFragment);

    void inject(BillFragment billFragment);

    void inject(BookLstFragment bookLstFragment);

    void inject(CatTabFragment catTabFragment);

    void inject(SearchFragment searchFragment);

    void inject(ChapterFragment chapterFragment);

    void inject(UserFragment userFragment);

    void inject(LoginFragment loginFragment);

    void inject(LoginSmsFragment loginSmsFragment);

    void inject(LoginBindPhoneFragment loginBindPhoneFragment);

    void inject(BookRecommendFragment bookRecommendFragment);

    void inject(AutoCompleteFragment autoCompleteFragment);

    void inject(HotwordFragment hotwordFragment);

}
