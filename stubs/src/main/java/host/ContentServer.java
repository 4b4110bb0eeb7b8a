// Stand-in for the app's content server (music files and theme zips per category): a small HTTP
// server on loopback serving the files of a folder as /<category>/<file>. Started by the launcher
// and by the tests that download; the native stand-in hands its URL to the app through the system
// property content.server.url.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {
    private final HttpServer server;
    public final String url;

    /** Serves root on 127.0.0.1:port (0 picks a free port) and points content.server.url at it. */
    public ContentServer(File root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
            if (!inside || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(file.toPath(), body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("content.server.url", url);
    }

    public void stop() {
        server.stop(0);
    }
}
