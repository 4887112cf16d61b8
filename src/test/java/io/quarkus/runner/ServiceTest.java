/*
 * Starts the service once with a five-second shutdown timeout and checks the running instance. The
 * tests cover the 404 for unknown paths and the Flyway migration row, read both through JDBC and
 * through the reactive Postgres pool. They also cover the health endpoints, the Swagger UI and
 * OpenAPI document, and the security checks recorded for the interceptor classes. Beans come
 * straight from the ArC container, so every test relies on Service.start having run. Only the
 * shutdown test depends on order, because it leaves readiness down for good.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.agroal.api.AgroalDataSource;
import io.quarkus.arc.Arc;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.quarkus.security.spi.runtime.SecurityCheckStorage;
import io.smallrye.health.SmallRyeHealth;
import io.smallrye.health.SmallRyeHealthReporter;
import io.vertx.mutiny.pgclient.PgPool;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServiceTest {
    /**
     * Flyway records each applied migration in flyway_schema_history, and both migration tests
     * expect the description "create schema" for version 1.0.0.
     */
    private static final String MIGRATION = "select description from flyway_schema_history where version = '1.0.0'";

    @BeforeAll
    static void start() throws Exception {
        Service.start("quarkus.shutdown.timeout", "5s");
    }

    @AfterAll
    static void stop() {
        Service.stop();
    }

    @Test
    void unknownPathsAnswerRestEasyNotFound() throws Exception {
        assertEquals(404, Service.get("/no-such-path").statusCode());
        assertEquals(404, Service.get("/another/unknown").statusCode());
    }

    @Test
    void migrationIsReadThroughTheJdbcDataSource() throws Exception {
        // Try-with-resources closes the result set, the statement and then the connection, in
        // reverse order.
        try (Connection connection = Arc.container().instance(AgroalDataSource.class).get().getConnection();
                Statement statement = connection.createStatement();
                ResultSet result = statement.executeQuery(MIGRATION)) {
            assertTrue(result.next());
            assertEquals("create schema", result.getString(1));
        }
    }

    @Test
    void migrationIsReadThroughTheReactivePool() {
        PgPool pool = Arc.container().instance(PgPool.class).get();
        // executeAndAwait blocks the test thread until the Mutiny query finishes, and the first
        // row is read by column name.
        assertEquals("create schema",
                pool.query(MIGRATION).executeAndAwait().iterator().next().getString("description"));
    }

    @Test
    void readinessListsEveryCheckUp() throws Exception {
        HttpResponse<String> ready = Service.get("/q/health/ready");
        assertEquals(200, ready.statusCode());
        for (String check : new String[] { "Graceful Shutdown", "Database connections health check",
                "Reactive PostgreSQL connections health check" }) {
            // Each check is matched by its JSON name with a space after the colon, as the endpoint
            // formats it; the body doubles as the failure message.
            assertTrue(ready.body().contains("\"name\": \"" + check + "\""), ready.body());
        }
        // The word DOWN anywhere in the body fails the test, whether it appears in a status or in
        // check data.
        assertTrue(!ready.body().contains("DOWN"), ready.body());
    }

    @Test
    void livenessIsUp() throws Exception {
        HttpResponse<String> live = Service.get("/q/health/live");
        assertEquals(200, live.statusCode());
        assertTrue(live.body().contains("\"status\": \"UP\""), live.body());
    }

    @Test
    void swaggerUiAndDocumentAreServed() throws Exception {
        assertTrue(Service.get("/swagger-ui/").body().contains("url: '/swagger'"));
        HttpResponse<String> yaml = Service.get("/swagger");
        assertTrue(yaml.headers().firstValue("content-type").get().startsWith("application/yaml"));
        assertTrue(yaml.body().contains("title: service API"), yaml.body());
        HttpResponse<String> json = Service.get("/swagger.json");
        assertTrue(json.body().contains("\"openapi\" : \"3.0.3\""), json.body());
    }

    @Test
    void eachInterceptorMethodHasItsCheck() {
        SecurityCheckStorage storage = SecurityCheckRecorder.getStorage();
        String[] none = {};
        String[] context = { "javax.interceptor.InvocationContext" };
        Object[][] table = { { "DenyAll", DenyAllCheck.class }, { "PermitAll", PermitAllCheck.class },
                { "RolesAllowed", RolesAllowedCheck.class }, { "Authenticated", AuthenticatedCheck.class } };
        for (Object[] row : table) {
            String type = "io.quarkus.security.runtime.interceptor." + row[0] + "Interceptor";
            // The constructor, described as <init> with no parameters, and
            // intercept(InvocationContext) must both map to the check named like the interceptor;
            // for example, DenyAllInterceptor maps to DenyAllCheck.
            assertEquals(row[1], storage.getSecurityCheck(new MethodDescription(type, "<init>", none)).getClass());
            assertEquals(row[1], storage.getSecurityCheck(new MethodDescription(type, "intercept", context)).getClass());
        }
    }

    @Test
    @Order(Integer.MAX_VALUE) // last: it begins the shutdown
    void readinessTurnsDownOnceShutdownBegins() throws Exception {
        ShutdownRecorder.runShutdown();
        // Readiness is first read directly from the reporter, then over HTTP, where a DOWN result
        // is expected as 503.
        SmallRyeHealth readiness = Arc.container().instance(SmallRyeHealthReporter.class).get().getReadiness();
        assertTrue(readiness.isDown());
        assertTrue(readiness.getPayload().toString().contains("{\"name\":\"Graceful Shutdown\",\"status\":\"DOWN\"}"),
                readiness.getPayload().toString());
        assertEquals(503, Service.get("/q/health/ready").statusCode());
    }
}
