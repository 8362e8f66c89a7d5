package com.Syrator.TwinPhotoFrames.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage features need the storage permission. When it is missing it is asked for with request
 * code 101, whose answer MainActivity.onRequestPermissionsResult handles.
 */
public class FeatureGate {
    public static final int REQUEST_STORAGE = 101;
    private static FeatureGate instance;

    public static FeatureGate getInstance() {
        if (instance == null) {
            instance = new FeatureGate();
        }
        return instance;
    }

    public boolean isAllowed(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
        return false;
    }
}
