/*
 * A text view that draws a ProgressDrawable ring behind a percentage label. Content values are
 * fractions, and the first one, times 100, becomes the text. setAmiContentValue animates the
 * values up from a tenth to their full size over 500 ms, while setContentValue applies them at
 * once. It starts showing "40%", with 0.4 and 0 as the initial values.
 */
package com.rendatra.novel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

public class PrecentTextView extends AppCompatTextView{

    ProgressDrawable progressDrawable;
    /**
     * Target fractions. The animator scales them, and the first one drives the label.
     */
    float[] contentValues;
    ValueAnimator animator = new ValueAnimator();
    public PrecentTextView(Context context) {
        super(context);
        init(context, null);
    }

    public PrecentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PrecentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void playAnimation() {
        animator.start();
    }

    void init(Context context, AttributeSet attrs) {
        int borderWidth = 10;

        if(attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.rendatra.novel.R.styleable.PrecentTextView);
            try {
                // Border width in pixels, defaulting to 10 when the attribute is absent.
                borderWidth = ta.getDimensionPixelSize(0, 10);

            } finally {
                ta.recycle();
            }
        }

        progressDrawable = new ProgressDrawable(borderWidth, 0xffeeeeee);
        progressDrawable.setColors(new int[]{0xffff583d, 0xffc6ecb7}, new float[]{0.4f, 0f});

        setText("40.0");

        animator.setFloatValues(0.1f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated scale runs from 0.1 to 1. With contentValues {0.4} and scale 0.5,
                // progress is {0.2}, and the label reads "20%".
                float scale =  (Float)animation.getAnimatedValue();
                // Until values are supplied the animation changes nothing.
                if (contentValues == null) {
                    return;
                }
                float [] progress = new float[contentValues.length];
                for(int i = 0; i < progress.length; i++) {
                    progress[i] = contentValues[i] * scale;
                }

                progressDrawable.setProgress(progress);
                if( contentValues != null) {
                    setText("" + (progress[0] * 100f));
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        progressDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the width is passed on, so the ring is sized from the view's width.
        progressDrawable.setSize(w);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAmiContentValue(float[] value) {
        // Starting again while an animation is running restarts it from 0.1.
        this.contentValues = value;
        playAnimation();
    }

    public void setContentColors(int[] colors) {
        progressDrawable.setColors(colors);
        invalidate();
    }

    /**
     * Stores the values as animation targets without updating the drawable's progress or the
     * label.
     */
    public void setContentColors(int[] colors, float[] value) {
        progressDrawable.setColors(colors, value);
        contentValues = value;
        invalidate();
    }

    public void setContentValue(float[] value) {
        progressDrawable.setProgress(value);
        contentValues = value;
        if(value != null) {
            setText("" + (value[0] * 100f));
        }
        invalidate();
    }

    void setText(String value) {
        // Everything from the decimal point on is cut off, not rounded: "39.99" becomes "39". This
        // also absorbs float noise such as "20.000002".
        if(value.contains(".")) {
            value = value.substring(0 , value.indexOf("."));
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(value + "%");

        // Only the "%" sign, the last character, is shrunk to 70% size.
        builder.setSpan(new RelativeSizeSpan(0.7f),  value.length(), value.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        super.setText(builder);
    }
}
