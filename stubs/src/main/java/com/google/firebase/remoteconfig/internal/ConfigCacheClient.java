// Stand-in for Firebase Remote Config's cache client, with the R8-named static that copied
// library code calls (DownloadTask default mode); nothing is cached, so it yields no value.
package com.google.firebase.remoteconfig.internal;

public class ConfigCacheClient {

    public static Object b(ConfigCacheClient client, ConfigContainer container) {
        return null;
    }
}
