/*
 * Hosts three pages, a RankingLstFragment, a CatsFragment and a TagsFragment, in a ViewPager
 * driven by a CommonTabLayout whose tab entries and page titles come from the presenter. Tab taps
 * and page swipes both update currentTab and move the other widget, so the two stay on the same
 * index. currentTab lives on the fragment instance, so it survives a rebuild of the views, and
 * initViews restores it as its final step.
 */
package com.rendatra.novel.ui.bookstack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendatra.novel.component.FragmentComponent;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.latiaodushu.R;
import com.x.mvp.base.BaseFragment;
import com.x.mvp.base.view.fragment.FragmentView;

import java.util.ArrayList;

public class BookstackFragment extends FragmentView<BookstackPresenter> {
    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tabpager)
    ViewPager tabPager;
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * Index of the shown page, written by both listeners and read back at the end of initViews.
     */
    private int currentTab = 0;

    public void setTabs(ArrayList<CustomTabEntity> tabEntities) {
        tabLayout.setTabData(tabEntities);
    }

    @Override
    protected void initViews() {
        setTabs(presenter.getTabEntities());
        // Clearing first keeps exactly three pages if initViews runs again on this instance.
        tabFragments.clear();
        tabFragments.add(new RankingLstFragment());
        tabFragments.add(new CatsFragment());
        tabFragments.add(new TagsFragment());
        // With three pages, no page is more than two away from another, so an offscreen limit of 3
        // keeps every page alive while swiping.
        tabPager.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                currentTab = i;
                tabPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentTab = arg0;
                tabLayout.setCurrentTab(arg0);
            }
        });
        tabPager.setAdapter(new BookstackFragmentPagerAdapter(getChildFragmentManager()));
        // Both widgets are set explicitly after the adapter is attached, restoring the remembered
        // page instead of defaulting to 0.
        tabLayout.setCurrentTab(currentTab);
        tabPager.setCurrentItem(currentTab);
    }


    private class BookstackFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public BookstackFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);

        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // presenter.getTitles() must hold at least as many entries as tabFragments, or this
            // index goes out of bounds.
            return presenter.getTitles()[position];
        }
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookstack;
    }

}
