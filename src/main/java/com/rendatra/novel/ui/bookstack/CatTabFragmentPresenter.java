/*
 * Adds nothing to LifecyclePresenter; it only fixes CatTabFragment as the view type.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.a.LifecyclePresenter;

public class CatTabFragmentPresenter extends LifecyclePresenter<CatTabFragment> {
}
