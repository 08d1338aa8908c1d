/*
 * Binds MainActivity's four view fields from a root view and clears them again. The constructor
 * finds each view by id and type and stores it on the target; unbind sets all four to null and
 * drops the target, so a second unbind throws.
 */
package com.rendatra.novel.ui.main;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.latiaodushu.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a view missing from the layout or of another type makes
        // findRequiredViewAsType throw.
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
        target.tabPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPager'", ViewPager.class);
        target.sideMenuContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.side_menu_container, "field 'sideMenuContainer'", LinearLayout.class);
        target.drawerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.tabPager = null;
        target.sideMenuContainer = null;
        target.drawerLayout = null;

        this.target = null;
    }
}
