/*
 * Shows a book's chapter list with pull-to-refresh, a reversible order and a fast scroller whose
 * section title appears in a fading hint text instead of a bubble. showChapters fills the single
 * lazily built ChapterAdapter and scrolls to the saved reading position. Rows then mark cached
 * chapters and highlight that position in red. Tapping a row passes its position to the presenter.
 * Scrolling shows the scrollbar view, and it fades out over three seconds once scrolling stops.
 */
package com.rendatra.novel.ui.read;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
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

import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.ReaderSettings;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ChaptersActivity extends PullToRefreshRecyclerActivityView<ChaptersPresenter> {

  //开始阅读的章节
  int currentChapter = 0;
  AppBarFragment appBarFragment;
  ChapterAdapter adapter;
  /**
   * Key for both the saved reading progress and the chapter cache lookups.
   */
  String bookId;

  @BindView(R.id.fastscroll)
  FastScroller fastScroller;

  @BindView(R.id.text)
  TextView text;

  @BindView(R.id.fastscrollView)
  View fastscrollView;

  /**
   * True while the list shows in natural order; each menu tap flips it after changing the layout.
   */
  private boolean sortAscending = true;

  /**
   * Shared animation instances: each call to showHintText or fadeOutScrollbar restarts the same
   * object and replaces its listener, and onDestroy cancels both.
   */
  AlphaAnimation hintFadeOut = new AlphaAnimation(0.8f, 0.0f);
  AlphaAnimation scrollbarFadeOut = new AlphaAnimation(1.0f, 0.0f);

  /**
   * Both launchers pass the book as a BookListsBean under INTENT_BOOKID.
   */
  public static void start(Context context, BookDetail bookDetail) {
    BookListsBean entity = bookDetail.buildBean();
    context.startActivity(new Intent(context, ChaptersActivity.class)
        .putExtra("INTENT_BOOKID", entity));
  }

  /**
   * Adds INTENT_LAST_POS; showChapters only checks for the value 1, which makes it jump to the
   * last chapter.
   */
  public static void startAt(Context context, BookDetail bookDetail, int lastPos) {
    BookListsBean entity = bookDetail.buildBean();
    context.startActivity(new Intent(context, ChaptersActivity.class)
        .putExtra("INTENT_BOOKID", entity)
        .putExtra("INTENT_LAST_POS", lastPos)
    );
  }

  @Override
  protected void injectDependencies() {
    ((ActivityComponent2) getComponent()).inject(this);
  }

  @Override
  protected int getLayoutId() {
    // The orientation is requested here, before the layout id is returned; INTENT_SCREEN_OR 1
    // gives landscape, while 0, a missing extra or any other value gives portrait.
    int or = getIntent().getIntExtra("INTENT_SCREEN_OR", 0);
    switch (or) {
      case 0:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
      case 1:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;
      default:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
    }
    return R.layout.chapter_lst_detial;
  }

  @Override
  protected int getLayoutType() {
    return 2;
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(this);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {

  }

  @Override
  protected ListRecyclerAdapter createAdapter() {
    // Built once and reused: the menu handler and showChapters call this method to reach the same
    // adapter, so the click listener is attached only on first creation.
    if (adapter == null) {
      adapter = new ChapterAdapter(getRecyclerView());
      adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<ChapterList.BookChapter>() {
        @Override public void onItemClick(View view, ChapterList.BookChapter item, int position) {
          // The 0-based list position goes to the presenter unchanged.
          presenter.gotoRead(position);
        }
      });
    }
    return adapter;
  }

  @Override
  protected void initViews() {
    super.initViews();
    appBarFragment = new AppBarFragment();
    appBarFragment.setArguments(AppBarFragment.createArguments(1, "目录"));
    appBarFragment
        .setTitle("目录")
        .setNavigationIcon(R.drawable.ic_back_black)
        .setNavigationClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            finish();
          }
        });
    appBarFragment
        .setMenuRes(R.menu.menu_sort_catalog)
        .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
          // toggles the list order by reversing the layout
          @Override public boolean onMenuItemClick(MenuItem item) {
            ListRecyclerAdapter adapter = createAdapter();
            if (adapter != null) {
              LinearLayoutManager lm = (LinearLayoutManager) getRecyclerView().getLayoutManager();
              // While sortAscending is true both flags turn on, so the last chapter is drawn at
              // the top; the next tap turns them off and restores first-to-last order.
              lm.setReverseLayout(sortAscending);
              lm.setStackFromEnd(sortAscending);
              sortAscending = !sortAscending;
            }
            return false;
          }
        });

    getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

    // fast scroller; the section title is shown in the text view instead of the default bubble
    fastScroller.setRecyclerView(getRecyclerView());
    // The provider must be set before removeView. getIndicatorView only holds a view after the
    // override of provideBubbleView has stored the one built by the default provider.
    SectionIndicator indicator = new SectionIndicator();
    fastScroller.setViewProvider(indicator);
    fastScroller.removeView(indicator.getIndicatorView());

    getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0: scrolling has stopped
        if (newState == 0)
          fadeOutScrollbar();
        else {
          // Any non-idle state stops a running fade so the scrollbar stays fully visible while the
          // user scrolls.
          fastscrollView.clearAnimation();
          fastscrollView.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    // The scrollbar starts hidden until the first scroll or section title request.
    fastscrollView.clearAnimation();
    fastscrollView.setVisibility(View.GONE);

  }
  /**
   * Fades the chapter-title hint from 0.8 to 0 alpha over 1000 ms and sets it GONE at the end;
   * fillAfter keeps it transparent until then. When the fade starts it also shows the scrollbar
   * and begins that view's own fade.
   */
  void showHintText() {
    if(text != null) {
      text.clearAnimation();
      text.startAnimation(hintFadeOut);
      hintFadeOut.setFillAfter(true);
      hintFadeOut.setDuration(1000);
      hintFadeOut.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          if(fastscrollView != null) {
            fastscrollView.setVisibility(View.VISIBLE);
            fadeOutScrollbar();
          }

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          if(text != null ) {
            text.setVisibility(View.GONE);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public void onDestroy() {
    // Stops both shared animations and clears them from their views before the base class tears
    // the activity down.
    if (hintFadeOut != null) {
      hintFadeOut.cancel();
    }
    if(scrollbarFadeOut != null) {
      scrollbarFadeOut.cancel();
    }
    fastscrollView.clearAnimation();
    text.clearAnimation();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void showChapters(List<ChapterList.BookChapter> chapters) {

    // The scrollbar is hidden again whenever a new chapter list arrives.
    fastscrollView.setVisibility(View.INVISIBLE);
    // Element 0 of the saved progress is read as a 1-based chapter number, with 0 meaning none;
    // for example, progress 5 scrolls to position 4, and row 4 is highlighted.
    currentChapter = ReaderSettings.getInstance().getReadProgress(bookId)[0];

    ChapterAdapter adapter = (ChapterAdapter) createAdapter();
    adapter.setItems(chapters);
    //开始阅读的章节
    if (getIntent().getIntExtra("INTENT_LAST_POS", 0) == 1) {
      // With INTENT_LAST_POS 1 the count is used instead, so a 120-chapter list scrolls to
      // position 119, the last row.
      currentChapter = chapters.size();
    }
    getRecyclerView().scrollToPosition(currentChapter - 1);
  }

  /**
   * Single-type adapter for chapter rows that also serves as the fast scroller's
   * SectionTitleProvider.
   */
  class ChapterAdapter extends ListRecyclerAdapter implements SectionTitleProvider {
    public ChapterAdapter(RecyclerView rv) {
      super(rv);
    }

    @Override protected ItemViewHolder createViewHolder(View view, int viewType) {
      return createChapterHolder(view, viewType);
    }

    protected void bindChapterHolder(ChapterHolder holder, int position, int itemPosition, boolean isItem) {
      holder.bindChapterAt((ChapterList.BookChapter) getItems().get(position), itemPosition);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position, int itemPosition, boolean isItem) {
      // Every row is filled through bindChapterAt with its list position, which sets the cache
      // label and the highlight.
      bindChapterHolder((ChapterHolder) holder, position, itemPosition, isItem);
    }

    protected ChapterHolder createChapterHolder(View itemView, int viewType) {
      return new ChapterHolder(itemView);
    }

    @Override protected int getLayoutRes(int viewType) {
      return R.layout.item_chapter;
    }

    @Override protected int getItemType(int position) {
      return 0;
    }

    @Override
    public String getSectionTitle(int position) {
      // Called with the fast scroller's current position: rather than returning a title, it writes
      // the title into the text hint, restarts the hint fade and shows the scrollbar. It returns
      // null because the default bubble was removed in initViews.
      text.clearAnimation();
      text.setText(((ChapterList.BookChapter) getItems().get(position)).title);
      text.setVisibility(View.VISIBLE);
      showHintText();
      fastscrollView.clearAnimation();
      fastscrollView.setVisibility(View.VISIBLE);
      return null;
    }
  }

  class ChapterHolder extends ItemViewHolder {
    @BindView(R.id.mark) ImageView mark;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.status) TextView status;

    public ChapterHolder(View itemView) {
      super(itemView);
    }

    public void bindChapter(ChapterList.BookChapter item) {

    }

    public void bindChapterAt(ChapterList.BookChapter item, int position) {
      // Each field is reset first because holders are recycled and could still show the previous
      // chapter's cache label or highlight colour.
      mark.setVisibility(View.INVISIBLE);
      // Chapter titles are parsed as HTML, so markup in them is rendered rather than shown as
      // text.
      title.setText(Html.fromHtml(item.title));
      title.setTextColor(Color.parseColor("#030000"));
      status.setText("");
      // Cache files are keyed by 1-based chapter number, so row 0 looks up chapter 1.
      if (CacheManager.getInstance().getChapterFile(bookId, position + 1) != null) {
        status.setText("已缓存");
      }

      // With no saved progress, the first row is red; otherwise the red row is currentChapter - 1,
      // for example row 4 for progress 5.
      if (currentChapter == 0) {
        if (position == 0) {
          title.setTextColor(Color.parseColor("#df4d37"));
        }
      } else {
        if (currentChapter - 1 == position) {
          title.setTextColor(Color.parseColor("#df4d37"));
        }
      }
    }

    @Override
    public void bind(Object item) {
      bindChapter((ChapterList.BookChapter) item);
    }
  }

  /**
   * Keeps references to the views the default provider builds, so initViews can detach the bubble
   * view from the fast scroller.
   */
  class SectionIndicator extends DefaultScrollerViewProvider {
    TextView sectionText;
    View indicatorView;

    @Override
    public View provideBubbleView(ViewGroup parent) {
      indicatorView = super.provideBubbleView(parent);
      return indicatorView;
    }

    @Override
    public TextView provideBubbleTextView() {
      sectionText = super.provideBubbleTextView();
      return sectionText;
    }

    public View getIndicatorView() {
      return indicatorView;
    }
  }


  /**
   * Fades the scrollbar view from full to zero alpha over 3000 ms and sets it GONE when the fade
   * ends; a new scroll clears the animation and shows the scrollbar again.
   */
  void fadeOutScrollbar() {
    if (fastscrollView != null) {
      fastscrollView.startAnimation(scrollbarFadeOut);
      scrollbarFadeOut.setFillAfter(true);
      scrollbarFadeOut.setDuration(3000);
      scrollbarFadeOut.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          if (fastscrollView != null) {
            fastscrollView.clearAnimation();
            fastscrollView.setVisibility(View.GONE);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }
  }
}
