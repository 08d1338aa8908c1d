/*
 * Describes a toolbar through chained setters and abstract slot factories, then applies it to real
 * views in applyTo. createFragment hands this config to a new TransAppBarFragment, which calls
 * applyTo with its toolbar and three slot layouts once its views are bound. Subclasses choose the
 * center, left and right content by returning a view or null.
 */
package com.x.mvp.appbar;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.x.mvp.R;

public abstract class AppBarConfig {
    private int menuResId;
    private int type;
    private Toolbar.OnMenuItemClickListener menuItemListener;
    private int navigationIconRes;
    /**
     * -1 means no override, so applyTo leaves the toolbar's own background.
     */
    private int backgroundRes=-1;

    protected abstract View createCenterView(LayoutInflater inflater);

    protected View.OnClickListener navigationClickListener, leftClickListener, rightClickListener;

    public AppBarConfig setLeftClickListener(View.OnClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    /**
     * A slot is cleared and refilled only when its factory returns non-null; otherwise the
     * layout's own content stays.
     */
    protected void applyTo(Toolbar toolbar, LinearLayout cSpace, LinearLayout lSpace, LinearLayout rSpace) {
        LayoutInflater inflater = LayoutInflater.from(cSpace.getContext());
        if (createCenterView(inflater) != null) {
            cSpace.removeAllViews();
            cSpace.addView(createCenterView(inflater));
        }
        if (createLeftView(inflater) != null) {
            lSpace.removeAllViews();
            lSpace.addView(createLeftView(inflater));
            if (leftClickListener != null) {
                // The listener goes on the slot container, so a tap anywhere in that slot triggers
                // it. It is set only when a view was added.
                lSpace.setOnClickListener(leftClickListener);
            }
        }
        if (createRightView(inflater) != null) {
            rSpace.removeAllViews();
            rSpace.addView(createRightView(inflater));
            if (rightClickListener != null) {
                rSpace.setOnClickListener(rightClickListener);
            }
        }

        switch (type) {
            // type 1 shows the back navigation icon
            case 1:
                // Any value that is not positive counts as no custom icon and falls back to
                // ic_back.
                if (navigationIconRes > 0) {
                    toolbar.setNavigationIcon(navigationIconRes);
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_back);
                }
                toolbar.setNavigationOnClickListener(navigationClickListener);
                break;
        }
        // A menu is inflated only for a positive resource id, and the item listener is attached
        // together with it.
        if (menuResId > 0) {
            toolbar.inflateMenu(menuResId);
            toolbar.setOnMenuItemClickListener(menuItemListener);
        }
        if (backgroundRes != -1) {
            toolbar.setBackgroundResource(backgroundRes);
        }
    }

    public int getType() {
        return type;
    }

    protected abstract View createLeftView(LayoutInflater inflater);

    public AppBarConfig setType(int type) {
        this.type = type;
        return this;
    }

    public AppBarConfig setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    protected abstract View createRightView(LayoutInflater inflater);

    /**
     * setConfig also copies the type into the fragment's arguments, so the fragment can choose its
     * layout from them.
     */
    public TransAppBarFragment createFragment() {
        TransAppBarFragment fragment = new TransAppBarFragment();
        fragment.setConfig(this);
        return fragment;

    }

    public AppBarConfig setBackgroundRes(int res) {
        this.backgroundRes = res;
        return this;
    }
}
