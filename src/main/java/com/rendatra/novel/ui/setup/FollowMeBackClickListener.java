/*
 * Click listener that forwards each click to FollowMeActivity.onBackClick, which finishes the
 * activity; it keeps the activity reference for as long as the listener lives.
 */
package com.rendatra.novel.ui.setup;

import android.view.View;

final class FollowMeBackClickListener implements View.OnClickListener {
  private final FollowMeActivity activity;

  private FollowMeBackClickListener(FollowMeActivity activity2) {
    this.activity = activity2;
  }

  public static View.OnClickListener create(FollowMeActivity activity2) {
    return new FollowMeBackClickListener(activity2);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
