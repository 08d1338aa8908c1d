/*
 * Dagger MembersInjector for ChapterFragment whose one injected member is the ChapterAdapter
 * presenter supplied through its provider.
 */
package com.rendatra.novel.ui.read;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ChapterFragment's presenter by handing the provider itself to FragmentInjector.injectPresenter.
 * It never calls get here.
 */
public final class ChapterFragmentInjector implements MembersInjector<ChapterFragment> {

  private final Provider<ChapterAdapter> presenterProvider;

  public ChapterFragmentInjector(final Provider<ChapterAdapter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChapterFragment> create(
      final Provider<ChapterAdapter> presenterProvider) {

    return new ChapterFragmentInjector(presenterProvider);
  }

  /**
   * Delegates to injectPresenter, so both entry points share its null check.
   */
  @Override public void injectMembers(ChapterFragment obj) {

    injectPresenter(obj);
  }

  public void injectPresenter(final ChapterFragment instance) {

    if (instance == null) {
      // Fails fast on a null fragment before FragmentInjector is reached.
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    com.x.mvp.base.view.fragment.FragmentInjector.injectPresenter(
        instance, presenterProvider);
  }

}
