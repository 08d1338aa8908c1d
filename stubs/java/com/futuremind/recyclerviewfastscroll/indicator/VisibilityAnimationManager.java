package com.futuremind.recyclerviewfastscroll.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Stand-in for the unserved recyclerviewfastscroll library: shows a view by growing it from a
 * pivot and hides it, after a short delay, by shrinking it back to the pivot. The pivot is given
 * as a fraction of the view's size (1.0, 1.0 is the bottom-right corner). The view starts hidden.
 */
public class VisibilityAnimationManager {
    private static final int DURATION = 200;
    private static final int HIDE_DELAY = 1000;

    private final View view;
    private final float pivotX;
    private final float pivotY;
    private boolean hiding;

    protected VisibilityAnimationManager(View view, float pivotX, float pivotY) {
        this.view = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        view.setVisibility(View.INVISIBLE);
    }

    public void show() {
        hiding = false;
        view.animate().cancel();
        applyPivot();
        view.setVisibility(View.VISIBLE);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setStartDelay(0).setDuration(DURATION).setListener(null).start();
    }

    public void hide() {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        hiding = true;
        applyPivot();
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setStartDelay(HIDE_DELAY).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A show() during the delay cancels the hide and clears the flag.
                        if (hiding) {
                            view.setVisibility(View.INVISIBLE);
                            hiding = false;
                        }
                    }
                }).start();
    }

    private void applyPivot() {
        view.setPivotX(pivotX * view.getMeasuredWidth());
        view.setPivotY(pivotY * view.getMeasuredHeight());
    }

    public static class Builder {
        private final View view;
        private float pivotX = 0.5f;
        private float pivotY = 0.5f;

        public Builder(View view) {
            this.view = view;
        }

        public Builder withPivotX(float pivotX) {
            this.pivotX = pivotX;
            return this;
        }

        public Builder withPivotY(float pivotY) {
            this.pivotY = pivotY;
            return this;
        }

        public VisibilityAnimationManager build() {
            return new VisibilityAnimationManager(view, pivotX, pivotY);
        }
    }
}
