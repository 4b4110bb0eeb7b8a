// Stand-in for Firebase Installations, with the two R8-named statics that copied library code
// calls (CategoryLoadTask kind 13, DeferredRunnable mode 8). There is no installation here:
// a(..) yields no value and d(..) does nothing.
package com.google.firebase.installations;

public class FirebaseInstallations {

    public static Object a(FirebaseInstallations installations) {
        return null;
    }

    public static void d(FirebaseInstallations installations) {
    }
}
