// Stand-in for an obfuscated User Messaging Platform internal: its shaded Guava ImmutableList, read
// by app.iter.IndexedListIterator through size() and get(int).
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;
import java.util.List;

public class ImmutableList {
    private final List<Object> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
