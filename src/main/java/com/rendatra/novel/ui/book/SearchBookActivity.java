package com.rendatra.novel.ui.book;

import android.os.Bundle;
import android.view.View;

import com.rendatra.novel.di.ActivityComponent;
import com.rendatra.novel.ui.search.SearchActivity;
import com.rendatra.novel.ui.toolbar.ToolbarSearch;
import com.latiaodushu.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

/**
 * Shows results for the "QUERY" extra. The read-only search bar leads back to the editable search
 * screen.
 */
public class SearchBookActivity extends ActivityView<SearchPresenter> {

    ToolbarSearch toolbarSearch;
    BookLstFragment bookListFragment;

    @Override
    protected void injectDependencies() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }


    void initViews() {
        toolbarSearch = new ToolbarSearch();
        // Read-only: tapping the text opens SearchActivity instead of editing in place.
        toolbarSearch.setReadOnly(true);
        TransAppBarFragment f = toolbarSearch.setOnSearchClickListener((view) -> {
        }).setOnBackClickListener((view) -> {
            finish();
        }).build();
        f().a().b(R.id.appbar_container, f).d();
        // Created only once per activity instance.
        if (bookListFragment == null) {
            bookListFragment = BookLstFragment.newSearchInstance(getIntent().getStringExtra("QUERY"));
        }
        f().a().b(R.id.fragment_container, bookListFragment).d();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The text and listener are reset from the same extra on every resume.
        toolbarSearch.getSearchText().setText(getIntent().getStringExtra("QUERY"));
        toolbarSearch.getSearchText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(SearchBookActivity.this, getIntent().getStringExtra("QUERY"));
                // Finishing here keeps this result screen from staying under the new search.
                finish();
            }
        });
    }
}
