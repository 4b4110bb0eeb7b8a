// Stand-in for Firebase Remote Config's storage client; nothing is stored, so read() finds no
// container (CategoryLoadTask kind 15).
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {

    public ConfigContainer read() {
        return null;
    }
}
