/*
 * Supplies the three store tabs, each pairing a title with an unselected and a selected drawable.
 * getTabEntities joins the three arrays by index into TabEntity objects for a tab layout, and
 * getTitles exposes the titles for labelling.
 */
package com.rendatra.novel.ui.bookstack;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.latiaodushu.R;
import com.x.mvp.base.a.LifecyclePresenter;
import com.x.mvp.widget.tab.TabEntity;

import java.util.ArrayList;

/**
 * Presenter for the book store tabs.
 */
class BookstackPresenter extends LifecyclePresenter<BookstackFragment> {
    /**
     * The three arrays are read in parallel by index, so they must keep the same length and order;
     * an icon array shorter than titles would throw ArrayIndexOutOfBoundsException in
     * getTabEntities.
     */
    private String[] titles = {"榜单", "分类", "标签"};
    private int[] unselectedIcons={R.drawable.tab_bd_nor,R.drawable.tab_fl_nor,R.drawable.tab_bq_nor};
    private int[] selectedIcons={R.drawable.tab_bd_sel,R.drawable.tab_fl_sel,R.drawable.tab_bq_sel};

    /**
     * Builds a new list on every call; for example, index 1 gives a TabEntity made from titles[1],
     * tab_fl_nor and tab_fl_sel.
     */
    public ArrayList<CustomTabEntity> getTabEntities() {
        ArrayList<CustomTabEntity>  tabs = new ArrayList<>();
        for (int i = 0;i<titles.length;i++){
            tabs.add(new TabEntity(titles[i],unselectedIcons[i],selectedIcons[i]));
        }
        return tabs;
    }
    public String[] getTitles() {
        // Returns the array itself, so a caller that changes an element also changes the tab
        // titles here.
        return titles;
    }
}
