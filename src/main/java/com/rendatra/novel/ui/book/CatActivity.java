/*
 * Shows a pull-to-refresh list of books for one category tag. Filter check boxes for word count
 * and sort order sit above it, with a wrapped grid of sub-category tags. The tag arrives as an
 * intent extra: its name titles the app bar, and its minors fill the tag grid on each resume.
 * Clicks on filters and tags only set page, sort or tag on the presenter, which feeds results back
 * through showBooks and appendBooks. Tag widths are measured in pixels and used directly as grid
 * spans.
 */
package com.rendatra.novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidquery.util.AQUtility;
import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.utils.ContentEncoder;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.mvp.util.DisplayUtils;
import com.x.mvp.util.ScreenSize;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.TagList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CatActivity extends PullToRefreshRecyclerActivityView<CatPresenter> {

    @BindView(R.id.appBar)
    AppBarLayout appbar;
    @BindView(R.id.filterIcon)
    View filterIcon;
    @BindView(R.id.catLayout)
    View catLayout;
    @BindView(R.id.catLst)
    RecyclerView catLst;
    @BindView(R.id.allCount)
    CheckBox allCount;
    @BindView(R.id.Count50)
    CheckBox Count50;
    @BindView(R.id.Count100)
    CheckBox Count100;
    @BindView(R.id.Countmore100)
    CheckBox Countmore100;
    @BindView(R.id.hotSort)
    CheckBox hotSort;
    @BindView(R.id.allCat)
    CheckBox allCat;
    @BindView(R.id.collectSort)
    CheckBox collectSort;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Stores the tag under the "tag" extra. onParseArguments and onResume both read it back with
     * getSerializableExtra and dereference it, so the extra is required.
     */
    public static void start(Context context, TagList.Tag tag) {
        context.startActivity(new Intent(context, CatActivity.class)
                .putExtra("tag", tag));
    }

    /**
     * Maps a tag's position to its span size in pixels. layoutCategories writes it, and
     * getSpanSize reads it for the grid layout manager.
     */
    HashMap<Integer, Integer> columnWidths = new HashMap<>();

    /**
     * Usable row width in pixels, computed once by getMaxRowWidth. 0 means it has not been computed
     * yet.
     */
    int maxRowWidth;

    AppBarFragment appBarFragment;

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cat_book_lst;
    }

    @Override
    protected void onParseArguments() {
        super.onParseArguments();
        TagList.Tag tag = (TagList.Tag) getIntent().getSerializableExtra("tag");
        // The back arrow only finishes the activity, and the title is the tag's name.
        appBarFragment = new AppBarFragment().setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setBackgroundRes(R.color.white).setTitle(tag.name).setNavigationIcon(R.drawable.ic_back_black);
        appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));
        // replace keeps a single app bar fragment in appbar_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
    }

    @OnClick({R.id.allCat, R.id.allCount, R.id.Count50, R.id.Count100, R.id.Countmore100, R.id.hotSort, R.id.collectSort})
    public void onClick(View view) {
        // A CheckBox toggles itself when clicked, so every branch sets the tapped box back to
        // checked. This keeps a second tap from unchecking the active choice.
        switch (view.getId()) {
            case R.id.allCat:
                allCat.setChecked(true);
                // Falls back to the tag the screen was opened with. It then redraws the tag rows
                // so each recomputes its checked state from presenter.isCurrentTag.
                presenter.setTag(presenter.intentTag);
                getTagAdapter().notifyDataSetChanged();
                break;
            case R.id.allCount:
                // The four word-count boxes are mutually exclusive. Each branch checks one box,
                // unchecks the other three and passes its index, 0 to 3, to presenter.setPage.
                allCount.setChecked(true);
                Count50.setChecked(false);
                Count100.setChecked(false);
                Countmore100.setChecked(false);
                presenter.setPage(0);
                break;
            case R.id.Count50:
                allCount.setChecked(false);
                Count50.setChecked(true);
                Count100.setChecked(false);
                Countmore100.setChecked(false);
                presenter.setPage(1);
                break;
            case R.id.Count100:
                allCount.setChecked(false);
                Count50.setChecked(false);
                Count100.setChecked(true);
                Countmore100.setChecked(false);
                presenter.setPage(2);
                break;
            case R.id.Countmore100:
                allCount.setChecked(false);
                Count50.setChecked(false);
                Count100.setChecked(false);
                Countmore100.setChecked(true);
                presenter.setPage(3);
                break;
            case R.id.hotSort:
                // The two sort boxes act as a pair of radio buttons: hotSort sends 1 and
                // collectSort sends 2.
                hotSort.setChecked(true);
                collectSort.setChecked(false);
                presenter.setSort(1);
                break;
            case R.id.collectSort:
                hotSort.setChecked(false);
                collectSort.setChecked(true);
                presenter.setSort(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses ptrFrameLayout, filterIcon and appbar, which
        // must be set by then.
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume this redraws the book list, attaches the tag adapter with a fresh grid
        // layout manager and recomputes tag widths from the intent tag's minors.
        createAdapter().notifyDataSetChanged();
        TagList.Tag tag = (TagList.Tag) getIntent().getSerializableExtra("tag");
        catLst.setAdapter(getTagAdapter());
        catLst.setLayoutManager(getGridLayoutManager());
        showCategories(tag.minors);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The book list is a plain vertical list; only the tag list uses the grid.
        return new LinearLayoutManager(AQUtility.getContext());
    }

    protected RecyclerView.LayoutManager getGridLayoutManager() {
        return createGridLayoutManager(AQUtility.getContext());
    }

    protected RecyclerView.LayoutManager createGridLayoutManager(Context context) {
        // The span count is the usable row width in pixels, so each span size from columnWidths is
        // a pixel width. For example, an 800-span row holds tags of 300 and 300 side by side with
        // 200 spans left.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, getMaxRowWidth());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return CatActivity.this.getSpanSize(position);
            }
        });
        return gridLayoutManager;
    }

    protected ListRecyclerAdapter getTagAdapter() {
        // Created once and reused. A tap stores the tag in the presenter, redraws all rows so
        // their checks follow presenter.isCurrentTag, and unchecks allCat.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter(catLst, new ArrayList<TagList.Tag>());
            tagAdapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<TagList.Tag>() {
                @Override
                public void onItemClick(View view, TagList.Tag data, int position) {
                    presenter.setTag(data);
                    tagAdapter.notifyDataSetChanged();
                    allCat.setChecked(false);
                }
            });
        }
        return tagAdapter;
    }


    @Override
    protected ListRecyclerAdapter createAdapter() {
        // Lazily creates the single book adapter on the pull-to-refresh recycler view. Tapping a
        // book opens BookDetialActivity with the book's _id.
        if (bookAdapter == null) {
            bookAdapter = new BookTagAdapter(getRecyclerView());
            bookAdapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<BookListsBean>() {
                @Override
                public void onItemClick(View view, BookListsBean data, int position) {
                    BookDetialActivity.start(CatActivity.this, data._id);
                }
            });
        }
        return bookAdapter;
    }

    void setupRecyclerView() {
        // The refresh header closes in 200 ms.
        ptrFrameLayout.setDurationToCloseHeader(200);
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the filter icon expands the app bar so the filters show again.
                appbar.setExpanded(true);
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // offset is 0 when the bar is fully expanded and negative while it collapses. The
                // icon fades in with the collapsed fraction: with a 400 px bar, offset -100 gives
                // alpha 0.25.
                if (offset == 0) {
                    filterIcon.setVisibility(View.GONE);
                } else {
                    float ratio = (float) Math.abs(offset) / (float) appBarLayout.getHeight();
                    filterIcon.setAlpha(ratio);
                    filterIcon.setVisibility(View.VISIBLE);
                }

                boolean canRefresh = checkCanDoRefresh(getPtrFrame(), getRecyclerView(), null);
                // Pull-to-refresh is disabled whenever the app bar is not fully expanded. It is
                // re-enabled only when the bar is expanded and checkCanDoRefresh allows it;
                // otherwise the enabled state is left as it was.
                if (appBarLayout.getHeight() != appBarLayout.getBottom()) {
                    getPtrFrame().setEnabled(false);
                } else if (canRefresh) {
                    getPtrFrame().setEnabled(true);
                }
            }
        });
    }

    public void showBooks(List<BookListsBean> books) {
        // Replaces all rows. An empty or null list swaps the recycler view for the empty view.
        createAdapter().setItems(books);
        if (books == null || books.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }

    }

    public void appendBooks(List<BookListsBean> books) {
        // Adds the next page to the existing rows and leaves the empty view as it is.
        createAdapter().addItems(books);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.refresh();
    }

    public void showEmptyView() {
        // The empty view starts as a ViewStub and is inflated on first use.
        if (emptyView instanceof ViewStub) {
            inflateEmptyView();
        }
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void inflateEmptyView() {
        if (emptyView instanceof ViewStub) {
            ((ViewStub) emptyView).setLayoutResource(R.layout.empty_search);
            // inflate replaces the stub in the hierarchy. Keeping the inflated view in emptyView
            // makes later calls skip this branch and toggle the real view.
            emptyView = ((ViewStub) emptyView).inflate();
        }
    }

    public void hideEmptyView() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public boolean hasBooks() {
        // True only when the adapter holds at least one book.
        return createAdapter().getItems() != null && createAdapter().getItems().size() > 0;
    }

    int getSpanSize(int postion) {
        // Unboxes the stored width, so every position shown must first be laid out by
        // layoutCategories.
        return columnWidths.get(postion);
    }

    int getMaxRowWidth() {
        if (maxRowWidth == 0) {
            // Screen width minus 50 dp, minus the measured width of a tag carrying the fixed
            // label. For example, a 1080 px screen at 3x density with a 150 px label gives 1080 -
            // 150 - 150 = 780.
            maxRowWidth = ScreenSize.getWidth() - DisplayUtils.dip2px(this, 50.0F) - measureTagWidth("全部");
        }
        return maxRowWidth;
    }

    CheckBox measureCheckBox;
    View measureView;

    int measureTagWidth(String text) {
        // The measuring view is inflated from the same item layout as the tag rows and then
        // reused, so only its text changes between measurements.
        if (measureView == null) {
            measureView = LayoutInflater.from(this).inflate(R.layout.item_filter, null);
            measureCheckBox = (CheckBox) measureView.findViewById(R.id.item);
        }
        measureCheckBox.setText(text);
        // AT_MOST 3000 lets the view wrap its content up to 3000 px each way, which gives its
        // natural width.
        measureView.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        return measureView.getMeasuredWidth();
    }

    // Assigns each tag a span size in pixels so the tags flow into rows of maxRowWidth.
    void layoutCategories(List<TagList.Tag> tags) {
        // left is the room still free in the current row, and it starts as a full row.
        int left = getMaxRowWidth();
        for (int i = 0; i < tags.size(); i++) {
            TagList.Tag tag = tags.get(i);
            int width = measureTagWidth(tag.name);
            // The tag does not fit, so a new row starts with it and left is what it leaves free.
            // Example with an 800 px row: widths 300 and 300 leave 200, so a third 300 px tag
            // wraps. Its predecessor keeps 300, since 200 + 300 is within 800.
            if (width > left) {
                if (i > 0) {
                    int lastWidth = columnWidths.get(i - 1);
                    if (left + lastWidth > maxRowWidth) {
                        lastWidth = maxRowWidth;
                    }
                    columnWidths.put(i - 1, lastWidth);
                    // Capped at maxRowWidth so an over-wide tag fills exactly one row and never
                    // exceeds the span count.
                    columnWidths.put(i, Math.min(width, maxRowWidth));
                } else {
                    // The first tag wraps only when it is wider than a whole row. It then gets the
                    // full row width, which leaves 0.
                    columnWidths.put(i, left);
                }
                // The new row holds only tag i, so the free room restarts at a full row minus its
                // span.
                left = maxRowWidth - columnWidths.get(i);
            } else {
                // The tag fits, so it keeps its measured width and reduces the free room; for
                // example, 800 - 300 leaves 500.
                columnWidths.put(i, width);
                left -= width;
            }
        }
    }


    void showCategories(List<TagList.Tag> tags) {
        if (tags == null || tags.size() <= 0) {
            // With no sub-categories the whole tag section is hidden.
            catLayout.setVisibility(View.GONE);
        } else {
            // Widths must exist before the items are set, because binding rows makes the grid call
            // getSpanSize for each position.
            layoutCategories(tags);
            getTagAdapter().setItems(tags);
        }
    }

    /**
     * Row holder for one book. Its view fields are filled by the ButterKnife binding for this
     * holder.
     */
    class BookTagHolder extends ItemViewHolder<BookListsBean> {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.wordCount)
        TextView wordCount;
        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.icon)
        ImageView icon;

        public BookTagHolder(View itemView) {
            super(itemView);
        }

        public void bindBook(BookListsBean book) {
            title.setText(book.title);
            author.setText(book.author);
            intro.setText(book.shortIntro);
            // Loads the cover into icon, center-cropped with a cross-fade, using the row's
            // context.
            com.bumptech.glide.Glide.with(intro.getContext())
                    .load(book.cover)
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            // The category label shows only when the book carries one.
            if (book.cat != null) {
                major.setText(book.cat.name);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }

            // ContentEncoder formats the word count, and a fixed unit suffix is appended.
            wordCount.setText(ContentEncoder.formatWordCount(book.wordcount) + "万字");
        }

        @Override
        public void bind(BookListsBean item) {
            bindBook(item);
        }
    }

    BookTagAdapter bookAdapter;

    /**
     * Single-type adapter for book rows. bindItem delegates to bindBookHolder, which reads the
     * item at position from getItems.
     */
    class BookTagAdapter extends ListRecyclerAdapter<BookListsBean, BookTagHolder> {

        public BookTagAdapter(RecyclerView rv) {
            super(rv);
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.item_book_tag_lst;
        }

        @Override
        protected BookTagHolder createViewHolder(View view, int viewType) {
            return createBookHolder(view, viewType);
        }

        @Override
        protected void bindItem(BookTagHolder holder, int position, int viewType, boolean isItem) {
            bindBookHolder(holder, position, viewType, isItem);
        }

        protected void bindBookHolder(BookTagHolder holder, int position, int viewType, boolean isItem) {
            holder.bindBook(getItems().get(position));
        }

        protected BookTagHolder createBookHolder(View view, int viewType) {
            return new BookTagHolder(view);
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    TagAdapter tagAdapter;

    /**
     * Adapter for the tag grid. It starts with an empty list, and showCategories fills it.
     */
    class TagAdapter extends ListRecyclerAdapter<TagList.Tag, QueryHolder> {

        public TagAdapter(RecyclerView rv, List<TagList.Tag> data) {
            super(rv, data);
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.item_filter;
        }

        @Override
        protected QueryHolder createViewHolder(View view, int viewType) {
            return createTagHolder(view, viewType);
        }

        @Override
        protected void bindItem(QueryHolder holder, int position, int viewType, boolean isItem) {
            bindTagHolder(holder, position, viewType, isItem);
        }

        protected void bindTagHolder(QueryHolder holder, int position, int viewType, boolean isItem) {
            holder.bindTag(getItems().get(position));
        }

        protected QueryHolder createTagHolder(View view, int viewType) {
            return new QueryHolder(view);
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    class QueryHolder extends ItemViewHolder<TagList.Tag> {
        @BindView(R.id.item)
        CheckBox item;

        public QueryHolder(View itemView) {
            super(itemView);
        }


        public void bindTag(TagList.Tag query) {
            item.setText(query.name);
            // The checked state comes from the presenter, not from the tap, so rows must be
            // redrawn after presenter.setTag to update.
            item.setChecked(presenter.isCurrentTag(query));
        }

        @Override
        public void bind(TagList.Tag item) {
            bindTag(item);
        }
    }
}
