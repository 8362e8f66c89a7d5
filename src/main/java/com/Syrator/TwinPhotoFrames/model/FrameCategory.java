/*
 * Describes a theme by its title and the drawable ids for its icon, sample and thumbnails;
 * FrameConstants.themes builds twelve of them.
 */
package com.Syrator.TwinPhotoFrames.model;

public class FrameCategory {
    public String title;
    public int iconRes;
    public int sampleRes;
    public int[] thumbnailRes;

    public FrameCategory(String title, int iconRes, int sampleRes, int[] thumbnailRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.sampleRes = sampleRes;
        this.thumbnailRes = thumbnailRes;
    }
}
