package com.flyco.tablayout.listener;

/**
 * Stand-in for the unserved FlycoTabLayout library: one tab of a CommonTabLayout, a title with
 * an icon for the selected and one for the unselected state (drawable resource ids).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
