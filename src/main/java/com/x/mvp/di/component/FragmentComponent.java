package com.x.mvp.di.component;

import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.appbrowser.AppBrowserFragment;

/**
 * Fragment-level graph, created per fragment by MVPApplication.createFragmentComponent. It
 * injects the library's own fragments; the app's component adds its screens.
 */
public interface FragmentComponent {
    void inject(AppBarFragment fragment);

    void inject(LAppBarFragment fragment);

    void inject(TransAppBarFragment fragment);

    void inject(AppBrowserFragment fragment);
}
