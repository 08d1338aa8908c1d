/*
 * Drives the main screen: tabs, ad-free config on create, update checks, start-up report and book
 * sync. Every request here runs on the io scheduler, delivers on the main thread and is held
 * through addSubscription; results return via this package's small Action classes, which call
 * package-private methods here. Book sync chains getUserBooks, mergeBookLists and handleLogin, so
 * the merged id string ends up in markBookRead. The version code stored in ReaderSettings decides
 * whether the update dialog appears again.
 */
package com.rendatra.novel.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.ChannelConfig;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.utils.DeviceUtils;
import com.rendatra.novel.utils.Downloader;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.latiaodushu.R;
import com.x.mvp.base.a.BasePresenter;
import com.x.mvp.widget.tab.TabEntity;
import com.x.mvp.widget.FindVersionDialogFragment;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.Base;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.Version;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class MainPresenter extends BasePresenter<MainActivity> {

    /**
     * Tab titles by position; tabIcons and tabSelectedIcons use the same index.
     */
    private String[] tabTitles = new String[]{"书架", "书城", "找书", "我的"};
    Downloader downloader;

    private int[] tabIcons = new int[]{
            R.drawable.ic_shelf,
            R.drawable.ic_cat,
            R.drawable.ic_search,
            R.drawable.ic_recommend};
    private int[] tabSelectedIcons = new int[]{
            R.drawable.ic_shelf_sel,
            R.drawable.ic_cat_sel,
            R.drawable.ic_search_sel,
            R.drawable.ic_recommend_sel};

    BookDataSource api;

    public MainPresenter(BookDataSource api) {
        this.api = api;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloader = Downloader.getInstance();
        // Ad-free config is fetched on each onCreate; the result reaches the view through
        // saveAdFreeConfig, failures go to onNetworkError.
        loadAds();
    }

    /**
     * Example: with 12 stored, a version with code 12 and forceUpdate 0 shows nothing, while
     * forceUpdate 1 or code 13 shows the dialog, which then stores the new code.
     */
    public void handleVersion(final Version version) {
        // an already announced, optional version is only remembered again
        if (version.forceUpdate != 1 && version.code == ReaderSettings.getInstance().getVersionCode()) {
            ReaderSettings.getInstance().setVersionCode(version.code);
        } else {
            showUpdateDialog(version);
        }
    }

    void syncUserBooks(UserInfo userInfo) {
        view.showLoading();
        if (api.getCurrentUser() != null) {
           // The BookList becomes the merged id string in mergeBookLists, SaveTokenAction hands
           // that string to handleLogin, and a failure only hides the loading indicator.
           addSubscription(api.getUserBooks()
                   .flatMap(MergeBookListsFunc.create(MainPresenter.this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                        .subscribe(SaveTokenAction.create(MainPresenter.this),
                                DismissLoadingErrorAction.create(MainPresenter.this),
                                NoOpAction.getInstance()));
        }
    }

    /**
     * The id string goes to markBookRead; the Base result and any error are both dropped, so
     * callers get no feedback.
     */
    public void loadBookList(String id) {
        addSubscription(api.markBookRead(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BaseResultAction.getInstance(),
                        IgnoreLoadErrorAction.getInstance(),
                        NoOpRunAction.getInstance()));
    }

    /**
     * Receives the merged comma-separated book ids from the sync, reports them, asks the view to
     * refresh the bookshelf and hides the loading shown in syncUserBooks.
     */
    void handleLogin(String id) {
        loadBookList(id);
        view.refreshBookshelfIfCurrent();
        view.hideLoading();
    }

    final void onLoadError(Throwable throwable) {
        view.hideLoading();
    }

    static void handleBaseResult(Base result) {
        //do nothing
    }

    static void ignoreLoadError(Throwable throwable) {
        //do nothing
    }


     /**
      * Handles version-request failures: an ApiException shows its own message, any other
      * throwable a fixed connection-failure text; both are logged through Timber.
      */
     final void onError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            view.showMessage(String.valueOf(((ApiException) throwable).getMsg()));
        } else {
            view.showMessage("网络链接失败，请检查下网络设置！");
        }
         timber.log.Timber.d("throwable = " + throwable.toString());

    }

    /**
     * Unlike onError, an ApiException shows nothing here; only other failures show the connection
     * message.
     */
    final void onNetworkError(Throwable throwable) {
        if (!(throwable instanceof ApiException)) {
            view.showMessage("网络链接失败，请检查下网络设置！");
        }
        timber.log.Timber.d("throwable = " + throwable.toString());
    }

    /**
     * Loading is hidden for every failure; only an ApiException with code 6 posts login_out with
     * an empty UserInfo on RxBus and clears the view's user.
     */
    final void onAuthError(Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() == 6) {
                com.hwangjr.rxbus.RxBus.get().post("login_out", new UserInfo());
                view.onUserUpdated(null);
            }
        }
    }

    static void ignoreError(Throwable throwable) {
        //do nothing
    }

    public void checkForUpdate() {
        requestVersion();
    }

    /**
     * The dialog gets name, description, URL and force flag as arguments, and version.code is
     * stored as soon as it is shown, before any click, so handleVersion skips that optional
     * version next time.
     */
    public void showUpdateDialog(final Version version) {
        final FindVersionDialogFragment dialog = new FindVersionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("version_num", version.name);
        bundle.putString("version_content", version.desc);
        bundle.putString("download_url", version.downloadUrl);
        bundle.putInt("key_force_update_type", version.forceUpdate);
        dialog.setArguments(bundle);
        dialog.setOnUpdateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From Android O the URL opens in an external viewer via ACTION_VIEW; older
                // systems download it with Downloader under the version name.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                    Uri uri = Uri.parse(version.downloadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    dialog.getActivity().startActivity(intent);
                }else {
                    downloader.download(version.downloadUrl, version.name);
                }
                dialog.dismiss();
                if (version.forceUpdate == 1) {//forced update
                    MainPresenter.this.view.onForceUpdate();
                }
            }
        });
        dialog.show(view.getFragmentManager(), FindVersionDialogFragment.class.getSimpleName());
        ReaderSettings.getInstance().setVersionCode(version.code);
    }

    public void requestVersion() {
        addSubscription(api.getAppVersion(
                ChannelConfig.getInstance().getGroupId(),
                "com.latiaodushu", 1, 145)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(CheckVersionAction.create(this),
                        ShowErrorAction.create(this)));
    }

    /**
     * Does nothing for a null result or one without name or code; e.g. installed versionCode 20
     * and result.code 21 store the version and post has_new_version on RxBus, while 21 against 21
     * does nothing.
     */
    void checkVersion(Version result) {
        if (result != null && result.name != null && result.code != null) {
            // If the own package cannot be looked up, the exception is caught and no new version
            // is announced.
            try {
                PackageInfo packageInfo = view.getPackageManager()
                        .getPackageInfo(view.getPackageName(), 0);
                if (packageInfo.versionCode < result.code) {
                    ReaderSettings.getInstance().setVersion(result);
                    com.hwangjr.rxbus.RxBus.get().post("has_new_version", result);
                }
            } catch (PackageManager.NameNotFoundException e) {
                //do nothing
            }
        }
    }

    /**
     * Returns one TabEntity per title, so four for the current arrays.
     */
    public ArrayList<CustomTabEntity> createTabs() {
        ArrayList<CustomTabEntity> tabViews = new ArrayList<>();
        // tabIcons and tabSelectedIcons are indexed up to tabTitles.length, so shorter icon arrays
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabTitles.length; i++) {
            tabViews.add(new TabEntity(tabTitles[i], tabIcons[i], tabSelectedIcons[i]));
        }
        return tabViews;
    }

    public String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * The locally known user is shown at once, then fresh user info replaces it through
     * handleUserInfo; a failure goes to onAuthError.
     */
    public void loadAdFreeConfig() {
        view.onUserUpdated(api.getCurrentUser());
        addSubscription(api.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(MainUserInfoAction.create(this), LogoutErrorAction.create(this)));
    }

    void handleUserInfo(UserInfo userInfo) {
        view.hideLoading();
        view.onUserUpdated(userInfo.user);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void loadAds() {
        addSubscription(api.getAdFreeConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AdFreeConfigAction.create(this),
                        NetworkErrorAction.create(this)));
    }

    void saveAdFreeConfig(AdFreeConfig result) {
        view.onAdFreeConfig(result);
    }

    /**
     * From Android M, READ_PHONE_STATE is requested when denied, with request code 1, but the call
     * does not wait for the answer: the device id is read and the report sent right away.
     */
    public void registerDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {"android.permission.READ_PHONE_STATE"};
            if (ContextCompat.checkSelfPermission(view, perms[0])
                    == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(view, perms, 1);
            }
        }
        // The token is the current user's id; it keeps its initial value when there is no user or
        // the id is null.
        String token = "";
        UserInfo.User user = api.getCurrentUser();
        if (user != null) {
            token = user.id != null ? user.id : token;
        }
        String deviceID = DeviceUtils.getDeviceId(view.getApplication());
        // Token, device id, channel group, app version code and current time in milliseconds are
        // all sent as strings; result and error are ignored.
        addSubscription(
                api.reportStartUp(token, deviceID,
                        ChannelConfig.getInstance().getGroupId(),
                        String.valueOf(DeviceUtils.getVersionCode(view)),
                        String.valueOf(System.currentTimeMillis()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(IgnoreObjectAction.getInstance(), IgnoreErrorAction.getInstance()));
    }

    static void ignoreResult(Object object) {
        //do nothing
    }

    static void noOp() {
        //no op
    }

    static void noOpRun() {
        //no op
    }

    // merges the cached collection with the server list, stores it and emits the comma-separated book ids
    Observable mergeBookLists(BookList result) {
        // Runs when flatMap subscribes for an emitted BookList and emits exactly one string, then
        // completes.
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                List<BookListsBean> beanList = BookCollection.getInstance().getCollection();
                // Without a cached collection the server list is used as is, or a new empty list
                // when the result or its list is null.
                if (beanList == null) {
                    beanList = new ArrayList<>();
                    if (result != null && result.bookList != null) {
                        beanList = result.bookList;
                    }
                } else {
                    // With a cache, cached books keep their order and each server book whose _id
                    // is not among the cached ids is appended; e.g. cache [a, b] and server [b, c]
                    // give [a, b, c].
                    List<String> cacheBook = new ArrayList<>();
                    for (BookListsBean bean : beanList) {
                        cacheBook.add(bean._id);
                    }
                    if (result != null && result.bookList != null
                            && result.bookList.size() > 0) {
                        for (BookListsBean bean : result.bookList) {
                            if (!cacheBook.contains(bean._id)) {
                                beanList.add(bean);
                            }
                        }
                    }
                }

                BookCollection.getInstance().saveCollection(beanList);

                // Commas go only between ids, so [a, b, c] becomes a,b,c.
                String ids = "";
                for (int i = 0; i < beanList.size(); i++) {
                    if (i != 0) {
                        ids += ",";
                    }
                    ids += beanList.get(i)._id;
                }
                subscriber.onNext(ids);
                subscriber.onCompleted();
            }
        });

    }

}
