// Stand-in for the two content hosts that the app reads (selfiepose.example and www.contenthost.example):
// it answers GET and POST with the file at the request's path under a data folder (stubs/content), or
// 404. It listens on 127.0.0.1 port 80; stubs/hosts, given to the JVM as -Djdk.net.hosts.file, maps both
// host names there.
package contenthost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {
    private static HttpServer server;

    /** Starts serving the folder, once per JVM. */
    public static synchronized void start(final File folder) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** Takes both hosts down, as when they can't be reached; start serves again. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }
}
