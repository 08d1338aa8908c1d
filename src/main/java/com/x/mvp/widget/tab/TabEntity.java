package com.x.mvp.widget.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a tab bar: title and the icons for the unselected and selected state.
 */
public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int unselectedIcon;
    private final int selectedIcon;

    public TabEntity(String title, int unselectedIcon, int selectedIcon) {
        this.title = title;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
