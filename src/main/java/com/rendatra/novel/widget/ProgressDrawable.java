/*
 * Draws a ring progress indicator: draw strokes a full background circle, then one arc per colour,
 * each starting where the previous one ended. setSize must be called before drawing, because the
 * bounds rectangle starts empty. setColors and setProgress replace the arrays and request a
 * redraw, and only as many arcs as the shorter array holds are drawn.
 */
package com.rendatra.novel.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A progress ring: a full ring in the background colour with one arc per colour on top, laid
 * end to end from twelve o'clock clockwise. Each arc spans its share (0 to 1) of the circle.
 */
public class ProgressDrawable extends Drawable {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int borderWidth;
    private int[] colors = new int[0];
    private float[] progress = new float[0];
    private int alpha = 255;

    public ProgressDrawable(int borderWidth, int backgroundColor) {
        this.borderWidth = borderWidth;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(borderWidth);
        backgroundPaint.setColor(backgroundColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(borderWidth);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidateSelf();
    }

    public void setColors(int[] colors, float[] progress) {
        this.colors = colors;
        setProgress(progress);
    }

    public void setProgress(float[] progress) {
        this.progress = progress == null ? new float[0] : progress;
        invalidateSelf();
    }

    /**
     * The ring fits a square of this side, inset by half the border.
     */
    public void setSize(int size) {
        // Insetting by half the stroke keeps it inside the square: with a 10 px border and size
        // 100 the oval runs from 5 to 95.
        float inset = borderWidth / 2f;
        bounds.set(inset, inset, size - inset, size - inset);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        float start = -90;
        for (int i = 0; i < colors.length && i < progress.length; i++) {
            // Progress is clamped to 0..1, so 0.25 sweeps 90 degrees and 1.5 still sweeps only
            // 360.
            float sweep = 360 * Math.max(0f, Math.min(1f, progress[i]));
            arcPaint.setColor(colors[i]);
            // setColor overwrote the alpha from setAlpha, so the colour's own alpha is scaled by
            // the drawable alpha here: 255 at a drawable alpha of 128 gives 128.
            arcPaint.setAlpha(Color.alpha(colors[i]) * alpha / 255);
            canvas.drawArc(bounds, start, sweep, false, arcPaint);
            start += sweep;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        arcPaint.setAlpha(alpha);
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
