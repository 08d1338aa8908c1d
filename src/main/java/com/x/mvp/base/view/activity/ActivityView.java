package com.x.mvp.base.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import com.x.mvp.MVPApplication;
import com.x.mvp.base.BaseActivity;
import com.x.mvp.base.a.BasePresenter;
import com.x.mvp.base.view.BaseView;
import com.x.mvp.di.component.ActivityComponent;

/**
 * MVP activity. On create it sets the content and binds the views (BaseActivity), runs
 * injectDependencies so that presenter is set, attaches the presenter and passes it the lifecycle;
 * on destroy the presenter is detached.
 */
public abstract class ActivityView<P> extends BaseActivity implements BaseView {
    /**
     * Two taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 500;

    /**
     * Set by the injector from the activity component.
     */
    protected P presenter;

    private ActivityComponent component;
    private ProgressDialog loadingDialog;
    private long lastClickTime;

    /**
     * Made on first use from the application, one per activity.
     */
    public ActivityComponent getComponent() {
        if (component == null) {
            component = MVPApplication.getInstance().createActivityComponent(this);
        }
        return component;
    }

    /**
     * Injection hook: subclasses call getComponent().inject(this) here.
     */
    protected void injectDependencies() {
    }

    protected void initStatusBar() {
    }

    protected void initTracking() {
    }

    private BasePresenter<BaseView> basePresenter() {
        return presenter instanceof BasePresenter ? (BasePresenter<BaseView>) presenter : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        injectDependencies();
        initTracking();
        BasePresenter<BaseView> p = basePresenter();
        if (p != null) {
            p.attachView(this);
            p.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BasePresenter<BaseView> p = basePresenter();
        if (p != null) p.onStart();
    }

    @Override
    protected void onStop() {
        BasePresenter<BaseView> p = basePresenter();
        if (p != null) p.onStop();
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BasePresenter<BaseView> p = basePresenter();
        if (p != null) p.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        BasePresenter<BaseView> p = basePresenter();
        if (p != null) p.detachView();
        super.onDestroy();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown at the bottom of the content view.
     */
    public void showMessage(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * True when this tap follows the last accepted one too closely; such taps are to be ignored.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
