package model;

import java.util.ArrayList;

/** The photo picker's albums, as LoadItemsCallable loads them: album 0 holds every photo. */
public class AlbumStore {
    public ArrayList<Album> albums = new ArrayList<>();
}
