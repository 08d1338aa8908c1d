/*
 * Shows two ranking lists, each a RankingLstFragment created with "male" or "female", as pages of
 * a ViewPager beneath a tabbed app bar built by TabAppBarConfig. Tab taps move the pager and page
 * swipes move the highlighted tab, keeping both at the same index. The app bar also carries a back
 * layout on its right, and clicking it finishes the activity. The activity registers with RxBus in
 * onCreate and unregisters in onDestroy.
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

public class BillActivity extends ActivityView<BillActivityPresenter> {
    @BindView(R.id.tabpager)
    ViewPager viewPager;
    TabAppBarConfig appBar = new TabAppBarConfig();
    /**
     * Page list whose order fixes the index: 0 is the "male" list and 1 the "female" list,
     * matching the order of the tab titles.
     */
    List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, BillActivity.class);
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
     * Reads viewPager, so it must run only after the view binding has filled that field.
     */
    void setupTabs() {
        TransAppBarFragment topFragment = appBar.setTabTitles(new String[]{"男生榜单", "女生榜单"})
                .setTabListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int i) {
                        viewPager.setCurrentItem(i);
                    }

                    @Override
                    public void onTabReselect(int i) {
                        viewPager.setCurrentItem(i);
                    }
                }).setRightLayoutRes(R.layout.toolbar_back).setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).createFragment();


        // replace swaps the app-bar fragment into appbar_container, so a repeated call does not
        // stack a second bar.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, topFragment).commit();

        fragments.add(RankingLstFragment
                .newInstance("male"));
        fragments.add(RankingLstFragment
                .newInstance("female"));
        // The adapter is attached only after both pages are added, because getCount reads the list
        // size.
        viewPager.setAdapter(new BillActivityPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                appBar.setCurrentTab(arg0);
            }
        });

    }

    /**
     * Serves the prebuilt fragments by position; titles are empty, and the app bar shows the tab
     * names.
     */
    private class BillActivityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public BillActivityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, which runs before
        // super.onDestroy.
        com.hwangjr.rxbus.RxBus.get().register(this);
        setupTabs();
    }

    @Override
    public void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }
}
