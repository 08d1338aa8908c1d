/*
 * ButterKnife binding for FeedbackActivity: the constructor looks up each view by id, assigns the
 * activity's fields and wires the commit view to call commit(). unbind clears both and may run
 * only once.
 */
package com.rendatra.novel.ui.setup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View viewCommit;

  public FeedbackActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view2;
    // The findRequired lookups throw when an id is missing or has the wrong type, so the layout
    // must contain all six views.
    target.chk = Utils.findRequiredViewAsType(view, R.id.chk, "field 'chk'", CheckBox.class);
    target.chk1 = Utils.findRequiredViewAsType(view, R.id.chk1, "field 'chk1'", CheckBox.class);
    target.chk2 = Utils.findRequiredViewAsType(view, R.id.chk2, "field 'chk2'", CheckBox.class);
    target.fbContent = Utils.findRequiredViewAsType(view, R.id.fbContent, "field 'fbContent'", EditText.class);
    target.fbContact = Utils.findRequiredViewAsType(view, R.id.fbContact, "field 'fbContact'", EditText.class);
    view2 = Utils.findRequiredView(view, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view2, R.id.commit, "field 'commit'", TextView.class);
    // Kept so unbind can still remove the click listener after the activity's field has been
    // cleared.
    viewCommit = view2;
    // The debouncing listener ignores further clicks until the main thread has reset it, which
    // keeps a double tap from submitting twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chk = null;
    target.chk1 = null;
    target.chk2 = null;
    target.fbContent = null;
    target.fbContact = null;
    target.commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
