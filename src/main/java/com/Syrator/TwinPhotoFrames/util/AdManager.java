package com.Syrator.TwinPhotoFrames.util;

import android.view.View;

/**
 * Runs button actions one at a time: while clickLocked is set, screens drop further clicks.
 */
public class AdManager {
    private static AdManager instance;

    public boolean clickLocked;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Locks clicks, runs the action for view, then unlocks.
     */
    public void handleClick(View view, Callback action) {
        clickLocked = true;
        try {
            action.onResult(view);
        } finally {
            clickLocked = false;
        }
    }
}
