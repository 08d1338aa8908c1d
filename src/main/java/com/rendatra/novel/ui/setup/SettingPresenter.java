/*
 * Runs the settings screen's update check, cache clearing, sign-in refresh and native ad. Each
 * network or cache task is an Rx chain subscribed on the io scheduler and observed on the main
 * thread, registered through addSubscription, and its success or error handler calls
 * view.hideLoading to end the loading it started. Version results are stored in ReaderSettings and
 * shown as the view's version hint; refreshVersion's path can also open the update dialog, while
 * fetchVersion's path only records. The presenter is the listener for ads it requests, keeping
 * received ad views so detachView can destroy them.
 */
package com.rendatra.novel.ui.setup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.core.ChannelConfig;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.utils.Downloader;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.utils.ToastUtils;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.manager.NativeManager;
import com.x.mvp.base.a.BasePresenter;
import com.x.mvp.widget.FindVersionDialogFragment;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.Base;
import com.x.service.entity.Version;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SettingPresenter extends BasePresenter<SettingActivity> implements NativeListener {
    /**
     * Obtained in onCreate, so showUpdateDialog's click handler needs onCreate to have run first.
     */
    Downloader downloader;
    BookDataSource service;
    /**
     * Stays null until the first ad arrives; holds every ad view shown so detachView can pass each
     * to NativeDestory.
     */
    List<View> adViews;

    SettingPresenter(BookDataSource service) {
        this.service = service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloader = Downloader.getInstance();
        // The logout control is visible only while the data source reports a current user.
        boolean logined = ( service.getCurrentUser() != null);
        view.setLogoutVisible(logined);
    }

    public void showUpdateDialog(Version version) {
        // A null version or a code not above 145 gives the up-to-date toast and no dialog: code
        // 145 stops here, code 146 goes on.
        if (version == null || 145 >= version.code)
        {
            ToastUtils.show("版本：1.4.5已是最新版本");
            return;
        }
        // The dialog gets the version name, description, download url and force flag as arguments
        // under these keys.
        final FindVersionDialogFragment dialog = new FindVersionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("version_num", version.name);
        bundle.putString("version_content", version.desc);
        bundle.putString("download_url", version.downloadUrl);
        bundle.putInt("key_force_update_type", version.forceUpdate);
        dialog.setArguments(bundle);
        dialog.setOnUpdateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the download named by the version name; with forceUpdate equal to 1 the
                // activity also exits once the dialog is dismissed.
                downloader.download(version.downloadUrl, version.name);
                dialog.dismiss();
                if (version.forceUpdate == 1) {
                    ((SettingActivity)view).exit();
                }
            }
        });
        dialog.show(view.getFragmentManager(), FindVersionDialogFragment.class.getSimpleName());
        // Stored after the dialog is shown, so a declined update is still recorded.
        ReaderSettings.getInstance().setVersionCode(version.code);
    }

    public void checkUpdate() {
        // Goes through fetchVersion, so this check never opens a dialog by itself.
        fetchVersion();
    }

    public void fetchVersion() {
        view.showLoading();
        // Success goes to recordNewVersion and errors to showApiError.
        addSubscription(service.getAppVersion(ChannelConfig.getInstance().getGroupId(), "com.latiaodushu", 1, 145)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(version -> recordNewVersion(version),
                        this::showApiError));
    }

    public void refreshVersion() {
        view.showLoading();
        // Same request as fetchVersion, but success goes to onVersionChecked and errors to
        // handleApiError.
        addSubscription(service.getAppVersion(ChannelConfig.getInstance().getGroupId(), "com.latiaodushu", 1, 145)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(version -> onVersionChecked(version),
                        this::handleApiError));
    }

    private void onVersionChecked(Version version) {
        view.hideLoading();
        // A reply missing its name or code counts as no update.
        if (null == version || null == version.name || null == version.code) {
            ToastUtils.show("版本：1.4.5已是最新版本");
            return;
        }
        try {
            PackageManager manager = view.getPackageManager();
            PackageInfo info = manager.getPackageInfo(view.getPackageName(), 0);
            // Installed code 140 and server code 146 stores the version, clears the hint and calls
            // showUpdateDialog, which checks the code against 145 again; an equal or lower server
            // code gives the toast and sets the hint.
            if (info.versionCode < version.code) {
                ReaderSettings.getInstance().setVersion(version);
                view.setVersionHint(false);
                showUpdateDialog(version);
            } else {
                ToastUtils.show("版本：1.4.5已是最新版本");
                view.setVersionHint(true);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    // Only records whether a newer version exists, without showing a dialog.
    private void recordNewVersion(Version version) {
        // Missing fields return without touching the hint.
        view.hideLoading();
        if (null == version || null == version.name || null == version.code) {
            return;
        }
        try {
            PackageManager manager = view.getPackageManager();
            PackageInfo info = manager.getPackageInfo(view.getPackageName(), 0);
            // Same comparison as onVersionChecked, but with no toast or dialog.
            if (info.versionCode < version.code) {
                ReaderSettings.getInstance().setVersion(version);
                view.setVersionHint(false);
            } else {
                view.setVersionHint(true);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * The returned Base is not read; sign-in only refreshes logout visibility.
     */
    private void onBaseReceived(Base base) {
        view.hideLoading();
        boolean logined = ( service.getCurrentUser() != null);
        view.setLogoutVisible(logined);
    }

    /**
     * Non-API errors show a message only when the network is unavailable; otherwise nothing is
     * shown.
     */
    private void handleError(Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof ApiException) {
            view.showMessage(throwable.getMessage());
        }else {
            if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
                view.showMessage("网络不可用，请检查网络");
            }
        }
    }

    private void handleApiError(Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof ApiException) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            view.showMessage(String.valueOf(((ApiException) throwable).getMsg()));
        } else {
            view.showMessage("网络链接失败，请检查下网络设置！");
        }
        Timber.d("throwable = " + throwable.toString());
    }

    final void showApiError(Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof ApiException) {
            view.showMessage(String.valueOf(((ApiException) throwable).getMsg()));
        } else {
            view.showMessage("网络链接失败，请检查下网络设置！");
        }
        Timber.d("throwable = " + throwable.toString());
    }



    /**
     * Hides loading and logs, with no message to the user.
     */
    private void logThrowable(Throwable throwable) {
        view.hideLoading();
        Timber.d("throwable = " + throwable.toString());
    }

    /**
     * The emitted string is ignored; the view re-reads the cache size after clearing.
     */
    private void onCacheCleared(String message) {
        view.hideLoading();
        view.showMessage("缓存清理完成");
        view.showCacheSize();
    }

    public void clearCache() {
        view.showLoading();
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
                                                    @Override
                                                    public void call(Subscriber<? super String> subscriber) {
                                                        // Runs on the io thread; one empty item then
                                                        // completion makes onCacheCleared run once.
                                                        CacheManager.getInstance().clearCache(false, false);
                                                        subscriber.onNext("");
                                                        subscriber.onCompleted();
                                                    }
                                                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onCacheCleared, this::logThrowable)
        );
    }

    @Override
    public void detachView() {
        // This request reports to noOpAdListener, so its result never reaches the view; the
        // collected ad views are destroyed before super.detachView.
        requestNativeAd();
        if (adViews != null) {
            for (View view : adViews) {
                NativeManager.getInstance((SettingActivity) this.view).NativeDestory(view);
            }
        }
        super.detachView();
    }

    public void showAdIfEnabled() {
        // Requests one ad with this presenter as listener, so results arrive in OnAdViewReceived.
        if (XApplication.getInstance2().isAdEnabled()) {
            NativeManager.getInstance((SettingActivity)view).requestAd((SettingActivity)view,ChannelConfig.getInstance().getAdChannelId(), 1, this);
        }
    }

    private void requestNativeAd() {
        NativeManager.getInstance((SettingActivity) this.view).requestAd((SettingActivity) this.view, ChannelConfig.getInstance().getAdChannelId(), 1, noOpAdListener);
    }

    public void loadBaseInfo() {
        view.showLoading();
        addSubscription(service.signIn()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onBaseReceived, this::handleError));
    }

    @Override
    public void OnAdViewReceived(List<? extends View> list) {
        Timber.d("xxxxx OnAdViewReceived");
        // Only the first view of a non-empty list is kept and shown, and only while a view is
        // attached.
        if (list != null && list.size() > 0) {
            if(view!=null) {
                if (adViews == null) {
                    adViews = new ArrayList<>();
                }
                adViews.add(list.get(0));
                view.showAd(list.get(0));
            }
        }
    }

    @Override
    public void onADClosed(View view) {
        Timber.d("xxxxx onADClosed");
    }

    @Override
    public void onAdReceived(ArrayList arrayList) {
        Timber.d("xxxxx onAdReceived");
    }

    @Override
    public void onAdFailed(String s) {
        Timber.d("xxxxx onAdFailed"+s);
    }

    @Override
    public void onAdClick() {
        Timber.d("xxxxx onAdClick");
    }

    @Override
    public void onAdDisplay() {
        Timber.d("xxxxx onAdDisplay");
    }

    /**
     * Static listener whose callbacks all do nothing, used by requestNativeAd.
     */
    static NativeListener noOpAdListener = new NativeListener() {

        @Override
        public void OnAdViewReceived(List<? extends View> list) {

        }

        @Override
        public void onADClosed(View view) {

        }

        @Override
        public void onAdReceived(ArrayList arrayList) {

        }

        @Override
        public void onAdFailed(String s) {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdDisplay() {

        }
    };
}
