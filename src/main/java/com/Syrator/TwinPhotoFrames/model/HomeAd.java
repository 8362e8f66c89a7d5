/*
 * Holds one promoted app entry from the AdsApi api.php list: the JSON keys packageName and link
 * map to the fields of the same name, which the getters return.
 */
package com.Syrator.TwinPhotoFrames.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeAd implements Serializable {

    @Expose
    @SerializedName("packageName")
    public String packageName;

    @Expose
    @SerializedName("link")
    public String link;

    public String getPackageName() {
        return packageName;
    }

    public String getLink() {
        return link;
    }
}
