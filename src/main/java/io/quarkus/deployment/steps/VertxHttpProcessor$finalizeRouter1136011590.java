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

/**
 * Completes HTTP routing: mounts the second router, assembles three filters and passes everything
 * to finalizeRouter. Keys 76 and 77 come from preinitializeRouter, key 170 from initializeRouter
 * and key 46 from the cors step, so those steps must run first.
 */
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
        // Stored here so that the same handler instance is read back as object_10 for
        // finalizeRouter below.
        context.putValue("proxykey172", vertxHttpRecorder.createGracefulShutdownHandler());
        Object object = context.getValue("proxykey76");
        Object object_1 = context.getValue("proxykey170");
        // Mounts the router from key 170, which holds the health routes, under "/q/" on the main
        // router from key 76.
        vertxHttpRecorder.mountFrameworkRouter((RuntimeValue) object, (RuntimeValue) object_1, "/q/");
        // Capacity 3 matches the three filters added below. They are added with priorities 200,
        // 100 and 300, so list position does not follow priority.
        List arrayList = new ArrayList(3);
        Filters.SimpleFilter simpleFilter = new Filters.SimpleFilter();
        Object object_2 = context.getValue("proxykey16");
        simpleFilter.setHandler((Handler) object_2);
        simpleFilter.setPriority(200);
        arrayList.add(simpleFilter);
        Filters.SimpleFilter simpleFilter_1 = new Filters.SimpleFilter();
        Object object_3 = context.getValue("proxykey17");
        simpleFilter_1.setHandler((Handler) object_3);
        simpleFilter_1.setPriority(100);
        arrayList.add(simpleFilter_1);
        Filters.SimpleFilter simpleFilter_2 = new Filters.SimpleFilter();
        Object object_4 = context.getValue("proxykey46");
        simpleFilter_2.setHandler((Handler) object_4);
        simpleFilter_2.setPriority(300);
        arrayList.add(simpleFilter_2);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
        Optional empty = Optional.empty();
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        Object object_5 = context.getValue("proxykey158");
        Object object_6 = context.getValue("proxykey163");
        Object object_7 = context.getValue("proxykey58");
        Object object_8 = context.getValue("proxykey76");
        Object object_9 = context.getValue("proxykey77");
        LaunchMode normal = LaunchMode.valueOf("NORMAL");
        Object object_10 = context.getValue("proxykey172");
        Object object_11 = context.getValue("proxykey56");
        // Each cast throws ClassCastException if its key holds a value of another type.
        vertxHttpRecorder.finalizeRouter(
                (BeanContainer) object_5,
                (Consumer) object_6,
                arrayList,
                (Supplier) object_7,
                liveReloadConfig,
                empty,
                (RuntimeValue) object_8,
                (RuntimeValue) object_9,
                "/",
                normal,
                false,
                null,
                (GracefulShutdownFilter) object_10,
                shutdownConfig,
                (Executor) object_11);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
