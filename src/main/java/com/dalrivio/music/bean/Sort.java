/*
 * Carries a server category's id and name through a Parcel, so it can travel in fragment
 * arguments.
 */
package com.dalrivio.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A music category of the server: its id and name; handed to fragments in their arguments.
 */
public class Sort implements Parcelable {
    private final String id;
    private final String name;

    public Sort(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Sort(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id and then name; the Parcel constructor reads them in the same order, so the two
        // must change together.
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild Sort objects when it unparcels arguments.
     */
    public static final Creator<Sort> CREATOR = new Creator<Sort>() {
        @Override
        public Sort createFromParcel(Parcel in) {
            return new Sort(in);
        }

        @Override
        public Sort[] newArray(int size) {
            return new Sort[size];
        }
    };
}
