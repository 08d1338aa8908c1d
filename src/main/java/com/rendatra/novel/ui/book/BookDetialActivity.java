/*
 * Shows one book's detail screen: cover, title, status, category, author, word count, intro,
 * latest chapter, shelf state and cache state, plus up to three related books by category and by
 * author and an optional ad image. The show methods fill views from service entities and store the
 * cover, id, title and intro in fields that the package-private getters return, so those getters
 * give null until showDetail has run. Taps on bound views go to the presenter by view id, while
 * related-book slots relaunch this screen with another id. onCreate registers with RxBus and
 * builds the app bar, and onDestroy unregisters.
 */
package com.rendatra.novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.download.DownloadEvent2;
import com.rendatra.novel.ui.download.ChapterDownloadActivity;
import com.rendatra.novel.utils.ContentEncoder;
import com.rendatra.novel.utils.DialogUtil;
import com.rendatra.novel.utils.ShareClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.latiaodushu.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.util.ColorTextBuilder;
import com.x.mvp.util.WebLauncher;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookListsBean;

import java.util.List;

/**
 * Views are bound by Butter Knife, so every id in the annotations must exist in the book_detial
 * layout that getLayoutId returns.
 */
public class BookDetialActivity extends ActivityView<BookDetailPresenter> {

    @BindView(R.id.gameImage)
    ImageView gameImage;
    @BindView(R.id.gameLayout)
    LinearLayout gameLayout;
    @BindView(R.id.updateInfo)
    TextView updateInfoView;
    @BindView(R.id.author)
    TextView authorName;
    @BindView(R.id.bookDownload)
    TextView downloadButton;
    @BindView(R.id.same_tag_more)
    TextView sameTagMoreView;
    @BindView(R.id.cover)
    ImageView coverView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.source)
    TextView sourceView;
    @BindView(R.id.tag)
    TextView tagView;
    @BindView(R.id.intro)
    TextView introView;
    @BindView(R.id.last_update)
    TextView lastUpdateView;
    @BindView(R.id.same_author)
    View sameAuthorView;
    @BindView(R.id.same_tag)
    View sameTagView;
    @BindView(R.id.author_book1)
    ImageView authorIcon1;
    @BindView(R.id.author_title1)
    TextView authorTitle1;
    @BindView(R.id.author_book1_layout)
    View authorBookView1;
    @BindView(R.id.author_book2)
    ImageView authorIcon2;
    @BindView(R.id.author_title2)
    TextView authorTitle2;
    @BindView(R.id.author_book2_layout)
    View authorBookView2;
    @BindView(R.id.author_book3)
    ImageView authorIcon3;
    @BindView(R.id.author_title3)
    TextView authorTitle3;
    @BindView(R.id.author_book3_layout)
    View authorBookView3;
    @BindView(R.id.tag_book1)
    ImageView tagIcon1;
    @BindView(R.id.tag_title1)
    TextView tagTitle1;
    @BindView(R.id.tag_book1_layout)
    View tagBookView1;
    @BindView(R.id.tag_book2)
    ImageView tagIcon2;
    @BindView(R.id.tag_title2)
    TextView tagTitle2;
    @BindView(R.id.tag_book2_layout)
    View tagBookView2;
    @BindView(R.id.tag_book3)
    ImageView tagIcon3;
    @BindView(R.id.tag_title3)
    TextView tagTitle3;
    @BindView(R.id.tag_book3_layout)
    View tagBookView3;
    @BindView(R.id.book_shelf)
    TextView bookShelfView;

    private String bookTitle;
    ColorTextBuilder accentColors = new ColorTextBuilder("#e1544d", "#a1a1a1");
    ColorTextBuilder mutedColors = new ColorTextBuilder("#a1a1a1", "#e1544d");
    private String bookIntro;
    /**
     * Launches this screen with the book id stored under the extra key "id".
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, BookDetialActivity.class)
                .putExtra("id", id));
    }
    private String bookCover;
    private String bookId;
    /**
     * Fills the header from bookDetail and records the cover, id, title and intro for the getters.
     * caches is compared with bookDetail.chaptersCount to pick the download label: 0 gives the
     * cache-all label, 5 of 20 chapters gives the partial label, and 20 of 20 or more gives the
     * fully cached label.
     */
    public void showDetail(final BookDetail bookDetail, int caches) {
        bookCover = bookDetail.cover;
        bookId = bookDetail._id;
        Glide.with(this)
                .load(bookDetail.cover)
                .apply((new RequestOptions())
                        .centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverView);
        bookTitle = bookDetail.title;
        this.titleView.setText(bookDetail.title);
        // isSerial equal to 1 shows the ongoing label; any other value shows the finished label.
        this.sourceView.setText(bookDetail.isSerial == 1 ? "连载中" : "已完结");
        // The category labels are set only when cat is present; otherwise they keep their current
        // text.
        if (bookDetail.cat != null) {
            this.tagView.setText(bookDetail.cat.name);
            this.sameTagMoreView.setText(bookDetail.cat.name + "小说还有");
        }
        this.authorName.setText(bookDetail.author);
        // The formatted count gets the ten-thousand-characters unit appended.
        this.updateInfoView.setText(ContentEncoder.formatWordCount(bookDetail.wordcount) + "万字");

        this.bookIntro = bookDetail.longIntro;
        this.introView.setText(bookDetail.longIntro);
        this.lastUpdateView.setText("更新至 " + bookDetail.lastChapter);

        // The shelf label depends on whether the shared BookCollection already holds this id.
        updateShelfButton(BookCollection.getInstance().containsBook(bookDetail._id));

        if (caches == 0) {
            this.downloadButton.setText("全部缓存");
        } else {
            if (caches < bookDetail.chaptersCount ) {
                this.downloadButton.setText("部分缓存");
            } else {
                this.downloadButton.setText("已缓存");
            }
        }

    }

    /**
     * Hides the ad row when there is no category or when its adMembers list is empty. Otherwise
     * only the first member is used: its image is shown, and tapping it opens its url through
     * WebLauncher.
     */
    public void showGameAd(final BookDetialCategory bookDetialCategory) {

        if (bookDetialCategory == null || bookDetialCategory.adMembers.size() <= 0 ) {

            gameLayout.setVisibility(View.GONE);

        } else {
            gameLayout.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(bookDetialCategory.adMembers.get(0).image)
                    .apply((new RequestOptions())
                            .centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(gameImage);
            gameImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebLauncher.open(BookDetialActivity.this, bookDetialCategory.adMembers.get(0).url);
                }
            });
        }
    }

    /**
     * Fills the same-category row from books. Click listeners are attached before the slots are
     * filled, and slots two and three re-check the list size on tap, so no tap reads past the end
     * of the list.
     */
    public void showSameTag(final List<BookListsBean> books) {
        if (books == null || books.size() == 0) {
            sameTagView.setVisibility(View.GONE);
            return;
        }
        tagBookView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the inherited isFastClick check reports true.
                if (isFastClick()) {
                    return;
                }
                BookDetialActivity.start(BookDetialActivity.this, books.get(0)._id);
            }
        });
        tagBookView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (books.size() <= 1) {
                    return;
                }
                BookDetialActivity.start(BookDetialActivity.this, books.get(1)._id);
            }
        });
        tagBookView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (books.size() <= 2) {
                    return;
                }
                BookDetialActivity.start(BookDetialActivity.this, books.get(2)._id);
            }
        });
        int len = books.size();
        // fill up to three slots; the slots without a book stay hidden
        for (int i = 0; i < 3; i++) {
            // Example: with len 2, slots one and two are filled at i 0 and 1. At i 2, i equals
            // len, so slot three becomes INVISIBLE, which keeps its space in the row, and the loop
            // stops. With three or more books all three slots are filled and any extra books are
            // ignored.
            if (len < 3) {
                if (i == len) {
                    if (len == 1) {
                        tagBookView2.setVisibility(View.INVISIBLE);
                        tagBookView3.setVisibility(View.INVISIBLE);
                    }
                    if (len == 2) {
                        tagBookView3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
            switch (i) {
                case 0:
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply((new RequestOptions())
                                    .centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(tagIcon1);
                    tagTitle1.setText(books.get(i).title);
                    break;
                case 1:
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply((new RequestOptions())
                                    .centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(tagIcon2);
                    tagTitle2.setText(books.get(i).title);
                    break;
                case 2:
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply((new RequestOptions())
                                    .centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(tagIcon3);
                    tagTitle3.setText(books.get(i).title);
                    break;
            }
        }

        // The row is shown only after at least one slot has been filled.
        sameTagView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same slot logic as showSameTag for the same-author row, but each launch uses the
     * tapped view's context.
     */
    public void showSameAuthor(final List<BookListsBean> books) {
        if (books == null || books.size() == 0) {
            sameAuthorView.setVisibility(View.GONE);
            return;
        }
       authorBookView1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (isFastClick()) {
                   return;
               }
               BookDetialActivity.start(v.getContext(), books.get(0)._id);
           }
       });
        authorBookView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (books.size() <= 1) {
                    return;
                }
                BookDetialActivity.start(v.getContext(), books.get(1)._id);
            }
        });
        authorBookView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (books.size() <= 2) {
                    return;
                }
                BookDetialActivity.start(v.getContext(), books.get(2)._id);
            }
        });
        int len = books.size();
        for (int i = 0; i < 3; i++) {
            if (len < 3) {
                if (i == len) {
                    if (len == 1) {
                        authorBookView2.setVisibility(View.INVISIBLE);
                        authorBookView3.setVisibility(View.INVISIBLE);
                    }
                    if (len == 2) {
                        authorBookView3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
            switch (i) {
                case 0:
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply((new RequestOptions())
                                    .centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(authorIcon1);
                    authorTitle1.setText(books.get(i).title);
                    break;
                case 1:
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply((new RequestOptions())
                                    .centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(authorIcon2);
                    authorTitle2.setText(books.get(i).title);
                    break;
                case 2:
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply((new RequestOptions())
                                    .centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(authorIcon3);
                    authorTitle3.setText(books.get(i).title);
                    break;
            }
        }
        sameAuthorView.setVisibility(View.VISIBLE);
    }

    /**
     * true means the book is already on the shelf, so the label offers removal; false offers
     * adding it.
     */
    void updateShelfButton(boolean add) {
        if (add) {
            bookShelfView.setText("移出书架");
        } else {
            bookShelfView.setText("收入书架");
        }
    }
    /**
     * Single dispatcher for the bound taps. author and same_author_more both open the author list,
     * tag and same_tag_more both open the category list, and last_update calls openChaptersSorted
     * rather than openChapters.
     */
    @OnClick(value = {R.id.author, R.id.tag, R.id.charpter, R.id.last_update, R.id.book_shelf, R.id.bookDownload, R.id.same_author_more, R.id.same_tag_more, R.id.read})
    void charpterInfo(View v) {
        switch (v.getId()) {
            case R.id.read:
                presenter.showReadWarning();
                break;
            case R.id.author:
                presenter.openAuthorList();
                break;
            case R.id.tag:
                presenter.openCategoryList();
                break;
            case R.id.charpter:
                presenter.openChapters();
                break;
            case R.id.last_update:
                presenter.openChaptersSorted();
                break;
            case R.id.same_tag_more:
                presenter.openCategoryList();
                break;
            case R.id.same_author_more:
                presenter.openAuthorList();
                break;
            case R.id.bookDownload:
                // The download screen needs the loaded detail, so this tap does nothing until the
                // presenter holds one.
                if (presenter.getDetail() != null) {
                    ChapterDownloadActivity.start(this, presenter.getDetail());
                }
                break;
            case R.id.book_shelf:
                presenter.toggleShelf();
                break;
        }
    }

    /**
     * getComponent must return an ActivityComponent2, or the cast throws ClassCastException.
     */
    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_detial;
    }

    AppBarFragment appBarFragment;
    /**
     * Transparent app bar. Navigation closes the screen, and the share menu opens a dialog where
     * each target calls presenter.share with the matching SHARE_MEDIA.
     */
    void initAppBar() {
        appBarFragment = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.transparent)
                .setMenuRes(R.menu.menu_share)
                .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        DialogUtil.showShareDialog(BookDetialActivity.this, R.layout.book_detial, new ShareClickListener() {

                            @Override
                            public void onWeixinClick(View v) {
                                presenter.share(SHARE_MEDIA.WEIXIN);
                            }

                            @Override
                            public void onWeixinCircleClick(View v) {
                                presenter.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }

                            @Override
                            public void onQqClick(View v) {
                                presenter.share(SHARE_MEDIA.QQ);
                            }

                            @Override
                            public void onQzoneClick(View v) {
                                presenter.share(SHARE_MEDIA.QZONE);
                            }

                            @Override
                            public void onSinaClick(View v) {
                                presenter.share(SHARE_MEDIA.SINA);
                            }
                        });
                        // Returning false reports that this listener did not consume the menu
                        // item.
                        return false;
                    }
                });

        // The arguments must be set before the commit so the fragment has them when it is created.
        appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));

        // replace removes any fragment already in appbar_container, so only one app bar is present
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
    }

    String getBookCover() {
        return bookCover;
    }
    String getBookId() {
        return bookId;
    }
    String getBookTitle() {
        return bookTitle;
    }
    String getBookIntro() {
        return bookIntro;
    }

    @Override
    protected void initStatusBar() {
        // The base status bar setup runs first, and translucency is then applied on top of it.
        super.initStatusBar();
        com.statusbar.util.StatusBarUtils.setTranslucent(this, 80, null);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to complete flows it started from
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before a DownloadEvent2 is posted for that event to reach this
        // subscriber.
        RxBus.get().register(this);
        initAppBar();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super removes the bus's reference, so events stop being delivered
        // to the destroyed activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(DownloadEvent2 msg) {
    }
}
