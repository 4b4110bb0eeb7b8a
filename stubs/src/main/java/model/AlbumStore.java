// Stand-in for the photo picker's album store: the list of albums in albums.
package model;

import java.util.ArrayList;

public class AlbumStore {
    public ArrayList<Object> albums = new ArrayList<>();
}
