package com.dravotor.moviemaker.slideshowmusic.fragementonline.categories;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CatItem implements Parcelable, Serializable {

    public static final Creator<CatItem> CREATOR = new CreatorFactory(16);
    public String copyright;
    public String size;
    public String name;
    public String category;
    public String url;

    public CatItem() {
    }

    public CatItem(String name, String copyright, String category, String url, String size) {
        this.name = name;
        this.copyright = copyright;
        this.category = category;
        this.url = url;
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.copyright);
        dest.writeString(this.url);
        dest.writeString(this.category);
        dest.writeString(this.size);
    }
}
