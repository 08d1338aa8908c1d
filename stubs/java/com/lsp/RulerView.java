package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the unserved ruler view: a horizontal scale of whole numbers from the min to the
 * max scale with a fixed pointer in the middle. Dragging moves the scale and reports the value
 * under the pointer as it changes; letting go snaps to the nearest value and reports it chosen.
 */
public class RulerView extends View {

    public interface OnChooseResulterListener {
        void onResultChosen(String result);

        void onResultChanging(String result);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;
    private int minScale;
    private int maxScale = 100;
    private float value;
    private float lastX;
    private OnChooseResulterListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = 10 * density;
        tickPaint.setColor(0xFF999999);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(0xFFFF5252);
        pointerPaint.setStrokeWidth(2 * density);
    }

    public void setFirstScale(int firstScale) {
        value = firstScale;
        invalidate();
    }

    public void setMinScale(int minScale) {
        this.minScale = minScale;
        invalidate();
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
        invalidate();
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        for (int scale = minScale; scale <= maxScale; scale++) {
            float x = centerX + (scale - value) * spacing;
            if (x < -spacing || x > getWidth() + spacing) {
                continue;
            }
            boolean major = scale % 5 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.45f : 0.25f), tickPaint);
            if (major) {
                canvas.drawText(String.valueOf(scale), x, height * 0.8f, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.55f, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                value = clamp(value - (event.getX() - lastX) / spacing);
                lastX = event.getX();
                invalidate();
                if (listener != null) {
                    listener.onResultChanging(String.valueOf(Math.round(value)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                value = clamp(Math.round(value));
                invalidate();
                if (listener != null) {
                    listener.onResultChosen(String.valueOf(Math.round(value)));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clamp(float v) {
        return Math.max(minScale, Math.min(maxScale, v));
    }
}
