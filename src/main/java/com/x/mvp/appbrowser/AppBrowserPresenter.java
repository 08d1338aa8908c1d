package com.x.mvp.appbrowser;

import com.x.mvp.base.a.LifecyclePresenter;
import com.x.mvp.base.view.BaseView;

/**
 * Presenter of the in-app browser. The page is loaded by the WebView itself, so it only follows
 * the lifecycle of its view.
 */
public class AppBrowserPresenter extends LifecyclePresenter<BaseView> {
}
