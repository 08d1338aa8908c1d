/*
 * Shows the bookshelf tab: a three-column grid of saved books with an add tile at the end, a
 * header card for the last-read book, and an empty view inflated lazily from a ViewStub. The
 * presenter feeds the tab through showBooks, which chooses between shelf and empty view. Local
 * books reload when the tab becomes visible or refreshData runs, while pull-to-refresh asks the
 * presenter to check for updates instead. The application's ad configuration controls the
 * game-center buttons, the bottom banner and an optional book-list load. The inner adapter and
 * holder draw the rows and treat one sentinel _id as the add tile.
 */
package com.rendatra.novel.ui.bookshelf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.EventPoster;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.ui.dialog.ShelfPopup;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.main.Refreshable;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.utils.EventTracker;
import com.rendatra.novel.utils.appbrowser.WebViewActionActivity;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.mvp.util.WebLauncher;
import com.x.service.entity.ADConfig;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.user.UserInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BookshelfFragment extends PullToRefreshRecyclerFragmentView<BookshelfPresenter> implements Refreshable {


    @BindView(R.id.actor)
    TextView actor;
    @BindView(R.id.bookImg)
    ImageView bookImg;
    /**
     * Not bound by ButterKnife; setupEmptyView assigns it from the inflated empty view, so it
     * stays null until the empty view is first shown.
     */
    View gameCenterButton;
    @BindView(R.id.read)
    TextView read;
    @BindView(R.id.title)
    TextView title;
    BookshelfAdapter adapter;
    @BindView(R.id.sortMenu)
    View sortMenu;
    @BindView(R.id.bottomAd)
    ImageView bottomAd;

    @BindView(R.id.shelf)
    View shelf;
    @BindView(R.id.updated)
    TextView updated;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.lastRead)
    View lastRead;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.gameCenter)
    View gameCenter;
    /**
     * Starts as the layout's ViewStub and is replaced by the inflated view on first use. An
     * instanceof ViewStub check tells the two states apart.
     */
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Like gameCenterButton, these three are set only by setupEmptyView.
     */
    View addButton;
    View signRow;
    ImageView userCenterButton;
    boolean shelfEmpty = false;
    /**
     * Ad configuration captured in initViews; openGameCenter and onViewClicked read its URLs.
     */
    private ADConfig entConfig;
    /**
     * If ent_paurl contains this substring, initViews loads a book list.
     */
    private String activityTypeKey = "activity_type";

    /**
     * Inflates empty_shelf into the stub once, keeps its child views and wires their clicks. The
     * game-center button starts hidden and appears only when entSwitch is 1 and entPosition is 0
     * or 1; an entPosition of 2, for example, keeps it gone.
     */
    private void setupEmptyView() {
        if (emptyView instanceof ViewStub) {
            ((ViewStub) emptyView).setLayoutResource(R.layout.empty_shelf);
            // inflate returns the new view, and replacing the stub reference keeps the stub from
            // being inflated twice.
            emptyView = ((ViewStub) emptyView).inflate();
            addButton = emptyView.findViewById(R.id.add);
            gameCenterButton = emptyView.findViewById(R.id.gameCenter);
            userCenterButton = (ImageView) emptyView.findViewById(R.id.userCenter);
            signRow = emptyView.findViewById(R.id.signRow);

            emptyView.findViewById(R.id.userCenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventPoster.postFlag(true);
                }
            });
            // Selects tab 1 of the host, which must be a MainActivity for the cast to succeed.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).selectTab(1);
                }
            });
            emptyView.findViewById(R.id.gotoSign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.refreshShelf();

                }
            });

            gameCenterButton.setVisibility(View.GONE);
            // The click handler captures this local config, not entConfig.
            ADConfig adConfig = XApplication.getInstance2().getAdConfig();
            if (adConfig != null && adConfig.entSwitch == 1 && (adConfig.entPosition == 0 || adConfig.entPosition == 1)) {
                gameCenterButton.setVisibility(View.VISIBLE);
                gameCenterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.logClick(getContext(), "书架");
                        WebLauncher.open(getContext(), adConfig.entUrl);
                    }
                });
            }

        }
    }

    /**
     * Reads entUrl from entConfig, so it must not run before initViews has set that field.
     */
    void openGameCenter(View v) {
        EventTracker.logClick(getContext(), "书架");
        WebLauncher.open(getContext(), entConfig.entUrl);
    }

    /**
     * With no last-read book, the card and its backdrop are hidden and the header gets an opaque
     * colour. With a book, the header colour has a zero alpha byte so the backdrop shows through.
     * The card then shows title, author, the chapter title ReaderSettings stored for the book, and
     * the cover. Read opens the reader and the cover opens the detail page.
     */
    public void showLastRead(final BookListsBean bookListsBean) {

        if (bookListsBean == null) {
            bg.setVisibility(View.GONE);
            lastRead.setVisibility(View.GONE);
            header.setBackgroundColor(Color.parseColor("#E05E3A"));
        } else {
            bg.setVisibility(View.VISIBLE);
            lastRead.setVisibility(View.VISIBLE);
            header.setBackgroundColor(Color.parseColor("#00E05E3A"));
            String chapterTitle = ReaderSettings.getInstance().getEndPosChapterTitle(bookListsBean._id);
            title.setText(bookListsBean.title);
            actor.setText(bookListsBean.author);
            updated.setText(chapterTitle);
            Glide.with(getContext())
                    .load(bookListsBean.cover)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(bookImg);
            read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadActivity.start(getActivity(), bookListsBean);
                }
            });
            bookImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookDetialActivity.start(getContext(),bookListsBean._id);
                }
            });
        }
    }

    public void showUser(UserInfo.User user) {
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.checkBookUpdates();
    }

    /**
     * Has three outcomes. A non-empty list shows the shelf. An empty or null list still shows the
     * shelf with only the add tile when a last-read book exists. Otherwise the empty view is
     * shown. A non-empty list passed in gains the add tile.
     */
    public void showBooks(List books) {
        if (books != null && books.size() > 0) {
            showShelf();
            showBookList(books);
        } else {
            if (BookCollection.getInstance().getLastReadBook() != null) {
                showShelf();
                showBookList(new ArrayList());
            } else {
                showEmptyView();
                shelfEmpty = false;
            }
        }
    }

    /**
     * Local books reload each time the tab becomes visible; the reload is skipped while no
     * presenter is set.
     */
    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.refreshLocalBooks();
            }
        }

    }

    @Override
    protected int getLayoutType() {
        return 0;
    }

    /**
     * The game-center button follows the same rule as in setupEmptyView: entSwitch 1 and
     * entPosition 0 or 1.
     */
    @Override
    protected void initViews() {
        super.initViews();
        gameCenter.setVisibility(View.GONE);
        entConfig = XApplication.getInstance2().getAdConfig();
        if (entConfig != null && entConfig.entSwitch == 1 && (entConfig.entPosition == 0 || entConfig.entPosition == 1)) {
            gameCenter.setVisibility(View.VISIBLE);
            gameCenter.setOnClickListener(BookshelfClickListener.create(this));
        }

        // The bottom banner is hidden unless iSwitch and ent_pastatus are both 1. With both at 1
        // it is shown only when ent_paimage is non-empty; otherwise the layout's visibility is
        // left unchanged.
        if (entConfig != null) {
            int ent_pastatus = entConfig.ent_pastatus;
            if (entConfig.iSwitch != 1 || ent_pastatus != 1) {
                bottomAd.setVisibility(View.GONE);
            } else {
                String ent_paimage = entConfig.ent_paimage;
                if (!TextUtils.isEmpty(ent_paimage)) {
                    bottomAd.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(ent_paimage)
                            .apply(new RequestOptions().centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(bottomAd);
                }
            }
            if (!TextUtils.isEmpty(entConfig.ent_paurl)) {
                String ent_paurl = entConfig.ent_paurl.trim();
                if (ent_paurl.indexOf(activityTypeKey) != -1) {
                    // the last character of the url is the list type
                    int typeIndex = ent_paurl.length() - 1;
                    // Only one character is taken. A trimmed url ending in activity_type=3 yields
                    // "3", and one ending in activity_type=12 yields "2".
                    String type = ent_paurl.substring(typeIndex);
                    presenter.loadBookList(type);
                }
            }
        }

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, so the trailing add tile takes the next free cell of the last row.
        return new GridLayoutManager(getContext(), 3);
    }

    /**
     * Posts the dark primary colour as a ColorEvent; showEmptyView posts white instead.
     */
    public void showShelf() {
        shelf.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        EventPoster.postColor(new EventPoster.ColorEvent(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)));
    }

    @OnClick(R.id.gotoSign)
    public void gotoSign() {
        presenter.refreshShelf();
    }

    @OnClick(R.id.edit)
    public void onClick() {
        ShelfEditFragment.start(getContext());
    }


    /**
     * Opens WebViewActionActivity with ent_paurl. When the presenter holds share copy, its data is
     * added under "sharecopy". This needs entConfig from initViews.
     */
    @OnClick(R.id.bottomAd)
    public void onViewClicked() {

        presenter.showTip();

        Intent intent = new Intent();
        intent.putExtra("url", entConfig.ent_paurl);
        if (((BookshelfPresenter) presenter).shareCopy != null) {
            intent.putExtra("sharecopy", ((BookshelfPresenter) presenter).shareCopy.data);
        }
        intent.setClass(getContext(), WebViewActionActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * The adapter is built once and reused, so repeated calls, including the one in showBookList,
     * return the same instance.
     */
    @Override
    protected ListRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new BookshelfAdapter(getRecyclerView());

            adapter.setHeaderEnabled(false);
        }
        return adapter;
    }

    /**
     * Reloads only while the fragment is visible; hidden tabs reload in onVisibleChanged when
     * shown.
     */
    @Override
    public void refreshData() {
        if (isFragmentVisible()) {
            if (presenter != null) {
                presenter.refreshLocalBooks();
            }
        }
    }

    /**
     * Only _id is set; BookHolder.bind matches this exact value to draw the add tile.
     */
    public BookListsBean createAddPlaceholder() {
        BookListsBean book = new BookListsBean();
        book._id = "toAdd___";
        return book;
    }

    /**
     * Refreshes the last-read card and then appends the add tile, so the tile is always the last
     * grid item. For example, 4 books give 5 items.
     */
    public void showBookList(List books) {
        showLastRead(BookCollection.getInstance().getLastReadBook());
        BookListsBean bean = createAddPlaceholder();
        books.add(bean);
        ListRecyclerAdapter adapter = createAdapter();
        adapter.setItems(books);
    }

    /**
     * Inflates on first use, so the empty view's clicks are wired before it becomes visible.
     */
    public void showEmptyView() {
        if (emptyView instanceof ViewStub) {
            setupEmptyView();
        }
        shelf.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        EventPoster.postColor(new EventPoster.ColorEvent(Color.WHITE));
    }

    @OnClick(R.id.sortMenu)
    public void sortMenu() {
        // The sort popup is anchored to the header view.
        ShelfPopup.showPopup(header);
    }

    @OnClick(R.id.userCenter)
    public void userCenter() {
        EventPoster.postFlag(true);
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shelf;
    }

    /**
     * Every item, the add tile included, uses one view type and one layout; rows differ only in
     * how BookHolder.bind fills them.
     */
    class BookshelfAdapter extends ListRecyclerAdapter {
        public BookshelfAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int viewType) {
            return new BookHolder(view);
        }

        @Override
        protected void bindItem(ItemViewHolder holder, int position, int viewType, boolean lastItem) {
            // bind casts the item to BookListsBean, so the list must hold only that type.
            holder.bind(getItems().get(position));
        }

        @Override
        protected int getLayoutRes(int layoutType) {
            return R.layout.item_collect_book_lst;
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    class BookHolder extends ItemViewHolder {
        @BindView(R.id.add)
        ImageView add;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.title)
        TextView title;

        public BookHolder(View view) {
            super(view);
        }

        /**
         * Holders are recycled, so each branch sets the icon and add visibility, the title and the
         * row listener itself.
         */
        public void bind(final BookListsBean book) {
            // Every item needs a non-null _id, because equals is called on it here.
            if (book._id.equals("toAdd___")) {
                icon.setVisibility(View.INVISIBLE);
                add.setVisibility(View.VISIBLE);
                title.setText("");
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.startWithTab(BookshelfFragment.this.getContext(), 1);
                    }
                });
                return;
            }
            icon.setVisibility(View.VISIBLE);
            add.setVisibility(View.INVISIBLE);
            // Clears the add-tile click listener that a recycled holder may still carry.
            item.setOnClickListener(null);
            title.setText(book.title);
            Glide.with(BookshelfFragment.this.getContext())
                    .load(book.cover)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookDetialActivity.start(BookshelfFragment.this.getContext(),book._id);
                }
            });

        }

        @Override
        public void bind(Object o) {
            bind((BookListsBean) o);
        }
    }

}
