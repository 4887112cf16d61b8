/*
 * Boots the application inside the test JVM with settings applied as system properties, and sends
 * requests to it through one shared HTTP client. start must run before any request, and port holds
 * a value only after start.
 */
package io.quarkus.runner;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Starts the service once in this JVM, as GeneratedMain does, with the given settings, and calls it over HTTP. */
final class Service {
    static final HttpClient CLIENT = HttpClient.newHttpClient();
    static ApplicationImpl application;
    static int port;

    static void start(String... settings) throws Exception {
        // Opening and closing a socket on port 0 picks a port that is free at that moment, which
        // then becomes quarkus.http.port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("quarkus.http.port", String.valueOf(port));
        // Settings alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < settings.length; i += 2) {
            System.setProperty(settings[i], settings[i + 1]);
        }
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    static void stop() {
        application.stop();
    }

    static HttpResponse<String> get(String path, String... headers) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)), headers);
    }

    static HttpResponse<String> send(HttpRequest.Builder request, String... headers) throws Exception {
        if (headers.length > 0) {
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
