/*
 * Shows two TagsFragment pages, created with "male" and "female", in a ViewPager under a tabbed
 * app bar from TabAppBarConfig. The app bar's right-hand back layout finishes the activity. It
 * reuses the activity_bill layout and relies on the same tabpager and appbar_container ids. Tab
 * taps move the pager and page swipes move the highlighted tab, keeping both at one index. RxBus
 * registration starts in onCreate and is undone in onDestroy.
 */
package com.rendatra.novel.ui.bookstack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rendatra.novel.component.ActivityComponent2;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.latiaodushu.R;
import com.x.mvp.appbar.TabAppBarConfig;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

import java.util.ArrayList;
import java.util.List;

public class CatTabActivity extends ActivityView<CatTabActivityPresenter> {
    @BindView(R.id.tabpager)
    ViewPager viewPager;
    TabAppBarConfig appBar = new TabAppBarConfig();
    /**
     * Order gives the page index: 0 holds the "male" tags page and 1 the "female" one, matching
     * the two titles.
     */
    List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        final Intent starter = new Intent(context, CatTabActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    /**
     * Needs viewPager already bound; it builds the app bar, fills the page list, then attaches the
     * adapter that reads that list.
     */
    protected void setupTabs() {
        // The two escaped strings are the tab titles, in the same order as the pages.
        final TransAppBarFragment topFragment = appBar.setTabTitles(new String[]{"\u7537\u751f\u5206\u7c7b", "\u5973\u751f\u5206\u7c7b"})
                .setTabListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(final int i) {
                        viewPager.setCurrentItem(i);
                    }

                    @Override
                    public void onTabReselect(final int i) {
                        viewPager.setCurrentItem(i);
                    }
                }).setRightLayoutRes(R.layout.toolbar_back).setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        finish();
                    }
                }).createFragment();
        // replace puts the app-bar fragment into appbar_container in place of whatever it held.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, topFragment).commit();
        fragments.add(TagsFragment.newInstance("male"));
        fragments.add(TagsFragment.newInstance("female"));
        viewPager.setAdapter(new CatTabActivityPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        // Keeps the app-bar tab in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int arg0) {
            }

            @Override
            public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
            }

            @Override
            public void onPageSelected(final int arg0) {
                appBar.setCurrentTab(arg0);
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy before super.onDestroy, so the pairing
        // follows the activity's lifetime.
        com.hwangjr.rxbus.RxBus.get().register(this);
        setupTabs();
    }

    @Override
    public void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the prebuilt page at each position; titles stay empty while the app bar draws the
     * names.
     */
    private class CatTabActivityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public CatTabActivityPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return "";
        }
    }
}
