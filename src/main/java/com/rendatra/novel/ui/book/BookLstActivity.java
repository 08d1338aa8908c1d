/*
 * Shows a book list screen made of an app bar and a list fragment chosen by the integer "TYPE"
 * intent extra. The static start methods put extras for types 5, 3 and 6; createFragment reads the
 * type and, for most types, also sets the app bar title. onCreate calls setupViews, which creates
 * the app bar before the list fragment. That order matters because createFragment calls setTitle
 * on appBarFragment.
 */
package com.rendatra.novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.main.MainActivity;
import com.latiaodushu.R;
import com.statusbar.util.StatusBarUtils;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.CatsList;
import com.x.service.entity.TagList;

public class BookLstActivity extends ActivityView<BookLstActivityPresenter> {
    /**
     * Assigned in setupViews before createFragment runs, since several cases in createFragment set
     * its title.
     */
    AppBarFragment appBarFragment;

    /**
     * Built at most once per instance; setupViews reuses it when already set.
     */
    BookLstFragment bookLstFragment;

    /**
     * Type 5: the tag is read back with getSerializableExtra, which supplies both the title and
     * the fragment's filter.
     */
    public static void startWithTag(Context context, TagList.Tag tag) {
        context.startActivity(new Intent(context, BookLstActivity.class)
                .putExtra("TYPE", 5)
                .putExtra("tag", tag));
    }

    /**
     * Type 3: the same author string becomes both the app bar title and the fragment's filter.
     */
    public static void startWithAuthor(Context context, String author) {
        context.startActivity(new Intent(context, BookLstActivity.class)
                .putExtra("TYPE", 3)
                .putExtra("author", author));
    }

    /**
     * Type 6: query is used only as the title, while bookId is what the fragment is built from.
     */
    public static void startWithBookQuery(Context context, String bookId, String query) {
        context.startActivity(new Intent(context, BookLstActivity.class)
                .putExtra("TYPE", 6)
                .putExtra("bookId", bookId)
                .putExtra("query", query));
    }

    // Picks the list fragment from the "TYPE" extra; most types also set the app bar title.
    private BookLstFragment createFragment() {
        // A missing "TYPE" reads as 0 and falls to the default branch; for example,
        // startWithAuthor with "A" gives type 3, title "A" and newAuthorInstance("A").
        switch (getIntent().getIntExtra("TYPE", 0)) {
            case 1:
                return BookLstFragment.newBookInstance(getIntent().getStringExtra("bookId"));
            case 2:
                // The "cat" extra is read twice, once for the title and once for the fragment;
                // case 5 does the same with "tag".
                appBarFragment.setTitle(((CatsList.Cat) getIntent().getSerializableExtra("cat")).name);
                return BookLstFragment.newCatInstance((CatsList.Cat) getIntent().getSerializableExtra("cat"));
            case 3:
                appBarFragment.setTitle(getIntent().getStringExtra("author"));
                return BookLstFragment.newAuthorInstance(getIntent().getStringExtra("author"));
            case 4:
                appBarFragment.setTitle(getIntent().getStringExtra("query"));
                // Titled from the "query" extra but built from "RangeId", so the caller must
                // supply both.
                return BookLstFragment.newRangeInstance(getIntent().getStringExtra("RangeId"));
            case 5:
                appBarFragment.setTitle(((TagList.Tag) getIntent().getSerializableExtra("tag")).name);
                return BookLstFragment.newTagInstance((TagList.Tag) getIntent().getSerializableExtra("tag"));
            case 6:
                appBarFragment.setTitle(getIntent().getStringExtra("query"));
                return BookLstFragment.newBookListInstance(getIntent().getStringExtra("bookId"));
            case 7:
                // Type 7 builds the same search list as the default branch, with no title set.
                return BookLstFragment.newSearchInstance(getIntent().getStringExtra("query"));
            default:
                return BookLstFragment.newSearchInstance(getIntent().getStringExtra("query"));
        }
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    /**
     * Runs from onCreate; the app bar is created and committed first so it exists when
     * createFragment sets its title.
     */
    void setupViews() {
        appBarFragment = new AppBarFragment()
                .setNavigationClickListener(v -> finish())
                .setNavigationIcon(R.drawable.ic_back_black)
                .setBackgroundRes(R.color.white)
                .setMenuRes(R.menu.menu_seach)
                .setMenuItemClickListener(item -> {
                    MainActivity.startOnSearchTab(BookLstActivity.this);
                    return false;
                });
        appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        if (bookLstFragment == null) {
            bookLstFragment = createFragment();
        }
        // replace swaps out anything already in the container instead of stacking a second
        // fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bookLstFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only after super.onCreate has returned, so the base setup runs before any
        // fragment transaction.
        setupViews();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Applied after the base status bar setup, so this translucency setting replaces whatever
        // the base set.
        StatusBarUtils.setTranslucent(this, 80, null);
    }
}
