package com.Syrator.TwinPhotoFrames.filter;

import com.Syrator.TwinPhotoFrames.R;

/**
 * The filters the edit screen offers (presets) and the chain it renders with (activeFilters:
 * slot 0 takes the chosen preset).
 */
public interface FilterOptions {
    FilterItem[] presets = new FilterItem[]{
            new FilterItem("Original", R.drawable.ic_launcher_background, "", false),
            new FilterItem("Mono", R.drawable.ic_launcher_background, "@adjust saturation 0", false),
            new FilterItem("Vivid", R.drawable.ic_launcher_background, "@adjust saturation 1.6", false),
            new FilterItem("Bright", R.drawable.ic_launcher_background, "@adjust brightness 0.25", false),
            new FilterItem("Contrast", R.drawable.ic_launcher_background, "@adjust contrast 1.5", false),
            new FilterItem("Warm", R.drawable.ic_launcher_background, "@adjust whitebalance 0.4 1", false),
            new FilterItem("Cool", R.drawable.ic_launcher_background, "@adjust whitebalance -0.4 1", false),
    };

    /**
     * The collage screen's filter strip shows the same filters.
     */
    FilterItem[] filters = presets;

    FilterItem[] activeFilters = new FilterItem[]{
            new FilterItem("Preset", R.drawable.ic_launcher_background, "", true),
    };
}
