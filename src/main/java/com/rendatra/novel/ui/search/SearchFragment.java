/*
 * Runs a search screen that keeps a search toolbar in the app bar and swaps child fragments in one
 * container. It shows hot words and history while the box is empty, autocomplete while text is
 * typed, and book results after a search. The text watcher chooses between the first two, while
 * the toolbar's right button, the keyboard action and RxBus TextEvents all lead to searchBook.
 * currentFragment tracks the shown child, and after initViews only switchFragment changes it.
 * Submitted queries are saved to CacheManager history, newest first.
 */
package com.rendatra.novel.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.EventPoster.TextEvent;
import com.rendatra.novel.ui.book.BookLstFragment;
import com.rendatra.novel.ui.main.Refreshable;
import com.rendatra.novel.ui.toolbar.ToolbarSearch;
import com.latiaodushu.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 * 1、搜索热词；
 * 2、搜索历史；
 * 3、搜索自动补全；
 * 4、搜索结果；
 */
public class SearchFragment extends FragmentView<SearchFragmentPresenter> implements Refreshable {
    ToolbarSearch toolbarSearch;
    TransAppBarFragment appBarFragment;
    HotwordFragment hotwordFragment;
    AutoCompleteFragment autoCompleteFragment;
    BookLstFragment bookListFragment;
    Fragment currentFragment;

    String query;


    /**
     * Children are tagged with their class name, so a found tag means the target was already added
     * and only needs showing; otherwise it is added and the current child is hidden.
     */
    private void switchFragment(Fragment current, Fragment target) {
        // Hides the toolbar cancel control when results are shown.
        if (target instanceof BookLstFragment)
            toolbarSearch.setCancelVisible(false);

        FragmentManager mFragmentManager = getChildFragmentManager();
        String name = target.getClass().getName();

        if (null != mFragmentManager.findFragmentByTag(name)) {
            mFragmentManager.beginTransaction().hide(current).show(target).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } else {
            mFragmentManager.beginTransaction().hide(current).add(R.id.fragment_container, target, name).commit();
        }

        currentFragment = target;
    }

    /**
     * Removing the watcher before adding it keeps it registered once, because this runs from both
     * onResume() and searchBook.
     */
    private void bindListeners() {
        toolbarSearch.getSearchView().removeTextChangedListener(searchTextWatcher);
        toolbarSearch.getSearchView().addTextChangedListener(searchTextWatcher);
        toolbarSearch.getSearchView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The event is null for IME actions that do not come from a key, so it is checked
                // before the key code is read; returning false for other actions leaves them to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitSearch();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void unbindListeners() {
        toolbarSearch.getSearchView().removeTextChangedListener(searchTextWatcher);
        toolbarSearch.getSearchView().setOnEditorActionListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
        appBarFragment.getLeftSpace().setVisibility(View.GONE);
        appBarFragment.getRightSpace().setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering TextEvents once
        // this fragment is destroyed.
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        refreshData();
    }

    @Override
    protected void initViews() {
        toolbarSearch = new ToolbarSearch();
        appBarFragment = toolbarSearch.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        }).setType(2).createFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        // autoCompleteFragment starts with an empty query and is added to the container only on
        // the first switch to it; bookListFragment stays null until the first search.
        hotwordFragment = HotwordFragment.newInstance();
        autoCompleteFragment = AutoCompleteFragment.newInstance("");
        // Tagging with the class name lets switchFragment find this child later and show it
        // instead of adding it again.
        String name = hotwordFragment.getClass().getName();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, hotwordFragment, name).commit();
        currentFragment = hotwordFragment;
    }

    @Override
    public void refreshData() {
        // Refreshes only when the fragment is attached, visible to the user and has a view, and
        // only when hot words are the shown child.
        if (isAdded() && getUserVisibleHint() && getView() != null) {
            if (currentFragment != null && (currentFragment instanceof HotwordFragment)) {
                ((HotwordFragment) currentFragment).refreshHot();
            }
        }
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing "a" then "ab" switches to autocomplete once and sets its query
            // twice; deleting back to empty refreshes the hot words and switches back.
            if (TextUtils.isEmpty(s)) {
                if (currentFragment != hotwordFragment) {
                    hotwordFragment.refreshHot();
                    switchFragment(currentFragment, hotwordFragment);
                }
            } else {
                if (currentFragment != autoCompleteFragment) {
                    switchFragment(currentFragment, autoCompleteFragment);
                }
                autoCompleteFragment.setQuery(s.toString());
            }
        }
    };

    public void submitSearch() {
        // This local query shadows the field; searchBook sets the field later.
        String query = toolbarSearch.getSearchView().getText().toString();
        if (!TextUtils.isEmpty(query)) {
            // The history is saved even when searchBook returns early because the fragment is not
            // resumed.
            searchBook(new TextEvent(query));
            List<String> searchHistory = CacheManager.getInstance().getSearchHistory();
            if (null == searchHistory) {
                searchHistory = new ArrayList<>();
            } else {
                // Removing before inserting keeps each query once: with history [b, a, c],
                // submitting "a" gives [a, b, c].
                searchHistory.remove(query);
            }
            searchHistory.add(0, query);
            CacheManager.getInstance().saveSearchHistory(searchHistory);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) this.getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the last searched text, which is null until searchBook has run.
        outState.putString("QUERY", query);
        super.onSaveInstanceState(outState);
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void searchBook(TextEvent event) {
        // Words tapped in SearchActivity reach this tab too; a paused tab (its activity may have
        // saved its state) leaves them to that screen.
        if (!isResumed()) return;
        KeyboardUtils.hideSoftInput(toolbarSearch.getSearchView());

        // The watcher is removed while the text is set, so this change made in code does not
        // switch to autocomplete; binding again restores it.
        unbindListeners();
        query = event.text;
        toolbarSearch.getSearchView().setText(event.text);
        bindListeners();
        // Moves the cursor to the end, for example to 3 for "abc".
        if (!TextUtils.isEmpty(query))
            toolbarSearch.getSearchView().setSelection(query.length());

        // The result list is created once with the first query; later searches reuse it and only
        // call searchBooks.
        if (null == bookListFragment) {
            bookListFragment = BookLstFragment.newSearchInstance(event.text);
        }
        if (currentFragment != bookListFragment)
            switchFragment(currentFragment, bookListFragment);

        bookListFragment.searchBooks(event.text);
    }

}
