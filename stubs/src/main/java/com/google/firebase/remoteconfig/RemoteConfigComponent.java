// Stand-in for Firebase Remote Config's component; getDefault() gives a plain instance
// (CategoryLoadTask kind 14).
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {

    public FirebaseRemoteConfig getDefault() {
        return new FirebaseRemoteConfig();
    }
}
