package com.Syrator.TwinPhotoFrames.util;

/**
 * One-method listener used across the app; the meaning of result is set by each caller.
 */
public interface Callback {
    void onResult(Object result);
}
