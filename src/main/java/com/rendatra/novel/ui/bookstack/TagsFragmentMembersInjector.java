/*
 * Performs Dagger member injection for TagsFragment: injectMembers casts the object, and
 * injectFragment passes it with presenterProvider to FragmentInjector.injectPresenter. A null
 * passes the cast and is refused with a NullPointerException; any other type fails the cast with
 * ClassCastException.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentInjector;

public final class TagsFragmentMembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<TagsPresenter> presenterProvider;

  public TagsFragmentMembersInjector(javax.inject.Provider<TagsPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<TagsFragment> create(javax.inject.Provider<TagsPresenter> presenterProvider) {
    return new TagsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((TagsFragment)instance);
  }

  public void injectFragment(TagsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      FragmentInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
