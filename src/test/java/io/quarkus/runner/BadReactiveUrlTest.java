/*
 * Starts the service with the reactive datasource URL pointing at port 1, then checks that a query
 * through the reactive PgPool bean fails with a refused connection.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.vertx.mutiny.pgclient.PgPool;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BadReactiveUrlTest {
    @BeforeAll
    static void start() throws Exception {
        // Nothing listens on port 1: the setting overrides the in-memory server's reactive URL.
        Service.start("quarkus.datasource.reactive.url", "postgresql://127.0.0.1:1/postgres");
    }

    @AfterAll
    static void stop() {
        // JUnit runs this even when the test fails, so the service is always stopped.
        Service.stop();
    }

    @Test
    void queryThroughTheReactivePoolFails() {
        // Looked up from the Arc container after start has run, since @BeforeAll finishes before
        // any test.
        PgPool pool = Arc.container().instance(PgPool.class).get();
        Exception failure = assertThrows(Exception.class, () -> pool.query("select 1").executeAndAwait());
        // String.valueOf keeps a null message from throwing here. failure.toString() is the
        // assertion message, so an unexpected failure shows its type and text.
        assertTrue(String.valueOf(failure.getMessage()).contains("Connection refused"), failure.toString());
    }
}
