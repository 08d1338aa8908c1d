/*
 * Drives the today-task screen. onStart shows loading and starts four requests in parallel:
 * today's points, the sign-in list, the task list and user info. Each result returns through a
 * small Action1 class to a show or error method that hides loading. The presenter also binds
 * invite codes, claims task rewards and then reloads, and bridges reward-video listener callbacks
 * into named events for handleAdEvent. A successful share of a window snapshot starts a TaskTimer
 * whose completion, like a successful bind, marks a row in the task adapter done.
 */
package com.rendatra.novel.ui.user;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.core.ChannelConfig;
import com.rendatra.novel.core.TaskTimer;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.utils.ToastUtils;
import com.rendatra.novel.utils.snapshot.InviteShareTask;
import com.rendatra.novel.utils.snapshot.ViewSnapshotter;
import com.ly.adpoymer.interfaces.VideoListener;
import com.ly.adpoymer.manager.VideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.Base;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.UserInfo;

import java.util.List;

import timber.log.Timber;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TodayTaskPresenter extends BasePresenter<TodayTaskActivity> implements TaskTimer.Callback {

    BookDataSource userService;

    /**
     * Replaced by a new TaskTimer after every completed share, so only the latest one is
     * referenced.
     */
    TaskTimer taskRequest;

    TodayTaskPresenter(BookDataSource userService) {
        this.userService = userService;
    }

    /**
     * The response goes to handleBindResult and any failure to the static showBindFailure toast.
     */
    public void submitTask(String phoneNum, String code) {
        addSubscription(userService.bindInviteCode(phoneNum, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BindResultAction.create(this), BindErrorAction.getInstance()));
    }

    /**
     * Error path for loadPointsToday: it shows the server message for ApiException, and otherwise
     * toasts only when the network is down.
     */
    final void showShareError(Throwable error) {
        view.hideLoading();
        if (error instanceof ApiException) {
            view.showToast(error.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        }
    }

    public void loadPointsToday() {
        addSubscription(userService.getPointsToday()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PointsTodayAction.create(this), PointsTodayErrorAction.create(this)));
    }

    public void loadSignList() {
        addSubscription(userService.getSignList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(SignListAction.create(this), SignListErrorAction.create(this)));
    }

    /**
     * Every success and error handler calls hideLoading, so the spinner goes away at the first of
     * the four responses, not the last.
     */
    @Override
    public void onStart() {
        super.onStart();
        view.showLoading();
        loadPointsToday();
        loadSignList();
        loadNewTaskList();
        loadUserInfo();
    }

    public void loadNewTaskList() {
        addSubscription(userService.getNewTaskList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(NewTaskListAction.create(this), NewTaskListErrorAction.create(this)));
    }

    public void loadUserInfo() {
        addSubscription(userService.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(UserInfoAction.create(this), UserInfoErrorAction.create(this)));
    }

    /**
     * Claims the task reward. On success the sign list, today's points and the user's points are
     * reloaded, and the result itself is ignored.
     */
    public void loadBaseInfo() {
        // On failure, TaskRewardErrorAction hides loading. On success, refreshTasks starts three
        // reloads whose handlers hide it.
        view.showLoading();
        addSubscription(userService.claimTaskReward()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BaseResultAction.create(this), TaskRewardErrorAction.create(this)));
    }

    void showNewTasks(NewTaskList newTasks) {
        view.hideLoading();
        // The same task list feeds both the new-task and the daily-task sections.
        view.showNewTasks(newTasks);
        view.showDailyTasks(newTasks);
    }

    void showPointsToday(PointsToday pointsToday) {
        view.hideLoading();
        view.showPoints(pointsToday);
    }

    void showUserInfo(UserInfo userInfo) {
        view.hideLoading();
        // userInfo must be non-null, since its user field is read directly.
        view.showUser(userInfo.user);
    }

    void showSignList(SignList signList) {
        view.hideLoading();
        view.showSignList(signList);
    }

    /**
     * The claim result is not read. Success alone triggers the reloads, and none of them shows
     * loading again.
     */
    void refreshTasks(Base base) {
        loadSignList();
        loadPointsToday();
        loadUserInfo();
    }

    void handleBindResult(Base result) {
        view.setupDayTaskList();
        view.setupTaskList();
        // An errorCode of 0 counts as success: index 4 of the task adapter is marked done and a
        // fixed toast shown. Any other code toasts the server message.
        if (result.errorCode == 0) {
            view.setupDayTaskList();
            view.setupTaskList();
            markTaskDone(4);
            ToastUtils.show("绑定成功");
        } else {
            ToastUtils.show(result.message);
        }

    }

    /**
     * Used by SilentErrorAction, so reward-video failures give the user no feedback.
     */
    static void ignoreError(Throwable error) {
    }

    /**
     * Static because BindErrorAction holds no presenter; it does not touch the view, so loading
     * state is left unchanged.
     */
    static void showBindFailure(Throwable error) {
        ToastUtils.show("绑定失败");
    }

    /**
     * Handles user-info failures: ApiException messages are not shown, and a toast appears only
     * for other errors while offline. showTaskError and showSignError follow the same rule.
     */
    final void showNetworkError(Throwable error) {
        view.hideLoading();
        if (!(error instanceof ApiException) && !NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        }
    }

    /**
     * Handles reward-claim failures: it shows the server message for ApiException, and otherwise
     * the network toast when offline.
     */
    final void showRefreshError(Throwable error) {
        view.hideLoading();
        if (error instanceof ApiException) {
            view.showToast(error.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        }
    }

    final void showTaskError(Throwable error) {
        view.hideLoading();
        if (!(error instanceof ApiException) && !NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        }
    }

    final void showSignError(Throwable error) {
        view.hideLoading();
        if (!(error instanceof ApiException) && !NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        }
    }

    /* ------
                广告逻辑
     ------
    */
    private VideoManager videoManager;

    /**
     * Finds a daily task in the day-task adapter by task_id and converts its task_points with
     * Integer.valueOf. It returns 50 when the list is null or empty or has no match; for example,
     * getTaskPoints("11") with no task "11" yields 50.
     */
    private int getTaskPoints(String taskId) {
        List<NewTaskList.ListBean.DailyTaskBean> tmp = view.getDayTaskAdapter().getItems();
        if (tmp != null && tmp.size() > 0) {
            for (NewTaskList.ListBean.DailyTaskBean dailyTaskBean : tmp) {
                if (dailyTaskBean.task_id.equals(taskId)) {
                    return Integer.valueOf(dailyTaskBean.task_points);
                }
            }
        }
        return 50;
    }

    /**
     * The listener callbacks become an Observable of event names. The body runs on the io
     * scheduler, each name arrives on the main thread at handleAdEvent, and errors go to
     * SilentErrorAction.
     */
    public void loadRewardVideo() {
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ((XApplication) view.getApplication()).getAdConfig();
                Timber.d("xxxxxloadAD");
                // When video ads are disabled, a single noAd event is emitted and the stream
                // completes at once.
                if (XApplication.getInstance2().isVideoEnabled()) {
                    Timber.d("xxxxxSpreadManager.getInstance(view) begin");
                    // Assigned before request, so handleAdEvent finds it set when
                    // onRewardVideoCached arrives.
                    videoManager = VideoManager.getInstance(view);
                    // The user id falls back to an empty string when there is no current user, and
                    // the points argument comes from the day task with id "11".
                    videoManager.request(view, ChannelConfig.getInstance().getChannelId()
                            , "jifen", userService.getCurrentUser() != null ? userService.getCurrentUser().id : "", 1, getTaskPoints("11"), new VideoListener() {
                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdFailed(String s) {
                                    // Failure and close emit a name and then complete the stream.
                                    // Show and cached only emit, so the subscription stays open
                                    // until one of those two arrives.
                                    subscriber.onNext("onAdFailed");
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onAdShow() {
                                    subscriber.onNext("onAdDisplay");
                                }

                                @Override
                                public void onAdClose() {
                                    subscriber.onNext("onAdClose");
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onRewardVerify(boolean b, int i, String s) {

                                }

                                @Override
                                public void onRewardVideoCached() {
                                    subscriber.onNext("onRewardVideoCached");
                                }
                            });
                } else {
                    subscriber.onNext("noAd");
                    subscriber.onCompleted();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AdEventAction.create(this), SilentErrorAction.getInstance()));
    }

    /**
     * Every event other than onRewardVideoCached, and any name not listed, falls through with no
     * action.
     */
    void handleAdEvent(String event) {
        // Only a cached reward video leads to showing the ad
        switch (event) {
            case "onAdFailed":
                break;
            case "onAdClose":
                break;
            case "onRewardVideoCached":
                // If the SDK is not ready, a short toast is shown and the ad is not retried.
                if (videoManager.isReady()) {
                    videoManager.showAd();
                } else {
                    Toast.makeText(view, "加载未完成", Toast.LENGTH_SHORT).show();
                }
                break;
            case "noAd":
                break;
            case "onAdDisplay":
                break;
        }
    }

    /**
     * TaskTimer callback after a completed share; it marks index 3 of the task adapter done.
     */
    @Override
    public void onTaskCompleted() {
        markTaskDone(3);
    }

    public void share(SHARE_MEDIA share_media, String boosterId) {
        // The whole window's decor view is what InviteShareTask snapshots, and the invite code is
        // set before the task is queued.
        InviteShareTask shareTask = new InviteShareTask((ViewGroup) view.getWindow().getDecorView());
        shareTask.setInviteCode(boosterId);
        // The snapshot outcome returns through ShareResultCallback to onShareResult, together with
        // the chosen platform.
        ViewSnapshotter.getInstance().enqueueBuild(shareTask, ShareResultCallback.create(this, share_media));
    }

    final void onShareResult(SHARE_MEDIA share_media, Throwable error, Bitmap bitmap) {
        // A failed snapshot or a null bitmap ends here silently, and the same bitmap also serves
        // as the thumbnail.
        if (error == null && bitmap != null) {
            UMImage image = new UMImage(view, bitmap);
            image.setThumb(new UMImage(view, bitmap));

            new ShareAction(view)
                    .withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Only a completed share starts the timer; errors and cancels are
                            // ignored. The timer reports back through onTaskCompleted.
                            taskRequest = new TaskTimer(userService, 7);
                            taskRequest.loadTask(7, "9", TodayTaskPresenter.this);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    }).share();
        }
    }

    /**
     * Marks the item at this position done and redraws only that row. Skipped when the list is
     * null or has no item at this position.
     */
    private void markTaskDone(int id) {
        List<NewTaskList.ListBean.DailyTaskBean> adapter = view.getTaskAdapter().getItems();
        // The check is size() > id, so with id 4 the list needs at least five items. is_done is
        // set on the adapter's own list before the row is notified.
        if (adapter != null && adapter.size() > id) {
            adapter.get(id).is_done = 1;
            view.getTaskAdapter().notifyItemChanged(id);
        }
    }

}
