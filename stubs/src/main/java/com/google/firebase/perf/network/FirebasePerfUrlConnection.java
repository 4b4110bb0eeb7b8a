// Stand-in for Firebase Performance's URL instrumentation: nothing is measured; the connection and
// stream are the real ones. instrument returns URLConnection because app/theme2/DownloadTask
// assigns its result to a URLConnection without a cast.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static URLConnection instrument(Object connection) {
        return (URLConnection) connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
