// Stand-in for an obfuscated Firebase measurement internal that the photo picker uses as its album
// store: the list of albums in e.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public class Q1_2 {
    public ArrayList<Object> e = new ArrayList<>();
}
