/*
 * Lazily builds and caches the app's frame catalogue in a single shared instance: one group named
 * templates, filled from FrameConstants.templates. hasFrame scans that cached catalogue.
 */
package com.Syrator.TwinPhotoFrames.model;

import android.content.Context;

import java.util.ArrayList;

/**
 * The frames the app holds: one group with FrameConstants.templates.
 */
public class FrameListManager {
    private static FrameListManager instance;
    private CategoryResponse frameList;

    public static FrameListManager getInstance() {
        if (instance == null) {
            instance = new FrameListManager();
        }
        return instance;
    }

    /**
     * Synchronized so the catalogue is built once; every later call returns the same object.
     */
    public synchronized CategoryResponse getFrameList(Context context) {
        if (frameList == null) {
            ArrayList<FrameGroup> groups = new ArrayList<>();
            groups.add(new FrameGroup("templates", FrameConstants.templates));
            frameList = new CategoryResponse(groups);
        }
        return frameList;
    }

    /**
     * True when a frame with this id is among the app's frames.
     */
    public boolean hasFrame(Context context, Integer frameId) {
        for (FrameGroup group : getFrameList(context).categories) {
            for (FrameTemplate frame : group.frames) {
                // Compares by Integer value, so a null frameId never matches.
                if (frame.frameId.equals(frameId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
