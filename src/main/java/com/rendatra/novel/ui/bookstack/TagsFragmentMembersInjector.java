package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentInjector;

public final class TagsFragmentMembersInjector implements a.a_2 {
  private final javax.a.a_2<TagsPresenter> presenterProvider;

  public TagsFragmentMembersInjector(javax.a.a_2<TagsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<TagsFragment> create(javax.a.a_2<TagsPresenter> presenterProvider) {
    return new TagsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast means any instance other than a TagsFragment fails with ClassCastException before
    // injection starts.
    injectFragment((TagsFragment)instance);
  }

  /**
   * A null fragment fails fast with NullPointerException; otherwise FragmentInjector receives the
   * TagsPresenter provider.
   */
  public void injectFragment(TagsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      FragmentInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
