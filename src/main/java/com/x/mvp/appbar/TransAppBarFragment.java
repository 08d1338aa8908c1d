/*
 * Fragment hosting a toolbar with left, center and right slots that an AppBarConfig fills in
 * initViews. The config's type picks the layout and is also stored in the arguments, so getType
 * works without a config.
 */
package com.x.mvp.appbar;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;

public class TransAppBarFragment extends FragmentView<AppBarPresenter> {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    int navigationIconRes = R.drawable.ic_back;
    @BindView(R.id.rightSpace)
    protected LinearLayout rightSpace;
    @BindView(R.id.centerSpace)
    protected LinearLayout centerSpace;
    @BindView(R.id.leftSpace)
    protected LinearLayout leftSpace;
    AppBarConfig config;

    @Override
    protected void injectDependencies() {
        getComponent().inject(this);
    }


    @Override
    protected int getLayoutId() {
        // type 2 uses the centered layout
        return getType() == 2 ? R.layout.toolbar_appbar_center : R.layout.toolbar_appbar;
    }

    public void setConfig(AppBarConfig config) {
        this.config = config;
        // Replaces any earlier arguments with a bundle holding only the type. getType reads that
        // bundle when config is null.
        Bundle bundle = new Bundle();
        bundle.putInt("type", config.getType());
        setArguments(bundle);
    }

    public LinearLayout getLeftSpace() {
        return leftSpace;
    }

    @Override
    protected void initViews() {
        // Without a config, the slots keep their layout defaults.
        if (config != null)
            config.applyTo(toolbar, centerSpace, leftSpace, rightSpace);
    }

    public int getType() {
        if (config == null) {
            Bundle bundle = getArguments();
            // With no config and no bundle, the type is 0, which selects the default layout.
            if (bundle != null) return bundle.getInt("type");
            return 0;
        }
        return config.getType();
    }


    public LinearLayout getRightSpace() {
        return rightSpace;
    }
}
