/*
 * Toolbar fragment configured through arguments from createArguments and through chained setters
 * that may run before the view exists. initViews reads the type argument, runs applyType, then
 * applies the background. Setters that touch views write to them when they are bound and otherwise
 * store the value for applyType.
 */
package com.x.mvp.appbar;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;

/**
 * Toolbar settings are chained setters that can run before the view exists. They are kept in
 * fields and applied once in initViews.
 */
public class AppBarFragment extends FragmentView<AppBarPresenter> {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.titleView)
    protected TextView titleView;


    /**
     * Applied to rootView at the end of applyType.
     */
    private int toolbarVisibility = View.VISIBLE;
    /**
     * -1 marks an unset background.
     */
    private int backgroundRes = -1;
    private String pendingTitle;
    private Toolbar.OnMenuItemClickListener menuItemListener;
    private int menuResId;
    private View.OnClickListener navigationClickListener;
    int navigationIconRes = R.drawable.ic_back;
    private View.OnClickListener titleClickListener;

    private int titleColor = -1;

    public AppBarFragment setNavigationClickListener(View.OnClickListener listener) {
        this.navigationClickListener = listener;
        return this;
    }


    /**
     * These keys are read back in initViews. Type defaults to 0; type 1 adds the back icon.
     */
    public static Bundle createArguments(int type, String title) {
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        args.putString("key_title", title);
        return args;
    }

    @Override
    protected void injectDependencies() {
        getComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_actionbar;
    }


    @Override
    protected void initViews() {
        // getArguments must be non-null, so the fragment needs a bundle such as the one from
        // createArguments.
        int tType = getArguments().getInt("key_type", 0);
        applyType(tType);
        if (backgroundRes != -1) {
            toolbar.setBackgroundResource(backgroundRes);
        }
    }


    private void applyType(int type) {
        switch (type) {
            // type 1 shows the back navigation icon
            case 1:
                toolbar.setNavigationIcon(navigationIconRes);
                toolbar.setNavigationOnClickListener(navigationClickListener);
                break;
        }
        // A title set before binding wins over the argument. A null or empty pending title falls
        // back to key_title.
        if (TextUtils.isEmpty(pendingTitle)) {
            pendingTitle = getArguments().getString("key_title");
        }
        // Only positive values are applied.
        if (titleColor > 0) {
            titleView.setTextColor(titleColor);
        }
        // titleView is bound by now, so setTitle writes the text instead of storing it.
        setTitle(pendingTitle);
        if (menuResId > 0) {
            toolbar.inflateMenu(menuResId);
            toolbar.setOnMenuItemClickListener(menuItemListener);
        }
        if (titleClickListener != null) {
            titleView.setOnClickListener(titleClickListener);
        }
        // rootView comes from the FragmentView base class.
        rootView.setVisibility(toolbarVisibility);
    }

    public AppBarFragment setMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        this.menuItemListener = listener;
        return this;
    }

    public AppBarFragment setTitle(String title) {
        // Before binding, titleView is null, so the title is kept for applyType.
        if (titleView != null) {
            titleView.setText(title);
        } else {
            pendingTitle = title;
        }
        return this;
    }


    public AppBarFragment setNavigationIcon(int res) {
        navigationIconRes = res;
        // When the toolbar is not yet bound, the icon is stored and applyType uses it only for
        // type 1.
        if (toolbar != null) {
            toolbar.setNavigationIcon(navigationIconRes);
        }
        return this;
    }

    public AppBarFragment setMenuRes(int menuRes) {
        this.menuResId = menuRes;
        return this;
    }

    public AppBarFragment setBackgroundRes(int resId) {
        backgroundRes = resId;
        // After binding, the background applies at once. Before binding, initViews applies it.
        if (toolbar != null) {
            toolbar.setBackgroundResource(backgroundRes);
        }
        return this;

    }
}
