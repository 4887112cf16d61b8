/*
 * Registers HTTP routes at startup on two routers held in the StartupContext. The Swagger UI,
 * Swagger document and catch-all routes go on the main router stored under "proxykey76" by
 * preinitializeRouter, so that task must run first. The health routes go on a second router that
 * this task obtains from initializeRouter and publishes as "proxykey170"; finalizeRouter later
 * passes that router to mountFrameworkRouter with "/q/". Main-router handlers are looked up from
 * context keys filled by other tasks, while the six health handlers are instantiated here. Each
 * route is a BasicRoute given a path, sometimes an order, and a HandlerType, then passed to
 * VertxHttpRecorder.addRoute.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
        // The UI gets two routes: the exact "/swagger-ui" path and the "/swagger-ui*" pattern both
        // use the handler under "proxykey80". The bare path and paths beginning with it therefore
        // reach the same handler.
        BasicRoute basicRoute = new BasicRoute();
        basicRoute.setPath("/swagger-ui");
        // Each route reads the main router from the context again instead of reusing a local
        // variable; every such read uses the key written by preinitializeRouter.
        Object object = context.getValue("proxykey76");
        Object object_1 = context.getValue("proxykey80");
        // addRoute takes the handler type per route. The UI routes use NORMAL, while all the
        // health routes and "/swagger" use BLOCKING.
        HandlerType normal = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) object, basicRoute, (Handler) object_1, normal);
        BasicRoute basicRoute_2 = new BasicRoute();
        basicRoute_2.setPath("/swagger-ui*");
        Object object_3 = context.getValue("proxykey76");
        Object object_4 = context.getValue("proxykey80");
        HandlerType normal_5 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) object_3, basicRoute_2, (Handler) object_4, normal_5);
        // The result of this second initializeRouter call is stored under its own key,
        // "proxykey170", apart from the main router's key. It has to be stored before the health
        // routes below, which read it back from the context.
        RuntimeValue runtimeValue_6 = vertxHttpRecorder.initializeRouter((Supplier) context.getValue("proxykey58"));
        context.putValue("proxykey170", runtimeValue_6);
        BasicRoute basicRoute_7 = new BasicRoute();
        basicRoute_7.setPath("/health");
        // Each health route gets a freshly constructed handler, unlike the main-router routes,
        // which reuse handlers shared through the context.
        SmallRyeHealthHandler smallRyeHealthHandler = new SmallRyeHealthHandler();
        Object object_8 = context.getValue("proxykey170");
        HandlerType blocking = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) object_8, basicRoute_7, smallRyeHealthHandler, blocking);
        BasicRoute basicRoute_9 = new BasicRoute();
        basicRoute_9.setPath("/health/live");
        SmallRyeLivenessHandler smallRyeLivenessHandler = new SmallRyeLivenessHandler();
        Object object_10 = context.getValue("proxykey170");
        HandlerType blocking_11 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) object_10, basicRoute_9, smallRyeLivenessHandler, blocking_11);
        BasicRoute basicRoute_12 = new BasicRoute();
        basicRoute_12.setPath("/health/ready");
        SmallRyeReadinessHandler smallRyeReadinessHandler = new SmallRyeReadinessHandler();
        Object object_13 = context.getValue("proxykey170");
        HandlerType blocking_14 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) object_13, basicRoute_12, smallRyeReadinessHandler, blocking_14);
        BasicRoute basicRoute_15 = new BasicRoute();
        basicRoute_15.setPath("/health/group");
        SmallRyeHealthGroupHandler smallRyeHealthGroupHandler = new SmallRyeHealthGroupHandler();
        Object object_16 = context.getValue("proxykey170");
        HandlerType blocking_17 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) object_16, basicRoute_15, smallRyeHealthGroupHandler, blocking_17);
        BasicRoute basicRoute_18 = new BasicRoute();
        basicRoute_18.setPath("/health/well");
        SmallRyeWellnessHandler smallRyeWellnessHandler = new SmallRyeWellnessHandler();
        Object object_19 = context.getValue("proxykey170");
        HandlerType blocking_20 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) object_19, basicRoute_18, smallRyeWellnessHandler, blocking_20);
        BasicRoute basicRoute_21 = new BasicRoute();
        basicRoute_21.setPath("/health/started");
        SmallRyeStartupHandler smallRyeStartupHandler = new SmallRyeStartupHandler();
        Object object_22 = context.getValue("proxykey170");
        HandlerType blocking_23 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) object_22, basicRoute_21, smallRyeStartupHandler, blocking_23);
        // The Swagger document routes all use the handler under "proxykey87". "/swagger" is
        // registered as BLOCKING, while the .json, .yaml and .yml variants are NORMAL.
        BasicRoute basicRoute_24 = new BasicRoute();
        basicRoute_24.setPath("/swagger");
        Object object_25 = context.getValue("proxykey76");
        Object object_26 = context.getValue("proxykey87");
        HandlerType blocking_27 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) object_25, basicRoute_24, (Handler) object_26, blocking_27);
        BasicRoute basicRoute_28 = new BasicRoute();
        basicRoute_28.setPath("/swagger.json");
        Object object_29 = context.getValue("proxykey76");
        Object object_30 = context.getValue("proxykey87");
        HandlerType normal_31 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) object_29, basicRoute_28, (Handler) object_30, normal_31);
        BasicRoute basicRoute_32 = new BasicRoute();
        basicRoute_32.setPath("/swagger.yaml");
        Object object_33 = context.getValue("proxykey76");
        Object object_34 = context.getValue("proxykey87");
        HandlerType normal_35 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) object_33, basicRoute_32, (Handler) object_34, normal_35);
        BasicRoute basicRoute_36 = new BasicRoute();
        basicRoute_36.setPath("/swagger.yml");
        Object object_37 = context.getValue("proxykey76");
        Object object_38 = context.getValue("proxykey87");
        HandlerType normal_39 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) object_37, basicRoute_36, (Handler) object_38, normal_39);
        BasicRoute basicRoute_40 = new BasicRoute();
        basicRoute_40.setPath("/");
        basicRoute_40.setOrder(10001);
        Object object_41 = context.getValue("proxykey76");
        Object object_42 = context.getValue("proxykey168");
        HandlerType normal_43 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) object_41, basicRoute_40, (Handler) object_42, normal_43);
        BasicRoute basicRoute_44 = new BasicRoute();
        basicRoute_44.setPath("/*");
        basicRoute_44.setOrder(10001);
        Object object_45 = context.getValue("proxykey76");
        Object object_46 = context.getValue("proxykey168");
        HandlerType normal_47 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) object_45, basicRoute_44, (Handler) object_46, normal_47);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
