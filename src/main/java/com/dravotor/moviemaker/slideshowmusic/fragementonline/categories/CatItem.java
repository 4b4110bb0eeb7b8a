package com.dravotor.moviemaker.slideshowmusic.fragementonline.categories;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CatItem implements Parcelable, Serializable {

    public static final Creator<CatItem> CREATOR = new CreatorFactory(16);
    public String copyright;
    public String id;
    public String name;
    public String thumbnail;
    public String url;

    public CatItem() {
    }

    public CatItem(String name, String copyright, String thumbnail, String url, String id) {
        this.name = name;
        this.copyright = copyright;
        this.thumbnail = thumbnail;
        this.url = url;
        this.id = id;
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
        dest.writeString(this.thumbnail);
        dest.writeString(this.id);
    }
}
