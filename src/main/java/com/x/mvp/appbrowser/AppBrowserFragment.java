/*
 * Shows a web page in the layout's WebView. initViews enables JavaScript and DOM storage, sets a
 * plain WebViewClient, forwards each received page title to a hosting AppBrowserActivity, and
 * loads the url stored by newInstance. goBack lets the activity step through page history, and
 * onDestroy destroys the WebView.
 */
package com.x.mvp.appbrowser;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;

/**
 * A WebView showing the url from the arguments; links open inside it.
 */
public class AppBrowserFragment extends FragmentView<AppBrowserPresenter> {
    private static final String KEY_URL = "url";

    WebView webView;

    public static AppBrowserFragment newInstance(String url) {
        AppBrowserFragment fragment = new AppBrowserFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mvp_fragment_app_browser;
    }

    @Override
    protected void injectDependencies() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        webView = (WebView) rootView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The instanceof check also covers a detached fragment, where getActivity returns
                // null, and any other host, which then gets no title.
                if (getActivity() instanceof AppBrowserActivity) {
                    ((AppBrowserActivity) getActivity()).setPageTitle(title);
                }
            }
        });
        Bundle args = getArguments();
        // Without arguments or a url nothing is loaded and the view stays blank.
        String url = args != null ? args.getString(KEY_URL) : null;
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Goes one page back; false when there is no earlier page.
     */
    boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            // Nulled so that a later goBack returns false instead of touching the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }
}
