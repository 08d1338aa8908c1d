/*
 * Supplies the default fast-scroll bubble and handle views, plus a hide behavior, for a
 * ScrollIndicator. createBubble and createHandle keep the views they build in fields.
 * getBubbleView, getBubbleOffset and the hide behavior later read those fields, so both create
 * calls must run first. The scroller's orientation decides which sides of the handle get the inset
 * and which dimension uses the clickable width.
 */
package com.futuremind.recyclerviewfastscroll.indicator;

import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.R;
import com.futuremind.recyclerviewfastscroll.Utils;

public class DefaultIndicator extends ScrollIndicator {

    private View bubble;
    private View handle;

    @Override
    public View createBubble(ViewGroup container) {
        // Passing false for attachToRoot resolves the layout params against the container but
        // leaves adding the view to the caller.
        bubble = LayoutInflater.from(getContext()).inflate(R.layout.fastscroll__default_bubble, container, false);
        return bubble;

    }

    @Override
    public TextView getBubbleView() {
        // The cast only succeeds if the root of the bubble layout is a TextView; any other root
        // throws ClassCastException.
        return (TextView) bubble;
    }

    @Override
    public View createHandle(ViewGroup container) {
        handle = new View(getContext());

        // Inset is applied only across the scroll axis. A vertical scroller gets left and right
        // padding and zero top and bottom, so the drawn bar is thinner than the touch area. A
        // horizontal scroller is the mirror case.
        int paddingVertical = getScroller().isVertical() ? 0 : getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_inset);
        int paddingHorizontal = !getScroller().isVertical() ? 0 : getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_inset);

        InsetDrawable drawable = new InsetDrawable(
            ContextCompat.getDrawable(getContext(), R.drawable.fastscroll__default_handle),
            paddingHorizontal, //left
            paddingVertical, //top
            paddingHorizontal, //right
            paddingVertical //bottom
        );


        Utils.setBackground(handle, drawable);

        // Vertical uses the clickable width as width and the handle height as height. Horizontal
        // swaps the two resources.
        int width = getContext().getResources().getDimensionPixelSize(getScroller().isVertical() ? R.dimen.fastscroll__handle_clickable_width : R.dimen.fastscroll__handle_height);
        int height = getContext().getResources().getDimensionPixelSize(getScroller().isVertical() ? R.dimen.fastscroll__handle_height : R.dimen.fastscroll__handle_clickable_width);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        handle.setLayoutParams(params);

        return handle;
    }

    @Override
    public int getBubbleOffset() {
        // Places the bubble's far edge at the handle's center. For example, a handle 40 px high
        // and a bubble 60 px high give 20 - 60 = -40. Both sizes are measured values, so before
        // layout they are 0 and the result is 0.
        return (int) (getScroller().isVertical() ? (handle.getHeight() / 2f - bubble.getHeight()) : (handle.getWidth() / 2f - bubble.getWidth()));
    }

    @Override
    protected ViewBehavior createShowAnimator() {
        // There is no show behavior, and ScrollIndicator's null checks skip it on every event.
        return null;
    }

    @Override
    protected ViewBehavior createHideAnimator() {
        // Builds on the bubble field, so createBubble must have run before the first
        // getHideAnimator call.
        return new DefaultBubbleBehavior(new VisibilityAnimationManager.Builder(bubble).withPivotX(1.0F).withPivotY(1.0F).build());
    }
}
