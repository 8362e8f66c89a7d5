package com.Syrator.TwinPhotoFrames.util;

/**
 * Taps and selection changes on the gallery grid; both receive the row's item.
 */
public interface GalleryItemListener {
    void onItemClick(Object item);

    void onSelectionChanged(Object item);
}
