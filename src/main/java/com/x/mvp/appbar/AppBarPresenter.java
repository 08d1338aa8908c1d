package com.x.mvp.appbar;

import com.x.mvp.base.a.LifecyclePresenter;
import com.x.mvp.base.view.BaseView;

/**
 * Presenter of the app bar fragments. The bars are set up entirely by the fragments, so it only
 * follows their lifecycle.
 */
public class AppBarPresenter extends LifecyclePresenter<BaseView> {
}
