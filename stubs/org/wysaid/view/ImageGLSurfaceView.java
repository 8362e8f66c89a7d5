// Stand-in for the CGE image filter library's view (org.wysaid.view.ImageGLSurfaceView), a GPU
// renderer that no registry serves: it shows the bitmap it is given, keeps the filter rule it is
// given (it renders neither the rule nor the intensity) and hands back the bitmap it shows.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT,
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap bitmap;
    private String filterConfig = "";

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The surface is ready once the view is attached; the callback runs then.
     */
    public void setSurfaceCreatedCallback(final OnSurfaceCreatedCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.surfaceCreated();
            }
        });
    }

    /**
     * The whole image, scaled to fit.
     */
    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterIntensity(float intensity) {
    }

    /**
     * Hands a mutable copy of the shown bitmap to the callback (null when none is shown), later,
     * as the renderer answers from its own thread.
     */
    public void getResultBitmap(final QueryResultBitmapCallback callback) {
        final Bitmap result = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        post(new Runnable() {
            @Override
            public void run() {
                callback.get(result);
            }
        });
    }

    public void release() {
        bitmap = null;
    }
}
