/*
 * Shows one pull-to-refresh list of books whose source is set by a TYPE argument, with row
 * layouts, holders and click handling defined here. showBooks and appendBooks both go through
 * createAdapter, which builds one BookListAdapter lazily and reuses it. The adapter asks
 * HolderFactory for the row layout and holder, both chosen from the presenter's list type rather
 * than from the item. Ranking rows also get a medal badge for the first three positions, and
 * search rows toggle shelf membership through a CheckBox.
 */
package com.rendatra.novel.ui.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.utils.ContentEncoder;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.CatsList;
import com.x.service.entity.TagList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * TYPE:
 * 1--书籍
 * 2--分类
 * 3--作者
 * 4--排行榜
 * 5--标签
 * 6--书籍
 * 7--搜索
 */
public class BookLstFragment extends PullToRefreshRecyclerFragmentView<BookLstFragmentPresenter> {

    /**
     * Starts as the layout's ViewStub; showEmptyView swaps it for the inflated empty_search view
     * on first use.
     */
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Stays null until the first createAdapter call; read it through that method rather than
     * directly.
     */
    BookListAdapter adapter;
    /**
     * Picks the row layout and holder class per list type; its methods read the presenter, so they
     * work only after injection.
     */
    HolderFactory holderFactory = new HolderFactory();

    /**
     * Category list: stores TYPE 2 and the serializable category under "cat" in the arguments.
     */
    public static BookLstFragment newCatInstance(CatsList.Cat cat) {
        BookLstFragment bookLstFragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putSerializable("cat", cat);
        bookLstFragment.setArguments(args);
        return bookLstFragment;
    }

    /**
     * Tag list: TYPE 5 with the tag under "tag"; rows use item_book_tag_lst and BookTagHolder.
     */
    public static BookLstFragment newTagInstance(TagList.Tag tag) {
        BookLstFragment bookLstFragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        args.putSerializable("tag", tag);
        bookLstFragment.setArguments(args);
        return bookLstFragment;
    }

    /**
     * ViewStub.inflate works only once, so the instanceof check guards it and the field is
     * reassigned to the inflated view, making later calls skip this branch.
     */
    private void inflateEmptyView() {
        if (emptyView instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) emptyView;
            viewStub.setLayoutResource(R.layout.empty_search);
            emptyView = viewStub.inflate();
        }
    }

    /**
     * TYPE 1 with the book id under "bookId"; newBookListInstance stores the same key but with
     * TYPE 6, and both render category-style rows.
     */
    public static BookLstFragment newBookInstance(String bookId) {
        BookLstFragment bookLstFragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putString("bookId", bookId);
        bookLstFragment.setArguments(args);
        return bookLstFragment;
    }

    public static BookLstFragment newAuthorInstance(String authorId) {
        BookLstFragment bookLstFragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        args.putString("author", authorId);
        bookLstFragment.setArguments(args);
        return bookLstFragment;
    }

    /**
     * Ranking list: TYPE 4 with the id under "RangeId", capitalised unlike the other keys; this
     * type selects the ranking row layout with rank badges.
     */
    public static BookLstFragment newRangeInstance(String rangeId) {
        BookLstFragment bookLstFragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        args.putString("RangeId", rangeId);
        bookLstFragment.setArguments(args);
        return bookLstFragment;
    }

    public static BookLstFragment newBookListInstance(String bookId) {
        BookLstFragment bookLstFragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 6);
        args.putString("bookId", bookId);
        bookLstFragment.setArguments(args);
        return bookLstFragment;
    }

    /**
     * Search list: TYPE 7 with the query under "query"; searchBooks writes the same pair when the
     * query changes later.
     */
    public static BookLstFragment newSearchInstance(String query) {
        BookLstFragment bookLstFragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 7);
        args.putString("query", query);
        bookLstFragment.setArguments(args);
        return bookLstFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every visible row so values read at bind time, such as whether a search result
        // is in BookCollection, reflect changes made while the fragment was paused.
        createAdapter().notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        // Stops any refresh indicator before the parent class tears down the view it lives in.
        hideRefreshing();
        super.onDestroyView();
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull gesture only delegates to presenter.refresh; nothing in the view changes here.
        presenter.refresh();
    }

    /**
     * Replaces all rows with items and toggles the empty view: a null or zero-length list hides
     * the RecyclerView and shows the empty_search view, otherwise the list is shown again.
     */
    public void showBooks(List<BookListsBean> items) {
        ListRecyclerAdapter adapter = createAdapter();
        adapter.setItems(items);
        if (items == null || items.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Data is loaded each time the fragment becomes visible, but only once the presenter is
        // injected and the RecyclerView exists; earlier visibility callbacks load nothing.
        if (isVisibleToUser && presenter != null) {
            if (getRecyclerView() != null) presenter.loadData();
        }
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public boolean hasBooks() {
        // True only when the shared adapter holds at least one item; both calls return the same
        // adapter instance.
        return createAdapter().getItems() != null && createAdapter().getItems().size() > 0;
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        // Built once and reused, so showBooks, appendBooks, hasBooks and onResume all act on the
        // same item list. A tapped row opens BookDetialActivity with that book's _id.
        if (adapter == null) {
            adapter = new BookListAdapter(getRecyclerView());
            adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<BookListsBean>() {
                @Override
                public void onItemClick(View view, BookListsBean bookBean, int position) {
                    BookDetialActivity.start(BookLstFragment.this.getContext(), bookBean._id);
                }
            });
        }
        return adapter;
    }

    public void showEmptyView() {
        // The stub is inflated lazily here; hideEmptyView can run before this and then merely
        // hides the uninflated stub.
        if (emptyView instanceof ViewStub) {
            inflateEmptyView();
        }
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    /**
     * Adds items after the existing rows; unlike showBooks it leaves the empty view's visibility
     * as it is.
     */
    public void appendBooks(List<BookListsBean> items) {
        ListRecyclerAdapter adapter = createAdapter();
        adapter.addItems(items);
    }

    public void hideEmptyView() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_verticalscroll;
    }

    /**
     * Swaps the fragment's arguments for a TYPE 7 search with the new query, the same pair
     * newSearchInstance writes, then refreshes; when the presenter is not injected yet only the
     * arguments change.
     */
    public void searchBooks(String query) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 7);
        args.putString("query", query);
        setArguments(args);
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public class HolderFactory {

        /**
         * Types 1, 2, 3, 6 and any other value use item_book_cat_lst; only 4 (ranking), 5 (tag)
         * and 7 (search) get their own layouts. This switch must stay in step with
         * createViewHolder, because each holder's bindings expect the views of its layout.
         */
        public int getItemLayoutRes() {
            int layoutRes = R.layout.item_book_cat_lst;
            switch (presenter.getListType()) {
                case 1://书籍
                    layoutRes = R.layout.item_book_cat_lst;
                    break;
                case 2://分类
                    layoutRes = R.layout.item_book_cat_lst;
                    break;
                case 3://作者
                    layoutRes = R.layout.item_book_cat_lst;
                    break;
                case 4://排行榜
                    layoutRes = R.layout.item_book_range_lst;
                    break;
                case 5://标签
                    layoutRes = R.layout.item_book_tag_lst;
                    break;
                case 6://书籍
                    layoutRes = R.layout.item_book_cat_lst;
                    break;
                case 7://搜索
                    layoutRes = R.layout.item_book_search_lst;
                    break;
            }
            return layoutRes;
        }

        /**
         * Returns the holder matching getItemLayoutRes for the same list type; for example type 4
         * pairs item_book_range_lst with BookRangeHolder, while an unknown type falls back to
         * BookCatHolder just as the layout falls back to item_book_cat_lst.
         */
        public ItemViewHolder createViewHolder(View view) {
            ItemViewHolder holder;
            switch (presenter.getListType()) {
                case 1://书籍
                    holder = new BookCatHolder(view);
                    break;
                case 2://分类
                    holder = new BookCatHolder(view);
                    break;
                case 3://作者
                    holder = new BookCatHolder(view);
                    break;
                case 4://排行榜
                    holder = new BookRangeHolder(view);
                    break;
                case 5://标签
                    holder = new BookTagHolder(view);
                    break;
                case 6://书籍
                    holder = new BookCatHolder(view);
                    break;
                case 7://搜索
                    holder = new BookSearchHolder(view);
                    break;
                default:
                    holder = new BookCatHolder(view);
                    break;
            }
            return holder;
        }

    }

    /**
     * Row for book, category and author lists and the fallback case: title, author, intro, cover
     * image and up to two category labels.
     */
    class BookCatHolder extends ItemViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.minor)
        TextView minor;
        @BindView(R.id.icon)
        ImageView icon;

        public BookCatHolder(View itemView) {
            super(itemView);
        }

        public void bindBook(BookListsBean bookListsBean) {
            title.setText(bookListsBean.title);
            author.setText(bookListsBean.author);
            intro.setText(bookListsBean.shortIntro);
            // Loads the cover with Glide into icon, center-cropped and faded in.
            com.bumptech.glide.Glide.with(getContext()).load(bookListsBean.cover).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(icon);
            // Both labels are set to VISIBLE or GONE on every bind because holders are recycled;
            // leaving one branch untouched would keep the previous book's visibility.
            if (bookListsBean.cat != null) {
                major.setVisibility(View.VISIBLE);
                major.setText(bookListsBean.cat.name);
                // Only the first minor category is shown: with minors [A, B], minor reads A; an
                // empty or null list hides minor.
                if (bookListsBean.cat.minors != null && bookListsBean.cat.minors.size() > 0) {
                    minor.setText(bookListsBean.cat.minors.get(0).name);
                    minor.setVisibility(View.VISIBLE);
                } else {
                    minor.setVisibility(View.GONE);
                }
            } else {
                minor.setVisibility(View.GONE);
                major.setVisibility(View.GONE);
            }
        }

        @Override
        public void bind(Object item) {
            bindBook((BookListsBean) item);
        }
    }

    /**
     * Row for tag lists: like the category row but with a word-count label instead of a minor
     * category.
     */
    class BookTagHolder extends ItemViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.wordCount)
        TextView wordCount;
        @BindView(R.id.icon)
        ImageView icon;

        public BookTagHolder(View itemView) {
            super(itemView);
        }

        public void bindBook(BookListsBean bookListsBean) {
            title.setText(bookListsBean.title);
            author.setText(bookListsBean.author);
            intro.setText(bookListsBean.shortIntro);
            com.bumptech.glide.Glide.with(getContext()).load(bookListsBean.cover).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(icon);
            if (bookListsBean.cat != null) {
                major.setText(bookListsBean.cat.name);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
            // The count is formatted by ContentEncoder.formatWordCount and suffixed with 万字, a
            // unit of ten thousand characters.
            wordCount.setText(ContentEncoder.formatWordCount(bookListsBean.wordcount) + "万字");
        }

        @Override
        public void bind(Object item) {
            bindBook((BookListsBean) item);
        }
    }

    /**
     * Search result row: adds a word count and a CheckBox that puts the book on the shelf or takes
     * it off.
     */
    class BookSearchHolder extends ItemViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.add)
        CheckBox add;
        @BindView(R.id.wordCount)
        TextView wordCount;
        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.icon)
        ImageView icon;

        public BookSearchHolder(View itemView) {
            super(itemView);
        }

        public void bindBook(BookListsBean bookListsBean) {
            title.setText(bookListsBean.title);
            author.setText(bookListsBean.author);
            intro.setText(bookListsBean.shortIntro);
            wordCount.setText(ContentEncoder.formatWordCount(bookListsBean.wordcount) + "万字");
            com.bumptech.glide.Glide.with(getContext()).load(bookListsBean.cover).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(icon);
            // Shelf state is read from BookCollection on every bind, so the box reflects the
            // current shelf rather than any earlier toggle.
            Boolean inShelf = BookCollection.getInstance().containsBook(bookListsBean._id);
            // The old listener belongs to whatever book this recycled row showed before; removing
            // it first keeps setChecked from adding or removing that other book.
            add.setOnCheckedChangeListener(null);
            add.setChecked(inShelf);
            if (inShelf) {
                add.setText("移出书架");
            } else {
                add.setText("加入书架");
            }
            // The new listener captures this row's book: checking calls presenter.addBookToShelf,
            // unchecking removes the id from BookCollection directly, and the label flips to
            // match.
            add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (add.isChecked()) {
                        presenter.addBookToShelf(bookListsBean);
                        add.setText("移出书架");
                    } else {
                        BookCollection.getInstance().removeBookById(bookListsBean._id);
                        add.setText("加入书架");
                    }
                }
            });
            if (bookListsBean.cat != null) {
                major.setText(bookListsBean.cat.name);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
        }

        @Override
        public void bind(Object item) {
            bindBook((BookListsBean) item);
        }
    }

    /**
     * Ranking row: shows follower count, chapter count, category and, via bindRank, a badge for
     * the top three places.
     */
    class BookRangeHolder extends ItemViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.updated)
        TextView updated;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.rangeIcon)
        ImageView rangeIcon;

        public BookRangeHolder(View itemView) {
            super(itemView);
        }

        public void bindBook(BookListsBean bookListsBean) {
            title.setText(bookListsBean.title);
            author.setText(bookListsBean.author);
            // For example latelyFollower 1500 and chaptersCount 320 give "1500人气" and "更新到第320章".
            follow.setText(bookListsBean.latelyFollower + "人气");
            updated.setText("更新到第" + bookListsBean.chaptersCount + "章");
            com.bumptech.glide.Glide.with(getContext()).load(bookListsBean.cover).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(icon);
            if (bookListsBean.cat != null) {
                major.setVisibility(View.VISIBLE);
                major.setText(bookListsBean.cat.name);
            } else {
                major.setVisibility(View.GONE);
            }
        }

        /**
         * Needs the adapter position, which bind(Object) does not receive, so BookListAdapter
         * calls it separately after bind.
         */
        public void bindRank(BookListsBean bookListsBean, int position) {
            // Positions 0, 1 and 2 show ic_no1, ic_no2 and ic_no3; position 3 and beyond hide the
            // badge so a recycled top-three row does not keep its medal.
            if (position < 3) {
                rangeIcon.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        rangeIcon.setImageResource(R.drawable.ic_no1);
                        break;
                    case 1:
                        rangeIcon.setImageResource(R.drawable.ic_no2);
                        break;
                    case 2:
                        rangeIcon.setImageResource(R.drawable.ic_no3);
                        break;
                }
            } else {
                rangeIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void bind(Object item) {
            bindBook((BookListsBean) item);
        }
    }

    class BookListAdapter extends ListRecyclerAdapter<BookListsBean, ItemViewHolder> {

        public BookListAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int viewType) {
            return holderFactory.createViewHolder(view);
        }

        @Override
        protected void bindItem(ItemViewHolder holder, int position, int type, boolean payload) {
            holder.bind(getItems().get(position));
            // Range holders get the extra bindRank call with the row position; other holder types
            // need only bind.
            if (holder instanceof BookRangeHolder) {
                BookRangeHolder rangeHolder = (BookRangeHolder) holder;
                rangeHolder.bindRank(getItems().get(position), position);
            }
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return holderFactory.getItemLayoutRes();
        }

        /**
         * Every row reports the same view type 0, so RecyclerView treats all holders as
         * interchangeable and the list type alone decides their class.
         */
        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }
}
