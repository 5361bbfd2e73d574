// Stand-in for the developer's other-apps server: HTTPS on 127.0.0.1:443 for developer.example and
// apps.example, serving GET /ourapps/apps.json and the apps' logos that it names (GET /ourapps/<name>.png)
// from stubs/example/developer/ (relative to the working directory), 404 for anything else.
package example.developer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OurAppsServer {
    private static final String DIR = "stubs/example/developer/";
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", OurAppsServer::handle);
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean logo = name.endsWith(".png");
        boolean found = "GET".equals(exchange.getRequestMethod()) && path.equals("/ourapps/" + name)
                && (name.equals("apps.json") || logo) && Files.isRegularFile(Path.of(DIR + name));
        byte[] body = found ? Files.readAllBytes(Path.of(DIR + name)) : "Not found".getBytes();
        exchange.getResponseHeaders().set("Content-Type",
                !found ? "text/plain" : logo ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Serving https://developer.example/ourapps/apps.json and its logos on 127.0.0.1:443");
    }
}
