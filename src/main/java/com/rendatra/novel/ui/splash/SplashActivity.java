/*
 * Shows the launch screen, obtains runtime permissions, then lets the presenter fetch ad config
 * and show a splash ad while a countdown runs. On API 23+ onCreate checks permissions first; a
 * full grant starts presenter.initAdConfig, while a denial opens the app's settings page and
 * closes the screen. The countdown and the presenter's ad events end in goToMain or proceedToMain,
 * which open MainActivity only when the showAdKey extra is missing. readyToProceed, set by
 * onResume and cleared by onPause, makes proceedToMain wait for the foreground.
 */
package com.rendatra.novel.ui.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.main.MainActivity;
import com.latiaodushu.R;
import com.x.mvp.base.view.activity.ActivityView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends ActivityView<SplashPresenter> {
    @BindView(R.id.nativeADContainer)
    RelativeLayout nativeADContainer;
    @BindView(R.id.splash_img)
    ImageView splashImg;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.count_down_digital)
    TextView countDownDigital;
    @BindView(R.id.count_down_container)
    View countDownContainer;
    /**
     * A value of 1, as set by start, means leaving only finishes the splash; a missing extra reads
     * as 0 and MainActivity is opened first.
     */
    public static String showAdKey = "showad";
    /**
     * True while resumed; proceedToMain also sets it when called while paused, so the next
     * onResume completes the exit.
     */
    public boolean readyToProceed = false;
    private Subscriber<Integer> countDownSubscription;

    public SplashActivity() {
    }

    /**
     * Sets showAdKey to 1, so leaving just finishes the splash rather than opening MainActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(showAdKey,1);
        context.startActivity(intent);
    }

    /**
     * An empty results array counts as all granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        boolean result = true;
        for (int permission : grantResults) {
            if (permission == PackageManager.PERMISSION_DENIED) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Asks only for permissions not yet granted, all in one request under code 1024, which
     * onRequestPermissionsResult checks; with none missing, the config load starts at once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.INTERNET);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (checkSelfPermission(android.Manifest.permission.GET_TASKS) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(android.Manifest.permission.GET_TASKS);
        }
        if (permissionList.size() == 0) {
            presenter.initAdConfig();
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * A fresh Subscriber is built for each countdown, since an unsubscribed one cannot be reused;
     * errors also end the splash.
     */
    private Subscriber<Integer> createCountDownObserver() {
        return new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            public void onTick(Integer integer) {
                countDownDigital.setText("" + integer);
                if (integer.equals(0)) {
                    goToMain();
                }
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "count down error!");
                goToMain();
            }

            @Override
            public void onNext(Integer integer) {
                onTick(integer);
            }
        };
    }

    // Emits the remaining seconds once per second, from seconds down to 0.
    public void startCountDown(int seconds) {
        if (null != countDownSubscription) {
            countDownSubscription.unsubscribe();
        }
        countDownSubscription = createCountDownObserver();
        // interval counts 0,1,2... from now; after mapping, take(seconds + 1) keeps seconds down
        // to 0, so 5 gives 5,4,3,2,1,0, reaching 0 about five seconds in.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .map(CountDownMapper.of(seconds))
                .take(seconds + 1)
                .subscribe(countDownSubscription);
    }

    /**
     * Stops the timer first so a later tick reaching 0 cannot call goToMain a second time.
     */
    @OnClick(R.id.count_down_container)
    public void clickCountDown() {
        if (null != countDownSubscription) {
            countDownSubscription.unsubscribe();
        }
        goToMain();
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) this.getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Runs when an ad is displayed: the timer stops, so the ad's close or failure event decides
     * when the splash ends.
     */
    void hideCountDown() {
        countDownContainer.setVisibility(View.GONE);
        cancelCountDown();
    }

    // Leaves only while in the foreground; otherwise onResume continues once the user returns.
    protected void proceedToMain() {
        // When not ready, the flag is set instead, so the next onResume calls back here and
        // leaves.
        if (readyToProceed) {
            if (getIntent().getIntExtra(showAdKey,0) == 0) {
                MainActivity.start(this);
            }
            this.finish();
        } else {
            readyToProceed = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottom.setVisibility(View.VISIBLE);
        countDownContainer.setVisibility(View.GONE);

        // Runtime permission checks exist from API 23; older versions go straight to the config
        // load.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissions();
        } else {
            presenter.initAdConfig();
        }
    }

    @Override
    public void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home presses so the splash cannot be left by them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        readyToProceed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other outcome, including one denial or another request code, shows a long toast
        // about missing permissions, opens this app's details page in settings and closes the
        // splash.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            presenter.initAdConfig();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is true here only if proceedToMain set it while the screen was not resumed, so
        // that deferred exit happens now.
        if (readyToProceed) {
            proceedToMain();
        }
        readyToProceed = true;
    }

    public void cancelCountDown() {
        if (null != countDownSubscription) {
            countDownSubscription.unsubscribe();
        }
    }

    /**
     * Leaves at once, without the foreground check that proceedToMain applies.
     */
    protected void goToMain() {
        if (getIntent().getIntExtra(showAdKey,0) == 0) {
            MainActivity.start(this);
        }
        this.finish();
    }

    /**
     * 5 seconds with 2 elapsed gives 3; the elapsed Long is narrowed by intValue before
     * subtracting.
     */
    static Integer remainingSeconds(int seconds, Long elapsedTime) {
        return seconds - elapsedTime.intValue();
    }

}
