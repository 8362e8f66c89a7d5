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
     * Locks clicks, runs the action for view and unlocks after this pass of the main thread
     * (posted on view, so a view that left the screen leaves the lock set until a screen clears
     * it).
     */
    public void handleClick(View view, Callback action) {
        clickLocked = true;
        action.onResult(view);
        view.post(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        });
    }
}
