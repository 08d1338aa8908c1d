/*
 * Binds the views of a book detail screen to fields of a BookDetialActivity and sends clicks on
 * nine of them to its charpterInfo method. The constructor finds each view by id under the given
 * root, stores it in the matching target field, and keeps each clickable view in a private field
 * as well. unbind then clears the target fields, removes the click listeners from the kept views
 * and drops the target. A binding is meant to be built once and unbound once; a second unbind
 * throws.
 */
package com.rendatra.novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.latiaodushu.R;

/**
 * T lets the same binding fill the fields of any subclass of BookDetialActivity, since every
 * assignment goes through the target's declared fields.
 */
public class BookDetialActivity_ViewBinding<T extends BookDetialActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so a null value here means the
   * bindings are already gone.
   */
  protected T target;

  /**
   * Each private View below keeps a clickable view only so unbind can detach its listener, because
   * some of these views have no target field and the others are nulled first.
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
   * source is the root searched by id; each required lookup fails with an exception naming the
   * field when the id is absent or the view has the wrong type, so a layout missing any of these
   * ids stops construction.
   */
  public BookDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.coverView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverView'", ImageView.class);
    target.tagIcon1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tag_book1, "field 'tagIcon1'", ImageView.class);
    target.tagIcon2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tag_book2, "field 'tagIcon2'", ImageView.class);
    target.tagIcon3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tag_book3, "field 'tagIcon3'", ImageView.class);
    target.authorIcon1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.author_book1, "field 'authorIcon1'", ImageView.class);
    target.authorIcon2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.author_book2, "field 'authorIcon2'", ImageView.class);
    target.authorIcon3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.author_book3, "field 'authorIcon3'", ImageView.class);
    View view;
    // The view is fetched untyped first and cast afterwards because the same instance is needed
    // three times: as the typed field, as the kept copy and as the click source.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bookDownload, "field 'downloadButton' and method 'charpterInfo'");
    target.downloadButton = butterknife.internal.Utils.castView(view, R.id.bookDownload, "field 'downloadButton'", TextView.class);
    viewBookDownload = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicking, so a fast double tap calls the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same charpterInfo method with the clicked
        // view, so the activity must tell the cases apart by the view it receives.
        target.charpterInfo(p0);
      }
    });
    target.titleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.sourceView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.source, "field 'sourceView'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tag, "field 'tagView' and method 'charpterInfo'");
    target.tagView = butterknife.internal.Utils.castView(view, R.id.tag, "field 'tagView'", TextView.class);
    viewTag = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.author, "field 'authorName' and method 'charpterInfo'");
    target.authorName = butterknife.internal.Utils.castView(view, R.id.author, "field 'authorName'", TextView.class);
    viewAuthor = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    target.updateInfoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.updateInfo, "field 'updateInfoView'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.last_update, "field 'lastUpdateView' and method 'charpterInfo'");
    target.lastUpdateView = butterknife.internal.Utils.castView(view, R.id.last_update, "field 'lastUpdateView'", TextView.class);
    viewLastUpdate = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    target.introView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.intro, "field 'introView'", TextView.class);
    target.tagTitle1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tag_title1, "field 'tagTitle1'", TextView.class);
    target.tagTitle2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tag_title2, "field 'tagTitle2'", TextView.class);
    target.tagTitle3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tag_title3, "field 'tagTitle3'", TextView.class);
    target.authorTitle1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.author_title1, "field 'authorTitle1'", TextView.class);
    target.authorTitle2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.author_title2, "field 'authorTitle2'", TextView.class);
    target.authorTitle3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.author_title3, "field 'authorTitle3'", TextView.class);
    // These containers are stored as plain View with no type check, unlike the ImageView and
    // TextView lookups above.
    target.sameAuthorView = butterknife.internal.Utils.findRequiredView(source, R.id.same_author, "field 'sameAuthorView'");
    target.sameTagView = butterknife.internal.Utils.findRequiredView(source, R.id.same_tag, "field 'sameTagView'");
    target.tagBookView1 = butterknife.internal.Utils.findRequiredView(source, R.id.tag_book1_layout, "field 'tagBookView1'");
    target.tagBookView2 = butterknife.internal.Utils.findRequiredView(source, R.id.tag_book2_layout, "field 'tagBookView2'");
    target.tagBookView3 = butterknife.internal.Utils.findRequiredView(source, R.id.tag_book3_layout, "field 'tagBookView3'");
    target.authorBookView1 = butterknife.internal.Utils.findRequiredView(source, R.id.author_book1_layout, "field 'authorBookView1'");
    target.authorBookView2 = butterknife.internal.Utils.findRequiredView(source, R.id.author_book2_layout, "field 'authorBookView2'");
    target.authorBookView3 = butterknife.internal.Utils.findRequiredView(source, R.id.author_book3_layout, "field 'authorBookView3'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.same_tag_more, "field 'sameTagMoreView' and method 'charpterInfo'");
    target.sameTagMoreView = butterknife.internal.Utils.castView(view, R.id.same_tag_more, "field 'sameTagMoreView'", TextView.class);
    viewSameTagMore = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.book_shelf, "field 'bookShelfView' and method 'charpterInfo'");
    target.bookShelfView = butterknife.internal.Utils.castView(view, R.id.book_shelf, "field 'bookShelfView'", TextView.class);
    viewBookShelf = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charpterInfo(p0);
      }
    });
    target.gameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gameLayout, "field 'gameLayout'", LinearLayout.class);
    target.gameImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gameImage, "field 'gameImage'", ImageView.class);
    // The chapter, same-author-more and read views get a click handler but no target field, so the
    // kept copy is the only reference the binding holds for later cleanup.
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

  /**
   * Releases everything the constructor set up, in the order fields, listeners, target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding references to the views after unbinding.
    target.coverView = null;
    target.tagIcon1 = null;
    target.tagIcon2 = null;
    target.tagIcon3 = null;
    target.authorIcon1 = null;
    target.authorIcon2 = null;
    target.authorIcon3 = null;
    target.downloadButton = null;
    target.titleView = null;
    target.sourceView = null;
    target.tagView = null;
    target.authorName = null;
    target.updateInfoView = null;
    target.lastUpdateView = null;
    target.introView = null;
    target.tagTitle1 = null;
    target.tagTitle2 = null;
    target.tagTitle3 = null;
    target.authorTitle1 = null;
    target.authorTitle2 = null;
    target.authorTitle3 = null;
    target.sameAuthorView = null;
    target.sameTagView = null;
    target.tagBookView1 = null;
    target.tagBookView2 = null;
    target.tagBookView3 = null;
    target.authorBookView1 = null;
    target.authorBookView2 = null;
    target.authorBookView3 = null;
    target.sameTagMoreView = null;
    target.bookShelfView = null;
    target.gameLayout = null;
    target.gameImage = null;

    // Listeners are removed through the kept copies, because the target fields are already null
    // and three of these views never had one.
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

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
