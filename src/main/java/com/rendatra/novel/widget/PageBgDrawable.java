/*
 * Draws a rounded-rectangle swatch, 45 dp square unless resized. It is filled with a color, or
 * with a bitmap once one is supplied. When enabled, a border is first drawn at full size in a
 * second color; the fill is then inset 2 px on every side, so the border shows as a thin ring. The
 * corner radius is a quarter of the width.
 */
package com.rendatra.novel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class PageBgDrawable extends Drawable {

    private float width;
    private float height;
    private Paint fillPaint;
    private Paint shadowPaint;
    private Drawable bitmapSource;
    private int fillColor = Color.parseColor("#fffae6");
    private boolean shadowEnabled = false;

    public PageBgDrawable(Context context) {
        // dp becomes px by the screen density: 45 dp at density 2.0 is 90 px.
        width = dpToPx(context, 45);
        height = dpToPx(context, 45);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#e1544d"));
        shadowPaint.setAntiAlias(true);
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered once at its
     * intrinsic size into a new ARGB_8888 bitmap.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if(drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public float dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    /**
     * Neither size setter invalidates; the owning view redraws after resizing.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        fillPaint.setColor(color);
        invalidateSelf();
    }

    /**
     * The bitmap is drawn at its own pixel size from the top-left corner. CLAMP stretches the edge
     * pixels past its edges. While a shader is set it takes precedence over the paint color, so
     * later fill colors do not replace the bitmap.
     */
    public void setBitmapSource(Drawable drawable) {
        bitmapSource = drawable;

        Bitmap bitmap = toBitmap(drawable);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(bitmapShader);

        invalidateSelf();
    }

    /**
     * The string must be a format Color.parseColor accepts, or it throws.
     */
    public void setFillColor(String color) {
        fillColor = Color.parseColor(color);
        fillPaint.setColor(Color.parseColor(color));
        invalidateSelf();
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        invalidateSelf();
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public void draw(Canvas c) {
        //draw shadow
        RectF rect = new RectF(0, 0, width, height);
        RectF shadowRect = new RectF(2, 2, width - 2, height - 2);

        if(shadowEnabled) {
            // Radius is width / 4 on both axes: a 180 px wide swatch gets 45 px corners.
            c.drawRoundRect(rect, width / 4, width/ 4, shadowPaint);
        }

        // Filled after the border so it covers all of it except the 2 px ring.
        c.drawRoundRect(shadowRect, width / 4, width/ 4, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
