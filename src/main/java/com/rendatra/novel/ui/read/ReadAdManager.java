/*
 * Manages three native ad slots (top, middle and bottom) for the reader and paints them into the
 * reader's canvas. Each slot requests a batch through NativeManager, and TypedAdListener stores
 * that batch. The load methods pick a view from the batch by cycling an index, place it in the
 * slot's container and mark it unrendered in renderedViews. The draw methods render a view once
 * and then draw its container onto the canvas, with drawAdsAt choosing top or middle from the
 * touch position. release empties the containers and destroys the views of every held batch.
 */
package com.rendatra.novel.ui.read;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.core.AdPositionConfig;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.utils.DensityUtil;
import com.rendatra.novel.widget.readview.aim.ReadView;
import com.latiaodushu.R;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.manager.NativeManager;
import com.x.mvp.util.DisplayUtils;
import com.x.service.api.BookDataSource;
import com.x.service.entity.ADConfig;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ReadAdManager {
    Activity activity;
    LayoutInflater inflater;
    ReadView readView;
    ViewGroup bottomContainer;
    ViewGroup topContainer;
    ViewGroup midContainer;
    /**
     * Maps each placed ad view to whether NativeRender has been called for it. Load methods put
     * false, draw methods change it to true, and nextAdView moves to the next view only once the
     * current one is true.
     */
    private HashMap<View, Boolean> renderedViews = new HashMap<>();
    int baseMargin = DisplayUtils.dip2px(XApplication.getInstance2(), 15);

    /**
     * Ignores every callback, and requestAllAds uses it, so those responses are never stored in a
     * slot.
     */
    static NativeListener emptyAdListener = new NativeListener() {
        @Override
        public void OnAdViewReceived(List<? extends View> views) {

        }

        @Override
        public void onAdFailed(String s) {

        }

        @Override
        public void onADClosed(View view) {
        }

        @Override
        public void onAdReceived(ArrayList views) {

        }

        @Override
        public void onAdDisplay() {

        }

        @Override
        public void onAdClick() {

        }
    };

    /**
     * Subtracted from the touch position in drawAdsAt before comparison with the two thresholds
     * below, which the constructor recomputes for orientation 0 or 1.
     */
    int touchOffset = DisplayUtils.dip2px(XApplication.getInstance2(), 23);
    int midThreshold = DensityUtil.getScreenHeight() / 6;

    int highThreshold = DensityUtil.getScreenHeight() / 2;
    int screenWidth = DensityUtil.getScreenWidth();
    int adBottomY = DensityUtil.getScreenHeight();
    int spareIndex = 0;

    int topAdIndex = 0;
    int midAdIndex = 0;
    int bottomAdIndex = 0;

    /**
     * Number of views used from a batch before the slot's index wraps to 0 and a new batch is
     * requested.
     */
    final int cycleLength = 3;
    BookDataSource userManager;
    Subscriber<Long> timerSubscription;

    // Ad types: 0 = top, 3 = middle, 1 = bottom
    class TypedAdListener implements NativeListener {
        /**
         * 0 selects the top slot, 3 the middle one, and any other value the bottom one.
         */
        int adType;
        // Redraws the reader once the ad has been displayed
        Runnable redrawTask = new Runnable() {
            @Override
            public void run() {
                if (adType == 0) {
                    readView.drawSmallAd();
                } else if (adType == 3) {
                    readView.drawSmallAd();
                } else {
                    readView.drawFullAd();
                }
            }
        };

        public TypedAdListener(int adType) {
            this.adType = adType;
        }

        /**
         * Views of the old batch are destroyed except the one on screen, which stays until the
         * slot loads again. The index is not reset, so the next load reads the new list at the old
         * position. A slot with no view yet loads right away, and one that is already showing
         * waits for a later load.
         */
        @Override
        public void OnAdViewReceived(List<? extends View> views) {
            if (XApplication.getInstance2().isAdEnabled()) {
                if (adType == 0) {
                    destroyOldBatch(topAds, topAdView);
                    topAds = views;
                    if (topAdView == null) {
                        loadTopAd();
                    }
                } else if (adType == 3) {
                    destroyOldBatch(midAds, midAdView);
                    midAds = views;
                    if (midAdView == null) {
                        loadMidAd();
                    }
                } else {
                    destroyOldBatch(bottomAds, bottomAdView);
                    bottomAds = views;
                    if (bottomAdView == null) {
                        loadBottomAd();
                    }
                }
            }
        }

        @Override
        public void onAdFailed(String s) {

        }

        @Override
        public void onADClosed(View view) {
        }

        @Override
        public void onAdReceived(ArrayList views) {

        }

        @Override
        public void onAdDisplay() {
            Timber.d("uuuuuuu onAdDisplay type" + adType);
            // The redraw runs 16 ms later on the reader view rather than here. With no reader view
            // set, nothing is redrawn.
            if (readView != null) {
                readView.postDelayed(redrawTask, 16);
            }
        }

        @Override
        public void onAdClick() {

        }
    }

    /**
     * Latest batch received per slot, null until that slot's first response arrives.
     */
    private List<? extends View> topAds;
    private List<? extends View> midAds;
    private List<? extends View> bottomAds;
    /**
     * View currently placed in each slot's container, null until the slot first loads.
     */
    View topAdView;
    View midAdView;
    View bottomAdView;
    ADConfig adConfig;

    public ReadAdManager(Activity activity, BookDataSource userManager, ReadView readView, ADConfig config,
                         ViewGroup bottomContainer,
                         ViewGroup topContainer, ViewGroup midContainer) {
        adConfig = config;
        this.activity = activity;
        this.readView = readView;
        this.bottomContainer = bottomContainer;
        this.topContainer = topContainer;
        this.midContainer = midContainer;
        this.userManager = userManager;

        // Orientation 0 puts the top zone above half the screen height and the middle zone above a
        // sixth, while orientation 1 uses the full height and a third. For a 1920 px screen that
        // is 960 and 320 in case 0, and 1920 and 640 in case 1, where a touch inside the screen
        // can only reach the middle zone. Other values keep the field defaults.
        switch (ReaderSettings.getInstance().getScreenOrientation()) {
            case 0:
                midThreshold = DensityUtil.getScreenHeight() / 6;
                highThreshold = DensityUtil.getScreenHeight() / 2;
                screenWidth = DensityUtil.getScreenWidth();
                adBottomY = DensityUtil.getScreenHeight() - DisplayUtils.dip2px(XApplication.getInstance2(), 70);
                break;
            case 1:
                midThreshold = DensityUtil.getScreenHeight() / 3;
                highThreshold = DensityUtil.getScreenHeight();
                screenWidth = DensityUtil.getScreenWidth();
                adBottomY = DensityUtil.getScreenHeight() - baseMargin - DensityUtil.dpToPx(24);

                break;
        }
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Sets the margin to the distance from the touch to the screen bottom: with a 1920 px screen
     * and a touch at 1500, topMargin becomes 420. The view's layout params must be margin params,
     * or the cast throws.
     */
    private void setViewTopMargin(int touchY, View ad) {
        if (ad != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ad.getLayoutParams();
            int y = DensityUtil.getScreenHeight() - touchY;
            params.topMargin = y;
            ad.setLayoutParams(params);
        }
    }

    /**
     * A null list does nothing. Every view is destroyed; for a view that still has a parent, every
     * child of that parent is removed first, the button included.
     */
    private void destroyAds(List<? extends View> ads) {
        if (ads != null) {
            for (View adView : ads) {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                NativeManager.getInstance(activity).NativeDestory(adView);
            }
        }
    }

    /**
     * Destroys the views of a replaced batch, except the one still shown in its slot.
     */
    private void destroyOldBatch(List<? extends View> oldAds, View shown) {
        if (oldAds != null) {
            for (View adView : oldAds) {
                if (adView != shown) {
                    NativeManager.getInstance(activity).NativeDestory(adView);
                    renderedViews.remove(adView);
                }
            }
        }
    }

    /**
     * Destroys a slot's previous view once it is replaced and no longer belongs to the current batch.
     */
    private void destroyReplacedAd(View previous, View current, List<? extends View> ads) {
        // Keeps previous while it is still in the current batch, because the batch owns it and
        // destroyOldBatch or release destroys it later.
        if (previous != null && previous != current && (ads == null || !ads.contains(previous))) {
            NativeManager.getInstance(activity).NativeDestory(previous);
            renderedViews.remove(previous);
        }
    }

    /**
     * Makes exactly one container visible. A type other than 0, 1 or 3 changes nothing.
     */
    private void showZone(int adType) {
        switch (adType) {
            case 0:
                topContainer.setVisibility(View.VISIBLE);
                midContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
                break;
            case 1:
                topContainer.setVisibility(View.GONE);
                midContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                topContainer.setVisibility(View.GONE);
                midContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Top and middle ads get the button 15 px below the container's top right corner. The bottom
     * button sits 15 px below the ad's top and depends on the ad's laid-out height, so
     * drawBottomAd attaches it rather than loadBottomAd. The container tag set here blocks repeats
     * until loadBottomAd resets it.
     */
    private void attachButton(int adType) {
        switch (adType) {
            case 0:
                topContainer.addView(getAdButton(), buildButtonParams(15));
                break;
            case 1:
                if (bottomAdView != null) {

                    int buttonY = bottomAdView.getTop() + 15;
                    // Only tall bottom ads get the button, and only once per ad
                    if (bottomAdView.getHeight() > 500 && !isBottomShown()) {
                        bottomContainer.addView(getAdButton(), buildButtonParams(buttonY));
                        bottomContainer.setTag(true);
                    }
                }
                break;
            case 3:
                midContainer.addView(getAdButton(), buildButtonParams(15));
                break;
        }
    }

    /**
     * Requests a batch for each slot with the no-op listener, so the responses are not placed in
     * any slot.
     */
    private void requestAllAds() {
        NativeManager.getInstance(activity).requestAd(activity, AdPositionConfig.getInstance().getMiddleAdId(), 3, emptyAdListener);
        NativeManager.getInstance(activity).requestAd(activity, AdPositionConfig.getInstance().getTopAdId(), 3, emptyAdListener);
        NativeManager.getInstance(activity).requestAd(activity, AdPositionConfig.getInstance().getBottomAdId(), 3, emptyAdListener);
    }

    /**
     * Returns the slot's view at its current index, first moving the index on if the shown view
     * has already been rendered. A slot with no view starts a new request but still reads the
     * current list, which is null before the first response. Any of these throw here: a null list,
     * an index past the list's end, or a shown view missing from renderedViews. The load methods
     * catch the exception and keep the previous view.
     */
    View nextAdView(int adType) {
        View adView;
        if (adType == 0) {
            if (topAdView != null) {
                if (renderedViews.get(topAdView)) {
                    advanceAdIndex(adType);
                }
            } else {
                requestTopAd();
            }
            adView = topAds.get(topAdIndex);
        } else if (3 == adType) {
            if (midAdView != null) {
                if (renderedViews.get(midAdView)) {
                    advanceAdIndex(adType);
                }
            } else {
                requestMidAd();
            }
            adView = midAds.get(midAdIndex);
        } else {
            if (bottomAdView != null) {
                if (renderedViews.get(bottomAdView)) {
                    advanceAdIndex(adType);
                }
            } else {
                requestBottomAd();
            }
            adView = bottomAds.get(bottomAdIndex);
        }
        return adView;
    }

    /**
     * Example: with the index at 2, a call makes it 3, which reaches cycleLength, so it becomes 0
     * and a new batch is requested. Until that batch arrives, index 0 of the old list is used. A
     * type other than 0, 1 or 3 is ignored.
     */
    void advanceAdIndex(int adType) {
        switch (adType) {
            case 0:
                topAdIndex++;
                if (topAdIndex >= cycleLength) {
                    topAdIndex = 0;
                    requestTopAd();
                }
                break;
            case 1:
                bottomAdIndex++;
                if (bottomAdIndex >= cycleLength) {
                    bottomAdIndex = 0;
                    requestBottomAd();
                }
                break;
            case 3:
                midAdIndex++;
                if (midAdIndex >= cycleLength) {
                    midAdIndex = 0;
                    requestMidAd();
                }
                break;
        }

    }

    FrameLayout.LayoutParams topButtonParams;

    /**
     * Creates new params on each call, so containers never share one instance, and the field only
     * holds the last one built. Margins are raw pixels.
     */
    FrameLayout.LayoutParams buildButtonParams(int topMargin) {
        topButtonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        topButtonParams.topMargin = topMargin;
        topButtonParams.rightMargin = 15;
        return topButtonParams;
    }

    public void cancelTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * Calls NativeRender only for a view marked false, so each placed view is rendered once, and a
     * view absent from the map is drawn without rendering. The container is then drawn directly
     * onto the reader's canvas.
     */
    public void drawTopAd(Canvas canvas) {
        if (topAdView != null) {
            Boolean drawed = renderedViews.get(topAdView);
            if (drawed != null && !drawed.booleanValue()) {
                NativeManager.getInstance(activity).NativeRender(topAdView);
                renderedViews.put(topAdView, true);
            }
            topContainer.draw(canvas);
        }
    }

    /**
     * Example with a 1920 px portrait screen and a touchOffset of 69 px: a touch at 1200 gives
     * 1131, above 960, so the top zone shows with a top margin of 720. A touch at 500 gives 431
     * and the middle zone. A touch at 300 gives 231, below 320, so nothing is drawn and visibility
     * is left as it was.
     */
    public void drawAdsAt(Canvas canvas, int touch) {
        int y = touch - touchOffset;
        if (y > highThreshold) {
            showZone(0);
            drawTopAd(canvas);
            setViewTopMargin(touch, topContainer);
        } else if (y > midThreshold) {
            showZone(3);
            drawMidAd(canvas);
            setViewTopMargin(touch, midContainer);
        }
    }

    public void setReadView(ReadView readView) {
        this.readView = readView;
    }

    /**
     * Does nothing while ads are disabled. Otherwise the batch arrives later through
     * TypedAdListener(0), which stores it in topAds.
     */
    public void requestTopAd() {
        if (XApplication.getInstance2().isAdEnabled()) {
            NativeManager.getInstance(activity).requestAd(activity, AdPositionConfig.getInstance().getTopAdId(), 3, new TypedAdListener(0));
        }
    }

    public void drawMidAd(Canvas canvas) {
        if (midAdView != null) {
            Boolean drawed = renderedViews.get(midAdView);
            if (drawed != null && !drawed.booleanValue()) {
                NativeManager.getInstance(activity).NativeRender(midAdView);
                renderedViews.put(midAdView, true);
            }
            midContainer.draw(canvas);
        }
    }

    public void requestMidAd() {
        if (XApplication.getInstance2().isAdEnabled()) {
            NativeManager.getInstance(activity).requestAd(activity, AdPositionConfig.getInstance().getMiddleAdId(), 3, new TypedAdListener(3));
        }
    }

    public void drawBottomAd(Canvas canvas) {
        // The bottom zone is shown even when no bottom view is loaded yet. attachButton runs
        // before rendering and checks the ad's current height.
        showZone(1);
        if (bottomAdView != null) {
            attachButton(1);
            Boolean drawed = renderedViews.get(bottomAdView);
            if (drawed != null && !drawed.booleanValue()) {
                NativeManager.getInstance(activity).NativeRender(bottomAdView);
                renderedViews.put(bottomAdView, true);
            }
            bottomContainer.draw(canvas);
        }
    }

    public void requestBottomAd() {
        if (XApplication.getInstance2().isAdEnabled()) {
            NativeManager.getInstance(activity).requestAd(activity, AdPositionConfig.getInstance().getBottomAdId(), 3, new TypedAdListener(1));
        }
    }

    /**
     * Hides the container until a later draw shows it again, and empties it of the old ad and
     * button. The new view is detached from any other parent because an Android view can have only
     * one. It is then marked unrendered so the next draw calls NativeRender.
     */
    void loadTopAd() {
        View previousAd = topAdView;
        try {
            topAdView = nextAdView(0);
        } catch (Exception exception) {
            return;
        }
        topContainer.setVisibility(View.GONE);
        if (topContainer.getChildCount() > 0) {
            topContainer.removeAllViews();
        }
        destroyReplacedAd(previousAd, topAdView, topAds);
        if (topAdView.getParent() != null) {
            ((ViewGroup) topAdView.getParent()).removeView(topAdView);
        }
        renderedViews.put(topAdView, false);
        topContainer.addView(topAdView);
        attachButton(0);
    }

    View adButton;

    View getAdButton() {
        // A cached button that already sits in a container cannot be added to another, so a fresh
        // one is inflated, while a detached one is reused. Clicks open the login screen when there
        // is no current user and the task screen otherwise.
        if (adButton == null || adButton.getParent() != null) {
            adButton = LayoutInflater.from(activity)
                    .inflate(R.layout.view_ad_btn, null);
            adButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userManager.getCurrentUser() == null) {
                        LoginActivity.start(activity, 1);
                    } else {
                        TodayTaskActivity.start(activity);
                    }
                }
            });
        }
        return adButton;
    }

    void loadMidAd() {
        View previousAd = midAdView;
        try {
            midAdView = nextAdView(3);
        } catch (Exception exception) {
            return;
        }
        midContainer.setVisibility(View.GONE);
        if (midContainer.getChildCount() > 0) {
            midContainer.removeAllViews();
        }
        destroyReplacedAd(previousAd, midAdView, midAds);
        if (midAdView.getParent() != null) {
            ((ViewGroup) midAdView.getParent()).removeView(midAdView);
        }
        renderedViews.put(midAdView, false);
        midContainer.addView(midAdView);
        attachButton(3);
    }


    void loadBottomAd() {
        View previousAd = bottomAdView;
        try {
            bottomAdView = nextAdView(1);
        } catch (Exception exception) {
            return;
        }
        bottomContainer.setVisibility(View.GONE);
        if (bottomContainer.getChildCount() > 0) {
            bottomContainer.removeAllViews();
        }
        destroyReplacedAd(previousAd, bottomAdView, bottomAds);
        if (bottomAdView.getParent() != null) {
            ((ViewGroup) bottomAdView.getParent()).removeView(bottomAdView);
        }
        renderedViews.put(bottomAdView, false);
        // Unlike the top and middle ads, the bottom ad is added with bottom gravity and no button.
        // drawBottomAd adds the button later, and the false tag allows it again for this ad.
        bottomContainer.addView(bottomAdView, getBottomButtonParams());
        bottomContainer.setTag(false);
    }

    /**
     * A container with no tag counts as having no button.
     */
    boolean isBottomShown() {
        Object tag = bottomContainer.getTag();
        if (tag == null) {
            return false;
        } else {
            return (boolean) tag;
        }
    }

    FrameLayout.LayoutParams bottomButtonParams;

    /**
     * Built once and shared by every bottom ad added to the container.
     */
    FrameLayout.LayoutParams getBottomButtonParams() {
        if (bottomButtonParams == null) {
            bottomButtonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
        }
        return bottomButtonParams;
    }

    /**
     * Each load catches its own failure, so a slot with no usable view does not stop the later
     * ones.
     */
    void loadAllAds() {
        loadTopAd();
        loadMidAd();
        loadBottomAd();
    }

    /**
     * Containers are emptied first. Passing null as the current view destroys any slot view that
     * is no longer in its batch, then every view of each batch is destroyed and the render flags
     * are cleared.
     */
    public void release() {
        cancelTimer();
        requestAllAds();
        if (bottomContainer.getChildCount() > 0) {
            bottomContainer.removeAllViews();
        }
        if (topContainer.getChildCount() > 0) {
            topContainer.removeAllViews();
        }
        if (midContainer.getChildCount() > 0) {
            midContainer.removeAllViews();
        }
        destroyReplacedAd(topAdView, null, topAds);
        destroyReplacedAd(midAdView, null, midAds);
        destroyReplacedAd(bottomAdView, null, bottomAds);
        destroyAds(topAds);
        destroyAds(midAds);
        destroyAds(bottomAds);
        renderedViews.clear();
    }
}
