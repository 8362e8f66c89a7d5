package com.Syrator.TwinPhotoFrames.util;

import android.content.Context;
import android.os.Environment;

import com.Syrator.TwinPhotoFrames.R;

import java.io.File;

/**
 * Names the folder the app saves its collages into: Pictures/&lt;app name&gt; on external storage.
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
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        dir.mkdirs();
        return dir.getPath();
    }
}
