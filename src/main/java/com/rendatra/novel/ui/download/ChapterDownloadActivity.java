/*
 * Shows a book's chapter list so the user can pick chapters to download; the presenter holds the
 * selection, and the screen reflects it in row checkboxes and a count line. showChapters fills a
 * single lazily built adapter and scrolls to the saved reading position or to the end. Each row
 * asks the cache whether its chapter file exists; if it does, the row shows a cached label with no
 * checkbox and no click handling. While the list scrolls, a fast-scroll container is shown and
 * then faded out, and dragging the scroller puts the current chapter title in a separate text view
 * that fades on its own timer.
 */
package com.rendatra.novel.ui.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.ui.toolbar.ToolbarTitleSure;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.latiaodushu.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ChapterDownloadActivity extends PullToRefreshRecyclerActivityView<ChapterDownloadPresenter> {
    /**
     * Adapter position to restore, counted from 1: showChapters scrolls to scrollPosition - 1, so
     * a saved progress of 5 lands on position 4.
     */
    int scrollPosition = 0;
    @BindView(R.id.fastscroll)
    FastScroller fastScroller;
    @BindView(R.id.download) TextView download;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.fastscrollView) View fastscrollView;
    ToolbarTitleSure selectionBar;
    String bookId;
    ChapterAdapter adapter;
    /**
     * Each fade object is reused for every run; each run sets its duration, fill-after and
     * listener again on the same object.
     */
    AlphaAnimation textFadeOut = new AlphaAnimation(0.8f, 0.0f);
    AlphaAnimation fastScrollFadeOut = new AlphaAnimation(1.0f, 0.0f);

    public static void start(Context context, BookDetail book) {
        BookListsBean b = book.buildBean();
        context.startActivity(new Intent(context, ChapterDownloadActivity.class).putExtra("INTENT_BOOKID", b));
    }

    public static void start(Context context, BookListsBean book) {

        context.startActivity(new Intent(context, ChapterDownloadActivity.class).putExtra("INTENT_BOOKID", book));

    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.download_sel_list;
    }

    @Override protected int getLayoutType() {
        return 2;
    }

    @Override protected void initViews() {
        super.initViews();
        selectionBar = new ToolbarTitleSure();

        TransAppBarFragment appBarFragment = selectionBar.setTitle("批量下载")
                .setSureText("全选")
                .setTextColor(Color.WHITE)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.colorPrimary)
                .createFragment();
        // The right button hands select-all or select-none to the presenter; its label changes
        // only through updateSelectionInfo.
        selectionBar.setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.toggleSelectAll();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        fastScroller.setRecyclerView(getRecyclerView());
        FastScrollerViewProvider indicator = new FastScrollerViewProvider();
        // getBubbleView2 returns null until provideBubbleView has run, so the removal below
        // depends on setViewProvider having created the bubble.
        fastScroller.setViewProvider(indicator);
        // The section title is shown in the text view instead of the scroller's own view.
        fastScroller.removeView(indicator.getBubbleView2());

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any non-idle state shows the container again, clearing a running fade first and
            // setting visibility afterwards so the view stays visible even if the fade's end
            // handler fires; returning to idle starts the three-second fade.
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fadeOutFastScroller();
                } else {
                    fastscrollView.clearAnimation();
                    fastscrollView.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The container starts as GONE; showChapters later switches it to INVISIBLE, and scrolling
        // makes it visible.
        fastscrollView.clearAnimation();
        fastscrollView.setVisibility(View.GONE);
        download.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.startDownload();
            }
        });
    }

    /**
     * Runs each time getSectionTitle is called. The text fade restarts at 0.8 alpha and reaches 0
     * over one second, and when it starts it also shows the fast-scroll container and begins that
     * container's fade. Fill-after would leave the text transparent, so the end handler also sets
     * it GONE, and getSectionTitle sets it VISIBLE before the next run.
     */
    void fadeOutText() {

        if (text != null) {
            text.clearAnimation();
            text.startAnimation(textFadeOut);
            textFadeOut.setFillAfter(true);
            textFadeOut.setDuration(1000);

            textFadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    if (fastscrollView != null) {
                        fastscrollView.setVisibility(View.VISIBLE);
                        fadeOutFastScroller();
                    }
                }

                @Override public void onAnimationEnd(Animation animation) {
                    if (text != null) {
                        text.setVisibility(View.GONE);
                    }
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fades the container over three seconds, then clears the animation and sets the view GONE, so
     * the kept fill-after alpha does not linger when the view is shown again.
     */
    void fadeOutFastScroller() {

        if (fastscrollView != null) {
            fastscrollView.startAnimation(fastScrollFadeOut);
            fastScrollFadeOut.setFillAfter(true);
            fastScrollFadeOut.setDuration(3000);

            fastScrollFadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                }

                @Override public void onAnimationEnd(Animation animation) {

                    if (fastscrollView != null) {
                        fastscrollView.clearAnimation();
                        fastscrollView.setVisibility(View.GONE);
                    }
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Both shared animations are cancelled and detached from their views, so no fade keeps running
     * on these views.
     */
    @Override public void onDestroy() {
        if (textFadeOut != null) {
            textFadeOut.cancel();
        }

        if (fastScrollFadeOut != null) {
            fastScrollFadeOut.cancel();
        }
        fastscrollView.clearAnimation();
        text.clearAnimation();

        super.onDestroy();
    }

    /**
     * Expects presenter.book to be loaded, because the read progress lookup uses its _id.
     */
    public void showChapters(List<ChapterList.BookChapter> list) {
        fastscrollView.setVisibility(View.INVISIBLE);
        int[] pos = ReaderSettings.getInstance().getReadProgress(presenter.book._id);
        scrollPosition = pos[0];


        // createAdapter returns the same adapter on every call, so repeated calls replace the
        // items rather than building a new list.
        createAdapter().setItems(list);

        // An INTENT_LAST_POS extra of 1 overrides the saved progress and jumps to the last
        // chapter: with 120 chapters, scrollPosition becomes 120 and the list scrolls to position
        // 119. Any other value keeps the saved position.
        int lastChapter = getIntent().getIntExtra("INTENT_LAST_POS", 0);
        if (lastChapter == 1) {
            scrollPosition = list.size();
        }
        getRecyclerView().scrollToPosition(scrollPosition - 1);
    }

    @Override protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        return lm;
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override protected ListRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ChapterAdapter(getRecyclerView());
        }
        return adapter;
    }

    /**
     * size is the number of selected chapters. A size of 0 restores the select-all label and hides
     * the count; any other value switches the button to the cancel-all text and shows, for 3, the
     * line 已选：3章.
     */
    public void updateSelectionInfo(int size) {
        if (size == 0) {
            selectionBar.setSureText("全选");
            info.setVisibility(View.GONE);
        } else {
            selectionBar.setSureText("全部取消");
            info.setText("已选：" + size + "章");
            info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the library's default scroller views and only records the bubble view and its text, so
     * the activity can reach them.
     */
    class FastScrollerViewProvider extends com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider {
        TextView bubbleText;
        View bubbleView;

        @Override public View provideBubbleView(ViewGroup parent) {
            bubbleView = super.provideBubbleView(parent);
            return bubbleView;
        }

        @Override public TextView provideBubbleTextView() {
            bubbleText = super.provideBubbleTextView();
            return bubbleText;
        }

        public View getBubbleView2() {
            return bubbleView;
        }
    }


    class ChapterAdapter extends ListRecyclerAdapter implements SectionTitleProvider {

        public ChapterAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override protected ItemViewHolder createViewHolder(View view, int viewType) {
            return createHolder(view, viewType);
        }

        protected void bindHolder(ChapterHolder holder, int index, int position, boolean flag) {
            // index selects the item; position is passed as well so the holder can derive the
            // 1-based chapter number for the cache lookup.
            holder.bindChapterAt((ChapterList.BookChapter) getItems().get(index), position);
        }

        @Override protected void bindItem(ItemViewHolder holder, int index, int position, boolean flag) {
            bindHolder((ChapterHolder) holder, index, position, flag);
        }

        @Override protected int getLayoutRes(int viewType) {
            return R.layout.item_chapter_download;
        }

        @Override protected int getItemType(int position) {
            return 0;
        }

        protected ChapterHolder createHolder(View view, int viewType) {
            return new ChapterHolder(view);
        }

        /**
         * The scroller calls this with the row under the thumb. The title goes into the activity's
         * text view, which is shown and faded again on every call, and the container is made
         * visible after any running fade is cleared.
         */
        @Override public String getSectionTitle(int pos) {
            text.clearAnimation();
            text.setText(((ChapterList.BookChapter) getItems().get(pos)).title);
            text.setVisibility(View.VISIBLE);
            fadeOutText();
            fastscrollView.clearAnimation();
            fastscrollView.setVisibility(View.VISIBLE);
            return null;
        }
    }

    class ChapterHolder extends ItemViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.chk) CheckBox chk;
        @BindView(R.id.item) View item;
        @BindView(R.id.status) TextView status;

        public ChapterHolder(View itemView) {
            super(itemView);
        }

        public void bindChapter(ChapterList.BookChapter ch) {

        }

        /**
         * Checkbox state is read from the presenter on every bind, so a recycled row shows its new
         * chapter's selection, not the previous one.
         */
        public void bindChapterAt(final ChapterList.BookChapter ch, int position) {
            title.setText(Html.fromHtml(ch.title));
            title.setTextColor(Color.parseColor("#030000"));

            chk.setChecked(presenter.isSelected(ch));
            // Cache chapters count from 1, so adapter position 0 is looked up as chapter 1. A
            // cached chapter gets a status label, no checkbox, and has its click listener removed
            // so a recycled row cannot still toggle selection.
            if (CacheManager.getInstance().getChapterFile(presenter.book._id, position + 1) != null) {
                status.setText("已缓存");
                chk.setVisibility(View.GONE);
                item.setOnClickListener(null);
                status.setVisibility(View.VISIBLE);
            } else {

                chk.setVisibility(View.VISIBLE);

                status.setVisibility(View.GONE);
                // Tapping anywhere on the row flips the checkbox, then tells the presenter to add
                // or drop this chapter according to the checkbox's new state.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        chk.setChecked(!chk.isChecked());
                        if (chk.isChecked()) {
                            presenter.selectChapter(ch);
                        } else {
                            presenter.deselectChapter(ch);

                        }
                    }
                });
            }
        }

        @Override public void bind(Object o) {

            bindChapter((ChapterList.BookChapter) o);
        }
    }


}
