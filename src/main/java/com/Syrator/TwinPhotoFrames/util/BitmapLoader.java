package com.Syrator.TwinPhotoFrames.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads, scales, saves and deletes the app's images, and keeps decoded frame bitmaps by path.
 */
public class BitmapLoader {
    private static BitmapLoader instance;
    private final LruCache<String, Bitmap> cache = new LruCache<>(8);
    private File cacheDirectory;

    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * Called once at start (PhotoApp): the cache folder is the app's external cache.
     */
    public void init(Context context) {
        cacheDirectory = context.getExternalCacheDir();
    }

    public Bitmap getBitmap(String path) {
        Bitmap bitmap = cache.get(path);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }

    public void removeFromCache(String path) {
        cache.remove(path);
    }

    /**
     * The file path behind uri. Content that the resolver can only stream is copied into the cache
     * folder first; null when it cannot be read.
     */
    public String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = column < 0 ? null : cursor.getString(column);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Providers without a data column are read as a stream below.
        }
        File dir = getCacheDirectory();
        dir.mkdirs();
        try (InputStream in = resolver.openInputStream(uri)) {
            File copy = File.createTempFile("picked", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes bitmap as a JPEG; the path on success, else null.
     */
    public String saveBitmap(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out) ? path : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A new, not yet written file in the app's image folder, named by the time.
     */
    public File createImageFile(Context context, String extension) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(DeviceNameProvider.getInstance().getImageDirectory(context), "IMG_" + stamp + extension);
    }

    public void notifyGallery(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
        }
    }

    /**
     * Decodes path scaled down by a power of two until it fits maxWidth x maxHeight.
     */
    public Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    public Bitmap decodeResource(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    public void deleteImage(ContentResolver resolver, File file) {
        deleteFile(file.getPath());
        removeFromGallery(resolver, file);
    }

    public boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Drops the media store's record of file; a store that refuses (no record of it, not ours)
     * leaves it be.
     */
    public void removeFromGallery(ContentResolver resolver, File file) {
        try {
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (SecurityException e) {
            // The file itself is deleted already.
        }
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Scratch folder for picked content and camera photos; MainActivity empties it.
     */
    public File getCacheDirectory() {
        return cacheDirectory;
    }
}
