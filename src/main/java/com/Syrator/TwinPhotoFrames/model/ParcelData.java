package com.Syrator.TwinPhotoFrames.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelData implements Parcelable {
    private int kind;
    private long timestamp;
    private String label;
    public boolean pending;
    public int priority;
    public int startIndex;
    public int endIndex;

    /**
     * pending and priority start as false and 0.
     */
    public ParcelData(int kind, long timestamp, String label, int startIndex, int endIndex) {
        this.kind = kind;
        this.label = label;
        this.timestamp = timestamp;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: int, String, long, byte,
     * then three ints. Reordering either side corrupts every field after the change.
     */
    protected ParcelData(Parcel in) {
        kind = in.readInt();
        label = in.readString();
        timestamp = in.readLong();
        // Boolean travels as one byte; any nonzero value reads as true.
        pending = in.readByte() != 0;
        priority = in.readInt();
        startIndex = in.readInt();
        endIndex = in.readInt();
    }

    /**
     * Parcelable requires this static field to be named CREATOR.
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

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(kind);
        parcel.writeString(label);
        parcel.writeLong(timestamp);
        parcel.writeByte((byte) (pending ? 1 : 0));
        parcel.writeInt(priority);
        parcel.writeInt(startIndex);
        parcel.writeInt(endIndex);
    }
}
