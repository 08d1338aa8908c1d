package com.futuremind.recyclerviewfastscroll.indicator;

/**
 * Stand-in for the unserved recyclerviewfastscroll library: how a bubble or handle view reacts to
 * the fast scroller's events.
 */
public interface ViewBehavior {
    void onHandleGrabbed();

    void onHandleReleased();

    void onScrollStarted();

    void onScrollFinished();
}
