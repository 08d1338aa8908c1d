/*
 * Turns each title into an equal-weight text child and recolors all of them from currentTab in
 * updateTabs, so the selection survives setTabData unless it falls past the new count.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for the unserved FlycoTabLayout library: a segmented control of text tabs inside a
 * rounded outline; the current segment is filled. A tap selects a segment and tells the listener
 * (onTabSelect, or onTabReselect for the current segment).
 */
public class SegmentTabLayout extends LinearLayout {
    private final int color;
    private final float radius;
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue value = new TypedValue();
        color = context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true)
                ? value.data : 0xFF333333;
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(radius);
        outline.setStroke((int) density, color);
        setBackground(outline);
        setPadding((int) density, (int) density, (int) density, (int) density);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // A null array gives no segments in this stub, unlike FlycoTabLayout, which throws
        // IllegalStateException for a null or empty array.
        for (int i = 0; titles != null && i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != currentTab) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= getChildCount()) {
            currentTab = 0;
        }
        updateTabs();
    }

    /**
     * Moves the selection without calling the listener.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            if (i == currentTab) {
                GradientDrawable fill = new GradientDrawable();
                fill.setCornerRadius(radius);
                fill.setColor(color);
                tab.setBackground(fill);
                tab.setTextColor(0xFFFFFFFF);
            } else {
                tab.setBackground(null);
                tab.setTextColor(color);
            }
        }
    }
}
