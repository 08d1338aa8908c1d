/*
 * AppBarConfig subclass whose center slot is a segmented tab bar built from tabTitles. The tab bar
 * forwards selections to tabListener. The left and right slots are inflated from layout resources
 * when those are set. setTabTitles must run before applyTo, because createCenterView reads the
 * titles. setCurrentTab needs the tabLayout that createCenterView builds.
 */
package com.x.mvp.appbar;

import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.x.mvp.R;

public class TabAppBarConfig extends AppBarConfig {
    SegmentTabLayout tabLayout;
    private String[] tabTitles;

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        // Inflating with a null parent leaves the root's layout params unresolved, so the slot's
        // addView supplies default params.
        View view = inflater.inflate(R.layout.tab_layout, null);
        tabLayout = (SegmentTabLayout) view.findViewById(R.id.tablayout);
        tabLayout.setTabData(tabTitles);
        // The listener is looked up on each event, so it can be set or replaced after the view is
        // built. It is null-checked.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (tabListener != null) {
                    tabListener.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (tabListener != null) {
                    tabListener.onTabReselect(position);
                }
            }
        });
        return view;
    }

    private OnTabSelectListener tabListener;

    public TabAppBarConfig setTabListener(OnTabSelectListener mTabListener) {
        tabListener = mTabListener;
        return this;
    }

    public TabAppBarConfig setTabTitles(String[] titles) {
        tabTitles = titles;
        return this;
    }

    public void setCurrentTab(int tab) {
        // Before createCenterView has run, tabLayout is null and this throws NullPointerException.
        tabLayout.setCurrentTab(tab);
    }

    private int leftLayoutRes, rightLayoutRes;

    @Override
    protected View createLeftView(LayoutInflater inflater) {
        // 0 means no resource, and the null return makes applyTo keep the slot's existing content.
        return leftLayoutRes != 0 ? inflater.inflate(leftLayoutRes, null) : null;
    }

    @Override
    protected View createRightView(LayoutInflater inflater) {
        return rightLayoutRes != 0 ? inflater.inflate(rightLayoutRes, null) : null;
    }


    public TabAppBarConfig setRightLayoutRes(int res) {
        rightLayoutRes = res;
        return this;
    }
}
