/*
 * Wraps a list of FrameGroup categories in one Serializable object and stores the given list
 * reference as it is.
 */
package com.Syrator.TwinPhotoFrames.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryResponse implements Serializable {

    public ArrayList<FrameGroup> categories;

    public CategoryResponse(ArrayList<FrameGroup> categories) {
        this.categories = categories;
    }
}
