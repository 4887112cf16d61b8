package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import io.quarkus.app.oidc.OidcProviderStandIn;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SecurityTest {
    static OidcProviderStandIn provider;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the provider bind any free loopback port, and url() then carries the port
        // that was actually bound.
        provider = OidcProviderStandIn.start(0);
        // Permission a denies /q/health/live and permission b requires an authenticated identity
        // on /q/health/ready; other paths are left to the defaults.
        Service.start("quarkus.oidc.tenant-enabled", "true", "quarkus.oidc.auth-server-url", provider.url(),
                "quarkus.http.auth.permission.a.paths", "/q/health/live", "quarkus.http.auth.permission.a.policy", "deny",
                "quarkus.http.auth.permission.b.paths", "/q/health/ready",
                "quarkus.http.auth.permission.b.policy", "authenticated",
                "quarkus.http.cors", "true", "quarkus.http.cors.origins", "http://allowed.example");
    }

    @AfterAll
    static void stop() {
        Service.stop();
        provider.stop();
    }

    @Test
    void denyPolicyRefusesItsPathsOnly() throws Exception {
        assertEquals(401, Service.get("/q/health/live").statusCode());
        // /q/health/started is matched by neither permission, so it stays open to anonymous
        // callers.
        assertEquals(200, Service.get("/q/health/started").statusCode());
    }

    @Test
    void authenticatedPolicyTakesOnlyTheProvidersTokens() throws Exception {
        HttpResponse<String> anonymous = Service.get("/q/health/ready");
        assertEquals(401, anonymous.statusCode());
        assertEquals("Bearer", anonymous.headers().firstValue("WWW-Authenticate").get());
        assertEquals(200, Service.get("/q/health/ready", "Authorization", "Bearer " + provider.token("alice")).statusCode());
        // A second provider generates its own key and has its own issuer URL, so its token for the
        // same subject must be refused.
        OidcProviderStandIn other = OidcProviderStandIn.start(0);
        try {
            String foreign = "Bearer " + other.token("alice");
            assertEquals(401, Service.get("/q/health/ready", "Authorization", foreign).statusCode());
        } finally {
            other.stop();
        }
    }

    @Test
    void corsAnswersAllowedOriginsOnly() throws Exception {
        assertEquals("http://allowed.example", preflight("http://allowed.example").firstValue("Access-Control-Allow-Origin").get());
        assertFalse(preflight("http://other.example").firstValue("Access-Control-Allow-Origin").isPresent());
    }

    private static java.net.http.HttpHeaders preflight(String origin) throws Exception {
        // A CORS preflight is an OPTIONS request carrying Origin and
        // Access-Control-Request-Method, as a browser sends before a cross-origin GET.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + Service.port + "/q/health/started"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody());
        return Service.send(request, "Origin", origin, "Access-Control-Request-Method", "GET").headers();
    }
}
