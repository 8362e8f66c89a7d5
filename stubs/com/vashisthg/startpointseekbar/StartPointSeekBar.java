// Stand-in for the StartPointSeekBar library (com.vashisthg.startpointseekbar), which no registry
// serves: a horizontal seek bar over a float range whose bar is drawn from its start point to the
// thumb. Until setRange is called the range is 0 to 255.
package com.vashisthg.startpointseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StartPointSeekBar extends View {

    public interface OnSeekBarChangeListener {
        /**
         * While the thumb is dragged.
         */
        void onValueChanging(StartPointSeekBar bar, float value);

        /**
         * When the thumb is let go.
         */
        void onValueSet(StartPointSeekBar bar, float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min = 0f, max = 255f, start = 0f, value = 0f;
    private int thumbColor = Color.WHITE;
    private OnSeekBarChangeListener listener;

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setThumbColor(int color) {
        thumbColor = color;
        invalidate();
    }

    public void setRange(float min, float max, float start) {
        this.min = min;
        this.max = max;
        this.start = start;
        invalidate();
    }

    public void setProgress(float progress) {
        value = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    private float toX(float v) {
        return thumbRadius + (getWidth() - 2 * thumbRadius) * (v - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (3 * thumbRadius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(thumbColor);
        canvas.drawLine(toX(start), y, toX(value), y, paint);
        canvas.drawCircle(toX(value), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * thumbRadius;
        if (width <= 0) {
            return false;
        }
        setProgress(min + (event.getX() - thumbRadius) / width * (max - min));
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onValueSet(this, value);
            } else {
                listener.onValueChanging(this, value);
            }
        }
        return true;
    }
}
