package model;

import com.dravotor.moviemaker.reorder.object.ImageSelect;

import java.util.ArrayList;

/**
 * One album of the photo picker: its name and its photos, newest first. Album 0 holds every photo; the others one
 * MediaStore bucket (folder) each.
 */
public class Album {
    public final String name;
    public final ArrayList<ImageSelect> photos = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }
}
