// Stand-in for Firebase Crashlytics' user metadata, with the R8-named static that copied library
// code calls (DownloadTask mode 2); nothing is recorded, so it yields no value.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.List;

public class UserMetadata {

    public static Object a(UserMetadata metadata, List<?> values) {
        return null;
    }
}
