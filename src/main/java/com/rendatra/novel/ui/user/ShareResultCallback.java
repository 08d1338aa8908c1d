/*
 * Snapshot callback for a share request: it keeps the chosen share platform so that, when
 * ViewSnapshotter reports an error or a bitmap, onShareResult knows where to share.
 */
package com.rendatra.novel.ui.user;

import android.graphics.Bitmap;

import com.rendatra.novel.utils.snapshot.ViewSnapshotter;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareResultCallback implements ViewSnapshotter.ResultCallback {
  private final TodayTaskPresenter presenter;

  /**
   * Set once per request, because each share call builds a new callback.
   */
  private final SHARE_MEDIA media;

  private ShareResultCallback(TodayTaskPresenter presenter, SHARE_MEDIA media) {
    this.presenter = presenter;
    this.media = media;
  }

  public static ViewSnapshotter.ResultCallback create(TodayTaskPresenter presenter,
      SHARE_MEDIA media) {
    return new ShareResultCallback(presenter, media);
  }

  @Override
  public void onResult(Throwable error, Bitmap bitmap) {
    presenter.onShareResult(media, error, bitmap);
  }
}
