/*
 * Subtitle track entry with a display name, a path or URL and a selected flag; it can pass through
 * Android Parcels or Java serialization. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them: name, path, then selected as an int.
 */
package com.telrivik.chromecast.smarttv.tvcast.data.GetApi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MySubtitle implements Parcelable, Serializable {
    private String name;
    private String path;
    private boolean selected;

    protected MySubtitle(Parcel in) {
        name = in.readString();
        path = in.readString();
        // Only 1 means selected, matching the 1 or 0 that writeToParcel writes.
        selected = in.readInt() == 1;
    }

    public MySubtitle() {

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A path starting with a slash counts as local, e.g. /sdcard/a.srt; a null path or an http URL
     * does not.
     */
    public boolean isLocalPath() {
        return path != null && path.startsWith("/");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(selected ? 1 : 0);
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<MySubtitle> CREATOR = new Creator<MySubtitle>() {
        @Override
        public MySubtitle createFromParcel(Parcel in) {
            return new MySubtitle(in);
        }

        @Override
        public MySubtitle[] newArray(int size) {
            return new MySubtitle[size];
        }
    };
}
