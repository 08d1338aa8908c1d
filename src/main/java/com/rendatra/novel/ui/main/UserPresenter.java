/*
 * Backs the user fragment: it reads the current user, loads user info, ad config and the daily
 * task list, claims task rewards and runs a rewarded-video ad. Requests run on io and deliver on
 * the main thread through small consumer classes. Both ad-config outcomes end in loadVideoAd,
 * which reads the points from taskList, stored by setTaskList, and creates the videoManager that
 * onVideoEvent later shows.
 */
package com.rendatra.novel.ui.main;

import android.widget.Toast;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.core.ChannelConfig;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.utils.NetworkUtils;
import com.ly.adpoymer.interfaces.VideoListener;
import com.ly.adpoymer.manager.VideoManager;
import com.x.mvp.base.a.LifecyclePresenter;
import com.x.mvp.util.AccountManager;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.ADConfig;
import com.x.service.entity.Base;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.UserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenter extends LifecyclePresenter<UserFragment> {

    BookDataSource api;
    /**
     * Assigned only in loadVideoAd with video ads enabled; onVideoEvent uses it for
     * onRewardVideoCached, which only the listener registered after that assignment emits.
     */
    private VideoManager videoManager;
    /**
     * Null until setTaskList runs; loadVideoAd then falls back to its default points.
     */
    private NewTaskList taskList;

    UserPresenter(BookDataSource api) {
        this.api = api;
    }

    public boolean isLoggedIn() {
        return api.getCurrentUser() != null;
    }

    public UserInfo.User getUser() {
        return api.getCurrentUser();
    }

    /**
     * onTaskRewardSuccess calls this again so the fragment shows the user after a reward is
     * claimed.
     */
    public void loadNewTasks() {
        addSubscription(api.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(UserFragmentInfoAction.create(this), FailureConsumer.create(this)));
    }


    public void loadAdConfig() {
        addSubscription(api.getAdConfig(ChannelConfig.getInstance().getGroupId(),
                String.valueOf(AccountManager.getUserId(view.getContext())))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(ConfigConsumer.create(this), ConfigErrorConsumer.create(this), EmptyAction.getInstance()));
    }

    public void loadDailyTaskList() {
        addSubscription(api.getNewTaskList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TaskListConsumer.create(this), TaskErrorConsumer.create(this)));
    }

    /**
     * Loading is shown before the claim; onTaskRewardSuccess hides it again.
     */
    public void loadRewards() {
        view.showLoading();
        addSubscription(api.claimTaskReward()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BaseConsumer.create(this), ErrorConsumer.create(this)));
    }

    void handleUserInfo(UserInfo userInfo) {
        view.hideLoading();
        view.showUserInfo(userInfo.user);
    }

    /**
     * A null config keeps the application's existing one; either way, as in onAdConfigError, the
     * video ad is requested next, so it is tried even when the config fails.
     */
    void handleAdConfig(ADConfig config) {
        if (config != null) {
            XApplication.getInstance2().setAdConfig(config);
        }
        loadVideoAd();
    }

    void onAdConfigError(Throwable throwable) {
        loadVideoAd();
    }

    static void noOp() {
        //do nothing
    }

    /**
     * Only an ApiException with code 6 opens LoginActivity, passing 1; every failure hides
     * loading.
     */
    final void onLoginRequired(Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() == 6) {
                LoginActivity.start(view.getContext(), 1);
            }
        }
    }

    /**
     * Only stores the list and hides loading; the points take effect on the next loadVideoAd.
     */
    void setTaskList(NewTaskList result) {
        this.taskList = result;
        view.hideLoading();
    }

    /**
     * An ApiException shows nothing; other failures toast only when NetworkUtils reports no
     * network, so a failure on a working connection is silent.
     */
    void onNetworkError(Throwable throwable) {
        view.hideLoading();
        if (!(throwable instanceof ApiException)) {
            if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
                view.showToast("网络不可用，请检查网络");
            }
        }
    }

    /**
     * After a claim: hide loading, reload user info and open TodayTaskActivity with its dialog.
     */
    void onTaskRewardSuccess(Base base) {
        view.hideLoading();
        loadNewTasks();
        TodayTaskActivity.startWithDialog(view.getContext());
    }

    /**
     * Code 6 posts login_out with an empty UserInfo on RxBus and clears the shown user; other
     * failures only hide loading.
     */
    final void onLogoutError(Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() == 6) {
                com.hwangjr.rxbus.RxBus.get().post("login_out", new UserInfo());
                view.showUserInfo(null);
            }
        }
    }

    static void ignoreError(Throwable throwable) {
        //do nothing
    }


    /**
     * Only onRewardVideoCached acts: the ad is shown when the manager is ready, otherwise a toast;
     * the other events fall through unhandled.
     */
    void onVideoEvent(String result) {
        if (result.equals("onAdFailed")) {
        } else if (result.equals("onAdClose")) {
        } else if (result.equals("noAd")) {
        } else if (result.equals("onAdDisplay")) {
        } else if (result.equals("onRewardVideoCached")) {
            if (videoManager.isReady()) {
                videoManager.showAd();
            } else {
                Toast.makeText(view.getContext(), "加载未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void loadVideoAd() {
        // subscribeOn io moves the enable check and the video request off the main thread;
        // observeOn delivers the event strings to TitleConsumer on the main thread.
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ((XApplication) view.getActivity().getApplication()).getAdConfig();
                timber.log.Timber.d("xxxxxloadAD");

                if (XApplication.getInstance2().isVideoEnabled()) {//判断广告是否打开
                    timber.log.Timber.d("xxxxxSpreadManager.getInstance(view) begin");
                    //实例化视频管理器
                    videoManager = VideoManager.getInstance(view.getContext());
                    // Default points; a daily task with task_id 11 replaces them with its
                    // task_points, e.g. 30 gives 30, and with several matches the last wins.
                    int taskId = 50;

                    if (taskList != null && taskList.list.daily_task != null) {
                        for (NewTaskList.ListBean.DailyTaskBean entity :
                                taskList.list.daily_task) {
                            if (entity.task_id.equals("11")) {
                                taskId = Integer.valueOf(entity.task_points);
                            }
                        }

                    }

                    // The user argument is the current user's id, or empty without a logged-in
                    // user.
                    videoManager.request(view.getContext(), ChannelConfig.getInstance().getChannelId(),
                            "jifen", getUser() != null ? getUser().id : "", 1, taskId, new VideoListener() {

                                // A shown ad emits without completing, so the stream stays open
                                // until failure or close.
                                @Override
                                public void onAdShow() {
                                    //广告显示
                                    subscriber.onNext("onAdDisplay");
                                }

                                // Failure emits onAdFailed and completes.
                                @Override
                                public void onAdFailed( String error ) {
                                    subscriber.onNext("onAdFailed");
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onVideoComplete() {
                                    //播放完成
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    //视频被点击
                                }

                                @Override
                                public void onRewardVerify( boolean rewardVerify,
                                                            int rewardAmount,
                                                            String rewardName ) {
                                }

                                @Override
                                public void onAdClose() {
                                    //广告关闭
                                    subscriber.onNext("onAdClose");
                                    subscriber.onCompleted();
                                }

                                // Caching emits without completing; onVideoEvent shows the ad on
                                // this event.
                                @Override
                                public void onRewardVideoCached() {
                                    //广告视频缓存成功
                                    subscriber.onNext("onRewardVideoCached");
                                }

                            });
                } else {
                    // With video ads disabled, noAd is emitted and the stream completes without
                    // creating the manager.
                    subscriber.onNext("noAd");
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TitleConsumer.create(this),
                        ThrowableConsumer.getInstance()));
    }

}
