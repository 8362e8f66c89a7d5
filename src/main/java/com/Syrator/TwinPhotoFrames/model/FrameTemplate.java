/*
 * Models a frame layout in design units and manages its images. The constructors store the slots,
 * overlays and design size and derive an orientation, and fitToView sizes a container view to the
 * design ratio. loadBitmap and loadDrawable decode and cache the template image, while loadInto
 * sizes an ImageView and hands the preview to Glide. The caches are transient and filled lazily;
 * clearCache recycles them along with each slot's bitmaps and detaches slot and overlay views,
 * after which the load methods decode afresh. An image source string is treated as a resource id
 * when it is all digits and as a path or URL otherwise.
 */
package com.Syrator.TwinPhotoFrames.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Syrator.TwinPhotoFrames.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FrameTemplate implements Serializable {
    public enum Orientation {
        PORTRAIT,
        SQUARE,
        LANDSCAPE,
    }

    public Integer frameId;
    public List<String> tags = new ArrayList<>();
    public boolean enabled;
    public boolean downloading;
    public int downloadProgress;

    public List<FrameSlot> slots = new ArrayList<>(); // available slots
    public List<TextElement> overlays = new ArrayList<>();

    /*
     * resource id or file path of the frame template image, loaded using this path
     */
    public String imagePath;

    /*
     * resource id, URL or path of the preview image
     */
    public String imageUrl; // design url

    /**
     * These are boxed, and updateOrientation, fitToView and applySize unbox them, so both must be
     * set before any of those run; with a designHeight of 0 the ratio becomes infinite or NaN.
     */
    public Float designWidth;
    public Float designHeight;
    public Integer slotCount; // total slot
    /**
     * Not serialized; the constructors set it, and applySize recomputes it when it is null after
     * deserialization.
     */
    public transient Orientation orientation;

    /*
     * cached drawable
     */
    private transient Drawable drawableCache;
    private transient Bitmap bitmapCache;
    private transient RequestOptions requestOptions;

    /**
     * Copies the image sources, the download state and the slots reference, so both templates then
     * share one slot list; frameId, design size, overlays and caches stay as they were.
     */
    public void copyFrom(FrameTemplate src) {
        this.imagePath = src.imagePath;
        this.imageUrl = src.imageUrl;
        this.downloading = src.downloading;
        this.downloadProgress = src.downloadProgress;
        this.slots = src.slots;
    }

    /*
     * fit template into container and update layoutparams
     */
    public void fitToView(View template, Point screenSize) {
        if (template == null) {
            return;
        }
        Point framePointSize = new Point(this.designWidth.intValue(), this.designHeight.intValue());
        Point size = fitSize(framePointSize, screenSize);
        ViewGroup.LayoutParams layoutParams = template.getLayoutParams();
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        template.setLayoutParams(layoutParams);
    }

    /*
     * get template size form container size
     */
    private Point fitSize(Point design, Point container) {
        float ratio = (float)design.x / (float)design.y;
        float w = container.x;
        float h = w / ratio;
        // still overflow
        if (h > container.y) {
            h = container.y;
            w = h * ratio;
        }

        // Casting truncates fractions, so each side can come out up to one pixel short.
        return new Point((int)w, (int)h);
    }

    /**
     * Shared by the public constructor; updateOrientation must run last because it reads the
     * design size set just above.
     */
    private FrameTemplate(int frameId, ArrayList<FrameSlot> slots, ArrayList<TextElement> overlays, float designWidth, float designHeight, int slotCount) {
        this.frameId = frameId;
        this.slots = slots;
        this.overlays = overlays;
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        this.slotCount = slotCount;

        updateOrientation();
    }

    /**
     * The exact float comparison picks SQUARE only for equal sides; 720/480 = 1.5 gives LANDSCAPE,
     * and 480/720 gives PORTRAIT.
     */
    public void updateOrientation() {
        float ratio = this.designWidth / this.designHeight;
        if (ratio == 1.0f) {
            orientation = Orientation.SQUARE;
        } else if(this.designWidth / this.designHeight > 1.0f) {
            orientation = Orientation.LANDSCAPE;
        } else {
            orientation = Orientation.PORTRAIT;
        }
    }
    public FrameTemplate(int frameId, ArrayList<FrameSlot> slots, ArrayList<TextElement> overlays, String imagePath, String imageUrl, float designWidth, float designHeight, int slotCount) {
        this(frameId, slots, overlays, designWidth, designHeight, slotCount);
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
    }

    /**
     * Wraps the cached bitmap once; if loadBitmap returns null, nothing is cached and the next
     * call tries again.
     */
    public Drawable loadDrawable(Resources resources) {
        if (drawableCache == null) {
            Bitmap bitmap = loadBitmap(resources);
            if (bitmap != null) {
                drawableCache = new BitmapDrawable(resources, bitmap);
            }
        }
        return drawableCache;
    }

    public Bitmap loadBitmap(Resources resources)
    {
        // A null imagePath returns null without touching the cache.
        if (this.imagePath == null) {
            return null;
        }
        if (bitmapCache == null) {
            // All-digit paths are resource ids, as in the built-in templates, and other strings
            // are decoded as file paths; a failed decode leaves the cache null, so the next call
            // retries.
            if (TextUtils.isDigitsOnly(this.imagePath)) {
                int resId = Integer.parseInt(this.imagePath);
                BitmapFactory.Options ops = new BitmapFactory.Options();
                ops.inScaled = false; // setting for keep original size from resources
                bitmapCache = BitmapFactory.decodeResource(resources, resId, ops);
            } else {
                BitmapFactory.Options ops = new BitmapFactory.Options();
                ops.inScaled = false; // keep original size
                bitmapCache = BitmapFactory.decodeFile(this.imagePath, ops);
            }
        }
        return bitmapCache;
    }

    /**
     * Sets the longer side to size and derives the other from the design ratio: 720x480 with size
     * 300 gives 300x200, 480x720 gives 200x300, and a square gives 300x300. The layout params are
     * changed in place without calling setLayoutParams.
     */
    private void applySize(FrameTemplate template, int size, ImageView imageView) {
        float ratio = template.designWidth / template.designHeight;
        if (template.orientation == null) {
            this.updateOrientation();
        }
        if (template.orientation == Orientation.LANDSCAPE) {
            imageView.getLayoutParams().width = size;
            imageView.getLayoutParams().height = (int) (imageView.getLayoutParams().width / ratio);
        } else if (template.orientation == Orientation.PORTRAIT) {
            imageView.getLayoutParams().height = size;
            imageView.getLayoutParams().width = (int) (imageView.getLayoutParams().height * ratio);
        } else if (template.orientation == Orientation.SQUARE) {
            imageView.getLayoutParams().width = size;
            imageView.getLayoutParams().height = size;
        }
    }

    /**
     * requestOptions is built on the first call with that call's size and reused afterwards, so a
     * later call with another size keeps the first override. A digits-only imageUrl is loaded as a
     * resource id; any other string, URL or path, is passed to Glide unchanged.
     */
    public void loadInto(ImageView imageView, Context context, int size) {
        applySize(this, size, imageView);
        if (requestOptions == null) {
            requestOptions = new RequestOptions().override(size, size).placeholder(R.color.transparent);
        }
        if (TextUtils.isDigitsOnly(this.imageUrl)) {
            Glide.with(context)
                    .load(Integer.valueOf(this.imageUrl))
                    .apply(requestOptions)
                    .into(imageView);
        } else if (this.imageUrl.startsWith("http")) {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Recycles the template bitmap before dropping drawableCache, which wraps it. Each slot's
     * bitmaps are recycled only if not already recycled, its load is cancelled and its views are
     * released. overlays is null-checked because the built-in templates pass null.
     */
    public void clearCache() {
        recycleBitmap();
        if (drawableCache != null) {
            drawableCache = null;
        }
        for (int i = 0; i < slots.size(); i++) {
            FrameSlot slot = slots.get(i);
            if (slot.sourceBitmap != null && !slot.sourceBitmap.isRecycled()) {
                slot.sourceBitmap.recycle();
                slot.sourceBitmap = null;
            }
            if (slot.frameBitmap != null && !slot.frameBitmap.isRecycled()) {
                slot.frameBitmap.recycle();
                slot.frameBitmap = null;
            }
            slot.loaded = false;
            slot.cancelLoad();
            slot.imageView = null;
            slot.hostView = null;
        }
        if (overlays != null) {
            for (int i = 0; i < overlays.size(); i++) {
                TextElement element = overlays.get(i);
                element.hint = null;
                element.view = null;
            }
        }
    }

    private void recycleBitmap()
    {
        if (bitmapCache != null) {
            bitmapCache.recycle();
            bitmapCache = null;
        }
    }
}
