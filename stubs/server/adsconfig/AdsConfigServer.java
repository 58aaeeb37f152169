package adsconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ads-config server (its real host can't be had here). GET /ads?package_name=P
 * answers with the JSON in dataDir/P.json, or 404 when there is none.
 * Run: java stubs/server/adsconfig/AdsConfigServer.java [port] [dataDir]
 */
public final class AdsConfigServer {
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ads", exchange -> {
            String packageName = String.valueOf(exchange.getRequestURI().getQuery())
                    .replaceFirst("^(?:.*&)?package_name=([^&]*).*$|.*", "$1");
            File file = new File(dataDir, packageName + ".json");
            boolean found = !packageName.isEmpty() && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "{\"status\":false}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port, new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("ads-config stand-in on http://127.0.0.1:" + port + "/");
    }
}
