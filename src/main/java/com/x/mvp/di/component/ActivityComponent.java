package com.x.mvp.di.component;

import com.x.mvp.appbrowser.AppBrowserActivity;

/**
 * Activity-level graph, created per activity by MVPApplication.createActivityComponent. The app's
 * component adds one inject overload for each of its screens.
 */
public interface ActivityComponent {
    void inject(AppBrowserActivity activity);
}
