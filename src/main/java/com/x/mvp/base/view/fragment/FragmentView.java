package com.x.mvp.base.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.x.mvp.MVPApplication;
import com.x.mvp.base.BaseFragment;
import com.x.mvp.base.a.LifecyclePresenter;
import com.x.mvp.base.view.BaseView;
import com.x.mvp.di.component.FragmentComponent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP fragment. The root view is inflated from getLayoutId once and kept while the fragment lives;
 * when it is first made the views are bound, injectDependencies sets presenter, the presenter is
 * attached, initViews runs and then onViewReady. The presenter is detached on destroy.
 */
public abstract class FragmentView<P> extends BaseFragment implements BaseView {
    /**
     * Set by the injector from the fragment component.
     */
    protected P presenter;
    protected View rootView;

    private FragmentComponent component;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private boolean viewCreated;
    private boolean visibleToUser = true;

    protected abstract int getLayoutId();

    /**
     * Made on first use from the application, one per fragment.
     */
    public FragmentComponent getComponent() {
        if (component == null) {
            component = MVPApplication.getInstance().createFragmentComponent(this);
        }
        return component;
    }

    /**
     * Injection hook: subclasses call getComponent().inject(this) here.
     */
    protected void injectDependencies() {
    }

    /**
     * Sets up the bound views; runs once, after injection.
     */
    protected void initViews() {
    }

    /**
     * Runs once after initViews, with the presenter attached.
     */
    protected void onViewReady(Bundle savedInstanceState) {
    }

    /**
     * Called when the fragment is shown to or hidden from the user (pager page or hide/show).
     */
    protected void onVisibleChanged(boolean visible) {
    }

    private LifecyclePresenter<BaseView> lifecyclePresenter() {
        return presenter instanceof LifecyclePresenter ? (LifecyclePresenter<BaseView>) presenter : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            injectDependencies();
            LifecyclePresenter<BaseView> p = lifecyclePresenter();
            if (p != null) {
                p.attachView(this);
            }
            initViews();
            viewCreated = true;
            if (p != null) {
                if (savedInstanceState != null) p.onRestoreState(savedInstanceState);
                p.onCreate(savedInstanceState);
            }
            onViewReady(savedInstanceState);
        } else {
            // The kept root view is still in the old container after a pager recreates the view.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecyclePresenter<BaseView> p = lifecyclePresenter();
        if (p != null && viewCreated) p.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecyclePresenter<BaseView> p = lifecyclePresenter();
        if (p != null && viewCreated) p.onResume();
    }

    @Override
    public void onPause() {
        LifecyclePresenter<BaseView> p = lifecyclePresenter();
        if (p != null && viewCreated) p.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LifecyclePresenter<BaseView> p = lifecyclePresenter();
        if (p != null && viewCreated) p.onSaveState(outState);
    }

    @Override
    public void onDestroy() {
        hideLoading();
        LifecyclePresenter<BaseView> p = lifecyclePresenter();
        if (p != null) p.detachView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        viewCreated = false;
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (visibleToUser != isVisibleToUser) {
            visibleToUser = isVisibleToUser;
            onVisibleChanged(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (visibleToUser == hidden) {
            visibleToUser = !hidden;
            onVisibleChanged(!hidden);
        }
    }

    /**
     * True from the first view creation until the fragment is destroyed.
     */
    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isFragmentVisible() {
        return visibleToUser;
    }

    public void showLoading() {
        if (getActivity() == null) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown at the bottom of this fragment's view.
     */
    public void showMessage(String message) {
        if (rootView == null) return;
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
