/*
 * Checks the app's start against the replacement server. Launching reaches MainActivity with four
 * tabs and opens on the store. A newer version on the server raises the update dialog, whose
 * positive button opens the download address. One back press shows a toast and a second finishes
 * and exits. Refusing the start permissions sends the user to the app's system settings. Each test
 * lets the app run on host between steps. The back test swaps in a SecurityManager only around the
 * second press and restores the old one in finally.
 */
package com.latiaodushu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.rendatra.novel.ui.bookshelf.BookshelfFragment;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.main.UserFragment;
import com.rendatra.novel.ui.recommend.BookRecommendFragment;
import com.rendatra.novel.ui.search.SearchFragment;
import com.x.mvp.widget.FindVersionDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The program's start, the version check and the double back press on the main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void launchReachesMainActivityWithItsFourTabs() {
        host.launch();
        // Runs 9000 ms so the start screens can pass on to the main screen; the activity in front
        // is returned.
        Activity activity = host.run(9000);
        assertTrue(String.valueOf(activity), activity instanceof MainActivity);
        List<String> texts = AppHost.visibleTexts(activity);
        // The tab labels are the last four visible texts.
        assertEquals(java.util.Arrays.asList("书架", "书城", "找书", "我的"), texts.subList(texts.size() - 4, texts.size()));
        ViewPager pager = activity.findViewById(R.id.tabpager);
        assertEquals(4, pager.getAdapter().getCount());
        // instantiateItem hands back the fragment placed at each position, which fixes the tab
        // order.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof BookshelfFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof BookRecommendFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof SearchFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 3) instanceof UserFragment);
        // Item 1 is 书城, the store tab.
        assertEquals("the first launch opens the store", 1, pager.getCurrentItem());
        // the store tab shows the server's books
        assertTrue(texts.toString(), texts.contains("万古神帝纪"));
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        // books.json: the server offers 1.5.0 (code 150) for com.latiaodushu; the app is 145
        MainActivity main = startMain(0);
        host.run(1500);
        // The dialog fragment is registered under its class's simple name.
        FindVersionDialogFragment fragment = (FindVersionDialogFragment) main.getFragmentManager()
                .findFragmentByTag(FindVersionDialogFragment.class.getSimpleName());
        assertNotNull("no update dialog", fragment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(fragment.isCancelable());
        assertEquals("发现新版本 1.5.0", shadowOf(dialog).getTitle().toString());
        // "update" hands the server's download address to the system (Android O and later)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The intent that the positive button started.
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The address is the server base plus download/, the package and the version code, which
        // gives com.latiaodushu-150.apk for code 150.
        assertEquals(AppHost.serve().baseUrl() + "download/com.latiaodushu-150.apk", view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnceShowsTheToastAndTwiceFinishes() {
        MainActivity main = startMain(0);
        host.run(1000);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出免费小说大全", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the second press finishes and then ends the process with System.exit(0): the exit is caught
        // here so that the test JVM lives on
        SecurityManager old = System.getSecurityManager();
        // A one-element array lets the anonymous class record the exit code, since a captured
        // local must be effectively final.
        Integer[] status = new Integer[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing here stops System.exit from ending the test JVM.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            // System.exit(0) was called
        } finally {
            // Restored in finally whether or not the press threw.
            System.setSecurityManager(old);
        }
        // The second press asked to exit with status 0.
        assertEquals(Integer.valueOf(0), status[0]);
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedPermissionShowsTheMessageAndOpensTheAppsSettings() {
        // started as the launcher starts it, without AppHost.launch's granting
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Starts the package's launcher activity directly, so the permission request the app makes
        // at start stays unanswered.
        Activity splash = host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The permission request the start screen made while starting.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        // Every requested permission is answered as denied.
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        // The screen that opened next is the app's details page in system settings, addressed by
        // its package URI.
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.latiaodushu", settings.getDataString());
        assertTrue(splash.isFinishing());
    }
}
