package com.x.mvp.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pull-to-refresh frame that ignores pulls starting inside a given area (for example a banner
 * that scrolls sideways at the top of the content); setRect sets that area in the frame's own
 * coordinates.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {
    private RectF rect;
    private boolean touchInRect;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchInRect = rect != null && rect.contains(e.getX(), e.getY());
        }
        if (touchInRect) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
