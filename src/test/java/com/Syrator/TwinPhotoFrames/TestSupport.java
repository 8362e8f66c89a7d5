package com.Syrator.TwinPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the tests: image files to pick, and waiting for the app's background threads.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Robolectric runs all tests in one process, whose static caches a new app process starts
     * without: FileProvider's roots (they name the last test's folders) and ButterKnife's click
     * gate (left shut by a click whose re-opening never ran).
     */
    public static void freshProcess() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /**
     * Writes a w x h JPEG of one colour into dir.
     */
    public static File writeImage(File dir, String name, int w, int h, int color) throws IOException {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    public static File writeImage(File dir, String name) throws IOException {
        return writeImage(dir, name, 120, 90, Color.BLUE);
    }

    /**
     * Runs the main looper (and lets background threads work) until condition holds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Clicks view and lets the main looper run, which also lets ButterKnife take the next click.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The user grants the storage permission that MainActivity asked for (request 101).
     */
    public static void grantStorage(Activity activity) {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * The next activity started for a result that is not a permission request, or null.
     */
    public static ShadowActivity.IntentForResult nextRequest(Activity activity) {
        ShadowActivity.IntentForResult request;
        do {
            request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        } while (request != null && PERMISSION_REQUEST.equals(request.intent.getAction()));
        return request;
    }

    /**
     * Answers the open picker request of activity with the given files.
     */
    public static void pick(Activity activity, File... files) {
        ShadowActivity.IntentForResult request = nextRequest(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(23, request.requestCode);
        ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
