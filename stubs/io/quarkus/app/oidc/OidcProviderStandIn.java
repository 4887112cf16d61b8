// A stand-in for an OpenID Connect provider, for trying and testing the service's Bearer token
// checks on loopback. It is not a real sign-in service: it signs a token for any client id.
package io.quarkus.app.oidc;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.jose4j.jwk.JsonWebKey.OutputControlLevel;
import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.lang.JoseException;

public final class OidcProviderStandIn {
    private final RsaJsonWebKey key;
    private final HttpServer server;
    private final String url;

    private OidcProviderStandIn(int port) {
        try {
            key = RsaJwkGenerator.generateJwk(2048);
            key.setKeyId(key.calculateBase64urlEncodedThumbprint("SHA-256"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException | JoseException e) {
            throw new IllegalStateException(e);
        }
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The discovery document carries only issuer, jwks_uri and token_endpoint, whereas OpenID
        // Connect Discovery also requires fields such as authorization_endpoint and
        // response_types_supported.
        server.createContext("/.well-known/openid-configuration", ex -> send(ex, 200, "{\"issuer\":\"" + url
                + "\",\"jwks_uri\":\"" + url + "/jwks\",\"token_endpoint\":\"" + url + "/token\"}"));
        server.createContext("/jwks", ex -> send(ex, 200, new JsonWebKeySet(key).toJson(OutputControlLevel.PUBLIC_ONLY)));
        server.createContext("/token", this::issue);
        server.start();
    }

    public static OidcProviderStandIn start(int port) {
        return new OidcProviderStandIn(port);
    }

    public String url() {
        return url;
    }

    public String token(String clientId) {
        String id = clientId == null || clientId.isEmpty() ? "client" : clientId;
        JwtClaims claims = new JwtClaims();
        claims.setIssuer(url);
        claims.setSubject(id);
        claims.setClaim("preferred_username", id);
        claims.setIssuedAtToNow();
        claims.setExpirationTimeMinutesInTheFuture(5);
        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setKey(key.getPrivateKey());
        jws.setKeyIdHeaderValue(key.getKeyId());
        jws.setAlgorithmHeaderValue("RS256");
        try {
            return jws.getCompactSerialization();
        } catch (JoseException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void issue(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        // Only grant_type is checked and client_secret is never read, unlike an OAuth 2.0 token
        // endpoint, which authenticates the client before it issues a token.
        if ("client_credentials".equals(form.get("grant_type"))) {
            send(ex, 200, "{\"access_token\":\"" + token(form.get("client_id"))
                    + "\",\"token_type\":\"Bearer\",\"expires_in\":300}");
        } else {
            send(ex, 400, "{\"error\":\"unsupported_grant_type\"}");
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8180).url());
    }
}
