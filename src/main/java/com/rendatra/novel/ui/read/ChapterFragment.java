/*
 * Shows a book's chapter list in a themed RecyclerView with a fast scroller. loadChapters supplies
 * the book id, the chapter list and the 1-based current chapter, applies the reading theme and
 * scrolls to that chapter. Each row is bound by bindChapter with theme colors, the title, a cached
 * label and a red highlight tied to currentChapter. Tapping a row stores the new chapter and
 * passes its 0-based index to the presenter. While fast scrolling, titles appear in an overlay
 * text view that fades after one second, and the scroller area fades three seconds after scrolling
 * stops.
 */
package com.rendatra.novel.ui.read;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.ThemeColors;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.service.entity.ChapterList;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ChapterFragment extends
        PullToRefreshRecyclerFragmentView<com.rendatra.novel.ui.read.ChapterAdapter> {
    String bookId;
    /**
     * 1-based current chapter. 0 means none is set, and then bindChapter highlights position 0.
     */
    int currentChapter = 0;
    /**
     * Reading theme id from ReaderSettings; it picks the colors for the list, the rows and the
     * overlay text.
     */
    int theme;
    @BindView(R.id.fastscroll)
    FastScroller fastScroller;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.fastscrollView)
    View fastscrollView;
    @BindView(R.id.mainLayout)
    View mainLayout;
    LAppBarFragment toolbarFragment;
    /**
     * Both fades are single shared instances reused on every call, so each call replaces the
     * listener set by the previous one. The overlay text starts at 80% opacity.
     */
    AlphaAnimation textFadeOut = new AlphaAnimation(0.8f, 0f);
    AlphaAnimation scrollerFadeOut = new AlphaAnimation(
            1f, 0f);
    /**
     * True while the list shows in normal order; the menu handler flips it after each reversal.
     */
    private boolean ascending = true;

    @Override
    public void onDestroyView() {

        // Cancels both shared fades and clears them from their views before the base class tears
        // the view down, so no pending fade is left running on a destroyed view.
        if (textFadeOut != null) {
            textFadeOut.cancel();
        }

        if (scrollerFadeOut != null) {
            scrollerFadeOut.cancel();
        }
        fastscrollView.clearAnimation();
        text.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.chapter_lst;
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }

    @Override
    protected void injectDependencies() {

        ((FragmentComponent) getComponent()).inject(this);
    }

    ChapterAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();

        // The theme is read and toolbarFragment is created before applyTheme runs, because
        // applyTheme colors the toolbar.
        theme = ReaderSettings.getInstance().getReadTheme();
        toolbarFragment = new LAppBarFragment();
        toolbarFragment = new LAppBarFragment();
        toolbarFragment.setArguments(AppBarFragment.createArguments(0, "目录"));
        toolbarFragment.setTitle("目录");
        toolbarFragment.setMenuRes(R.menu.menu_sort_catalog);

        // The menu item flips the chapter order
        toolbarFragment.setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // createAdapter builds the adapter on its first call and never returns null, so
                // this block always runs. With ascending true, the first tap reverses the layout
                // and stacks from the end; a second tap restores it.
                LinearLayoutManager lm = null;
                if (createAdapter() != null) {
                    lm = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                    lm.setReverseLayout(ascending);
                    lm.setStackFromEnd(ascending);
                    ascending = !ascending;
                }
                return false;
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.appbar_container,
                toolbarFragment).commit();

        applyTheme();

        // The provider records the bubble view it creates, and that view is then removed from the
        // scroller because section titles appear in the overlay text view instead.
        fastScroller.setRecyclerView(getRecyclerView());
        ScrollerBubbleProvider viewProvider = new ScrollerBubbleProvider();
        fastScroller.setViewProvider(viewProvider);
        fastScroller.removeView(viewProvider.getProvidedView());

        // While the list moves, any pending fade of the scroller area is cancelled and the area is
        // shown. Once scrolling goes idle, the three-second fade begins.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleHideScroller();
                } else {
                    fastscrollView.clearAnimation();
                    fastscrollView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        fastscrollView.clearAnimation();
        fastscrollView.setVisibility(View.GONE);
    }

    /**
     * Keeps references to the bubble view and text view made by the default provider, so the
     * fragment can remove the bubble after attaching the provider.
     */
    class ScrollerBubbleProvider extends com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider {
        TextView bubbleText;
        View bubbleView;

        @Override
        public View provideBubbleView(ViewGroup parent) {
            bubbleView = super.provideBubbleView(parent);
            return bubbleView;
        }

        @Override
        public TextView provideBubbleTextView() {
            bubbleText = super.provideBubbleTextView();
            return bubbleText;
        }

        public View getProvidedView() {
            return bubbleView;
        }

    }

    /**
     * Fades the scroller area from opaque to transparent over 3000 ms, holds the transparent
     * state, then sets the area GONE. A null view skips everything.
     */
    void scheduleHideScroller() {
        if (fastscrollView != null) {
            fastscrollView.startAnimation(scrollerFadeOut);
            scrollerFadeOut.setFillAfter(true);
            scrollerFadeOut.setDuration(3000);
            scrollerFadeOut
                    .setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (fastscrollView != null) {
                                fastscrollView.clearAnimation();
                                fastscrollView.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        // The adapter is built once and reused. A click at row 3 sets currentChapter to 4, which
        // bindChapter compares as currentChapter - 1. notifyDataSetChanged then rebinds every row
        // so the red highlight is recomputed.
        if (adapter == null) {
            adapter = new ChapterAdapter(getRecyclerView());
            adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<ChapterList.BookChapter>() {

                @Override
                public void onItemClick(View v, ChapterList.BookChapter o, int position) {
                    currentChapter = position + 1;
                    ((com.rendatra.novel.ui.read.ChapterAdapter) presenter).postPageChange(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    class ChapterHolder extends ItemViewHolder {

        @BindView(R.id.mark)
        ImageView mark;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.driveLine)
        View driveLine;

        public ChapterHolder(View v) {
            super(v);
        }

        public void bind(ChapterList.BookChapter chapter) {

        }

        /**
         * Resets the theme colors on every bind, so a recycled holder loses any red title left
         * from a previous bind.
         */
        void applyColors() {
            int bg = ThemeColors.getBackgroundColor(theme);
            int fg = ThemeColors.getTextColor(theme);
            driveLine.setBackgroundColor(fg);
            status.setTextColor(fg);
            title.setTextColor(fg);
            itemView.setBackgroundColor(bg);
        }

        @Override
        public void bind(Object chapter) {
            bind((ChapterList.BookChapter) chapter);
        }

        public void bindChapter(ChapterList.BookChapter bookChapter, int position) {
            applyColors();
            mark.setVisibility(View.INVISIBLE);
            title.setText(Html.fromHtml(bookChapter.title));
            // Cleared first because holders are recycled; without this a row could keep another
            // row's cached label. The lookup uses position + 1 as the chapter number, so position
            // 0 checks chapter 1.
            status.setText("");
            if (CacheManager.getInstance().getChapterFile(bookId, position + 1) != null) {
                status.setText("已缓存");
            }

            // Highlight the current chapter, or the first one when none is set
            if (currentChapter == 0) {
                // With currentChapter 0, only position 0 turns red; with currentChapter 5, only
                // position 4 does.
                if (position == 0) {
                    title.setTextColor(Color.parseColor("#df4d37"));
                }
            } else if ((currentChapter - 1) == position) {
                title.setTextColor(Color.parseColor("#df4d37"));
            }

        }
    }

    /**
     * Supplies chapter rows to the list and, as the fast scroller's SectionTitleProvider, drives
     * the overlay title during dragging.
     */
    class ChapterAdapter extends
            ListRecyclerAdapter
            implements SectionTitleProvider {

        public ChapterAdapter(RecyclerView rv) {
            super(rv);

        }

        @Override
        protected ItemViewHolder createViewHolder(View itemView, int viewType) {

            return createHolder(itemView, viewType);
        }

        /**
         * The second argument passed to bindChapter is the row's index in getItems().
         */
        protected void bindHolder(ChapterHolder h,
                                  int position, int viewType, boolean popup) {
            h.bindChapter((ChapterList.BookChapter) getItems().get(
                    position), viewType);
        }

        @Override
        protected void bindItem(ItemViewHolder holder,
                                         int position, int viewType, boolean popup) {
            bindHolder((ChapterHolder) holder, position, viewType,
                    popup);
        }

        protected ChapterHolder createHolder(
                View itemView, int viewType) {
            return new ChapterHolder(itemView);

        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.item_chapter;
        }

        /**
         * Every row has view type 0, so the single item_chapter layout serves them all.
         */
        @Override
        protected int getItemType(int position) {
            return 0;
        }

        // Shows the chapter title in the own overlay text instead of the scroller bubble
        @Override
        public String getSectionTitle(int position) {
            // Cancels any running fade, shows the new title and restarts the one-second fade.
            // Returning null leaves the removed bubble without text.
            text.clearAnimation();
            text.setText(((ChapterList.BookChapter) getItems().get(position)).title);
            text.setVisibility(View.VISIBLE);
            fadeOutSectionText();
            fastscrollView.clearAnimation();
            fastscrollView.setVisibility(View.VISIBLE);
            return null;
        }
    }

    void applyTheme() {
        // Colors the main layout and toolbar from the theme, so toolbarFragment must already
        // exist.
        int bg = ThemeColors.getBackgroundColor(theme);
        int fg = ThemeColors.getTextColor(theme);
        mainLayout.setBackgroundColor(bg);
        toolbarFragment.setTitleColor(fg);
        toolbarFragment.setBackgroundColor(bg);
        // Theme 6 gets a white overlay with black text, and every other theme gets black with
        // white text.
        if (theme == 6) {
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
        } else {
            text.setBackgroundColor(Color.BLACK);
            text.setTextColor(Color.WHITE);
        }
    }

    /**
     * Fades the overlay text from 80% opacity to nothing over 1000 ms. When the fade starts, the
     * scroller area is shown and its own fade is scheduled; when it ends, the text is set GONE.
     */
    void fadeOutSectionText() {

        if (text != null) {
            text.clearAnimation();
            text.startAnimation(textFadeOut);
            textFadeOut.setFillAfter(true);
            textFadeOut.setDuration(1000);
            textFadeOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (fastscrollView != null) {
                        fastscrollView.setVisibility(View.VISIBLE);
                        scheduleHideScroller();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (text != null) {
                        text.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    /**
     * position is the 1-based current chapter. If result or its chapter list is null, only the
     * book id and theme change. Otherwise a position of 0 or less scrolls to row 0 and position 12
     * scrolls to row 11, while currentChapter keeps the raw value.
     */
    public void loadChapters(String id, ChapterList result, int position) {
        bookId = id;
        theme = ReaderSettings.getInstance().getReadTheme();
        applyTheme();
        applyTheme();

        if (result != null && result.chapters != null) {
            currentChapter = position;
            fastscrollView.setVisibility(View.INVISIBLE);
            createAdapter().setItems(result.chapters);
            int pos = position <= 0 ? 1 : position;
            getRecyclerView().scrollToPosition(pos - 1);
        }

    }

}
