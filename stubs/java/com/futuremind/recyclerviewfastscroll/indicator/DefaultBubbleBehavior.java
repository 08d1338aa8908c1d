package com.futuremind.recyclerviewfastscroll.indicator;

/**
 * Stand-in for the unserved recyclerviewfastscroll library: the bubble shows while the handle is
 * held and hides when it is let go; list scrolling alone does not show it.
 */
public class DefaultBubbleBehavior implements ViewBehavior {

    private final VisibilityAnimationManager animationManager;

    public DefaultBubbleBehavior(VisibilityAnimationManager animationManager) {
        this.animationManager = animationManager;
    }

    @Override
    public void onHandleGrabbed() {
        animationManager.show();
    }

    @Override
    public void onHandleReleased() {
        animationManager.hide();
    }

    @Override
    public void onScrollStarted() {
    }

    @Override
    public void onScrollFinished() {
    }
}
