package com.Syrator.TwinPhotoFrames.filter;

/**
 * One filter: a CGE rule string (config), its thumbnail and name, and for adjustable ones the
 * intensity range the seek bar offers.
 */
public class FilterItem {
    public final String name;
    public final int thumbnailRes;
    public String tag;
    public final boolean adjustable;
    public float minIntensity = 0f;
    public float maxIntensity = 1f;
    public float defaultIntensity = 1f;
    public float intensity = defaultIntensity;
    private String config;

    public FilterItem(String name, int thumbnailRes, String config, boolean adjustable) {
        this.name = name;
        this.thumbnailRes = thumbnailRes;
        this.config = config;
        this.tag = name;
        this.adjustable = adjustable;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Back to the default intensity.
     */
    public void reset() {
        intensity = defaultIntensity;
    }
}
