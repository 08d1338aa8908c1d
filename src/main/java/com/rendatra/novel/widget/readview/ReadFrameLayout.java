package com.rendatra.novel.widget.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.rendatra.novel.widget.readview.aim.ReadView;

/**
 * Holds the ReadView. At each press it lets the ReadView check whether the press hits the ad
 * drawn on the page; the ReadView then leaves that gesture to the ad views beneath.
 */
public class ReadFrameLayout extends FrameLayout {
    ReadView readView;

    public ReadFrameLayout(Context context) {
        super(context);
    }

    public ReadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReadView(ReadView readView) {
        this.readView = readView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (readView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            readView.shouldInterceptTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
