/*
 * A centered text view that draws a PageBgDrawable behind its text as a selectable page-background
 * swatch. init reads the optional color, bitmap and border settings from XML and passes them to
 * the drawable. onSizeChanged keeps the drawable the size of the view. The public setters update
 * the drawable and redraw.
 */
package com.rendatra.novel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

public class PageBgSelectorView extends android.support.v7.widget.AppCompatTextView {
    PageBgDrawable backgroundDrawable;
    Drawable drawable;

    /**
     * -1 means no color was given, so the drawable keeps its default fill.
     */
    int pbgColor = -1;
    int bitmapResId = -1;
    boolean showBorder = false;
    public PageBgSelectorView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PageBgSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PageBgSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    void init(Context context, AttributeSet attrs, int defStyleAttr) {
        backgroundDrawable = new PageBgDrawable(context);

        if(attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.rendatra.novel.R.styleable.PageBgSelectorView);
            // Styleable indices are read by position: 0 is the color string, 1 the drawable, 2 the
            // border flag.
            if(ta.hasValue(0)) {
                String pbgColorStr = ta.getString(0);
                if(!TextUtils.isEmpty(pbgColorStr)) {
                    pbgColor = Color.parseColor(pbgColorStr);
                }
            }

            if(ta.hasValue(2)) {
                showBorder = ta.getBoolean(2,false);
            }

            if(ta.hasValue(1)) {
                drawable = ta.getDrawable(1);
            }
            ta.recycle();
        }

        if(pbgColor != -1) {
            backgroundDrawable.setFillColor(pbgColor);
        }

        // Applied after the color, so when both are given the bitmap shader takes precedence over
        // the color.
        if(drawable != null) {
            backgroundDrawable.setBitmapSource(drawable);
        }

        backgroundDrawable.setShadowEnabled(showBorder);

        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw so the text appears on top of the swatch.
        backgroundDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size is used so the swatch fills the whole view, replacing the 45 dp
        // default.
        backgroundDrawable.setWidth((float)getMeasuredWidth());
        backgroundDrawable.setHeight(getMeasuredHeight());

    }

    /**
     * Takes a drawable resource id and loads it as the swatch's bitmap.
     */
    public void setBitMap(int bitMap) {
        bitmapResId = bitMap;
        if (backgroundDrawable != null) {
            backgroundDrawable.setBitmapSource(ContextCompat.getDrawable(getContext(), bitMap));
        }

        invalidate();
    }

    public void setPbgColor(int color) {
        pbgColor = color;
        if(backgroundDrawable != null) {
            backgroundDrawable.setFillColor(color);
        }

        invalidate();
    }

    public void setPbgColor(String color) {
        pbgColor = Color.parseColor(color);

        if(backgroundDrawable != null) {
            backgroundDrawable.setFillColor(color);
        }

        invalidate();
    }

    /**
     * Turns the border ring on or off.
     */
    public void setSed(boolean sed) {
        showBorder = sed;
        if (backgroundDrawable != null) {
            backgroundDrawable.setShadowEnabled(showBorder);
        }
        invalidate();
    }
}
