/*
 * Toolbar fragment like AppBarFragment, but it inflates toolbar_actionbar_l and sets the
 * background as a color value rather than a resource. It reads the same key_type and key_title
 * arguments in initViews. Title, title color and background setters write to the views when bound
 * and otherwise store values that applyType or initViews apply.
 */
package com.x.mvp.appbar;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;

public class LAppBarFragment extends FragmentView<AppBarPresenter> {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.titleView)
    protected TextView titleView;


    private int toolbarVisibility = View.VISIBLE;
    /**
     * -1 marks an unset color.
     */
    private int backgroundColor = -1;
    private String pendingTitle;
    private Toolbar.OnMenuItemClickListener menuItemListener;
    private int menuResId;
    private View.OnClickListener navigationClickListener;
    int navigationIconRes = R.drawable.ic_back;
    private View.OnClickListener titleClickListener;

    private int titleColor = -1;

    @Override
    protected void injectDependencies() {
        getComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_actionbar_l;
    }


    @Override
    protected void initViews() {
        // Needs a non-null arguments bundle carrying key_type and key_title.
        int tType = getArguments().getInt("key_type", 0);
        applyType(tType);
        if (backgroundColor != -1) {
            toolbar.setBackgroundColor(backgroundColor);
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
        // A pending title from setTitle wins. A null or empty one falls back to the key_title
        // argument.
        if (TextUtils.isEmpty(pendingTitle)) {
            pendingTitle = getArguments().getString("key_title");
        }
        // Any stored color other than -1 is applied, unlike the positive-only check in
        // AppBarFragment.
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }
        setTitle(pendingTitle);
        if (menuResId > 0) {
            toolbar.inflateMenu(menuResId);
            toolbar.setOnMenuItemClickListener(menuItemListener);
        }
        if (titleClickListener != null) {
            titleView.setOnClickListener(titleClickListener);
        }
        rootView.setVisibility(toolbarVisibility);
    }

    public LAppBarFragment setMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        this.menuItemListener = listener;
        return this;
    }

    public LAppBarFragment setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        } else {
            pendingTitle = title;
        }
        return this;
    }

    public LAppBarFragment setTitleColor(int color) {
        // After binding, the color applies at once. Before binding, it is stored for applyType.
        if (titleView != null) {
            titleView.setTextColor(color);
        } else {
            titleColor = color;
        }
        return this;
    }

    public LAppBarFragment setMenuRes(int menuRes) {
        this.menuResId = menuRes;
        return this;
    }

    public LAppBarFragment setBackgroundColor(int color) {
        backgroundColor = color;
        // Stored in either case, so initViews also reapplies it once the views are bound.
        if (toolbar != null) {
            toolbar.setBackgroundColor(backgroundColor);
        }
        return this;

    }
}
