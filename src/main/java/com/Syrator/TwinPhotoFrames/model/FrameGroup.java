/*
 * Names a group of FrameTemplate entries; CategoryResponse holds a list of these groups as its
 * categories.
 */
package com.Syrator.TwinPhotoFrames.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameGroup implements Serializable {
    public String name;
    public ArrayList<FrameTemplate> frames;

    public FrameGroup(String name, ArrayList<FrameTemplate> frames) {
        this.name = name;
        this.frames = frames;
    }
}
