package com.flyco.tablayout.listener;

/**
 * Stand-in for the unserved FlycoTabLayout library: told when a tab is tapped. onTabSelect for a
 * tab that was not current, onTabReselect for a tap on the current tab.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
