package com.rendatra.novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.latiaodushu.R;

/**
 * Binds the views of a BookDetialActivity layout into the target's fields and routes clicks on
 * nine of them to target.charpterInfo; unbind() undoes both.
 */
public class BookDetialActivity_ViewBinding<T extends BookDetialActivity> implements Unbinder {
  /**
   * Held until unbind(); null afterwards, which is how a second unbind() is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind() can remove their listeners, including views with
   * no field on the target.
   */
  private View viewBookDownload;

  private View viewTag;

  private View viewAuthor;

  private View viewLastUpdate;

  private View viewSameTagMore;

  private View viewBookShelf;

  private View viewCharpter;

  private View viewSameAuthorMore;

  private View viewRead;

  /**
   * Every lookup is required: ButterKnife throws at bind time if an id is missing from the layout
   * or the view has the wrong type. The quoted descriptions only feed those error messages.
   */
  public BookDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.icon1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'icon1'", ImageView.class);
    target.icon2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'icon2'", ImageView.class);
    target.icon3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_3, "field 'icon3'", ImageView.class);
    target.aicon1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_icon_1, "field 'aicon1'", ImageView.class);
    target.aicon2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_icon_2, "field 'aicon2'", ImageView.class);
    target.aicon3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_icon_3, "field 'aicon3'", ImageView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bookDownload, "field 'download' and method 'charpterInfo'");
    target.download = butterknife.internal.Utils.castView(view, R.id.bookDownload, "field 'download'", TextView.class);
    viewBookDownload = view;
    // ButterKnife's debouncing listener ignores further clicks until the next frame, so a fast
    // double tap calls charpterInfo once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views share this handler, so charpterInfo has to tell them apart by the clicked
        // view's id.
        target.charpterInfo(p0);
      }
    });
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.source = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tag, "field 'tag' and method 'charpterInfo'");
    target.tag = butterknife.internal.Utils.castView(view, R.id.tag, "field 'tag'", TextView.class);
    viewTag = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.author, "field 'author' and method 'charpterInfo'");
    target.author = butterknife.internal.Utils.castView(view, R.id.author, "field 'author'", TextView.class);
    viewAuthor = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    target.updateInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.update_info, "field 'updateInfo'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.last_update, "field 'lastUpdate' and method 'charpterInfo'");
    target.lastUpdate = butterknife.internal.Utils.castView(view, R.id.last_update, "field 'lastUpdate'", TextView.class);
    viewLastUpdate = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    target.intro = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.title1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.title3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
    target.atitle1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_title_1, "field 'atitle1'", TextView.class);
    target.atitle2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_title_2, "field 'atitle2'", TextView.class);
    target.atitle3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_title_3, "field 'atitle3'", TextView.class);
    // Bound as plain View with no cast, so any view type is accepted for these ids.
    target.sameAuthor = butterknife.internal.Utils.findRequiredView(source, R.id.same_author, "field 'sameAuthor'");
    target.sameTag = butterknife.internal.Utils.findRequiredView(source, R.id.same_tag, "field 'sameTag'");
    target.t1 = butterknife.internal.Utils.findRequiredView(source, R.id.t1, "field 't1'");
    target.t2 = butterknife.internal.Utils.findRequiredView(source, R.id.t2, "field 't2'");
    target.t3 = butterknife.internal.Utils.findRequiredView(source, R.id.t3, "field 't3'");
    target.a1 = butterknife.internal.Utils.findRequiredView(source, R.id.a1, "field 'a1'");
    target.a2 = butterknife.internal.Utils.findRequiredView(source, R.id.a2, "field 'a2'");
    target.a3 = butterknife.internal.Utils.findRequiredView(source, R.id.a3, "field 'a3'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.same_tag_more, "field 'sameTagMore' and method 'charpterInfo'");
    target.sameTagMore = butterknife.internal.Utils.castView(view, R.id.same_tag_more, "field 'sameTagMore'", TextView.class);
    viewSameTagMore = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.book_shelf, "field 'bookShelf' and method 'charpterInfo'");
    target.bookShelf = butterknife.internal.Utils.castView(view, R.id.book_shelf, "field 'bookShelf'", TextView.class);
    viewBookShelf = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    target.linder_game = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linder_game, "field 'linder_game'", LinearLayout.class);
    target.gameImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gameImage, "field 'gameImage'", ImageView.class);
    // charpter, same_author_more and read only get a click listener and no field; the only
    // reference to them is kept in this class.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.charpter, "method 'charpterInfo'");
    viewCharpter = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.same_author_more, "method 'charpterInfo'");
    viewSameAuthorMore = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.read, "method 'charpterInfo'");
    viewRead = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.aicon1 = null;
    target.aicon2 = null;
    target.aicon3 = null;
    target.download = null;
    target.title = null;
    target.source = null;
    target.tag = null;
    target.author = null;
    target.updateInfo = null;
    target.lastUpdate = null;
    target.intro = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.atitle1 = null;
    target.atitle2 = null;
    target.atitle3 = null;
    target.sameAuthor = null;
    target.sameTag = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.a1 = null;
    target.a2 = null;
    target.a3 = null;
    target.sameTagMore = null;
    target.bookShelf = null;
    target.linder_game = null;
    target.gameImage = null;

    // Each listener captures the target, so clearing it stops the views from keeping the activity
    // reachable after unbinding.
    viewBookDownload.setOnClickListener(null);
    viewBookDownload = null;
    viewTag.setOnClickListener(null);
    viewTag = null;
    viewAuthor.setOnClickListener(null);
    viewAuthor = null;
    viewLastUpdate.setOnClickListener(null);
    viewLastUpdate = null;
    viewSameTagMore.setOnClickListener(null);
    viewSameTagMore = null;
    viewBookShelf.setOnClickListener(null);
    viewBookShelf = null;
    viewCharpter.setOnClickListener(null);
    viewCharpter = null;
    viewSameAuthorMore.setOnClickListener(null);
    viewSameAuthorMore = null;
    viewRead.setOnClickListener(null);
    viewRead = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
