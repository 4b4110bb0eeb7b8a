/*
 * Represents one mode entry with an id, name, description, thumbnail and selection flag, passable
 * as a Parcel or through Java serialization.
 */
package com.dravotor.moviemaker.tabmode;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItemMode implements Parcelable, Serializable {

    public static final Creator<ItemMode> CREATOR = new CreatorFactory(17);
    public int id;
    public String name, description;
    public String thumbnail;
    public boolean selected;

    public ItemMode() {
    }

    public ItemMode(int id, String thumbnail, String name) {
        this.name = name;
        this.description = "";
        this.id = id;
        this.thumbnail = thumbnail;
        this.selected = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only name, id, description and thumbnail are written, in that order. The selected flag
        // is not written, so it does not travel through a Parcel.
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeString(this.description);
        dest.writeString(this.thumbnail);
    }

}
