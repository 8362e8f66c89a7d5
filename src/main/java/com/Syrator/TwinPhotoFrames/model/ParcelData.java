/*
 * Carries one image entry (index, timestamp, path, size, selection flag and a resource id) between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order.
 */
package com.Syrator.TwinPhotoFrames.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelData implements Parcelable {
    private int index;
    private long timestamp;
    private String path;
    public boolean selected;
    public int imageRes;
    public int width;
    public int height;

    /**
     * selected and imageRes start as false and 0.
     */
    public ParcelData(int index, long timestamp, String path, int width, int height) {
        this.index = index;
        this.path = path;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads an int, a string, a long, a byte, then three ints, matching writeToParcel; path comes
     * before timestamp here, unlike in the public constructor's parameters.
     */
    protected ParcelData(Parcel in) {
        index = in.readInt();
        path = in.readString();
        timestamp = in.readLong();
        // The flag travels as a byte, 1 for true and 0 for false.
        selected = in.readByte() != 0;
        imageRes = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Parcelable requires this field; Android calls createFromParcel to rebuild instances.
     */
    public static final Creator<ParcelData> CREATOR = new Creator<ParcelData>() {
        @Override
        public ParcelData createFromParcel(Parcel in) {
            return new ParcelData(in);
        }

        @Override
        public ParcelData[] newArray(int size) {
            return new ParcelData[size];
        }
    };

    public String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(index);
        parcel.writeString(path);
        parcel.writeLong(timestamp);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeInt(imageRes);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }
}
