/*
 * Search screen where a search bar in the app bar decides which of three fragments fills the
 * content area. Empty text shows the hot-word panel, and typed text shows live suggestions.
 * Submitting shows the book results list and moves the query to the front of the stored history;
 * this can happen through a keyboard action, the bar's right button, or a text event delivered
 * through RxBus. currentFragment tracks the visible fragment, and switchFragment hides the others
 * instead of removing them. The query survives recreation through saved state, and it can also
 * arrive in the launching intent or a new one.
 */
package com.rendatra.novel.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.book.BookLstFragment;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.EventPoster;
import com.latiaodushu.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends ActivityView<SearchActivityPresenter> {
    com.rendatra.novel.ui.toolbar.ToolbarSearch searchBar;
    TransAppBarFragment appBarFragment;

    HotwordFragment hotwordFragment;
    AutoCompleteFragment autoCompleteFragment;
    BookLstFragment bookListFragment;
    String query;
    /**
     * The fragment now shown. The text watcher and searchBook compare against it to avoid
     * switching to a fragment that is already visible.
     */
    Fragment currentFragment;

    public static void start(Context context, String query) {
        // The query rides in the "QUERY" extra, which onResume reads when nothing else has filled
        // the box.
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("QUERY", query));
    }

    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        if (toFragment instanceof BookLstFragment) {
            // The right-side app bar button is hidden while results are shown and visible
            // otherwise.
            appBarFragment.getRightSpace().setVisibility(View.INVISIBLE);
        } else {
            appBarFragment.getRightSpace().setVisibility(View.VISIBLE);
        }
        FragmentManager fm = getSupportFragmentManager();
        // Fragments are tagged with their class name, so one already added, here or in initViews,
        // is shown again instead of being added twice.
        String tag = toFragment.getClass().getName();
        if (fm.findFragmentByTag(tag) != null) {
            // 4099: fade transition
            fm.beginTransaction()
                    .hide(fromFragment)
                    .show(toFragment)
                    .setTransition(4099)
                    .commit();
        } else {
            fm.beginTransaction()
                    .hide(fromFragment)
                    .add(R.id.fragment_container, toFragment, tag)
                    .commit();
        }
        currentFragment = toFragment;
    }

    private void unbindSearchListeners() {
        // Detaching the watcher lets searchBook write into the box without that change switching
        // back to suggestions.
        searchBar.getSearchView().removeTextChangedListener(textWatcher);
        searchBar.getSearchView().setOnEditorActionListener(null);
    }

    private void bindSearchListeners() {
        // Removing first keeps the watcher from being attached twice, since both onResume and
        // searchBook call this.
        searchBar.getSearchView().removeTextChangedListener(textWatcher);
        searchBar.getSearchView().addTextChangedListener(textWatcher);
        searchBar.getSearchView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A send action or an Enter key both submit. event can be null for editor actions,
                // which the null check covers.
                if (actionId == EditorInfo.IME_ACTION_SEND

                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box returns to the hot-word panel and refreshes it. Any other text
            // shows suggestions for the full current text.
            if (TextUtils.isEmpty(s)) {
                if (currentFragment != hotwordFragment) {
                    hotwordFragment.refreshHot();
                    switchFragment(currentFragment, hotwordFragment);
                }
            } else {
                if (currentFragment != autoCompleteFragment) {
                    switchFragment(currentFragment, autoCompleteFragment);
                }
                // Runs on every edit, even when the suggestions fragment is already visible.
                autoCompleteFragment.setQuery(s.toString());
            }
        }
    };

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    public void submitSearch() {
        // Blank text is ignored. Otherwise the query is searched first and then moved to the front
        // of history, so history [x, q] with query q becomes [q, x].
        String query = searchBar.getSearchView().getText().toString();
        if (!TextUtils.isEmpty(query)) {
            searchBook(new EventPoster.TextEvent(query));
            List<String> history = CacheManager.getInstance().getSearchHistory();
            if (history == null) {
                history = new ArrayList<>();
            } else {
                history.remove(query);
            }
            history.add(0, query);
            CacheManager.getInstance().saveSearchHistory(history);
        }
    }

    void initViews() {
        searchBar = new com.rendatra.novel.ui.toolbar.ToolbarSearch();
        // The app bar fragment comes from the search bar, built with submit on the right button
        // and finish on the left.
        appBarFragment = searchBar.

                setRightClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        submitSearch();
                    }
                }).setLeftClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        }).

                createFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .commit();

        // Only the hot-word fragment is placed now, tagged with its class name so switchFragment
        // later finds and shows it. The suggestions fragment is added on the first non-empty text,
        // and the results fragment on the first search.
        hotwordFragment = HotwordFragment.newInstance();
        autoCompleteFragment = AutoCompleteFragment.newInstance("");
        final String tag = hotwordFragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, hotwordFragment, tag)
                .commit();
        currentFragment = hotwordFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with RxBus lets searchBook receive text events on the main thread, and
        // onDestroy unregisters.
        com.hwangjr.rxbus.RxBus.get().register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including those in onResume, see this intent.
        setIntent(intent);
        // Only a LIST extra of 1 fills the box and searches at once.
        if (getIntent().getIntExtra("LIST", 0) == 1) {
            query = getIntent().getStringExtra("QUERY");
            searchBar.getSearchView().setText(query);
            if (!TextUtils.isEmpty(query))
                searchBar.getSearchView().setSelection(query.length());
            submitSearch();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored non-empty query makes onResume skip loading the intent's query.
        query = savedInstanceState.getString("QUERY");
    }

    @Override
    public void onResume() {
        super.onResume();
        bindSearchListeners();
        // Runs only when no query is known and the box is empty, so a query restored from saved
        // state or text typed by the user is not overwritten by the intent's query.
        if (TextUtils.isEmpty(query) && TextUtils.isEmpty(searchBar.getSearchView().getText())) {
            query = getIntent().getStringExtra("QUERY");
            searchBar.getSearchView().setText(query);
            if (!TextUtils.isEmpty(query))
                searchBar.getSearchView().setSelection(query.length());
            // Listeners are bound before the text is set, so prefilling the box already switches
            // to suggestions. A LIST extra of 1 then goes straight to results.
            if (getIntent().getIntExtra("LIST", 0) == 1) {
                submitSearch();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("QUERY", query);
        super.onSaveInstanceState(outState);
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void searchBook(EventPoster.TextEvent event) {
        // The watcher is off while the text is set, so showing the chosen query neither switches
        // to nor reloads suggestions; afterwards it is reattached.
        com.x.mvp.util.KeyboardUtils.hideSoftInput(searchBar.getSearchView());

        unbindSearchListeners();
        query = event.text;
        searchBar.getSearchView().setText(event.text);
        bindSearchListeners();
        if (!TextUtils.isEmpty(query))
            searchBar.getSearchView().setSelection(query.length());
        // The results fragment is created with the first query and reused later, when new queries
        // go through searchBooks.
        if (bookListFragment == null) {
            bookListFragment = BookLstFragment.newSearchInstance(event.text);
        }
        if (currentFragment != bookListFragment) {
            switchFragment(currentFragment, bookListFragment);
        }
        bookListFragment.searchBooks(event.text);
    }
}
