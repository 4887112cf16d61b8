/*
 * Completes HTTP routing at startup. It creates the graceful-shutdown handler and attaches the
 * framework router to the main router via mountFrameworkRouter with "/q/". It then wraps the
 * authentication, permission-check and CORS handlers as prioritised filters and hands everything
 * to VertxHttpRecorder.finalizeRouter. Every input comes from the shared StartupContext, so the
 * producing tasks must run first: preinitializeRouter for the main and Mutiny routers,
 * initializeRouter for the framework router, and cors for the CORS handler.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
        // Stored here so that the same handler instance is read back as gracefulShutdownFilter for
        // finalizeRouter below.
        context.putValue("proxykey172", vertxHttpRecorder.createGracefulShutdownHandler());
        // The same httpRouter object is used both for the mount here and for the final
        // finalizeRouter call, so both act on one main router.
        Object httpRouter = context.getValue("proxykey76");
        Object frameworkRouter = context.getValue("proxykey170");
        vertxHttpRecorder.mountFrameworkRouter((RuntimeValue) httpRouter, (RuntimeValue) frameworkRouter, "/q/");
        // The capacity of 3 matches the three filters added below. The list order is
        // authentication, permission check, CORS, while their priorities are 200, 100 and 300
        // respectively, so list position and priority value do not line up.
        List filterList = new ArrayList(3);
        Filters.SimpleFilter authenticationFilter = new Filters.SimpleFilter();
        Object authenticationHandler = context.getValue("proxykey16");
        authenticationFilter.setHandler((Handler) authenticationHandler);
        authenticationFilter.setPriority(200);
        filterList.add(authenticationFilter);
        Filters.SimpleFilter permissionCheckFilter = new Filters.SimpleFilter();
        Object permissionCheckHandler = context.getValue("proxykey17");
        permissionCheckFilter.setHandler((Handler) permissionCheckHandler);
        permissionCheckFilter.setPriority(100);
        filterList.add(permissionCheckFilter);
        Filters.SimpleFilter corsFilter = new Filters.SimpleFilter();
        Object corsHandler = context.getValue("proxykey46");
        corsFilter.setHandler((Handler) corsHandler);
        corsFilter.setPriority(300);
        filterList.add(corsFilter);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
        Optional empty = Optional.empty();
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        Object beanContainer = context.getValue("proxykey158");
        Object defaultRouteHandler = context.getValue("proxykey163");
        Object vertx = context.getValue("proxykey58");
        Object mutinyRouter = context.getValue("proxykey77");
        // LaunchMode.valueOf throws IllegalArgumentException for an unknown name, and "NORMAL" is
        // a constant of that enum, so this resolves to LaunchMode.NORMAL.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object gracefulShutdownFilter = context.getValue("proxykey172");
        Object executor = context.getValue("proxykey56");
        // Each cast here throws ClassCastException if an earlier task stored a value of another
        // type under the key read for that argument.
        vertxHttpRecorder.finalizeRouter(
                (BeanContainer) beanContainer,
                (Consumer) defaultRouteHandler,
                filterList,
                (Supplier) vertx,
                liveReloadConfig,
                empty,
                (RuntimeValue) httpRouter,
                (RuntimeValue) mutinyRouter,
                "/",
                launchMode,
                false,
                null,
                (GracefulShutdownFilter) gracefulShutdownFilter,
                shutdownConfig,
                (Executor) executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
