/*
 * Startup task that creates the reactive PostgreSQL pool for the "<default>" data source and a
 * Mutiny wrapper of it. configurePgPool takes the RuntimeValue under proxykey102, the generic,
 * reactive and PostgreSQL-specific runtime config, and the ShutdownContext, and its result is
 * stored under proxykey106. mutinyPgPool then reads proxykey106 back, so the two puts must stay in
 * this order. Its result goes under proxykey108.
 */
package io.quarkus.deployment.steps;

import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.reactive.datasource.runtime.DataSourcesReactiveRuntimeConfig;
import io.quarkus.reactive.pg.client.runtime.DataSourcesReactivePostgreSQLConfig;
import io.quarkus.reactive.pg.client.runtime.PgPoolRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ReactivePgClientProcessor$build682528754 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ReactivePgClientProcessor.build");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        PgPoolRecorder recorder = new PgPoolRecorder();
        DataSourcesRuntimeConfig dataSourcesConfig = Config.DataSourcesRuntimeConfig;
        DataSourcesReactiveRuntimeConfig reactiveConfig = Config.DataSourcesReactiveRuntimeConfig;
        DataSourcesReactivePostgreSQLConfig postgreSQLConfig = Config.DataSourcesReactivePostgreSQLConfig;
        Object vertx = context.getValue("proxykey102");
        // The ShutdownContext is keyed by its class name, the same key the ArC, Mutiny and
        // RESTEasy tasks read.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        context.putValue("proxykey106", recorder.configurePgPool((RuntimeValue) vertx, "<default>", dataSourcesConfig,
                reactiveConfig, postgreSQLConfig, (ShutdownContext) shutdownContext));
        context.putValue("proxykey108", recorder.mutinyPgPool((RuntimeValue) context.getValue("proxykey106")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
