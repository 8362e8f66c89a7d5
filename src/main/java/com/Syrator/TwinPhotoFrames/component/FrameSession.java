package com.Syrator.TwinPhotoFrames.component;

/**
 * One collage editing session of PhotoFrameFrag; it carries no state of its own yet.
 */
public class FrameSession {
}
