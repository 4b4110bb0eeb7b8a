// Stand-in for Firebase Remote Config, with the R8-named static that copied library code calls
// (DownloadTask mode 3); settings are not applied, so it yields no value.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    public static Object a(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        return null;
    }
}
