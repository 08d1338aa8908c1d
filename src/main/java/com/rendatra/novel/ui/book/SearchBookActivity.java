/*
 * Shows book search results for the query passed as the "QUERY" extra, in a BookLstFragment under
 * a search toolbar. onCreate places the toolbar and the list fragment. onResume fills the search
 * box with the query and turns it into a button that reopens SearchActivity with that query and
 * closes this screen.
 */
package com.rendatra.novel.ui.book;

import android.os.Bundle;
import android.view.View;

import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.search.SearchActivity;
import com.rendatra.novel.ui.toolbar.ToolbarSearch;
import com.latiaodushu.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

public class SearchBookActivity extends ActivityView<SearchPresenter> {

    ToolbarSearch toolbarSearch;
    BookLstFragment bookListFragment;

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }


    void initViews() {
        toolbarSearch = new ToolbarSearch();
        toolbarSearch.setSkipListeners(true);
        // The right button does nothing and the left one closes the screen. createFragment builds
        // the app bar fragment that goes into appbar_container.
        TransAppBarFragment f = toolbarSearch.setRightClickListener((view) -> {
        }).setLeftClickListener((view) -> {
            finish();
        }).createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, f).commit();
        if (bookListFragment == null) {
            // The list fragment is built for the query extra and placed in fragment_container.
            bookListFragment = BookLstFragment.newSearchInstance(getIntent().getStringExtra("QUERY"));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bookListFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarSearch.getSearchView().setText(getIntent().getStringExtra("QUERY"));
        // Not focusable, so the first tap is a click rather than the start of editing.
        toolbarSearch.getSearchView().setFocusable(false);
        toolbarSearch.getSearchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs after starting SearchActivity so this screen does not stay on the
                // back stack beneath the new search.
                SearchActivity.start(SearchBookActivity.this, getIntent().getStringExtra("QUERY"));
                finish();
            }
        });
    }
}
