/*
 * Adds nothing to LifecyclePresenter; the package-private constructor keeps creation within this
 * package.
 */
package com.rendatra.novel.ui.search;

import com.x.mvp.base.a.LifecyclePresenter;

public class SearchFragmentPresenter extends LifecyclePresenter<SearchFragment> {
    SearchFragmentPresenter() {
    }
}
