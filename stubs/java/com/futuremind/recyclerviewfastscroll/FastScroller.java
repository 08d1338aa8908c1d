/*
 * Keeps the handle and the list in step both ways. Scroll callbacks place the handle from the
 * list's offset, taken as a 0-to-1 fraction of the scrollable range. A drag maps the touch to the
 * same fraction and scrolls the list to the item at that fraction. Scroll callbacks move nothing
 * until setViewProvider has created the handle. While the handle is held, manuallyChangingPosition
 * stops those callbacks from fighting the drag.
 */
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.indicator.ScrollIndicator;

/**
 * Stand-in for the unserved recyclerviewfastscroll library: a strip beside a RecyclerView with a
 * handle that follows the list's scroll position. Dragging the handle scrolls the list to the
 * matching item, and when the adapter is a SectionTitleProvider the bubble shows that item's
 * title. android:orientation picks a vertical (default) or horizontal strip.
 */
public class FastScroller extends FrameLayout {

    private RecyclerView recyclerView;
    private ScrollIndicator viewProvider;
    private View bubble;
    private View handle;
    private TextView bubbleTextView;
    private final boolean vertical;
    private boolean manuallyChangingPosition;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        vertical = a.getInt(0, LinearLayout.VERTICAL) == LinearLayout.VERTICAL;
        a.recycle();
        setClipChildren(false);
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (viewProvider != null) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewProvider.onScrollStart();
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewProvider.onScrollEnd();
                    }
                }
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (handle != null && !manuallyChangingPosition) {
                    setScrollerPosition(getScrollProgress());
                }
            }
        });
    }

    public void setViewProvider(ScrollIndicator viewProvider) {
        removeAllViews();
        this.viewProvider = viewProvider;
        viewProvider.setScroller(this);
        bubble = viewProvider.createBubble(this);
        handle = viewProvider.createHandle(this);
        bubbleTextView = viewProvider.getBubbleView();

        ViewGroup.LayoutParams handleSize = handle.getLayoutParams();
        int handleWidth = handleSize != null ? handleSize.width : LayoutParams.WRAP_CONTENT;
        int handleHeight = handleSize != null ? handleSize.height : LayoutParams.WRAP_CONTENT;
        LayoutParams handleParams = new LayoutParams(handleWidth, handleHeight,
                vertical ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.BOTTOM);
        ViewGroup.LayoutParams bubbleSize = bubble.getLayoutParams();
        LayoutParams bubbleParams = new LayoutParams(
                bubbleSize != null ? bubbleSize.width : LayoutParams.WRAP_CONTENT,
                bubbleSize != null ? bubbleSize.height : LayoutParams.WRAP_CONTENT,
                vertical ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.BOTTOM);
        // The bubble sits beside the handle, away from the edge.
        if (vertical) {
            bubbleParams.rightMargin = Math.max(handleWidth, 0);
        } else {
            bubbleParams.bottomMargin = Math.max(handleHeight, 0);
        }
        addView(bubble, bubbleParams);
        addView(handle, handleParams);

        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onHandleTouch(event);
            }
        });
        // Behaviours start in the released state.
        viewProvider.hide();
    }

    private boolean onHandleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                manuallyChangingPosition = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (viewProvider != null) {
                    viewProvider.show();
                }
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                manuallyChangingPosition = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (viewProvider != null) {
                    viewProvider.hide();
                }
                return true;
            default:
                return false;
        }
    }

    private void moveTo(MotionEvent event) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float relative;
        if (vertical) {
            float track = getHeight() - handle.getHeight();
            relative = track <= 0 ? 0 : (event.getRawY() - location[1] - handle.getHeight() / 2f) / track;
        } else {
            float track = getWidth() - handle.getWidth();
            relative = track <= 0 ? 0 : (event.getRawX() - location[0] - handle.getWidth() / 2f) / track;
        }
        relative = Math.max(0f, Math.min(1f, relative));
        setScrollerPosition(relative);
        scrollListTo(relative);
    }

    private void scrollListTo(float relative) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        int position = Math.min(itemCount - 1, (int) (relative * itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (recyclerView.getAdapter() instanceof SectionTitleProvider) {
            String title = ((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position);
            if (bubbleTextView != null) {
                bubbleTextView.setText(title);
            }
        }
    }

    private float getScrollProgress() {
        int offset = vertical ? recyclerView.computeVerticalScrollOffset() : recyclerView.computeHorizontalScrollOffset();
        int range = vertical
                ? recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                : recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        return range <= 0 ? 0f : Math.max(0f, Math.min(1f, offset / (float) range));
    }

    private void setScrollerPosition(float relative) {
        int offset = viewProvider.getBubbleOffset();
        if (vertical) {
            float handleY = relative * (getHeight() - handle.getHeight());
            handle.setY(handleY);
            bubble.setY(Math.max(0, Math.min(getHeight() - bubble.getHeight(), handleY + offset)));
        } else {
            float handleX = relative * (getWidth() - handle.getWidth());
            handle.setX(handleX);
            bubble.setX(Math.max(0, Math.min(getWidth() - bubble.getWidth(), handleX + offset)));
        }
    }
}
