/*
 * Fragment form of the two ranking pages: a tabbed app bar over a ViewPager holding
 * RankingLstFragment instances for "male" and "female". The tab and page listeners keep both at
 * the same index. Nested fragments go through getChildFragmentManager because they live inside
 * this fragment. As a Refreshable it forwards refreshData to every ranking page.
 */
package com.rendatra.novel.ui.bookstack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.ui.main.Refreshable;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.latiaodushu.R;
import com.x.mvp.appbar.TabAppBarConfig;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.fragment.FragmentView;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends FragmentView<BookstackPresenter> implements Refreshable {
    @BindView(R.id.tabpager)
    ViewPager viewPager;
    TabAppBarConfig appBar = new TabAppBarConfig();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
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
                }).createFragment();


        getChildFragmentManager().beginTransaction().replace(R.id.appbar_container, topFragment).commit();

        // The pages are created only while the list is empty, so a repeated initViews on this
        // instance reuses the same two fragments instead of appending two more.
        if (fragments.isEmpty()) {
            fragments.add(RankingLstFragment
                    .newInstance("male"));
            fragments.add(RankingLstFragment
                    .newInstance("female"));
        }
        // A new adapter over the child manager is attached each time and points at the retained
        // fragment list.
        viewPager.setAdapter(new BillFragmentPagerAdapter(getChildFragmentManager()));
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
     * Position maps straight into fragments; titles are empty, and the app bar shows the tab
     * names.
     */
    private class BillFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public BillFragmentPagerAdapter(FragmentManager fm) {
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
    public void refreshData() {
        // Skipped until the view exists and the presenter is set; after that each page is
        // refreshed. The cast holds because initViews adds only RankingLstFragment instances.
        if (!isViewCreated()||presenter==null||fragments==null)return;
        for (Fragment fragment : fragments) {
            RankingLstFragment rankingFragment = (RankingLstFragment) fragment;
            rankingFragment.refreshData();
        }
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

}
