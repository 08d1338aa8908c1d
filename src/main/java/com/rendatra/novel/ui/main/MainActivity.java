/*
 * Hosts the app's four main pages (bookshelf, recommendations, search, user) in a ViewPager kept
 * in step with a tab bar, beside a side drawer. onCreate builds the page list, wires tab and page
 * listeners so either one moves the other, starts the download service, registers a connectivity
 * receiver and an ad-free alarm receiver, and asks the presenter to check for updates and register
 * the device. currentPosition is shared by the listeners, the refresh helpers and saved state.
 * RxBus events and presenter callbacks refresh pages, reload ads or open the drawer, and onDestroy
 * undoes the registrations.
 */
package com.rendatra.novel.ui.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.core.EventPoster;
import com.rendatra.novel.service.DownloadBookService;
import com.rendatra.novel.ui.bookshelf.BookshelfFragment;
import com.rendatra.novel.ui.recommend.BookRecommendFragment;
import com.rendatra.novel.ui.search.SearchFragment;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.utils.PreferenceUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.latiaodushu.R;
import com.x.mvp.base.BaseFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.util.KeyboardUtils;
import com.x.mvp.util.ScreenSize;
import com.x.service.entity.Version;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.UserInfo;

import java.util.ArrayList;

public class MainActivity extends ActivityView<MainPresenter> {

    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;

    @BindView(R.id.tabpager)
    ViewPager tabPager;

    @BindView(R.id.side_menu_container)
    LinearLayout sideMenuContainer;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    BookshelfFragment bookshelfFragment;

    BookRecommendFragment recommendFragment;

    SearchFragment searchFragment;

    UserFragment userFragment;

    /**
     * Time in ms of the last back press that showed the exit prompt; the initial 0 makes the first
     * press always show it.
     */
    private long lastBackPressTime = 0;

    /**
     * Pages in tab order: 0 bookshelf, 1 recommend, 2 search, 3 user; the pager adapter and
     * refresh helpers index into it.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * Index of the visible page, written by both listeners and saved under key_position.
     */
    private int currentPosition = 0;

    AlarmManager alarmManager;

    /**
     * Pending broadcast for the ad-free expiry alarm; null until onAdFreeConfig schedules one, and
     * cancelled before rescheduling and in onDestroy.
     */
    PendingIntent adAlarmIntent;

    public boolean hasNewUser = false;

    NetBroadcastReceiver netReceiver;

    AdAlarmReceiver adAlarmReceiver;

    public boolean needPositionTwo = false;

    /**
     * These flags reuse a running instance, so an existing activity gets TAB_PAGE through
     * onNewIntent rather than onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", 0);
        context.startActivity(intent);
    }

    public static void startWithTab(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", position);
        context.startActivity(intent);
    }

    public static void startOnRecommendTab(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", 1);
        context.startActivity(intent);
    }

    public static void startOnSearchTab(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", 2);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_drawer;
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        com.statusbar.util.StatusBarUtils.setTranslucent(this, 80, null);
    }

    private void adjustSideMenuWidth() {
        if (null != sideMenuContainer) {
            ViewGroup.LayoutParams layoutParams = sideMenuContainer.getLayoutParams();
            // The drawer takes three quarters of the screen, multiplying before the integer
            // division: a 1080 px width gives 810 px.
            layoutParams.width = ScreenSize.getWidth() * 3 / 4;
            sideMenuContainer.setLayoutParams(layoutParams);
            sideMenuContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.hwangjr.rxbus.RxBus.get().register(this);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        setTabs(((MainPresenter) presenter).createTabs());
        adjustSideMenuWidth();
        needPositionTwo = PreferenceUtils.getInstance().getBoolean("NEED_POSITION_TWO");
        // When the stored flag reads false the app opens on tab 1 and stores true, so later
        // launches start on tab 0 unless saved state says otherwise.
        if(!needPositionTwo) {
            currentPosition = 1;
            PreferenceUtils.getInstance().putBoolean("NEED_POSITION_TWO", true);
        }
        bookshelfFragment = new BookshelfFragment();
        recommendFragment = new BookRecommendFragment();
        searchFragment = new SearchFragment();
        userFragment = new UserFragment();
        fragments.add(bookshelfFragment);
        fragments.add(recommendFragment);
        fragments.add(searchFragment);
        fragments.add(userFragment);
        // A limit of 3 beside the current page keeps all four pages alive while swiping.
        tabPager.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                currentPosition = position;
                tabPager.setCurrentItem(position);
                // The soft keyboard stays up only on the search page, index 2.
                if (position != 2) {
                    KeyboardUtils.hideSoftInput(tabPager);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }

        });
        // Tab taps move the pager, and the pager's selection event then updates the tab bar and
        // refreshes the new page, so both paths end here.
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tabLayout.setCurrentTab(position);
                if (position != 2) {
                    KeyboardUtils.hideSoftInput(tabPager);
                }
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is set only after the page list is filled, since it reads fragments for its
        // count and items.
        tabPager.setAdapter(new MainActivity.MainPagerAdapter(getSupportFragmentManager()));

        if (savedInstanceState != null) {
            // A recreated activity returns to its saved page, falling back to 1.
            currentPosition = savedInstanceState.getInt("key_position", 1);
        }
        tabLayout.setCurrentTab(currentPosition);
        tabPager.setCurrentItem(currentPosition);

        startService(new Intent(this, DownloadBookService.class));
        // The update check runs only on a fresh start, not on recreation from saved state.
        if (savedInstanceState == null) {
            ((MainPresenter) presenter).checkForUpdate();
        }
        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Both receivers registered here are unregistered in onDestroy.
        registerReceiver(netReceiver, filter);
        // Receives the ad-free alarm set in onAdFreeConfig.
        adAlarmReceiver = new AdAlarmReceiver();
        registerReceiver(adAlarmReceiver, new IntentFilter("intent_alarm_ad"));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        ((MainPresenter) presenter).registerDevice();

    }

    /**
     * After recreation the FragmentManager restores the old pages and the pager adapter reuses
     * them by tag, so the instances made in onCreate are not shown; this swaps in the restored
     * ones so refreshes reach the visible pages.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("key_position", 0);
        }
        Fragment fragment;
        // A page with no restored fragment keeps the instance made in onCreate for that slot.
        for (int i = 0; i < 4; i++) {
            fragment = getFragmentAt(i);
            switch (i) {
                case 0:
                    if (fragment != null) {
                        bookshelfFragment = (BookshelfFragment) fragment;
                    }
                    break;
                case 1:
                    if (fragment != null) {
                        recommendFragment = (BookRecommendFragment) fragment;
                    }
                    break;
                case 2:
                    if (fragment != null) {
                        searchFragment = (SearchFragment) fragment;
                    }
                    break;
                case 3:
                    if (fragment != null) {
                        userFragment = (UserFragment) fragment;
                    }
                    break;
            }
        }
        // Rebuilt in the order the adapter and tab indices expect.
        fragments.clear();
        fragments.add(bookshelfFragment);
        fragments.add(recommendFragment);
        fragments.add(searchFragment);
        fragments.add(userFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the visible page on every return to the foreground and asks the presenter to
        // reload the ad-free settings.
        refreshCurrentFragment();
        ((MainPresenter) presenter).loadAdFreeConfig();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_position", currentPosition);
        outState.putInt("key_RESATART", 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing TAB_PAGE means page 0; a negative value is ignored and anything above 4 falls
        // back to 0, so 7 gives 0 and 2 gives 2.
        final int position = intent.getIntExtra("TAB_PAGE", 0);
        showUserMenu(new EventPoster.FlagEvent(false));
        if (position >= 0) {
            if (position > 4) {
                tabPager.setCurrentItem(0);
            } else {
                tabPager.setCurrentItem(position);
            }
        }
    }

    void refreshCurrentFragment() {
        // Refreshes only the visible page, and only if it implements Refreshable; an index past
        // the list does nothing.
        if (currentPosition < fragments.size()) {
            Fragment fragment = fragments.get(currentPosition);
            if (fragment != null && fragment instanceof Refreshable) {
                ((Refreshable) fragment).refreshData();
            }
        }
    }

    void refreshBookshelfIfCurrent() {
        if (currentPosition < fragments.size()) {
            Fragment fragment = fragments.get(currentPosition);
            // Same check as refreshCurrentFragment but limited to the bookshelf page, so other
            // pages are not reloaded.
            if (fragment != null && fragment instanceof Refreshable && fragment instanceof BookshelfFragment) {
                ((Refreshable) fragment).refreshData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate set up: leaves the event bus, stops downloads and their service,
        // unregisters both receivers and cancels any pending ad alarm.
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        DownloadBookService.stopAll();
        stopService(new Intent(this, DownloadBookService.class));
        unregisterReceiver(netReceiver);
        unregisterReceiver(adAlarmReceiver);
        if (adAlarmIntent != null) {
            alarmManager.cancel(adAlarmIntent);
        }
        super.onDestroy();
    }

    public void setTabs(ArrayList<com.flyco.tablayout.listener.CustomTabEntity> items) {
        tabLayout.setTabData(items);
    }

    public void selectTab(int index) {
        tabPager.setCurrentItem(index);
    }

    private static String makeFragmentTag(int viewId, long id) {
        // Rebuilds the tag FragmentPagerAdapter gives each page from the pager's view id and the
        // item id; the default item id is the position, so index i finds page i.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no fragment back stack, back needs two presses within 3000 ms: a press at 10000 ms
        // shows the prompt, one at 11500 ms exits, and one at 14500 ms shows it again.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                showError("再按一次退出免费小说大全");
                lastBackPressTime = System.currentTimeMillis();
                return false;
            } else {
                finish();
                // Ends the whole process, not just this activity.
                System.exit(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A forced update leaves the app the way the double back press does.
     */
    void onForceUpdate() {
        finish();
        System.exit(0);
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void showUserMenu(EventPoster.FlagEvent event) {
        // Runs on the main thread; a false flag does nothing and a true one opens the drawer.
        if (event.flag) {
            drawerLayout.openDrawer(3);
        }
    }

    /**
     * 按 ViewPager 适配器生成的标签查找已添加的 fragment。
     *
     * @param index
     * @return
     */
    Fragment getFragmentAt(int index) {
        return getSupportFragmentManager().findFragmentByTag(makeFragmentTag(tabPager.getId(), index));
    }

    /**
     * Handles the after_login bus tag by syncing the user's books, then reloading ads.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag(value = "after_login"))
    public void afterLogin(UserInfo user) {
        ((MainPresenter) presenter).syncUserBooks(user);
        ((MainPresenter) presenter).loadAds();
    }

    /**
     * Handles the ALARM_TIME_OUT tag by asking the presenter to reload ads; the event's content is
     * not read.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag(value = "ALARM_TIME_OUT"))
    public void alarmTimeOut(EventPoster.ColorEvent event) {
        ((MainPresenter) presenter).loadAds();
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag(value = "has_new_version"))
    public void hasNewVersion(Version v) {
        ((MainPresenter) presenter).handleVersion(v);
    }

    /**
     * Sort events refresh the shelf only while it is the visible page.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void bookSortEvent(EventPoster.HideEvent event) {
        refreshBookshelfIfCurrent();
    }

    public void onUserUpdated(UserInfo.User user) {
        // A non-null user sets hasNewUser and stores SHOW_NEW_USER; the user, even null, then goes
        // to the user and bookshelf pages whose views exist.
        if (user != null) {
            hasNewUser = true;
            PreferenceUtils.getInstance().putBoolean("SHOW_NEW_USER", true);
        }
        if (userFragment != null && userFragment.isViewCreated()) {
            userFragment.showUserInfo(user);
        }
        if (bookshelfFragment != null && bookshelfFragment.isViewCreated()) {
            bookshelfFragment.showUser(user);
        }
    }

    /**
     * An inner class so it can read the page list; when a network is available it refreshes every
     * Refreshable page, visible or not, then posts a stop event.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isNetworkAvailable(context)) {//网络连接
                for (BaseFragment baseFragment : fragments) {
                    if (baseFragment instanceof Refreshable) {
                        Refreshable refreshable = (Refreshable) baseFragment;
                        refreshable.refreshData();
                    }
                }
                EventPoster.postStop();
            }
        }

    }

    /**
     * The ad-free time is over: ALARM_TIME_OUT reloads the ad-free config.
     */
    public class AdAlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            EventPoster.postAlarmTimeOut(new EventPoster.ColorEvent(0));
        }

    }

    public void onAdFreeConfig(AdFreeConfig config) {
        // Cancelling first keeps at most one alarm pending; when adIsOpen is 0 a new one fires
        // adExpireTime seconds ahead, so 3600 fires an hour later on the elapsed clock, which does
        // not wake the device.
        if (adAlarmIntent != null) {
            alarmManager.cancel(adAlarmIntent);
        }
        if (config != null && config.adIsOpen == 0) {
            Intent intent = new Intent("intent_alarm_ad");
            // The same action and request code 0 give a matching PendingIntent each time, so set
            // and cancel refer to one broadcast.
            adAlarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + config.adExpireTime * 1000, adAlarmIntent);
        }
        // The config is stored app-wide even when null or when ads are on, and postCancel runs
        // after either branch.
        XApplication.getInstance2().setAdFreeConfig(config);
        EventPoster.postCancel();
    }

    /**
     * Serves pages straight from fragments and titles from the presenter's tab titles by position.
     */
    private class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((MainPresenter) presenter).getTabTitles()[position];
        }

    }

}
