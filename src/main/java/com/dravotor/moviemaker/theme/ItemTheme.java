/*
 * Describes one theme by id, name, tag and category, passable as a Parcel or through Java
 * serialization.
 */
package com.dravotor.moviemaker.theme;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItemTheme implements Parcelable, Serializable {
    public static final Creator<ItemTheme> CREATOR = new CreatorFactory(18);
    public int id;
    public String name, tag;
    public String category;

    public ItemTheme() {
    }

    public ItemTheme(int id, String category, String name) {
        this.name = name;
        this.tag = "";
        this.id = id;
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name, id, tag, category. Readers must follow this order, which differs from
        // the constructor's parameter order.
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeString(this.tag);
        dest.writeString(this.category);
    }

}
