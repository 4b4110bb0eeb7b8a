/*
 * Rebuilds five picker, music, mode and theme models from a Parcel; the kind given at construction
 * fixes the type for both createFromParcel and newArray, so one instance serves one model only.
 * Each branch builds an empty object with its no-argument constructor and fills its public fields
 * straight from the parcel.
 */
package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravotor.moviemaker.reorder.object.ImageSelect;
import com.dravotor.moviemaker.slideshowmusic.fragementlocal.offline.AudioItem;
import com.dravotor.moviemaker.slideshowmusic.fragementonline.categories.CatItem;
import com.dravotor.moviemaker.tabmode.ItemMode;
import com.dravotor.moviemaker.theme.ItemTheme;

/**
 * The CREATOR of several app models, chosen by kind: 11 ImageSelect, 15 AudioItem, 16 CatItem,
 * 17 ItemMode, 18 ItemTheme. Each reads the fields in the order and types its writeToParcel wrote
 * them.
 */
@SuppressWarnings("rawtypes")
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Every read consumes bytes in sequence, so reordering or retyping a line here shifts all
        // later fields; for example reading ImageSelect's albumId before id would swap the two
        // ints.
        switch (this.kind) {
            case 11:
                ImageSelect image = new ImageSelect();
                image.id = in.readInt();
                image.albumId = in.readInt();
                image.path = in.readString();
                image.count = in.readInt();
                image.position = in.readInt();
                // The Uri is read last with the class loader that owns Uri; a null Uri written to
                // the parcel comes back as null.
                image.uri = in.readParcelable(Uri.class.getClassLoader());
                return image;
            case 15:
                AudioItem audio = new AudioItem();
                audio.title = in.readString();
                audio.artist = in.readString();
                audio.path = in.readString();
                audio.duration = in.readInt();
                return audio;
            case 16:
                CatItem song = new CatItem();
                song.name = in.readString();
                song.copyright = in.readString();
                song.url = in.readString();
                song.category = in.readString();
                // size is kept as a String, so it is read with readString like the other four
                // CatItem fields.
                song.size = in.readString();
                return song;
            case 17:
                ItemMode mode = new ItemMode();
                mode.name = in.readString();
                mode.id = in.readInt();
                mode.description = in.readString();
                mode.thumbnail = in.readString();
                return mode;
            case 18:
                ItemTheme theme = new ItemTheme();
                theme.name = in.readString();
                theme.id = in.readInt();
                theme.tag = in.readString();
                theme.category = in.readString();
                return theme;
            default:
                // An unknown kind throws here and in newArray alike, so a creator built with a
                // wrong kind fails on its first use.
                throw new IllegalStateException("No parcel format for kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 11:
                return new ImageSelect[size];
            case 15:
                return new AudioItem[size];
            case 16:
                return new CatItem[size];
            case 17:
                return new ItemMode[size];
            case 18:
                return new ItemTheme[size];
            default:
                throw new IllegalStateException("No parcel format for kind " + this.kind);
        }
    }
}
