/*
 * Holds the ad switch returned by AdsApi.getAdCheck: the JSON key ad maps to enabled, which the
 * getter, setter and constructor read and write directly.
 */
package com.Syrator.TwinPhotoFrames.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdCheck implements Serializable {



    @SerializedName("ad")
    @Expose
    public  boolean enabled;
    public boolean getEnabled(){
        return enabled;
    }
    public void setEnabled(boolean enabled){
        this.enabled=enabled;
    }

    public AdCheck(boolean enabled) {
        this.enabled = enabled;
    }
}
