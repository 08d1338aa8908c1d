/*
 * Fragment form of the category tabs: an app bar with two tab titles over a ViewPager of
 * TagsFragment pages for "male" and "female". The tab and page listeners keep both at the same
 * index. Pages and app bar go through getChildFragmentManager because they are nested in this
 * fragment. It shares the fragment_bill layout, and as a Refreshable it passes refreshData on to
 * each page.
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

public class CatTabFragment extends FragmentView<CatTabFragmentPresenter> implements Refreshable {
    @BindView(R.id.tabpager)
    ViewPager viewPager;
    TabAppBarConfig appBar = new TabAppBarConfig();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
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
                }).createFragment();
        // replace keeps a single app-bar fragment in appbar_container.
        getChildFragmentManager().beginTransaction().replace(R.id.appbar_container, topFragment).commit();
        // Page 0 is "male" and page 1 "female", in the order of the titles above.
        fragments.add(TagsFragment.newInstance("male"));
        fragments.add(TagsFragment.newInstance("female"));
        // The adapter reads fragments when it is attached, so it is attached only after the pages
        // are added.
        viewPager.setAdapter(new CatTabFragmentPagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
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
    public void refreshData() {
        // Returns early before the view exists or while the presenter is unset; otherwise every
        // page is refreshed.
        if (!isViewCreated() || presenter == null || fragments == null) {
            return;
        }
        for (final Fragment fragment : fragments) {
            // The cast holds because initViews only ever adds TagsFragment pages.
            final TagsFragment catsFragment = (TagsFragment) fragment;
            catsFragment.refreshData();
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

    /**
     * Maps each position straight to the fragments list; empty titles leave naming to the app bar.
     */
    private class CatTabFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public CatTabFragmentPagerAdapter(final FragmentManager fm) {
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
