/*
 * Shared helper singleton that holds the measured screen size and a single Random. The camera flow
 * runs in two parts: openCamera creates a temp file, gives the camera a FileProvider content Uri
 * with write access, and returns the plain file Uri. BaseActivity takes the path from
 * pendingImageUri when request REQUEST_CAMERA completes. Each shareToX call checks that its
 * package is installed before sending a targeted ACTION_SEND, and shareImage with a null package
 * falls back to the system chooser. screenSize stays null until init or measureScreen has run.
 */
package com.Syrator.TwinPhotoFrames.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.Syrator.TwinPhotoFrames.PhotoApp;
import com.Syrator.TwinPhotoFrames.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * App-wide helpers: licence and ad state, screen measures, the camera, messages and sharing.
 */
public class AppState {
    /**
     * BaseActivity.onActivityResult matches this code to send the camera photo to the editor.
     */
    public static final int REQUEST_CAMERA = 24;
    private static AppState instance;
    private final Random random = new Random();
    /**
     * In pixels for the orientation at the time of measurement; it is not updated on rotation.
     */
    public Point screenSize;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /**
     * Licensed only when the install came from the Play Store.
     */
    public boolean isLicensed(Context context) {
        // Sideloaded installs report a null installer, so equals returns false for them.
        return "com.android.vending".equals(
                context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /**
     * Ads show only when the ads server allows them and nothing was purchased.
     */
    public boolean canShowAds(Context context) {
        // Both flags are static. adsEnabled stays false until the ads check answers yes.
        return PhotoApp.adsEnabled && !PhotoApp.PurchaseState.isPurchased();
    }

    /**
     * Starts the camera writing into a new file of the cache folder; returns that file's Uri.
     */
    public Uri openCamera(Activity activity) {
        // The result of mkdirs is not checked. If the folder still cannot hold the file,
        // createTempFile throws, the camera is not started, and null is returned.
        File dir = BitmapLoader.getInstance().getCacheDirectory();
        dir.mkdirs();
        try {
            File photo = File.createTempFile("camera", ".jpg", dir);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera gets a content Uri, but the caller gets a file Uri, whose getPath is the
            // file-system path that the editor opens.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri(activity, photo.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
            return Uri.fromFile(photo);
        } catch (IOException e) {
            return null;
        }
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 16dp at density 2.0 gives 32px, and 10.3dp at 1.5 gives
        // 15.45, rounded to 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)));
    }

    public void measureScreen(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public void init(Context context) {
        measureScreen(context);
    }

    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // requestFocus runs first so that the keyboard is shown for this view.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sends the image with ACTION_SEND to packageName, or through the system chooser when it is
     * null.
     */
    public void shareImage(Context context, String path, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(context, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName != null) {
            intent.setPackage(packageName);
            context.startActivity(intent);
        } else {
            // Without a target package the user picks the receiving app, with R.string.share as
            // the chooser title.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
        }
    }

    public void shareToInstagram(Context context, String path, View view) {
        shareToApp(context, path, view, "com.instagram.android", "Instagram");
    }

    public void shareToTwitter(Context context, String path, View view) {
        shareToApp(context, path, view, "com.twitter.android", "Twitter");
    }

    public void shareToFacebook(Context context, String path, View view) {
        shareToApp(context, path, view, "com.facebook.katana", "Facebook");
    }

    public void shareToWhatsApp(Context context, String path, View view) {
        shareToApp(context, path, view, "com.whatsapp", "WhatsApp");
    }

    private void shareToApp(Context context, String path, View view, String packageName, String appName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // that exception is the install test here.
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            showMessage(view, context.getString(R.string.app_not_installed, appName));
            return;
        }
        shareImage(context, path, packageName);
    }

    private Uri contentUri(Context context, String path) {
        // The authority is the package name plus ".fileprovider", and it has to match the provider
        // the app declares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /**
     * A whole number from min to max, both included.
     */
    public int randomInRange(int min, int max) {
        // nextInt(max - min + 1) gives 0 to max-min. For min 3 and max 5 that is 0..2, so 3..5.
        // With min equal to max the result is always min, and a max below min makes nextInt throw.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * True when the image's EXIF data turns it a quarter turn, so width and height swap.
     */
    public boolean isRotated(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL, and an unreadable file ends
            // in the IOException branch; both give false.
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270;
        } catch (IOException e) {
            return false;
        }
    }
}
