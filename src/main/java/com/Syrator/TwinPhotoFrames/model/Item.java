/*
 * Marker type that adds nothing beyond Serializable; FrameSlot implements it.
 */
package com.Syrator.TwinPhotoFrames.model;

import java.io.Serializable;

public interface Item extends Serializable {
}
