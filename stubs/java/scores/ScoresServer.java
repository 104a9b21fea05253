// Stand-in for the scores API at https://dev.scores.example: serves match JSON by id and team logos from
// stubs/scores/data over HTTPS on 127.0.0.1:443, with the key in target/scores.p12 (see stubs/scores/hosts).
package scores;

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

public final class ScoresServer {
    private static final Path DATA = Path.of("stubs/scores/data");
    private static ScoresServer running;

    private final HttpsServer server;

    /** Starts the server once; later calls return the running one. Paths are relative to the project root. */
    public static synchronized ScoresServer start() throws Exception {
        if (running == null) {
            running = new ScoresServer();
        }
        return running;
    }

    private ScoresServer() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/scores.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/nodeapi/cricket/getMatchInfo", this::matchInfo);
        server.createContext("/logos/", this::logo);
        server.start();
    }

    public void stop() {
        synchronized (ScoresServer.class) {
            server.stop(0);
            running = null;
        }
    }

    /** ?id=ID: the match's data file, or 404 with an error JSON. */
    private void matchInfo(HttpExchange exchange) throws IOException {
        String id = "";
        for (String param : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            if (param.startsWith("id=")) {
                id = param.substring(3);
            }
        }
        Path file = file(id + ".json");
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "application/json; charset=utf-8",
                    ("{\"status\":\"error\",\"message\":\"no match with id " + id + "\"}").getBytes());
        }
    }

    /** /logos/NAME: the image file NAME, or 404. */
    private void logo(HttpExchange exchange) throws IOException {
        Path file = file(exchange.getRequestURI().getPath().substring("/logos/".length()));
        boolean found = Files.isRegularFile(file);
        send(exchange, found ? 200 : 404, "image/png", found ? Files.readAllBytes(file) : new byte[0]);
    }

    /** A file directly in the data folder (any folder part of the name is dropped). */
    private static Path file(String name) {
        return DATA.resolve(Path.of(name).getFileName());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
