/*
 * Base class for fast-scroll indicators. Subclasses build the bubble and handle views and may
 * supply a show and a hide ViewBehavior. This class forwards the scroller's grab, release and
 * scroll events to whichever behaviors exist. setScroller must be called before getContext or
 * getScroller, because both read that field.
 */
package com.futuremind.recyclerviewfastscroll.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class ScrollIndicator {

    private FastScroller scroller;
    private ViewBehavior showAnimator;
    private ViewBehavior hideAnimator;

    public abstract View createBubble(ViewGroup container);

    public abstract TextView getBubbleView();

    public void setScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    public abstract View createHandle(ViewGroup container);

    protected Context getContext() {
        return scroller.getContext();
    }

    protected FastScroller getScroller() {
        return scroller;
    }

    public abstract int getBubbleOffset();

    protected ViewBehavior getShowAnimator() {
        // Behaviors are created on first use and cached, so a subclass creator normally runs after
        // its views exist. A null result is not cached, so the creator is called again on each
        // event.
        if (showAnimator == null) {
            showAnimator = createShowAnimator();
        }
        return showAnimator;
    }

    protected ViewBehavior getHideAnimator() {
        if (hideAnimator == null) {
            hideAnimator = createHideAnimator();
        }
        return hideAnimator;
    }

    protected abstract ViewBehavior createShowAnimator();

    protected abstract ViewBehavior createHideAnimator();

    /**
     * Grabbing the handle is passed to both behaviors in the same order as the other events: show
     * first, then hide.
     */
    public void show() {
        if (getShowAnimator() != null) {
            getShowAnimator().onHandleGrabbed();
        }
        if (getHideAnimator() != null) {
            getHideAnimator().onHandleGrabbed();
        }
    }

    /**
     * Releasing the handle maps to onHandleReleased. Each behavior is null-checked so that a
     * subclass may supply neither, one or both.
     */
    public void hide() {
        if (getShowAnimator() != null) {
            getShowAnimator().onHandleReleased();
        }
        if (getHideAnimator() != null) {
            getHideAnimator().onHandleReleased();
        }
    }

    /**
     * Scroll start and end are forwarded the same way, independent of handle grabs.
     */
    public void onScrollStart() {
        if (getShowAnimator() != null) {
            getShowAnimator().onScrollStarted();
        }
        if (getHideAnimator() != null) {
            getHideAnimator().onScrollStarted();
        }
    }

    public void onScrollEnd() {
        if (getShowAnimator() != null) {
            getShowAnimator().onScrollFinished();
        }
        if (getHideAnimator() != null) {
            getHideAnimator().onScrollFinished();
        }
    }

}
