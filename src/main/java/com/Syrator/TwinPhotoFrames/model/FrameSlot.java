/*
 * Describes one photo slot of a frame template: its rectangle in design units, its flip and
 * overlay flags, the sources for its frame bitmap, and runtime state for loading an image into it.
 * bind attaches the key, URL and views, and loadBitmap decodes and caches the frame bitmap.
 * FrameTemplate.clearCache later recycles the bitmaps, cancels loadTask and detaches the views.
 */
package com.Syrator.TwinPhotoFrames.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.Syrator.TwinPhotoFrames.util.BitmapLoader;

public class FrameSlot implements Item {
    public int loadWidth;
    public boolean selected;

    /**
     * Transient fields are skipped when the slot is serialized with its template, so after
     * deserialization they are null and must be set again.
     */
    public transient AsyncTask<String, Void, Bitmap> loadTask;
    public transient ImageView imageView;
    public transient View hostView;
    public transient Bitmap sourceBitmap;
    public transient Bitmap frameBitmap;

    public String imageKey;
    public String imageUrl;
    public boolean loaded;

    public String frameSource;
    public String previewSource;

    public Boolean hasOverlay;
    public int loadHeight;

    public Float left;
    public Float top;
    public Float width;
    public Float height;
    public Float maxWidth;
    public Float maxHeight;
    public boolean flipped;

    /**
     * Delegates with a null previewSource; the next constructor then sets maxWidth and maxHeight
     * equal to width and height, for example 264 and 197 for the first built-in slot.
     */
    public FrameSlot(float left, float top, float width, float height, boolean hasOverlay, boolean flipped, String frameSource) {
        this(left, top, width, height, hasOverlay, flipped, frameSource, null);
    }

    public FrameSlot(float left, float top, float width, float height, boolean hasOverlay, boolean flipped, String frameSource, String previewSource) {
        this(left, top, width, height, width, height, hasOverlay, flipped, frameSource, previewSource);
    }

    public FrameSlot(float left, float top, float width, float height, float maxWidth, float maxHeight, boolean hasOverlay, boolean flipped, String frameSource, String previewSource) {
        this.left = left;
        this.top = top;
        this.height = height;
        this.width = width;
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;

        this.flipped = flipped;
        this.hasOverlay = hasOverlay;
        this.frameSource = frameSource;
        this.previewSource = previewSource;

    }

    public FrameSlot() {
    }

    /**
     * Cancels with interruption and clears the reference so a later task can be stored; it does
     * nothing when no task is held.
     */
    void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void bind(String key, String imageUrl, ImageView imageView, View hostView) {
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        this.imageKey = key;
        this.hostView = hostView;
    }

    /**
     * Decodes once and caches the result: a digits-only frameSource is parsed as a resource id,
     * and anything else goes to BitmapLoader. After clearCache nulls frameBitmap, the next call
     * decodes again.
     */
    public Bitmap loadBitmap(Resources resources) {
        if (frameBitmap == null) {
            if (TextUtils.isDigitsOnly(frameSource)) {
                frameBitmap = BitmapFactory.decodeResource(resources, Integer.parseInt(frameSource));
            } else {
                frameBitmap = BitmapLoader.getInstance().getBitmap(this.frameSource);
            }
        }
        return frameBitmap;
    }
}
