/*
 * Drives the splash flow: initAdConfig starts a five-second countdown and requests ad config, and
 * whether that request succeeds or fails, loadSplashAd runs next. loadSplashAd turns the ad SDK's
 * callbacks, or a "noAd" result when the ad switch is off, into event strings emitted on an io
 * thread and observed on the main thread. handleAdEvent maps each string to an exit or to hiding
 * the countdown on the SplashActivity view. The small Action classes route Rx callbacks into the
 * static dispatch methods here.
 */
package com.rendatra.novel.ui.splash;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.core.ChannelConfig;
import com.rendatra.novel.ui.main.MainActivity;
import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.manager.SpreadManager;
import com.x.mvp.base.a.BasePresenter;
import com.x.mvp.util.AccountManager;
import com.x.service.api.BookDataSource;
import com.x.service.entity.ADConfig;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<SplashActivity> {
    BookDataSource dataService;

    public SplashPresenter(BookDataSource dataService) {
        this.dataService = dataService;
    }

    static void dispatchAdConfig(SplashPresenter presenter, ADConfig config) {
        presenter.handleAdConfig(config);
    }

    static void dispatchAdEvent(SplashPresenter presenter, String event) {
        presenter.handleAdEvent(event);
    }

    /**
     * A null config leaves the application's stored config as it was; the ad load goes ahead
     * either way.
     */
    private void handleAdConfig(ADConfig config) {
        if (null != config) {
            XApplication.getInstance2().setAdConfig(config);
        }
        loadSplashAd();
    }

    /**
     * onAdFailed leaves like goToMain, onAdClose waits for the foreground through proceedToMain,
     * noAd uses goToMain, onAdDisplay stops the countdown; any other string is ignored.
     */
    private void handleAdEvent(String event) {
        if (event.equals("onAdFailed")) {
            if (view.getIntent().getIntExtra(SplashActivity.showAdKey,0) == 0) {
                MainActivity.start(view);
            }
            view.finish();
        } else if (event.equals("onAdClose")) {
            view.proceedToMain();
        } else if (event.equals("noAd")) {
            view.goToMain();
        } else if (event.equals("onAdDisplay")) {
            view.hideCountDown();
        }
    }

    static void dispatchIgnoredError(Throwable e) {
        ignoreError(e);
    }

    private static void ignoreError(Throwable e) {

    }

    /**
     * The failed config request is not reported; the ad is still loaded, using whatever config the
     * application already holds.
     */
    final void handleError(Throwable error) {
        loadSplashAd();
    }

    static void noop() {

    }

    public void initAdConfig() {
        timber.log.Timber.d("xxxxxinitAdConfig");
        // The timer starts before the request so the splash still leaves after about five seconds
        // when no ad gets displayed.
        view.startCountDown(5);
        addSubscription(dataService.getAdConfig(ChannelConfig.getInstance().getGroupId(),
                String.valueOf(AccountManager.getUserId(view.getBaseContext())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AdConfigAction.create(this),
                        ErrorAction.create(this),
                        NoOpAction.instance()));
    }

    public void loadSplashAd() {
        timber.log.Timber.d("xxxxxloadAD 1");
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> o) {
                subscribe((Subscriber<? super String>) o);
            }
            public void subscribe(final Subscriber<? super String> subscriber) {
                ((XApplication) view.getApplication()).getAdConfig();
                timber.log.Timber.d("xxxxxloadAD");
                // With the switch off, one "noAd" event ends the stream and the view leaves at
                // once.
                if (!XApplication.getInstance2().isAdSwitchOn()) {
                    subscriber.onNext("noAd");
                    subscriber.onCompleted();
                } else {
                    timber.log.Timber.d("xxxxxSpreadManager.getInstance(view) begin");
                    SpreadManager.getInstance(view)
                            .request(view, ChannelConfig.getInstance().getSourceId(), view.nativeADContainer, new SpreadListener() {
                                @Override
                                public void onAdClick() {
                                }

                                @Override
                                public void onAdClose(String s) {
                                    timber.log.Timber.d("xxxxxxx onAdClose");
                                    subscriber.onNext("onAdClose");
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onAdDisplay(String s) {
                                    subscriber.onNext("onAdDisplay");
                                }

                                @Override
                                public void onAdFailed(String s) {
                                    timber.log.Timber.d("xxxxxxx onAdFailed" + s);
                                    subscriber.onNext("onAdFailed");
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onAdReceived(String s) {
                                    // Receipt is reported as "onAdDisplay" too, so the countdown
                                    // is hidden as soon as an ad arrives.
                                    subscriber.onNext("onAdDisplay");
                                }
                            });
                    timber.log.Timber.d("SpreadManager.getInstance(view) end");
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(AdEventAction.create(this), LogErrorAction.instance()));
    }



    @Override
    public void detachView() {
        super.detachView();
    }
}
