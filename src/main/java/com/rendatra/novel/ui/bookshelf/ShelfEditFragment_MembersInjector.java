/*
 * Injects a ShelfEditFragment. injectMembers casts the argument and calls injectFields, which
 * rejects null with NullPointerException and otherwise hands the activity and the stored
 * ShelfEditPresenter provider to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.bookshelf;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Puts the presenter from presenterProvider into a ShelfEditFragment through ActivityInjector.injectPresenter.
 */
public final class ShelfEditFragment_MembersInjector implements MembersInjector {

  private final Provider<ShelfEditPresenter> presenterProvider;

  public ShelfEditFragment_MembersInjector(Provider<ShelfEditPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShelfEditFragment> create(
      Provider<ShelfEditPresenter> presenterProvider) {
    return new ShelfEditFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(ShelfEditFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object arg0){
    // An argument that is not a ShelfEditFragment throws ClassCastException.
    injectFields((ShelfEditFragment) arg0);
  }
}
