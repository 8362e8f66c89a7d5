/*
 * Shows one photo in a collage slot and moves it through a single matrix. Each new drawable and
 * each size change clears fitted and runs fitToSlot, which resets the matrix to a centred cover
 * fit and drops any earlier pan or zoom. onTouchEvent feeds every event to the pinch detector
 * first. Single-finger drags add translations to the same matrix, and moved decides on release
 * whether the gesture counts as a click.
 */
package com.Syrator.TwinPhotoFrames.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A photo inside a collage slot: it starts filling the slot (centre crop), one finger moves it and
 * two fingers zoom it; a tap without movement still reaches the click listener.
 */
public class TouchImageView extends ImageView {
    /**
     * Every pan and zoom is added onto this matrix, and after each change it is pushed to the view
     * again.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    private boolean moved;
    /**
     * Keeps fitToSlot from overwriting the user's pan and zoom until the drawable or the size
     * changes.
     */
    private boolean fitted;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                moved = true;
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitted = false;
        fitToSlot();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitted = false;
        fitToSlot();
    }

    private void fitToSlot() {
        Drawable drawable = getDrawable();
        // Waits until the view has been laid out and the drawable reports a positive intrinsic
        // width.
        if (fitted || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // The larger ratio makes the image cover the slot. For a 400x300 slot and an 800x400 image
        // the ratios are 0.5 and 0.75; at 0.75 the image becomes 600x300 and is shifted by
        // (400-600)/2 = -100 horizontally and 0 vertically.
        float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(imageMatrix);
        fitted = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only while exactly one finger is down and no pinch is running. The last
                // position is still updated below, so lifting a finger does not make the image
                // jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                    moved |= Math.abs(event.getX() - lastX) + Math.abs(event.getY() - lastY) > 0;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        // Claims every event so the move and up events of the gesture keep arriving.
        return true;
    }
}
