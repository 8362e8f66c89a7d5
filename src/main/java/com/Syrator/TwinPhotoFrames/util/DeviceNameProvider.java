package com.Syrator.TwinPhotoFrames.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Names the folder the app saves its collages into: its own Pictures folder on external storage.
 */
public class DeviceNameProvider {
    private static DeviceNameProvider instance;

    public static DeviceNameProvider getInstance() {
        if (instance == null) {
            instance = new DeviceNameProvider();
        }
        return instance;
    }

    /**
     * Creates the folder when it is missing.
     */
    public String getImageDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getPath();
    }
}
